/*
 * Opens the group chat's 领取纸质书 screen and checks that a touch on the shown name is taken by the
 * address card, which then requests the address list for that group. A read group and an address
 * for the signed-in user are stored on the backend first. The IM group takes the read group's id,
 * so the chat, the book screen and the request all refer to one group.
 */
package com.tencent.zx.msg;

import static com.tencent.zx.base.ScreenTestSupport.tap;
import static com.tencent.zx.base.ScreenTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.qq.reader.ReaderTestSupport;
import com.tencent.zx.api.util.SPUtils;
import com.tencent.zx.msg.ui.activity.AddressListForBookActivity;
import com.tencent.zx.msg.ui.activity.ChatActivity;
import com.tencent.zx.msg.ui.activity.SelectBooksActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowActivity;

import standin.backend.BackendServer;

/** The group chat's 领取纸质书 screen, its address card taken by a finger. */
@RunWith(RobolectricTestRunner.class)
public class SelectBooksAddressTest {

    @BeforeClass
    public static void startServer() {
        // Started once for the class; the test itself resets it through signedIn().
        BackendServer.startShared();
    }

    @Test
    public void addressCardOpensTheAddressList() {
        BackendServer server = MsgTestSupport.signedIn();
        String me = (String) SPUtils.get(RuntimeEnvironment.getApplication(), "BizId", "");
        // The id the store returns becomes the IM group id below; GroupBook gives the book list
        // its one entry.
        String id = server.store("ReadGroup").put("{\"Name\":\"楚辞研读组\",\"Type\":1,\"Status\":1,\"Succeed\":\"1\","
                + "\"GroupBook\":[{\"Cbid\":\"b1\",\"BookName\":\"楚辞\"}]}");
        // The signed-in user's address; its Name is what the book screen shows in tv_name.
        server.store("UserAddress").put("{\"UserId\":\"" + me + "\",\"Name\":\"Li Ming\",\"Phone\":\"13800000001\","
                + "\"Address\":\"北京市东城区1号\",\"ZipCode\":\"100010\"}");
        MsgTestSupport.groupWithMe("20002", id, "楚辞研读组", me).sendGroupTextMessage("明天见", id, 0, null);
        ChatActivity chat = MsgTestSupport.openChat(MsgTestSupport.openMsgTab(), "楚辞研读组");
        // The menu entry appears only once the chat has the group's data. Each try therefore opens
        // the menu, looks for the entry and dismisses the dialog, so the next try opens a fresh
        // one.
        waitFor(() -> {
            tap(chat.getToolbar().getIcon());
            View root = ShadowDialog.getLatestDialog().getWindow().getDecorView();
            boolean listed = MsgTestSupport.texts(root).contains(chat.getString(R.string.public_address_list_for_book));
            ShadowDialog.getLatestDialog().dismiss();
            return listed;
        });
        tap(chat.getToolbar().getIcon());
        tap(MsgTestSupport.viewWithText(ShadowDialog.getLatestDialog().getWindow().getDecorView(),
                chat.getString(R.string.public_address_list_for_book)));
        // The entry opens a further dialog, and tv_right in it leads on to the book screen.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_right));
        SelectBooksActivity books = MsgTestSupport.next(chat, SelectBooksActivity.class);
        TextView name = books.findViewById(R.id.tv_name);
        waitFor(() -> "Li Ming".contentEquals(name.getText()));
        // the book list's answer too, so that it is not bound after the test has ended
        RecyclerView list = books.findViewById(R.id.recycler_view);
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        assertEquals("修改地址", ((TextView) books.findViewById(R.id.rtv_modify)).getText().toString());

        // a finger on the name: the card around it takes the touch
        shadowOf(Looper.getMainLooper()).idle();
        // Read after the idle above, so the location and size are those of the laid-out view.
        int[] at = new int[2];
        name.getLocationInWindow(at);
        // The touch point is the centre of the name in window coordinates: a name at (40, 200)
        // sized 120 by 48 gives (100, 224).
        float x = at[0] + name.getWidth() / 2f;
        float y = at[1] + name.getHeight() / 2f;
        // The touch is dispatched from the decor view, so normal hit-testing decides which view
        // takes it.
        ReaderTestSupport.tapAt(books.getWindow().getDecorView(), x, y);
        // Polls the requests started for a result until one is the address list, carrying the read
        // group's id as groupID.
        waitFor(() -> {
            ShadowActivity.IntentForResult next = shadowOf(books).getNextStartedActivityForResult();
            return next != null && AddressListForBookActivity.class.getName().equals(next.intent.getComponent().getClassName())
                    && id.equals(next.intent.getStringExtra("groupID"));
        });
    }
}
