/*
 * Drives a group mention end to end. Another IM user creates a group with the signed-in user and
 * greets it, and the app opens that conversation. Typing "@" starts the member picker for a
 * result. The picker's result is handed to the chat by hand, because Robolectric does not deliver
 * activity results. After sending, the owner's collected inbox shows both the text and the group's
 * at-user list.
 */
package com.tencent.zx.msg;

import static com.tencent.zx.base.ScreenTestSupport.launch;
import static com.tencent.zx.base.ScreenTestSupport.nextStarted;
import static com.tencent.zx.base.ScreenTestSupport.tap;
import static com.tencent.zx.base.ScreenTestSupport.waitFor;
import static com.tencent.zx.msg.MsgTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.tencent.zx.api.util.SPUtils;
import com.tencent.imsdk.v2.V2TIMCloud;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.zx.msg.ui.activity.AtGroupMembersSelectActivity;
import com.tencent.zx.msg.ui.activity.ChatActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.Collections;
import java.util.List;

import standin.backend.BackendServer;

/**
 * Typing "@" in a group chat opens the member picker (members by role, the owner under
 * "群主"); the picked member is mentioned in the message the others receive.
 */
@RunWith(RobolectricTestRunner.class)
public class MentionMemberTest {

    @BeforeClass
    public static void startServer() {
        // before the app starts, so its API host is the stand-in
        BackendServer.startShared();
    }

    /**
     * Resets the backend and the IM cloud and signs in before every test, so groups and inboxes
     * from an earlier test never carry over.
     */
    @Before
    public void setUp() {
        MsgTestSupport.signedIn();
    }

    @Test
    public void mentionTheOwner() {
        // The signed-in user's id, as stored by signedIn(); it is the only member the owner
        // invites.
        String me = (String) SPUtils.get(RuntimeEnvironment.getApplication(), "BizId", "");
        // Registers the owner's profile so the picker has a display name for id 20002.
        V2TIMCloud.putUser("20002", "王五", "");
        V2TIMManager owner = MsgTestSupport.groupWithMe("20002", "g1", "读书一组", me);

        // The greeting gives the message tab a conversation to list; openChat waits for its title.
        owner.sendGroupTextMessage("大家好", "g1", 0, null);
        // The listener is attached after the greeting, so the first message collected is expected
        // to be the one the app sends.
        List<V2TIMMessage> ownerInbox = MsgTestSupport.inbox(owner);
        ChatActivity chat = MsgTestSupport.openChat(MsgTestSupport.openMsgTab(), "读书一组");
        waitFor(() -> chat.findViewById(R.id.chat_message_input) != null);

        EditText input = chat.findViewById(R.id.chat_message_input);
        input.append("@");
        Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = nextStarted(chat)) != null
                && AtGroupMembersSelectActivity.class.getName().equals(started[0].getComponent().getClassName()));
        // the newest request comes first
        ShadowActivity.IntentForResult pick = shadowOf(chat).getNextStartedActivityForResult();
        assertEquals(AtGroupMembersSelectActivity.class.getName(), pick.intent.getComponent().getClassName());
        AtGroupMembersSelectActivity picker = launch(pick.intent);
        View members = picker.mBinding.atClMembers;
        waitFor(() -> texts(members).contains("王五"));
        // the owner heads the list, in the "群主" section
        assertEquals("20002", picker.mBinding.atClMembers.getGroupData().get(0).getId());
        assertEquals("群主", picker.mBinding.atClMembers.getGroupData().get(0).getBaseIndexPinyin());

        tap(MsgTestSupport.viewWithText(members, "王五"));
        // The picker must finish with result code 3; that code and its result intent are then
        // passed to the chat.
        assertEquals(3, shadowOf(picker).getResultCode());
        shadowOf(chat).receiveResult(pick.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // The typed "@" must become "@", the name and one space, so the text appended next stands
        // apart.
        waitFor(() -> input.getText().toString().equals("@王五 "));

        input.append("请分享读后感");
        tap(chat.findViewById(R.id.send_btn));
        waitFor(() -> !ownerInbox.isEmpty());
        V2TIMMessage received = ownerInbox.get(0);
        assertEquals("@王五 请分享读后感", received.getTextElem().getText());
        // Only the owner's id is listed, matching the single member picked.
        assertEquals(Collections.singletonList("20002"), received.getGroupAtUserList());
    }
}
