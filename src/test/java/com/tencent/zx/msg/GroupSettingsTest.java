/*
 * Robolectric tests of a group's settings screen, reached through a group chat's menu. Each test
 * seeds an IM group owned by user 20002 with the signed-in user as a member, then opens the chat
 * from the message tab. Effects are checked in two places: the BackendServer stores the app posts
 * to, and the IM state read back through V2TIMManager callbacks. Those callbacks are asynchronous,
 * so their results are caught in one-element arrays or lists and polled with waitFor.
 */
package com.tencent.zx.msg;

import static com.tencent.zx.base.ScreenTestSupport.tap;
import static com.tencent.zx.base.ScreenTestSupport.waitFor;
import static com.tencent.zx.msg.MsgTestSupport.texts;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;

import com.google.gson.JsonObject;
import com.tencent.imsdk.v2.V2TIMCloud;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMFriendApplication;
import com.tencent.imsdk.v2.V2TIMFriendApplicationResult;
import com.tencent.imsdk.v2.V2TIMGroupInfo;
import com.tencent.imsdk.v2.V2TIMGroupInfoResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.zx.api.util.SPUtils;
import com.tencent.zx.msg.ui.activity.ApplyFriendActivity;
import com.tencent.zx.msg.ui.activity.ChatActivity;
import com.tencent.zx.msg.ui.activity.FriendProfileActivity;
import com.tencent.zx.msg.ui.activity.GroupMsgSettingsActivity;
import com.tencent.zx.msg.ui.activity.GroupSettingsActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;
import java.util.List;

import standin.backend.BackendServer;

/**
 * The group settings opened from the chat menu show the group's name and notice; the user
 * pins the conversation and switches the group to "receive without notice".
 */
@RunWith(RobolectricTestRunner.class)
public class GroupSettingsTest {

    /**
     * Set before every test; read to check the remind and friend-request records the app posts.
     */
    private BackendServer server;

    @BeforeClass
    public static void startServer() {
        // before the app starts, so its API host is the stand-in
        BackendServer.startShared();
    }

    @Before
    public void setUp() {
        server = MsgTestSupport.signedIn();
    }

    /**
     * Fetches one group's info through the IM group manager and waits until onSuccess fills the
     * holder; a one-element array is used because the anonymous callback can only capture
     * effectively final locals. results.get(0) takes the single result for the single id, and
     * onError leaves the holder null, so a failed lookup just keeps waitFor polling.
     */
    private static V2TIMGroupInfo groupInfo(String groupId) {
        V2TIMGroupInfo[] info = new V2TIMGroupInfo[1];
        V2TIMManager.getGroupManager().getGroupsInfo(Collections.singletonList(groupId), new V2TIMValueCallback<List<V2TIMGroupInfoResult>>() {
            @Override
            public void onSuccess(List<V2TIMGroupInfoResult> results) {
                info[0] = results.get(0).getGroupInfo();
            }

            @Override
            public void onError(int code, String desc) {
            }
        });
        waitFor(() -> info[0] != null);
        return info[0];
    }

    @Test
    public void pinAndReceiveWithoutNotice() {
        String me = (String) SPUtils.get(RuntimeEnvironment.getApplication(), "BizId", "");
        V2TIMManager owner = MsgTestSupport.groupWithMe("20002", "g1", "读书一组", me);
        // Only the group id and notification are set, and the info is applied through the owner's
        // group service, giving the settings screen a notice to show.
        V2TIMGroupInfo notice = new V2TIMGroupInfo();
        notice.setGroupID("g1");
        notice.setNotification("本周共读《红楼梦》");
        V2TIMCloud.groups(owner).setGroupInfo(notice, null);
        // A message makes the conversation appear in the list, so openChat can find it by title.
        owner.sendGroupTextMessage("大家好", "g1", 0, null);

        ChatActivity chat = MsgTestSupport.openChat(MsgTestSupport.openMsgTab(), "读书一组");
        GroupSettingsActivity settings = MsgTestSupport.fromGroupMenu(chat, R.string.public_settings_group, GroupSettingsActivity.class);
        waitFor(() -> texts(settings.mBinding.clGroupName).contains("读书一组")
                && texts(settings.mBinding.clGroupNotice).contains("本周共读《红楼梦》"));

        // The top row's right switch is the pin toggle checked below.
        tap(settings.mBinding.clGroupSettingsTop.getSwitchRight());
        V2TIMConversation[] conversation = new V2TIMConversation[1];
        // Each poll issues a fresh getConversation call and tests what an earlier call stored; a
        // group conversation's id is "group_" + group id, so g1 is "group_g1".
        waitFor(() -> {
            V2TIMManager.getConversationManager().getConversation("group_g1", new V2TIMValueCallback<V2TIMConversation>() {
                @Override
                public void onSuccess(V2TIMConversation c) {
                    conversation[0] = c;
                }

                @Override
                public void onError(int code, String desc) {
                }
            });
            return conversation[0] != null && conversation[0].isPinned();
        });

        // tappable finds the clickable view inside the message-settings row, which opens
        // GroupMsgSettingsActivity.
        tap(MsgTestSupport.tappable(settings.mBinding.clGroupMsgSettings));
        GroupMsgSettingsActivity messageSettings = MsgTestSupport.next(settings, GroupMsgSettingsActivity.class);
        ViewGroup modes = messageSettings.mBinding.rvSettings;
        // The options are laid out asynchronously, so the test waits for at least one child before
        // tapping the first.
        waitFor(() -> modes.getChildCount() > 0);
        tap(modes.getChildAt(0));
        waitFor(() -> !server.store("GroupMessageRemind").all().isEmpty());
        JsonObject remind = server.store("GroupMessageRemind").all().get(0);
        assertEquals("g1", remind.get("GroupId").getAsString());
        // The first option is stored on the server as GroupMessageRemind 0 for g1, while the IM
        // group info for the same choice is checked below as receive option 2.
        assertEquals(0, remind.get("GroupMessageRemind").getAsInt());
        // the IM service holds the group's messages back from notifications (option 2)
        waitFor(() -> groupInfo("g1").getRecvOpt() == 2);
    }

