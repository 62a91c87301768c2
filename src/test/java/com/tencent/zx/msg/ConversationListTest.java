/*
 * Robolectric tests of the message tab. Each test signs in against the shared BackendServer, seeds
 * server stores and IM groups, and opens the tab through MsgTestSupport. It then polls the
 * rendered views with waitFor until the expected texts appear or vanish. The first test drives the
 * long-press remove flow and a group dismissal from the owner's side. The second drives the "+"
 * menu, whose entries depend on the values held in SPUtils by the time of the tap.
 */
package com.tencent.zx.msg;

import static com.tencent.zx.base.ScreenTestSupport.tap;
import static com.tencent.zx.base.ScreenTestSupport.waitFor;
import static com.tencent.zx.base.ScreenTestSupport.nextStarted;
import static com.tencent.zx.msg.MsgTestSupport.texts;
import static com.tencent.zx.msg.MsgTestSupport.viewWithText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.zx.api.util.SPUtils;
import com.tencent.zx.group.ui.fragment.GroupNewFragment;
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
 * The message tab lists the two notice rows and the user's conversations; a row the user
 * removes is hidden, a group the owner dismisses leaves the list.
 */
@RunWith(RobolectricTestRunner.class)
public class ConversationListTest {

    /**
     * Handle returned by MsgTestSupport.signedIn before every test; records put into its stores
     * before the tab opens are what the tab is expected to show.
     */
    private BackendServer server;
    /**
     * The signed-in user's BizId from SPUtils, or an empty string if none was saved; it adds the
     * user to the seeded groups and forms the expected meeting URL.
     */
    private String me;

    @BeforeClass
    public static void startServer() {
        // before the app starts, so its API host is the stand-in
        BackendServer.startShared();
    }

    @Before
    public void setUp() {
        server = MsgTestSupport.signedIn();
        // Read after signedIn so the id belongs to the session this test runs under.
        me = (String) SPUtils.get(RuntimeEnvironment.getApplication(), "BizId", "");
    }

