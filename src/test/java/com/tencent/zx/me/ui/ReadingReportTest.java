/*
 * Tests the two pages of "my reading", reached from the me tab. setUp seeds one PersonalReadReport
 * for user 10001 and signs in. The report tests open its book list and enter the offline-activity
 * count, checking both the stored value and the refreshed label. The plan test creates, edits and
 * deletes one PersonalReadPlan, checking the backend record after each step.
 */
package com.tencent.zx.me.ui;

import static com.tencent.zx.me.MeTestSupport.tap;
import static com.tencent.zx.me.MeTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.tencent.zx.me.MeTestSupport;
import com.tencent.zx.me.R;
import com.tencent.zx.me.databinding.FragmentStudyReportBinding;
import com.tencent.zx.me.ui.activity.CreateReadBookPlaneActivity;
import com.tencent.zx.me.ui.activity.JoinOfflineReadActivity;
import com.tencent.zx.me.ui.activity.MyReadBookActivity;
import com.tencent.zx.me.ui.activity.ReadReportDetailActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.backend.BackendServer;

/**
 * The reading report (its book list and the offline-activity count the member
 * enters) and the reading plans (create, edit, delete) on the second page of "my reading".
 */
@RunWith(RobolectricTestRunner.class)
public class ReadingReportTest {

    private static BackendServer server;
    /**
     * BizId of the seeded report, used to read it back after the count is saved.
     */
    private String reportId;

    @BeforeClass
    public static void startServer() {
        server = BackendServer.startShared();
    }

    @Before
    public void setUp() {
        server.reset();
        // BookNames holds the titles joined by '#', and a ReadActivityCount of 0 is what the page
        // shows as "未填写".
        reportId = server.store("PersonalReadReport").put("{\"UserId\":\"10001\",\"ReadCount\":2,"
                + "\"BookNames\":\"论语#孟子\",\"NationwideGroupCount\":1,\"SpeakCount\":5,\"ReadActivityCount\":0}");
        MeTestSupport.signIn(server);
    }

    private MyReadBookActivity openMyReading() {
        MeFragment me = MeTestSupport.openMeTab();
        tap(me.mBinding.clMyStudy.getLlContent());
        return MeTestSupport.next(me.getActivity(), MyReadBookActivity.class);
    }

