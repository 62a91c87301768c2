/*
 * Exercises a group chat opened from the message tab, with the simulated IM cloud playing the
 * other members. Group g1's owner sets a notice and exchanges text with the user. The user sends
 * an album picture and pins a message, and the server keeps the pin as a TopMessage record.
 * Further tests open a received picture in the photo viewer and forward to a group the user was
 * just removed from, which must show the error. The last test closes the chat and then removes the
 * user from g1, and no dialog may appear.
 */
package com.tencent.zx.msg;

import static com.tencent.zx.base.ScreenTestSupport.launch;
import static com.tencent.zx.base.ScreenTestSupport.nextStarted;
import static com.tencent.zx.base.ScreenTestSupport.tap;
import static com.tencent.zx.base.ScreenTestSupport.waitFor;
import static com.tencent.zx.msg.MsgTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.tencent.imsdk.v2.V2TIMCloud;
import com.tencent.imsdk.v2.V2TIMGroupInfo;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tim.uikit.component.pagersnap.PhotoPagerActivity;
import com.tencent.zx.api.util.SPUtils;
import com.tencent.zx.msg.ui.activity.ChatActivity;
import com.tencent.zx.msg.ui.fragment.ChatFragment;
import com.tencent.zx.msg.ui.fragment.MsgFragment;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;
import java.util.List;

import standin.backend.BackendServer;

