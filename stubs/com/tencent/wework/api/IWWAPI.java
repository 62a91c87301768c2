// Stand-in for the WeWork (WeCom) open SDK (not served): the app-facing API.
package com.tencent.wework.api;

import com.tencent.wework.api.model.BaseMessage;

public interface IWWAPI {

    boolean registerApp(String schema);

    void addPackageName(String packageName);

    void setCustomScheme(String scheme);

    boolean sendMessage(BaseMessage msg, IWWAPIEventHandler handler);
}
