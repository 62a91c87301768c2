/*
 * Walks the appointment-group flows starting from the group tab. Each test seeds the
 * BackendServer's stores with JSON records, opens screens by tapping as a user would, and checks
 * both what is shown and what the server stored. mainGroup puts the same group in AppointmentGroup
 * and ReadGroup so it has a row in the tab, and openFromTab turns that row into its detail screen.
 * All tests start from there except the study-report test, which goes through the me tab. Child
 * screens are reached with open, or with nextForResult and launch when the test must hand a result
 * back itself through receiveResult.
 */
package com.tencent.zx.group;

import static com.tencent.zx.group.GroupTestSupport.findText;
import static com.tencent.zx.group.GroupTestSupport.launch;
import static com.tencent.zx.group.GroupTestSupport.nextForResult;
import static com.tencent.zx.group.GroupTestSupport.nextScreen;
import static com.tencent.zx.group.GroupTestSupport.open;
import static com.tencent.zx.group.GroupTestSupport.scrollToText;
import static com.tencent.zx.group.GroupTestSupport.showGroupsPage;
import static com.tencent.zx.group.GroupTestSupport.shownTexts;
import static com.tencent.zx.group.GroupTestSupport.tap;
import static com.tencent.zx.group.GroupTestSupport.tapText;
import static com.tencent.zx.group.GroupTestSupport.type;
import static com.tencent.zx.group.GroupTestSupport.waitFor;
import static com.tencent.zx.group.GroupTestSupport.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.NumberPicker;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonObject;
import com.tencent.zx.base.mvvm.RichViewActivity;
import com.tencent.zx.base.view.CustomEditLayout;
import com.tencent.zx.group.ui.activity.AddSelfGroupNoticeActivity;
import com.tencent.zx.group.ui.activity.AppointmentGroupDetailActivity;
import com.tencent.zx.group.ui.activity.RecommendBookActivity;
import com.tencent.zx.group.ui.activity.SelfGroupApplyActivity;
import com.tencent.zx.group.ui.activity.SelfGroupChoiceTimeActivity;
import com.tencent.zx.group.ui.activity.SelfGroupNoticeListActivity;
import com.tencent.zx.group.ui.activity.SelfGroupNoticeSearchActivity;
import com.tencent.zx.group.ui.activity.AppointmentListActivity;
import com.tencent.zx.group.ui.activity.ApplyListActivity;
import com.tencent.zx.group.ui.fragment.GroupChildNewFragment;
import com.tencent.zx.me.ui.MeFragment;
import com.tencent.zx.me.ui.StudyReportFragment;
import com.tencent.zx.me.ui.activity.MyReadBookActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import java.util.Calendar;
import java.util.List;

import standin.backend.BackendServer;

/**
 * Appointment groups: the main group's detail, its sub-groups, joining one,
 * its notices and applying to create a group.
 */
@RunWith(RobolectricTestRunner.class)
public class AppointmentGroupsTest {

    /**
     * Set once for the class in startServer and shared by all tests.
     */
    private static BackendServer server;
    /**
     * The signed-in user's id: used to seed that user's report and to find the records the app
     * creates for them.
     */
    private String userId;

    @BeforeClass
    public static void startServer() {
        server = GroupTestSupport.server();
    }

    @Before
    public void setUp() {
        // Each test starts from GroupTestSupport.signIn, which supplies the user id; no other
        // per-test setup runs here.
        userId = GroupTestSupport.signIn(server);
    }

    /** A main appointment group listed in the group tab (as an appointment group and as a reading group row). */
    private String mainGroup() {
        // The ReadGroup record points back to the AppointmentGroup through BizId, under the same
        // name; Status is 1 here and 2 in the ended-group test.
        String id = server.store("AppointmentGroup").put("{\"Name\":\"经典研学营\",\"Type\":5,\"Status\":1,"
                + "\"StartTime\":\"2024-05-01\",\"EndTime\":\"2024-08-31\"}");
        server.store("ReadGroup").put("{\"BizId\":\"" + id + "\",\"Name\":\"经典研学营\",\"Type\":5,\"TabType\":1,\"Status\":1,\"Succeed\":\"1\"}");
        return id;
    }

