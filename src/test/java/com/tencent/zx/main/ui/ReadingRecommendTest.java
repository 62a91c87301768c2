/*
 * Drives the reading-recommendation screens end to end under Robolectric against the test backend,
 * reaching them through the Q&A page's tile. setUp signs in and seeds two MemberRecommendBook
 * records. Each test works the list fragments, the detail page and the submit page through taps,
 * then checks both the screens and the records the backend stores. One test browses, searches,
 * opens a detail and deletes a row; the other submits a new recommendation with a picked cover
 * image and then edits it.
 */
package com.tencent.zx.main.ui;

import static com.tencent.zx.main.MainTestSupport.follow;
import static com.tencent.zx.main.MainTestSupport.launch;
import static com.tencent.zx.main.MainTestSupport.awaitStarted;
import static com.tencent.zx.main.MainTestSupport.openMain;
import static com.tencent.zx.main.MainTestSupport.row;
import static com.tencent.zx.main.MainTestSupport.signedIn;
import static com.tencent.zx.main.MainTestSupport.tap;
import static com.tencent.zx.main.MainTestSupport.tapText;
import static com.tencent.zx.main.MainTestSupport.text;
import static com.tencent.zx.main.MainTestSupport.waitFor;
import static com.tencent.zx.main.MainTestSupport.waitForRows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.view.inputmethod.EditorInfo;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonObject;
import com.tencent.zx.main.MainTestSupport;
import com.tencent.zx.main.R;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import standin.backend.BackendServer;

/**
 * Reading recommendations, reached from the Q&A page's recommendation tile:
 * browse and search, a recommendation's detail, recommending a book with a cover, editing and
 * deleting one's recommendation.
 */
@RunWith(RobolectricTestRunner.class)
public class ReadingRecommendTest {

    private BackendServer server;

    @BeforeClass
    public static void startBackend() {
        MainTestSupport.backend();
    }

    @Before
    public void setUp() {
        server = signedIn();
        // The two records have different CreateTime values, and the list shows the later one, 围城,
        // first, so 红楼梦 sits at row 1.
        server.store("MemberRecommendBook").put("{\"RecommendBookName\":\"红楼梦\",\"BookAuthor\":\"曹雪芹\","
                + "\"PublishingHouse\":\"人民文学出版社\",\"RecommendReason\":\"百读不厌\",\"CreateTime\":\"2024-05-01\","
                + "\"UserId\":\"20002\"}");
        server.store("MemberRecommendBook").put("{\"RecommendBookName\":\"围城\",\"BookAuthor\":\"钱锺书\","
                + "\"PublishingHouse\":\"三联书店\",\"RecommendReason\":\"妙语连珠\",\"CreateTime\":\"2024-05-02\","
                + "\"UserId\":\"10001\"}");
    }

    /** The Q&A page (nothing in the app opens it; it has its route) and its recommendation tile. */
    private ReadingRecommendActivity openRecommendations() {
        MainActivity main = openMain();
        ARouter.getInstance().build("/main/QuestionAndAnswerActivity").navigation();
        QuestionAndAnswerActivity qa = launch(awaitStarted(main));
        tap(qa.mBinding.llReadingShareRecommend.rlReadingRecommend);
        return follow(qa, ReadingRecommendActivity.class);
    }

    /**
     * Fragment tag "0" holds the full list and "1" the search results, and both use the same list
     * id; the tagged fragment must already exist and have a view.
     */
    private static RecyclerView list(ReadingRecommendActivity page, String tag) {
        return page.getSupportFragmentManager().findFragmentByTag(tag).getView().findViewById(R.id.rlv_list);
    }

    private static Dialog shownDialog() {
        // The wait is for the dialog to be showing, not merely created, so taps on its buttons
        // reach a visible window.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void browseSearchOpenAndDelete() {
        ReadingRecommendActivity page = openRecommendations();
        RecyclerView all = list(page, "0");
        waitForRows(all, 2);
        text(row(all, 0), "《围城》");
        text(row(all, 1), "书目作者：曹雪芹");

        // Setting the text alone does not search; the IME_ACTION_SEARCH editor action does, and it
        // switches to the results fragment tagged "1".
        page.mBinding.svSearch.getSearchView().setText("红楼");
        page.mBinding.svSearch.getSearchView().onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> page.getSupportFragmentManager().findFragmentByTag("1").isVisible());
        RecyclerView found = list(page, "1");
        waitForRows(found, 1);
        // Only 红楼梦 matches "红楼", so row 0 of the results is that record, and its view button opens
        // the detail page.
        tap(row(found, 0).findViewById(R.id.tv_view));
        ReadingRecommendDetailActivity detail = follow(page, ReadingRecommendDetailActivity.class);
        // The detail fills its fields asynchronously, so the test waits on the publisher line
        // before asserting the others.
        waitFor(() -> "出版社：人民文学出版社".equals(detail.mBinding.tvPublisher.getText().toString()));
        assertEquals("推荐书目：红楼梦", detail.mBinding.tvName.getText().toString());
        assertEquals("书目作者：曹雪芹", detail.mBinding.tvAuthor.getText().toString());
        assertEquals("百读不厌", detail.mBinding.tvReason.getText().toString());
        detail.finish();