    /**
     * Idles the looper, then measures and lays out the list at 1080×1920 so the adapter binds its
     * rows and a holder exists for the position.
     */
    private static View row(RecyclerView list, int position) {
        shadowOf(Looper.getMainLooper()).idle();
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void reportBooksAndOfflineActivityCount() {
        MyReadBookActivity reading = openMyReading();
        // The report is the first fragment of the page and the plans the second.
        StudyReportFragment report = (StudyReportFragment) reading.getSupportFragmentManager().getFragments().get(0);
        FragmentStudyReportBinding b = report.mBinding;
        // Waiting for "未填写" makes sure the report from the backend has been bound before anything
        // is tapped.
        waitFor(() -> "未填写".equals(b.clOfflineReadingActivities.getContentRight().getText().toString()));
        assertEquals(View.VISIBLE, b.clReadingBooks.getVisibility());

        tap(b.clReadingBooks.getLlContent());
        ReadReportDetailActivity books = MeTestSupport.next(reading, ReadReportDetailActivity.class);
        // The titles are split on '#' and numbered from 1, so the second of "论语#孟子", at position
        // 1, reads "2.孟子".
        assertEquals("2.孟子", ((TextView) row(books.mBinding.rlvContent, 1).findViewById(R.id.tv_item_title)).getText().toString());
        books.finish();

        tap(b.clOfflineReadingActivities.getLlContent());
        JoinOfflineReadActivity join = MeTestSupport.next(reading, JoinOfflineReadActivity.class);
        join.mBinding.etJoinCount.setText("3");
        tap(join.mBinding.rtvConfirm);
        waitFor(join::isFinishing);
        // The count is checked on the stored record first, then on the report label, which must
        // refresh to "3次" without reopening the page.
        assertEquals("3", server.store("PersonalReadReport").get(reportId).get("ReadActivityCount").getAsString());
        waitFor(() -> "3次".equals(b.clOfflineReadingActivities.getContentRight().getText().toString()));
    }

    /**
     * Clearing the field right after the confirm tap must not change what is saved: tap idles the
     * looper, so the count is read as 3 before the field empties, and the label still becomes
     * "3次".
     */
    @Test
    public void offlineActivityCountClearedWhileSaving() {
        MyReadBookActivity reading = openMyReading();
        FragmentStudyReportBinding b = ((StudyReportFragment) reading.getSupportFragmentManager().getFragments().get(0)).mBinding;
        waitFor(() -> "未填写".equals(b.clOfflineReadingActivities.getContentRight().getText().toString()));
        tap(b.clOfflineReadingActivities.getLlContent());
        JoinOfflineReadActivity join = MeTestSupport.next(reading, JoinOfflineReadActivity.class);
        join.mBinding.etJoinCount.setText("3");
        tap(join.mBinding.rtvConfirm);
        join.mBinding.etJoinCount.setText("");
        waitFor(join::isFinishing);
        waitFor(() -> "3次".equals(b.clOfflineReadingActivities.getContentRight().getText().toString()));
    }

    @Test
    public void planCreatedEditedAndDeleted() {
        MyReadBookActivity reading = openMyReading();
        // The tab's title view sits inside the clickable tab, so its parent is tapped to switch to
        // the plans fragment.
        tap((View) reading.mBinding.stTab.getTitleView(1).getParent());
        ReadBookPlaneFragment plans = (ReadBookPlaneFragment) reading.getSupportFragmentManager().getFragments().get(1);

        tap(plans.mBinding.rtvCreatePlane);
        CreateReadBookPlaneActivity create = MeTestSupport.next(reading, CreateReadBookPlaneActivity.class);
        create.mBinding.etInputTitle.setText("春季读书计划");
        create.mBinding.etInputContent.setText("每周读完一本书");
        tap(create.mBinding.rtvCommit);
        waitFor(create::isFinishing);
        // reset leaves the store empty, so the only plan is the one just created.
        JsonObject plan = server.store("PersonalReadPlan").all().get(0);
        assertEquals("每周读完一本书", plan.get("Content").getAsString());
        waitFor(() -> plans.mViewModel.getList().size() == 1);

        tap(row(plans.mBinding.rlvReadPlaneData, 0).findViewById(R.id.tv_plane_edit));
        CreateReadBookPlaneActivity edit = MeTestSupport.next(reading, CreateReadBookPlaneActivity.class);
        // The edit page fills in the plan after loading it, so the test waits for the old title
        // before typing the new one.
        waitFor(() -> "春季读书计划".equals(edit.mBinding.etInputTitle.getText().toString()));
        edit.mBinding.etInputTitle.setText("夏季读书计划");
        tap(edit.mBinding.rtvCommit);
        waitFor(edit::isFinishing);
        // Reading back the same BizId shows the edit changed the existing plan.
        String planId = plan.get("BizId").getAsString();
        assertEquals("夏季读书计划", server.store("PersonalReadPlan").get(planId).get("Title").getAsString());

        waitFor(() -> "夏季读书计划".equals(plans.mViewModel.getList().get(0).getTitle()));
        tap(row(plans.mBinding.rlvReadPlaneData, 0).findViewById(R.id.tv_plane_delete));
        // tv_right confirms the delete dialog; the plan must then leave both the adapter and the
        // store.
        tap(MeTestSupport.dialogView(R.id.tv_right));
        waitFor(() -> plans.getAdapter().getData().isEmpty());
        assertNull(server.store("PersonalReadPlan").get(planId));
    }
}
