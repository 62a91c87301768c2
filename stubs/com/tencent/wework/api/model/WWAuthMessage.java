// Stand-in for the WeWork (WeCom) open SDK (not served): the sign-in authorisation request and its
// answer (errCode 0 granted, -1 cancelled, 1 failed; code is the authorisation code).
package com.tencent.wework.api.model;

public class WWAuthMessage {

    public static class Req extends BaseMessage {
        public String sch;
        public String appId;
        public String agentId;
        public String state;
    }

    public static class Resp extends BaseMessage {
        public int errCode;
        public String code;
        public String state;
    }
}