    /** The row of the conversation list that shows this title. */
    private static View row(ViewGroup list, String title) {
        // Returns the first direct child whose collected texts contain the title, or null when no
        // child does; the caller calls performLongClick on the result without a null check.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(title)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    @Test
    public void noticeRowsHideAndADismissedGroup() {
        // The two notices are seeded with ReadStatus 0 and 1, so the list holds one notice row of
        // each read state.
        server.store("AcademyNotice").put("{\"Title\":\"新学期开课通知\",\"CreateTime\":\"2024-05-01 09:00\",\"ReadStatus\":0}");
        server.store("BookGroupNotice").put("{\"GroupName\":\"一组\",\"Content\":\"周六读书会\",\"CreateTime\":\"2024-05-02 10:00\",\"ReadStatus\":1}");
        // User 20002 creates g1 with the signed-in user as a member; the returned manager is kept
        // to post messages and later to dismiss g2.
        V2TIMManager owner = MsgTestSupport.groupWithMe("20002", "g1", "读书一组", me);
        owner.sendGroupTextMessage("大家好", "g1", 0, null);
        // g2 is made the same way, but its manager is dropped: its message and its dismissal go
        // through the manager returned for g1, both groups having owner 20002.
        MsgTestSupport.groupWithMe("20002", "g2", "读书二组", me);
        owner.sendGroupTextMessage("周末见", "g2", 0, null);

        MsgFragment tab = MsgTestSupport.openMsgTab();
        ViewGroup list = tab.mBinding.conversationLayout.getConversationList();
        // A conversation row counts as shown once its title and last message are both in the
        // list's texts; the notice row shows group name and content joined as "name:content", so
        // the group "一组" with content "周六读书会" reads "一组:周六读书会".
        waitFor(() -> texts(list).contains("读书一组") && texts(list).contains("大家好") && texts(list).contains("读书二组"));
        waitFor(() -> texts(list).contains("新学期开课通知") && texts(list).contains("一组:周六读书会"));

        // Long-press opens the row's popup, which Robolectric's application shadow returns as the
        // latest PopupWindow; performItemClick needs the item's view, so it is built from the
        // adapter, and item 0 is followed by a confirm dialog whose right button is tapped.
        row(list, "读书一组").performLongClick();
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView actions = menu.getContentView().findViewById(R.id.pop_menu_list);
        actions.performItemClick(actions.getAdapter().getView(0, null, actions), 0, 0);
        Dialog confirm = ShadowDialog.getLatestDialog();
        tap(confirm.findViewById(R.id.tv_right));
        // The row vanishing is the only check on the removal; no server record is asserted.
        waitFor(() -> !texts(list).contains("读书一组"));

        // The dismissal happens on the owner's side with no user action; the final assert checks
        // that the row removed earlier did not come back when the list changed.
        owner.dismissGroup("g2", null);
        waitFor(() -> !texts(list).contains("读书二组"));
        assertFalse(texts(list).contains("读书一组"));
    }

    /** "+" shows the entries the user's permissions and login type allow, and each opens its target. */
    @Test
    public void plusMenuOpensItsTargets() {
        // One SystemConfig record is put before the tab opens, so it is already in the store when
        // the tab fetches.
        server.store("SystemConfig").put("{\"BizId\":\"1005\",\"Title\":\"视频会议\",\"Status\":0,\"Tip\":\"\"}");
        Context app = RuntimeEnvironment.getApplication();
        MsgFragment tab = MsgTestSupport.openMsgTab();
        // the menu is built on the tap from the permissions the tab has fetched by then
        waitFor(() -> tab.mBinding.ivAdd.getVisibility() == View.VISIBLE
                && (boolean) SPUtils.get(app, "YnHaveGroupLook", false)
                && !"".equals(SPUtils.get(app, "tencent_meeting_url", "")));

        // The menu is a Dialog searched through its decor view; the login-platform entry must be
        // absent here because login_type is not yet set to 1.
        tap(tab.mBinding.ivAdd);
        View menu = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        waitFor(() -> texts(menu).contains(tab.getString(R.string.group_look)));
        assertFalse(texts(menu).contains(tab.getString(R.string.login_platform)));
        tap(viewWithText(menu, tab.getString(R.string.video_meeting)));
        // The meeting entry starts an ACTION_VIEW intent with data host + "meeting/" + BizId, so a
        // BizId of 10001 gives host + "meeting/10001".
        Intent meeting = nextStarted(tab.getActivity());
        assertEquals(Intent.ACTION_VIEW, meeting.getAction());
        assertEquals(server.host() + "meeting/" + me, meeting.getDataString());

        // The menu is reopened; group look switches to the GroupNewFragment tagged "1", shown on
        // page index 2 while the message tab is hidden.
        tap(tab.mBinding.ivAdd);
        tap(viewWithText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), tab.getString(R.string.group_look)));
        GroupNewFragment group = (GroupNewFragment) tab.getActivity().getSupportFragmentManager().findFragmentByTag("1");
        waitFor(() -> group.isVisible() && !tab.isVisible());
        assertEquals(2, group.mBinding.vpGroup.getCurrentItem());

        // signed in through the duty platform, which is installed
        SPUtils.put(app, "login_type", 1);
        // A bare PackageInfo with only the package name is installed through Robolectric's package
        // manager shadow.
        PackageInfo platform = new PackageInfo();
        platform.packageName = "cn.gov.cppcc";
        shadowOf(app.getPackageManager()).installPackage(platform);
        // The conversation tab button brings the message tab back, so ivAdd can be tapped again.
        tap(tab.getActivity().findViewById(R.id.conversation_btn_group));
        tap(tab.mBinding.ivAdd);
        tap(viewWithText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), tab.getString(R.string.login_platform)));
        // The login-platform entry launches the platform's URL scheme, checked as the started
        // intent's data string.
        assertEquals("cngovcppcc://", nextStarted(tab.getActivity()).getDataString());
    }
}
