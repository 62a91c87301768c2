// Stand-in for the WeWork (WeCom) open SDK (not served): receives the answer to a message.
package com.tencent.wework.api;

import com.tencent.wework.api.model.BaseMessage;

public interface IWWAPIEventHandler {

    void handleResp(BaseMessage resp);
}
