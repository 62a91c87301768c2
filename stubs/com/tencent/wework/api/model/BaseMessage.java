// Stand-in for the WeWork (WeCom) open SDK (not served): a message to or from the WeWork app.
package com.tencent.wework.api.model;

public abstract class BaseMessage {
}
