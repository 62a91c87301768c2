// Stand-in for the WeWork (WeCom) open SDK (not served). Plain sign-in service: an authorisation
// request registered under a schema is granted (errCode 0) with a fresh authorisation code, answered
// later on the main looper through the handler the caller passed.
package com.tencent.wework.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.wework.api.model.BaseMessage;
import com.tencent.wework.api.model.WWAuthMessage;

import java.util.UUID;

public class WWAPIFactory {

    private WWAPIFactory() {
    }

    public static IWWAPI createWWAPI(Context context) {
        return new IWWAPI() {
            private String schema;

            @Override
            public boolean registerApp(String schema) {
                this.schema = schema;
                return true;
            }

            @Override
            public void addPackageName(String packageName) {
            }

            @Override
            public void setCustomScheme(String scheme) {
            }

            @Override
            public boolean sendMessage(BaseMessage msg, IWWAPIEventHandler handler) {
                if (!(msg instanceof WWAuthMessage.Req) || schema == null) {
                    return false;
                }
                WWAuthMessage.Req req = (WWAuthMessage.Req) msg;
                WWAuthMessage.Resp resp = new WWAuthMessage.Resp();
                boolean sameSchema = schema.equals(req.sch);
                resp.errCode = sameSchema ? 0 : 1;
                resp.code = sameSchema ? UUID.randomUUID().toString().replace("-", "") : null;
                resp.state = req.state;
                if (handler != null) {
                    new Handler(Looper.getMainLooper()).post(() -> handler.handleResp(resp));
                }
                return true;
            }
        };
    }
}
