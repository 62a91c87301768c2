package com.tencent.zx.msg;

import static com.tencent.zx.base.ScreenTestSupport.waitFor;

import static com.tencent.zx.base.ScreenTestSupport.launch;
import static com.tencent.zx.base.ScreenTestSupport.nextStarted;
import static com.tencent.zx.base.ScreenTestSupport.tap;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonObject;
import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener;
import com.tencent.imsdk.v2.V2TIMCloud;
import com.tencent.imsdk.v2.V2TIMCreateGroupMemberInfo;
import com.tencent.imsdk.v2.V2TIMGroupInfo;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.zx.api.util.SPUtils;
import com.tencent.zx.base.ScreenTestSupport;
import com.tencent.zx.msg.ui.activity.ChatActivity;
import com.tencent.zx.msg.ui.fragment.MsgFragment;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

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

    /** Starts the app at its launcher screen and opens the main screen's message tab. */
    public static MsgFragment openMsgTab() {
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity splash = launch(launcher);
        Intent[] main = new Intent[1];
        waitFor(() -> (main[0] = nextStarted(splash)) != null);
        FragmentActivity mainActivity = launch(main[0]);
        tap(mainActivity.findViewById(R.id.conversation_btn_group));
        MsgFragment fragment = (MsgFragment) mainActivity.getSupportFragmentManager().findFragmentByTag("0");
        assertNotNull(fragment);
        waitFor(() -> V2TIMManager.getInstance().getLoginStatus() == V2TIMManager.V2TIM_STATUS_LOGINED);
        return fragment;
    }

    /** Opens the conversation of the message tab that shows this title. */
    public static ChatActivity openChat(MsgFragment tab, String title) {
        ViewGroup list = tab.mBinding.conversationLayout.getConversationList();
        waitFor(() -> texts(list).contains(title));
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(title)) {
                tap(list.getChildAt(i));
                break;
            }
        }
        Intent[] intent = new Intent[1];
        waitFor(() -> (intent[0] = nextStarted(tab.getActivity())) != null);
        return launch(intent[0]);
    }

    /** The screen the app asked for next, once it is of the given class. */
    public static <T extends Activity> T next(Activity from, Class<T> expected) {
        Intent[] intent = new Intent[1];
        waitFor(() -> (intent[0] = nextStarted(from)) != null && expected.getName().equals(intent[0].getComponent().getClassName()));
        return launch(intent[0]);
    }

    /** Picks an entry of the group chat's toolbar menu and opens the screen it starts. */
    public static <T extends Activity> T fromGroupMenu(ChatActivity chat, int title, Class<T> screen) {
        tap(chat.getToolbar().getIcon());
        tap(viewWithText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), chat.getString(title)));
        return next(chat, screen);
    }

    /** The texts the view shows (its own and its children's, visible ones only). */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /** The view a user touches to reach the text: the nearest one (the text's own or an enclosing one) that reacts to taps. */
    public static View viewWithText(View root, String text) {
        View found = find(root, text);
        assertNotNull(text, found);
        View view = found;
        while (!view.isClickable() && !view.isLongClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        return view;
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The part of a composite view that takes the tap (the first one with a click listener). */
    public static View tappable(View view) {
        if (view.hasOnClickListeners()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = tappable(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The position of the list entry that shows the text. */
    public static int indexOfText(ListView list, String text) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (texts(list.getAdapter().getView(i, null, list)).contains(text)) {
                return i;
            }
        }
        throw new AssertionError("no entry " + text);
    }

    /** A group created by another user with the app's user as a member. */
    public static V2TIMManager groupWithMe(String ownerId, String groupId, String name, String me) {
        V2TIMManager owner = V2TIMCloud.client(ownerId);
        V2TIMGroupInfo info = new V2TIMGroupInfo();
        info.setGroupID(groupId);
        info.setGroupName(name);
        info.setGroupType("Public");
        V2TIMCreateGroupMemberInfo member = new V2TIMCreateGroupMemberInfo();
        member.setUserID(me);
        List<V2TIMCreateGroupMemberInfo> members = new ArrayList<>();
        members.add(member);
        V2TIMCloud.groups(owner).createGroup(info, members, null);
        return owner;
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