    /**
     * A member who is not a friend: the chat from the member's profile asks for a friend request
     * first; the request reaches the server and the member's friend applications.
     */
    @Test
    public void friendRequestToAMember() {
        String me = (String) SPUtils.get(RuntimeEnvironment.getApplication(), "BizId", "");
        // Gives user 20002 a display name in the IM side, so the member can be shown and found by
        // name.
        V2TIMCloud.putUser("20002", "王芳", "");
        V2TIMManager owner = MsgTestSupport.groupWithMe("20002", "g1", "读书一组", me);
        owner.sendGroupTextMessage("大家好", "g1", 0, null);
        // The server's member list for g1 names the same user, so the settings screen has a member
        // row to tap.
        server.store("ReadGroupMember").put("{\"GroupId\":\"g1\",\"UserName\":\"王芳\",\"UserId\":\"20002\"}");
        ChatActivity chat = MsgTestSupport.openChat(MsgTestSupport.openMsgTab(), "读书一组");
        GroupSettingsActivity settings = MsgTestSupport.fromGroupMenu(chat, R.string.public_settings_group, GroupSettingsActivity.class);
        ViewGroup members = settings.mBinding.rvGroupSettingsMembers;
        View[] member = new View[1];
        // Every child is scanned on each poll and the last match is kept; once found, member[0]
        // stays set across polls.
        waitFor(() -> {
            for (int i = 0; i < members.getChildCount(); i++) {
                if (texts(members.getChildAt(i)).contains("王芳")) {
                    member[0] = members.getChildAt(i);
                }
            }
            return member[0] != null;
        });
        tap(member[0]);
        FriendProfileActivity profile = MsgTestSupport.next(settings, FriendProfileActivity.class);
        // Chat with a member who is not a friend raises a dialog first; the wait checks for the
        // dialog and its right button, which leads on to ApplyFriendActivity.
        tap(profile.findViewById(R.id.btn_chat));
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.tv_right) != null);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_right));
        ApplyFriendActivity apply = MsgTestSupport.next(profile, ApplyFriendActivity.class);
        // the request's words come with the user's profile
        waitFor(() -> ((android.widget.EditText) apply.findViewById(R.id.et_apply_content)).getHint() != null);
        tap(apply.findViewById(R.id.tv_send));
        waitFor(() -> !server.store("FriendRequest").all().isEmpty());
        // The posted FriendRequest must name the member, 20002, as ReceiveId.
        assertEquals("20002", server.store("FriendRequest").all().get(0).get("ReceiveId").getAsString());
        List<V2TIMFriendApplication> applications = new java.util.ArrayList<>();
        // Polls the owner's friend applications; the list is cleared before each refill, so each
        // success replaces the earlier result, and the first application must come from the
        // signed-in user.
        waitFor(() -> {
            V2TIMCloud.friends(owner).getFriendApplicationList(new V2TIMValueCallback<V2TIMFriendApplicationResult>() {
                @Override
                public void onSuccess(V2TIMFriendApplicationResult result) {
                    applications.clear();
                    applications.addAll(result.getFriendApplicationList());
                }

                @Override
                public void onError(int code, String desc) {
                }
            });
            return !applications.isEmpty();
        });
        assertEquals(me, applications.get(0).getUserID());
    }
}