/**
 * A group chat opened from the message tab: the group notice bar, text to and from another
 * member, a picture from the album, and pinning a message.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {

    /**
     * Server handle returned by signedIn for each test; used to read the TopMessage store.
     */
    private BackendServer server;
    private String me;

    @BeforeClass
    public static void startServer() {
        // before the app starts, so its API host is the stand-in
        BackendServer.startShared();
    }

    @Before
    public void setUp() {
        server = MsgTestSupport.signedIn();
        me = (String) SPUtils.get(RuntimeEnvironment.getApplication(), "BizId", "");
    }

    /** The chat screen's fragment, once its chat layout is built. */
    private static ChatFragment chatFragment(ChatActivity chat) {
        ChatFragment[] fragment = new ChatFragment[1];
        // The chat fragment sits in the container with id empty_view and builds its chat layout
        // later, so both the fragment and mChatLayout must be non-null before returning.
        waitFor(() -> (fragment[0] = (ChatFragment) chat.getSupportFragmentManager().findFragmentById(R.id.empty_view)) != null
                && fragment[0].mChatLayout != null);
        return fragment[0];
    }

    private static File picture() throws Exception {
        // A temp file with a unique name; the bitmap is never filled, so it stays fully
        // transparent, which is enough for an image message.
        File file = File.createTempFile("album", ".png");
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    @Test
    public void groupChatNoticeTextPictureAndPin() throws Exception {
        // The returned client is 20002's, used below to set g1's notice and send into it.
        V2TIMManager owner = MsgTestSupport.groupWithMe("20002", "g1", "读书一组", me);
        V2TIMGroupInfo notice = new V2TIMGroupInfo();
        notice.setGroupID("g1");
        notice.setNotification("本周共读《红楼梦》");
        // The notice is set before the chat opens, so the notice bar must show it as it loads.
        V2TIMCloud.groups(owner).setGroupInfo(notice, null);
        owner.sendGroupTextMessage("大家好", "g1", 0, null);
        // The inbox collects messages from here on; the test expects the user's reply to be its
        // first entry.
        List<V2TIMMessage> ownerInbox = MsgTestSupport.inbox(owner);

        ChatActivity chat = MsgTestSupport.openChat(MsgTestSupport.openMsgTab(), "读书一组");
        ChatFragment fragment = chatFragment(chat);
        View messages = fragment.mChatLayout.getMessageLayout();
        waitFor(() -> texts(messages).contains("大家好"));
        waitFor(() -> texts(fragment.mChatLayout.getNoticeLayout()).contains("本周共读《红楼梦》"));

        EditText input = chat.findViewById(R.id.chat_message_input);
        input.setText("你好");
        tap(chat.findViewById(R.id.send_btn));
        waitFor(() -> !ownerInbox.isEmpty());
        assertEquals("你好", ownerInbox.get(0).getTextElem().getText());
        owner.sendGroupTextMessage("收到", "g1", 0, null);
        waitFor(() -> texts(messages).contains("你好") && texts(messages).contains("收到"));

        // The more button opens the input extras; the album entry is found by its label instead of
        // a position.
        tap(chat.findViewById(R.id.more_btn));
        tap(MsgTestSupport.viewWithText(chat.findViewById(R.id.more_groups), chat.getString(R.string.msg_album)));
        // The album pick is answered with the temp PNG's Uri, after which the owner must receive a
        // second message of image type.
        ShadowActivity.IntentForResult pick = shadowOf(chat).getNextStartedActivityForResult();
        Intent picked = new Intent().setData(Uri.fromFile(picture()));
        shadowOf(chat).receiveResult(pick.intent, Activity.RESULT_OK, picked);
        waitFor(() -> ownerInbox.size() == 2);
        assertEquals(V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE, ownerInbox.get(1).getElemType());

        // A long press on the sent bubble opens the message popup; the pin entry is found by its
        // label and clicked with a real adapter view, so listeners that read the view get one.
        MsgTestSupport.viewWithText(messages, "你好").performLongClick();
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView actions = menu.getContentView().findViewById(R.id.pop_menu_list);
        int pin = MsgTestSupport.indexOfText(actions, chat.getString(R.string.group_set_top));
        actions.performItemClick(actions.getAdapter().getView(pin, null, actions), pin, pin);
        // Pinning is recorded on the server: the TopMessage record must hold the message text and
        // the group id.
        waitFor(() -> !server.store("TopMessage").all().isEmpty());
        JsonObject top = server.store("TopMessage").all().get(0);
        assertEquals("你好", top.get("MsgContent").getAsString());
        assertEquals("g1", top.get("GroupId").getAsString());
    }

    @Test
    public void pictureOpensInViewer() throws Exception {
        V2TIMManager owner = MsgTestSupport.groupWithMe("20002", "g1", "读书一组", me);
        // The image is sent to group g1 with no single receiver before the chat is opened, so it
        // arrives as history.
        V2TIMMessage image = V2TIMCloud.messages(owner).createImageMessage(picture().getPath());
        V2TIMCloud.messages(owner).sendMessage(image, null, "g1", 0, false, null, null);

        ChatActivity chat = MsgTestSupport.openChat(MsgTestSupport.openMsgTab(), "读书一组");
        View[] bubble = new View[1];
        waitFor(() -> (bubble[0] = chat.findViewById(R.id.content_image_iv)) != null);
        // Climbs from the image view to the bubble container msg_content_fl, whose tap opens the
        // viewer; the loop relies on that ancestor being present.
        while (bubble[0].getId() != R.id.msg_content_fl) {
            bubble[0] = (View) bubble[0].getParent();
        }
        tap(bubble[0]);
        PhotoPagerActivity viewer = MsgTestSupport.next(chat, PhotoPagerActivity.class);
        RecyclerView pages = viewer.findViewById(R.id.recycler_view);
        // One image message gives the viewer exactly one page.
        waitFor(() -> pages.getAdapter().getItemCount() == 1);
    }

    /** A forward the target group refuses (the user was removed meanwhile) shows the refusal, not a success. */
    @Test
    public void refusedForwardShowsTheError() {
        V2TIMManager owner = MsgTestSupport.groupWithMe("20002", "g1", "读书一组", me);
        // A second group g2, owned by 20003, is the forward target.
        V2TIMManager other = MsgTestSupport.groupWithMe("20003", "g2", "读书二组", me);
        owner.sendGroupTextMessage("大家好", "g1", 0, null);
        other.sendGroupTextMessage("欢迎", "g2", 0, null);
        ChatActivity chat = MsgTestSupport.openChat(MsgTestSupport.openMsgTab(), "读书一组");
        ChatFragment fragment = chatFragment(chat);
        View messages = fragment.mChatLayout.getMessageLayout();
        waitFor(() -> texts(messages).contains("大家好"));

        MsgTestSupport.viewWithText(messages, "大家好").performLongClick();
        ListView actions = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.pop_menu_list);
        // Multi-select is entered from the popup; the checkbox only appears after the list
        // redraws, so the wait also requires it to be shown.
        int select = MsgTestSupport.indexOfText(actions, chat.getString(R.string.titlebar_mutiselect));
        actions.performItemClick(actions.getAdapter().getView(select, null, actions), select, select);
        View[] box = new View[1];
        waitFor(() -> (box[0] = messages.findViewById(R.id.select_checkbox)) != null && box[0].isShown());
        tap(box[0]);
        tap(chat.findViewById(R.id.forward_btn));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.forward_one_by_one));
        // The user is removed from g2 after choosing one-by-one forwarding but before picking the
        // target, so the send is refused.
        V2TIMCloud.groups(other).kickGroupMember("g2", Collections.singletonList(me), "", null);
        ListView targets = ShadowAlertDialog.getLatestAlertDialog().getListView();
        int g2 = MsgTestSupport.indexOfText(targets, "读书二组");
        targets.performItemClick(targets.getAdapter().getView(g2, null, targets), g2, g2);
        shadowOf(Looper.getMainLooper()).idle();
        // The toast must carry the IM error text, not a success message.
        assertEquals("not a group member", ShadowToast.getTextOfLatestToast());
    }

    /** A chat the user has left shows nothing when the owner later removes the user from the group. */
    @Test
    public void removalAfterLeavingTheChatShowsNoDialog() {
        V2TIMManager owner = MsgTestSupport.groupWithMe("20002", "g1", "读书一组", me);
        MsgFragment tab = MsgTestSupport.openMsgTab();
        // opened as MsgTestSupport.openChat does, keeping the screen's controller to close it
        ViewGroup list = tab.mBinding.conversationLayout.getConversationList();
        // Waits until the conversation list shows the group, then taps each row whose text
        // contains the group name.
        waitFor(() -> texts(list).contains("读书一组"));
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains("读书一组")) {
                tap(list.getChildAt(i));
            }
        }
        Intent[] intent = new Intent[1];
        waitFor(() -> (intent[0] = nextStarted(tab.getActivity())) != null);
        // The screen is built by hand from the started intent so its controller is kept; back is
        // tapped and the activity is then paused, stopped and destroyed before the removal
        // happens.
        ActivityController<ChatActivity> chat = Robolectric.buildActivity(ChatActivity.class, intent[0]).setup();
        tap(chat.get().getToolbar().getBack());
        chat.pause().stop().destroy();

        // The latest dialog is remembered before the removal; after the looper drains it must
        // still be the same object, meaning no new dialog was shown.
        Dialog before = ShadowDialog.getLatestDialog();
        V2TIMCloud.groups(owner).kickGroupMember("g1", Collections.singletonList(me), "", null);
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(before, ShadowDialog.getLatestDialog());
    }
}
