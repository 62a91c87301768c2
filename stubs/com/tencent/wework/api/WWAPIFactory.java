// Stand-in for the WeWork (WeCom) open SDK (not served). Plain sign-in service: an authorisation
// request registered under a schema is granted (errCode 0) with a fresh authorisation code, answered
// later on the main looper through the handler the caller passed. The code comes from a settable
// source (the WeCom server's part): by default a random one; tests point it at the backend stand-in's
// issueGrantCode so that the app's GrantSignIn accepts it.
package com.tencent.wework.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.wework.api.model.BaseMessage;
import com.tencent.wework.api.model.WWAuthMessage;

import java.util.UUID;
import java.util.function.Supplier;

public class WWAPIFactory {

    private static volatile Supplier<String> authCodeSource = () -> UUID.randomUUID().toString().replace("-", "");

    private WWAPIFactory() {
    }

    /** Where granted authorisations take their code from. */
    public static void setAuthCodeSource(Supplier<String> source) {
        authCodeSource = source;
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
                resp.code = sameSchema ? authCodeSource.get() : null;
                resp.state = req.state;
                if (handler != null) {
                    new Handler(Looper.getMainLooper()).post(() -> handler.handleResp(resp));
                }
                return true;
            }
        };
    }
}
