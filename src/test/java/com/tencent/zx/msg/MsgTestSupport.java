package com.tencent.zx.msg;

import static com.tencent.zx.base.ScreenTestSupport.waitFor;

import android.content.Context;

import com.google.gson.JsonObject;
import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener;
import com.tencent.imsdk.v2.V2TIMCloud;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.zx.api.util.SPUtils;
import com.tencent.zx.base.ScreenTestSupport;
import com.tencent.zx.base.manager.IMInitManager;

import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import standin.backend.BackendServer;

/**
 * What the msg tests share: the signed-in state (server session + IM session of the seeded user)
 * and other IM users acting through the IM stand-in.
 */
public final class MsgTestSupport {

    private MsgTestSupport() {
    }

    /** The backend stand-in back at its seed, signed in as the seeded user, IM emptied. */
    public static BackendServer signedIn() {
        BackendServer server = ScreenTestSupport.server();
        server.reset();
        V2TIMCloud.reset();
        Context app = RuntimeEnvironment.getApplication();
        JsonObject login = server.signIn();
        SPUtils.put(app, "token", login.get("Token").getAsString());
        SPUtils.put(app, "UserSig", login.get("UserSig").getAsString());
        SPUtils.put(app, "BizId", login.get("BizId").getAsString());
        SPUtils.put(app, "token_invalid_time", login.get("TokenExpirationTime").getAsLong());
        SPUtils.put(app, "login_type", 0);
        SPUtils.put(app, "first_open", false);
        return server;
    }

    /** The app's IM session, as the main screen starts it after a sign-in. */
    public static String imLogin() {
        Context app = RuntimeEnvironment.getApplication();
        IMInitManager.getInstance().initIM();
        String me = (String) SPUtils.get(app, "BizId", "");
        boolean[] done = new boolean[1];
        TUIKit.login(me, (String) SPUtils.get(app, "UserSig", ""), new IUIKitCallBack() {
            @Override
            public void onSuccess(Object data) {
                done[0] = true;
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                throw new AssertionError(errMsg);
            }
        });
        waitFor(() -> done[0]);
        return me;
    }

    /** Another user's IM client; what it receives is collected in the list returned. */
    public static List<V2TIMMessage> inbox(V2TIMManager client) {
        List<V2TIMMessage> received = new ArrayList<>();
        V2TIMCloud.messages(client).addAdvancedMsgListener(new V2TIMAdvancedMsgListener() {
            @Override
            public void onRecvNewMessage(V2TIMMessage msg) {
                received.add(msg);
            }
        });
        return received;
    }
}