    /** Taps the main group in the group tab: its detail screen. */
    private static AppointmentGroupDetailActivity openFromTab(GroupChildNewFragment page) {
        // The tap hits the row with this name in the tab's list, open takes the detail screen that
        // the tap started, and the name wait means the detail has loaded before it is returned.
        tapText(page.mBinding.rvList, "经典研学营");
        AppointmentGroupDetailActivity detail = open(page.getActivity(), AppointmentGroupDetailActivity.class);
        waitForText(detail.mBinding.getRoot(), "经典研学营");
        return detail;
    }

    /** A sub-group (type 6) of the main group, joined or not, in the order given by sort. */
    private String subGroup(String main, String name, int joined, int sort) {
        // Joined 0 or 1 picks the section the sub-group lands in on the full list. The JSON is
        // built by concatenation, so name must not contain a quote.
        return server.store("AppointmentGroup").put("{\"Name\":\"" + name + "\",\"Type\":6,\"MainGroupId\":\"" + main
                + "\",\"Status\":1,\"Succeed\":1,\"OpenupAllUser\":1,\"Joined\":" + joined + ",\"Sort\":" + sort
                + ",\"GroupLeader\":[\"王老师\"],\"LeadingMember\":[]}");
    }

    /**
     * The main group's detail (leader, members, the first two sub-groups); all sub-groups in
     * joined / not joined sections with "more"; applying to join one.
     */
    @Test
    public void openAnAppointmentGroupAndJoinASubGroup() {
        String main = mainGroup();
        // One leader and two members: the detail shows the leader's name and the count 2人 from the
        // two ReadGroupMember records.
        server.store("GroupLeader").put("{\"GroupId\":\"" + main + "\",\"UserName\":\"王老师\"}");
        server.store("ReadGroupMember").put("{\"GroupId\":\"" + main + "\",\"UserName\":\"李四\",\"UserId\":\"20002\"}");
        server.store("ReadGroupMember").put("{\"GroupId\":\"" + main + "\",\"UserName\":\"张三\",\"UserId\":\"20003\"}");
        // Seven sub-groups in Sort order 1 to 7; only the first is joined, so the not-joined
        // section holds six.
        subGroup(main, "第一小班", 1, 1);
        String second = subGroup(main, "第二小班", 0, 2);
        for (int i = 3; i <= 7; i++) {
            // charAt(i - 3) takes characters 0 to 4 of the five-character string, naming
            // sub-groups three to seven.
            subGroup(main, "第" + "三四五六七".charAt(i - 3) + "小班", 0, i);
        }
        // An earlier application by another user to the second sub-group, so the apply screen
        // starts at one applicant.
        server.store("AppointmentGroupEntryApplication").put("{\"GroupId\":\"" + second + "\",\"UserId\":\"20002\","
                + "\"UserName\":\"李四\",\"CreateTime\":\"2024-05-01\"}");
        GroupChildNewFragment page = showGroupsPage();

        AppointmentGroupDetailActivity detail = openFromTab(page);
        View root = detail.mBinding.getRoot();
        waitForText(root, "经典研学营");
        waitForText(root, "王老师");
        waitFor(() -> "2人".contentEquals(detail.mBinding.clEnterGroupNum.getContentRight().getText()));
        // The detail lists only the first two sub-groups: the third is absent, and llExpand shows
        // that more exist.
        waitForText(detail.mBinding.rvGroupChildren, "第一小班");
        waitForText(detail.mBinding.rvGroupChildren, "第二小班");
        assertNull(findText(detail.mBinding.rvGroupChildren, "第三小班"));
        assertEquals(View.VISIBLE, detail.mBinding.llExpand.getVisibility());

        // In the full list, the not-joined section shows five entries, second through sixth; the
        // seventh sits behind a more item whose count (1) is the one left, and tapping it brings
        // the seventh in.
        tap(detail.mBinding.llAll);
        AppointmentListActivity list = open(detail, AppointmentListActivity.class);
        ExpandableListView lists = list.findViewById(R.id.expand_list);
        waitForText(lists, "已加入");
        waitForText(lists, "第一小班");
        scrollToText(lists, "未加入");
        scrollToText(lists, "第六小班");
        assertNull(findText(lists, "第七小班"));
        tapText(scrollToText(lists, "查看更多（1）"), "查看更多（1）");
        scrollToText(lists, "第七小班");

        // From the row's text, climb through parents until a view holding rtv_to_apply is found,
        // so the button tapped belongs to the second sub-group's row.
        View row = (View) scrollToText(lists, "第二小班").getParent();
        while (row.findViewById(R.id.rtv_to_apply) == null) {
            row = (View) row.getParent();
        }
        tap(row.findViewById(R.id.rtv_to_apply));
        ApplyListActivity apply = open(list, ApplyListActivity.class);
        waitFor(() -> "共1人申请".contentEquals(apply.mBinding.tvCount.getText()));
        // Apply, then confirm in the dialog that it shows.
        tap(apply.mBinding.rtvApply);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm));

        // Afterward the button is disabled but keeps its submit label, and the count rises from
        // one to two. The server holds exactly one application by this user, for the second
        // sub-group, and the screen stays open.
        waitFor(() -> !apply.mBinding.rtvApply.isEnabled());
        assertEquals("提交申请", apply.mBinding.rtvApply.getText().toString());
        waitFor(() -> "共2人申请".contentEquals(apply.mBinding.tvCount.getText()));
        List<JsonObject> mine = server.store("AppointmentGroupEntryApplication").find("UserId", userId);
        assertEquals(1, mine.size());
        assertEquals(second, mine.get(0).get("GroupId").getAsString());
        assertFalse(apply.isFinishing());
    }

    /**
     * The main group's notices are listed, searched and opened; the user (permission 1060,
     * group in progress) publishes one with an image, and the list shows it.
     */
    @Test
    public void readSearchAndPublishNotices() throws Exception {
        // Two notices for the main group; the publish step below adds a third.
        String main = mainGroup();
        server.store("AppointmentGroupNotice").put("{\"AppointmentGroupId\":\"" + main + "\",\"Title\":\"五月共读安排\","
                + "\"Content\":\"<p>五月读红楼梦</p>\",\"CreateDate\":\"2024-05-01\"}");
        server.store("AppointmentGroupNotice").put("{\"AppointmentGroupId\":\"" + main + "\",\"Title\":\"六月共读安排\","
                + "\"Content\":\"<p>六月读论语</p>\",\"CreateDate\":\"2024-06-01\"}");
        Application app = RuntimeEnvironment.getApplication();
        // Camera and storage are granted before any screen opens, so the image upload below meets
        // no permission request.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        AppointmentGroupDetailActivity detail = openFromTab(showGroupsPage());

        tap(detail.mBinding.rlNotice);
        SelfGroupNoticeListActivity notices = open(detail, SelfGroupNoticeListActivity.class);
        waitForText(notices.mBinding.rvList, "五月共读安排");
        assertTrue(shownTexts(notices.mBinding.rvList).contains("六月共读安排]"));

        // On the search screen, typing 六月 must keep the June notice and drop the May one;
        // finishing it returns to the list.
        tapText(notices.mBinding.getRoot(), "搜索");
        SelfGroupNoticeSearchActivity search = open(notices, SelfGroupNoticeSearchActivity.class);
        type(search.mBinding.svSearch.getSearchView(), "六月");
        waitForText(search.mBinding.rvList, "六月共读安排");
        assertNull(findText(search.mBinding.rvList, "五月共读安排"));
        search.finish();

        // Tapping a notice starts RichViewActivity with richViewType 13; the test reads that
        // intent and does not launch the screen.
        tapText(notices.mBinding.rvList, "五月共读安排");
        Intent opened = nextScreen(notices);
        assertEquals(RichViewActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(13, opened.getIntExtra("richViewType", 0));

        // The bottom bar with the publish button shows for this group; the ended-group test
        // expects it hidden.
        assertEquals(View.VISIBLE, notices.mBinding.llBottomBtn.getVisibility());
        tap(notices.mBinding.rtvCommit);
        // The add screen is started for a result, so the test launches it from the recorded intent
        // and later passes its result back to the list itself.
        ShadowActivity.IntentForResult addRequest = nextForResult(notices, AddSelfGroupNoticeActivity.class);
        AddSelfGroupNoticeActivity add = launch(addRequest.intent);
        type(add.mBinding.etInputTitle, "七月共读安排");
        // IME_ACTION_NEXT leaves the title field as the keyboard would, before the content is
        // typed.
        add.mBinding.etInputTitle.onEditorAction(EditorInfo.IME_ACTION_NEXT);
        type(add.mBinding.etInputContent, "七月读三国");
        tap(add.mBinding.ivUpload);
        // A real 60 by 40 PNG is written to the cache directory, so the picked URI points at a
        // readable image.
        File image = new File(app.getCacheDir(), "notice.png");
        try (FileOutputStream out = new FileOutputStream(image)) {
            Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The upload tap started a picker for a result; answering it with RESULT_OK and the file's
        // URI acts as the user's choice, and the wait then expects an img tag in the content.
        ShadowActivity.IntentForResult pick = shadowOf(add).getNextStartedActivityForResult();
        shadowOf(add).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));
        waitFor(() -> add.mBinding.etInputContent.getText().toString().contains("<img"));
        tap(add.mBinding.rtvCommit);
        // Commit, then the confirmation dialog's right-hand button.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_right));

        waitFor(add::isFinishing);
        JsonObject created = server.store("AppointmentGroupNotice").first("Title", "七月共读安排");
        assertEquals(main, created.get("AppointmentGroupId").getAsString());
        String content = created.get("Content").getAsString();
        // The stored content is the typed text followed by an img whose src is the server's
        // GetFile URL, so the image was uploaded before saving; the id after File= is not checked.
        assertTrue(content, content.startsWith("<p>七月读三国<img src=\"" + server.host() + "ClientFile/File/Client/V1/GetFile?File="));
        // The add screen ends with RESULT_ADD_NOTICE; passing that code back to the list makes it
        // show the new title.
        assertEquals(SelfGroupNoticeListActivity.RESULT_ADD_NOTICE, shadowOf(add).getResultCode());
        shadowOf(notices).receiveResult(addRequest.intent, shadowOf(add).getResultCode(), null);
        waitFor(() -> shownTexts(notices.mBinding.rvList).contains("七月共读安排]"));
    }

    /**
     * An ended group's notices are read but not published, and no group is
     * applied for under it.
     */
    @Test
    public void endedGroupTakesNoNoticesOrApplications() {
        // Status 2 on both records marks this group as ended; no StartTime or EndTime is given.
        String main = server.store("AppointmentGroup").put("{\"Name\":\"经典研学营\",\"Type\":5,\"Status\":2}");
        server.store("ReadGroup").put("{\"BizId\":\"" + main + "\",\"Name\":\"经典研学营\",\"Type\":5,\"TabType\":1,\"Status\":2,\"Succeed\":\"1\"}");
        server.store("AppointmentGroupNotice").put("{\"AppointmentGroupId\":\"" + main + "\",\"Title\":\"结营通知\",\"Content\":\"<p>结营</p>\"}");
        GroupChildNewFragment page = showGroupsPage();
        // rtvStatus is tapped before the group's row is looked for in the tab.
        tap(page.mBinding.rtvStatus);
        AppointmentGroupDetailActivity detail = openFromTab(page);

        // On an ended group, apply leads to the public_group_ended toast; no form screen is
        // checked.
        tap(detail.mBinding.rlApply);
        waitFor(() -> detail.getString(R.string.public_group_ended).equals(ShadowToast.getTextOfLatestToast()));
        tap(detail.mBinding.rlNotice);
        // Here the notice list is launched from the intent the detail started, rather than through
        // open.
        SelfGroupNoticeListActivity notices = launch(nextScreen(detail));
        waitFor(() -> shownTexts(notices.mBinding.rvList).contains("结营通知"));
        // The list still shows the group's notice, but the publish bar is hidden.
        waitFor(() -> notices.mBinding.llBottomBtn.getVisibility() == View.GONE);
    }

    /**
     * The user applies to create a group under the main group: the form's fields, the dates
     * from the date picker, the books from the recommended-books screen, open to all.
     */
    @Test
    public void applyToCreateAGroup() {
        String main = mainGroup();
        AppointmentGroupDetailActivity detail = openFromTab(showGroupsPage());
        tap(detail.mBinding.rlApply);
        SelfGroupApplyActivity form = open(detail, SelfGroupApplyActivity.class);
        // Each value is typed into the input view inside its custom field layout.
        type(form.mBinding.tvName.getInputView(), "李明");
        type(form.mBinding.tvPhone.getInputView(), "13800000001");
        type(form.mBinding.tvJiebie.getInputView(), "文艺界");
        type(form.mBinding.tvPosition.getInputView(), "委员");
        type(form.mBinding.cusTheme.getInputView(), "红楼梦共读");
        // tvSameApplyer copies the applicant's name into the leader field, as the next line
        // checks.
        tap(form.mBinding.tvSameApplyer);
        assertEquals("李明", form.mBinding.tvGroupLeaderName.getContent());

        tap(form.mBinding.cusChoiceTime.getLlContent());
        // The dates come from a screen started for a result; its result code and intent are passed
        // back to the form through receiveResult.
        ShadowActivity.IntentForResult datesRequest = nextForResult(form, SelfGroupChoiceTimeActivity.class);
        SelfGroupChoiceTimeActivity dates = launch(datesRequest.intent);
        // The year after the current one on the device clock, so the end-year checks hold whenever
        // the test runs.
        int nextYear = Calendar.getInstance().get(Calendar.YEAR) + 1;
        tap(dates.mBinding.cusStartTimeView.getInputView());
        // The start date takes the picker's default unchanged; for the end date the year wheel is
        // turned to nextYear first.
        pickYear(dates, null);
        tap(dates.mBinding.cusEndTimeView.getInputView());
        pickYear(dates, nextYear);
        tap(dates.mBinding.tvConfirm);
        assertEquals(SelfGroupChoiceTimeActivity.DATE_RESULT_CODE, shadowOf(dates).getResultCode());
        shadowOf(form).receiveResult(datesRequest.intent, shadowOf(dates).getResultCode(), shadowOf(dates).getResultIntent());
        String range = form.mBinding.cusChoiceTime.getContentRight().getText().toString();
        // The field shows start and end as yyyy-MM-dd joined by 至, with the end in nextYear; if
        // the current year is N, the end begins with N+1.
        assertTrue(range, range.matches("\\d{4}-\\d{2}-\\d{2} 至 " + nextYear + "-\\d{2}-\\d{2}"));

        tap(form.mBinding.cusRecommendBook.getLlContent());
        RecommendBookActivity books = open(form, RecommendBookActivity.class);
        // Row 0 of the book list is filled in, and confirming sets the form's book field to that
        // book's name.
        fillBook(books, 0, "红楼梦", "曹雪芹", "人民文学出版社");
        tap(books.mBinding.llConfirm);
        assertEquals("红楼梦", form.mBinding.cusRecommendBook.getContentRight().getText().toString());

        tap(form.mBinding.cusIsOpen.getLlContent());
        // The open-to-all choice is tv_text_yes in the dialog, and it is stored as Open 1.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_text_yes));
        type(form.mBinding.etInputMember, "王五、赵六");
        type(form.mBinding.etInputPlan, "每周读两回");
        tap(form.mBinding.cusCommitApply);

        waitFor(form::isFinishing);
        // The application is found by Title, which holds the theme field's value, and is tied to
        // the main group through ParentGroupId; EndDate's first four characters give the year
        // picked on the wheel.
        JsonObject applied = server.store("AppointmentGroupApplication").first("Title", "红楼梦共读");
        assertEquals(main, applied.get("ParentGroupId").getAsString());
        assertEquals("13800000001", applied.get("GroupLeaderPhone").getAsString());
        assertEquals(1, applied.get("Open").getAsInt());
        assertEquals(String.valueOf(nextYear), applied.get("EndDate").getAsString().substring(0, 4));
        assertEquals("曹雪芹", applied.getAsJsonArray("RecommendBookList").get(0).getAsJsonObject().get("Author").getAsString());
    }

    /**
     * The books a study report lists besides the academy's (me tab, my reading) are loaded
     * for editing, one is added and the list saved.
     */
    @Test
    public void editAStudyReportsBooks() {
        // A report for the signed-in user with one extra book; the wait below treats any text in
        // clOtherReadWays as a sign the report has loaded.
        String report = server.store("PersonalReadReport").put("{\"UserId\":\"" + userId + "\",\"ReadCount\":1}");
        server.store("PersonalCommitBook").put("{\"ReportId\":\"" + report + "\",\"UserId\":\"" + userId
                + "\",\"BookName\":\"论语\",\"Author\":\"孔子\",\"Publisher\":\"中华书局\"}");
        FragmentActivity main = GroupTestSupport.openMain();
        // myself_btn_group shows the me tab, whose fragment is found by tag 4; the wait covers its
        // binding being created after the tap.
        tap(main.findViewById(R.id.myself_btn_group));
        MeFragment me = (MeFragment) main.getSupportFragmentManager().findFragmentByTag("4");
        waitFor(() -> me.mBinding != null);
        tap(me.mBinding.clMyStudy.getLlContent());
        MyReadBookActivity reading = open(main, MyReadBookActivity.class);
        // The study report is the first fragment of the reading screen.
        StudyReportFragment study = (StudyReportFragment) reading.getSupportFragmentManager().getFragments().get(0);
        waitFor(() -> study.mBinding.clOtherReadWays.getContentRight().getText().length() > 0);
        tap(study.mBinding.clOtherReadWays.getLlContent());
        RecommendBookActivity books = open(reading, RecommendBookActivity.class);
        // The book list opens with the report's stored book in row 0.
        waitFor(() -> "论语".equals(bookField(books, 0, R.id.cus_recommend_book).getText().toString()));

        // Row 0's add control adds the row at position 1, which is then filled with the second
        // book.
        tap(rowOf(books, 0).findViewById(R.id.ll_add_layout));
        fillBook(books, 1, "孟子", "孟轲", "中华书局");
        tap(books.mBinding.llConfirm);

        // Confirming saves and closes the screen; the server then holds two books for this report,
        // and the last ModifyPersonalCommitBooks call returned 200.
        waitFor(books::isFinishing);
        List<JsonObject> saved = server.store("PersonalCommitBook").find("ReportId", report);
        assertEquals(2, saved.size());
        assertEquals(server.lastRequest("ModifyPersonalCommitBooks").status, 200);
    }

    /**
     * Waits until the RecyclerView has bound a view holder at position, then returns that holder's
     * row view.
     */
    private static View rowOf(RecommendBookActivity books, int position) {
        waitFor(() -> books.mBinding.rvRecommendBookData.findViewHolderForAdapterPosition(position) != null);
        return books.mBinding.rvRecommendBookData.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * field must be the id of a CustomEditLayout in the row; its inner input view is returned.
     */
    private static EditText bookField(RecommendBookActivity books, int position, int field) {
        return ((CustomEditLayout) rowOf(books, position).findViewById(field)).getInputView();
    }

    /**
     * Fills one row's name, author and publisher, in that order.
     */
    private static void fillBook(RecommendBookActivity books, int position, String name, String author, String publisher) {
        type(bookField(books, position, R.id.cus_recommend_book), name);
        type(bookField(books, position, R.id.cus_recommend_book_author), author);
        type(bookField(books, position, R.id.cus_recommend_book_publish), publisher);
    }

    /** Turns the year wheel (the first) of the open date picker to year (when given), then taps its submit text. */
    private static void pickYear(SelfGroupChoiceTimeActivity activity, Integer year) {
        // The search starts from the window's decor view.
        View root = activity.getWindow().getDecorView();
        if (year != null) {
            NumberPicker wheel = find(root, NumberPicker.class);
            // NumberPicker.setValue does not notify the value-change listener, so the listener is
            // called by hand, with 0 as the old value, for the screen to take the new year.
            wheel.setValue(year);
            shadowOf(wheel).getOnValueChangeListener().onValueChange(wheel, 0, year);
        }
        // The submit text is the app's group_confirm string; with year null, this tap is all that
        // happens.
        tapText(root, activity.getString(R.string.group_confirm));
    }

    @SuppressWarnings("unchecked")
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view) && view.isShown()) {
            return (T) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