        // Clearing the search brings the full list back; waiting for two rows again makes sure row
        // 0 is 围城 before its delete button is tapped.
        page.mBinding.svSearch.getSearchView().setText("");
        waitForRows(all, 2);
        tap(row(all, 0).findViewById(R.id.tv_delete));
        // Delete goes through a confirmation dialog; only after 确定 does the row disappear and the
        // backend drop the record.
        tapText(shownDialog().getWindow().getDecorView(), "确定");
        waitForRows(all, 1);
        assertNull(server.store("MemberRecommendBook").first("RecommendBookName", "围城"));
    }

    @Test
    public void recommendABookWithACoverThenEditIt() throws Exception {
        // Granted up front so the upload tap can start the picker without a runtime permission
        // prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        ReadingRecommendActivity page = openRecommendations();
        RecyclerView all = list(page, "0");
        waitForRows(all, 2);

        tap(page.mBinding.llToRecommend);
        ReadingRecommendSubmitActivity submit = follow(page, ReadingRecommendSubmitActivity.class);
        submit.mBinding.etInputName.setText("平凡的世界");
        submit.mBinding.etInputAuthor.setText("路遥");
        submit.mBinding.etInputPublisher.setText("北京十月文艺出版社");
        submit.mBinding.etReason.setText("写尽平凡人的奋斗");
        tap(submit.mBinding.rllUpload);
        Intent pick = shadowOf(submit).getNextStartedActivity(); // taken off the started list, or it is "next" later
        // Hands back the picker's result as if the user chose the JPEG written by cover(), which
        // the page then uploads.
        shadowOf(submit).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(cover())));
        // Both conditions matter: the UploadFile request shows the upload was sent, and a
        // non-empty mCoverUrl shows its result reached the view model before the commit.
        waitFor(() -> server.lastRequest("UploadFile") != null && !submit.mViewModel.mCoverUrl.get().isEmpty());

        tap(submit.mBinding.cusCommitApply);
        tapText(shownDialog().getWindow().getDecorView(), "确定");
        waitFor(submit::isFinishing);
        JsonObject book = server.store("MemberRecommendBook").first("RecommendBookName", "平凡的世界");
        assertEquals("路遥", book.get("BookAuthor").getAsString());
        assertEquals("写尽平凡人的奋斗", book.get("RecommendReason").getAsString());
        // CoverUrl must name a file the backend actually received with a non-zero length, so a
        // commit without the cover fails here.
        assertTrue(server.uploadedFile(book.get("CoverUrl").getAsString()).length > 0);
        // The new record is the newest, so the list grows to three and shows it at row 0.
        waitForRows(all, 3);
        text(row(all, 0), "《平凡的世界》");

        // The edit button reopens the submit page filled from the record, as the author field
        // confirms.
        tap(row(all, 0).findViewById(R.id.tv_edit));
        ReadingRecommendSubmitActivity edit = follow(page, ReadingRecommendSubmitActivity.class);
        assertEquals("路遥", edit.mBinding.etInputAuthor.getText().toString());
        edit.mBinding.etReason.setText("一部励志之作");
        tap(edit.mBinding.cusCommitApply);
        tapText(shownDialog().getWindow().getDecorView(), "确定");
        waitFor(edit::isFinishing);
        // Reading the record back by its BizId shows the edit changed the same record rather than
        // adding a second one.
        assertEquals("一部励志之作", server.store("MemberRecommendBook").get(book.get("BizId").getAsString())
                .get("RecommendReason").getAsString());
    }

    /**
     * Writes a 48×64 solid-colour bitmap as a JPEG at quality 90 to cover.jpg in the cache dir,
     * overwriting any earlier one, so the picker result points to a real image file.
     */
    private static File cover() throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "cover.jpg");
        Bitmap bitmap = Bitmap.createBitmap(48, 64, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(30, 90, 160));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }
}
