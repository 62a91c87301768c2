package com.tencent.zx.msg;

import static com.tencent.zx.base.ScreenTestSupport.tap;
import static com.tencent.zx.base.ScreenTestSupport.waitFor;
import static com.tencent.zx.msg.MsgTestSupport.texts;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.zx.api.util.SPUtils;
import com.tencent.zx.msg.ui.fragment.MsgFragment;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import standin.backend.BackendServer;

/**
 * Job 1: the message tab lists the two notice rows and the user's conversations; a row the user
 * removes is hidden, a group the owner dismisses leaves the list.
 */
@RunWith(RobolectricTestRunner.class)
public class ConversationListTest {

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

    /** The row of the conversation list that shows this title. */
    private static View row(ViewGroup list, String title) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(title)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    @Test
    public void noticeRowsHideAndADismissedGroup() {
        server.store("AcademyNotice").put("{\"Title\":\"新学期开课通知\",\"CreateTime\":\"2024-05-01 09:00\",\"ReadStatus\":0}");
        server.store("BookGroupNotice").put("{\"GroupName\":\"一组\",\"Content\":\"周六读书会\",\"CreateTime\":\"2024-05-02 10:00\",\"ReadStatus\":1}");
        V2TIMManager owner = MsgTestSupport.groupWithMe("20002", "g1", "读书一组", me);
        owner.sendGroupTextMessage("大家好", "g1", 0, null);
        MsgTestSupport.groupWithMe("20002", "g2", "读书二组", me);
        owner.sendGroupTextMessage("周末见", "g2", 0, null);

        MsgFragment tab = MsgTestSupport.openMsgTab();
        ViewGroup list = tab.mBinding.conversationLayout.getConversationList();
        waitFor(() -> texts(list).contains("读书一组") && texts(list).contains("大家好") && texts(list).contains("读书二组"));
        waitFor(() -> texts(list).contains("新学期开课通知") && texts(list).contains("一组:周六读书会"));

        row(list, "读书一组").performLongClick();
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView actions = menu.getContentView().findViewById(R.id.pop_menu_list);
        actions.performItemClick(actions.getAdapter().getView(0, null, actions), 0, 0);
        Dialog confirm = ShadowDialog.getLatestDialog();
        tap(confirm.findViewById(R.id.tv_right));
        waitFor(() -> !texts(list).contains("读书一组"));

        owner.dismissGroup("g2", null);
        waitFor(() -> !texts(list).contains("读书二组"));
        assertFalse(texts(list).contains("读书一组"));
    }
}
