package com.tencent.zx.main.ui;

import static com.tencent.zx.main.MainTestSupport.findText;
import static com.tencent.zx.main.MainTestSupport.follow;
import static com.tencent.zx.main.MainTestSupport.home;
import static com.tencent.zx.main.MainTestSupport.nextStarted;
import static com.tencent.zx.main.MainTestSupport.openMain;
import static com.tencent.zx.main.MainTestSupport.pause;
import static com.tencent.zx.main.MainTestSupport.row;
import static com.tencent.zx.main.MainTestSupport.signedIn;
import static com.tencent.zx.main.MainTestSupport.tap;
import static com.tencent.zx.main.MainTestSupport.tapText;
import static com.tencent.zx.main.MainTestSupport.text;
import static com.tencent.zx.main.MainTestSupport.touch;
import static com.tencent.zx.main.MainTestSupport.waitFor;
import static com.tencent.zx.main.MainTestSupport.waitForRows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tencent.zx.api.util.SPUtils;
import com.tencent.zx.base.ScreenTestSupport;
import com.tencent.zx.main.MainTestSupport;
import com.tencent.zx.main.R;

import org.junit.After;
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

import standin.backend.BackendServer;

/**
 * The reading forum: published shares, liking them, a share with its comments,
 * commenting and deleting one's comment, deleting one's share, another user's forum.
 */
@RunWith(RobolectricTestRunner.class)
public class ForumTest {

    private BackendServer server;
    /**
     * Id the store gave the published share; the comment test checks that a new comment's ShareId
     * points back to it.
     */
    private String shareId;

    @BeforeClass
    public static void startBackend() {
        MainTestSupport.backend();
    }

    @Before
    public void setUp() {
        server = signedIn();
        // Publish 0 keeps this draft out of the share list, which is why the lists below count one
        // row for setUp's data. It is also the other user's draft left over in the drafts test.
        server.store("ReadingShare").put("{\"Title\":\"旧稿\",\"Content\":\"未发布\",\"Publish\":0,\"Status\":1,"
                + "\"UserId\":\"20002\",\"UserName\":\"王芳\",\"Type\":1,\"FileJson\":\"\"}");
        // put returns the new record's id; the timestamps make this share sort behind shares added
        // later in a test.
        shareId = server.store("ReadingShare").put("{\"Title\":\"书香满园\",\"Content\":\"春日读书记\",\"Publish\":1,"
                + "\"Status\":1,\"UserId\":\"20002\",\"UserName\":\"王芳\",\"Type\":1,\"FileJson\":\"\","
                + "\"CreateDate\":\"2024-05-01\",\"UpdateTime\":\"2024-05-01 09:00\"}");
        // Written by another user (20003), so its row in the detail list must hide the delete
        // button.
        server.store("ReadingShareComments").put("{\"ShareId\":\"" + shareId + "\",\"Comments\":\"写得好\","
                + "\"UserId\":\"20003\",\"UserName\":\"赵强\",\"Status\":1}");
    }

    /** Late posts of this test's screens (picture loads in the lists) arrive before the next test starts. */
    @After
    public void settle() {
        ScreenTestSupport.settle();
    }

    /** The forum's share list, reached from the home tab. */
    private ReadingShareActivity openShares() {
        // Same route a user takes: home tab, then the forum screen, then its share list; follow
        // checks each screen's class before starting it.
        MainActivity main = openMain();
        tapText(home(main).mBinding.getRoot(), "读书论坛");
        ForumActivity forum = follow(main, ForumActivity.class);
        tapText(forum.mBinding.getRoot(), "读书分享");
        return follow(forum, ReadingShareActivity.class);
    }

    private static RecyclerView shareList(ReadingShareActivity shares) {
        // The share list lives in the fragment tagged "0"; the search test reads its results from
        // the fragment tagged "1".
        return shares.getSupportFragmentManager().findFragmentByTag("0").getView().findViewById(R.id.rlv_list);
    }

    private static Dialog shownDialog() {
        // Waits until the dialog is showing, not just created, because the app may open it after a
        // posted step.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void likeOpenCommentAndDeleteTheComment() {
        ReadingShareActivity shares = openShares();
        RecyclerView list = shareList(shares);
        waitForRows(list, 1);
        View share = row(list, 0);
        text(share, "书香满园");
        text(share, "王芳");

        // The first like tap adds one Likes record and the count reads 1; the second tap, after
        // the throttle pause, removes it and the count returns to 0.
        tap(share.findViewById(R.id.ll_like));
        TextView likes = share.findViewById(R.id.tv_like_count);
        waitFor(() -> "1".equals(likes.getText().toString()));
        assertEquals(1, server.store("Likes").size());
        pause(1000); // the list takes one like tap a second
        tap(share.findViewById(R.id.ll_like));
        waitFor(() -> "0".equals(likes.getText().toString()));
        assertEquals(0, server.store("Likes").size());

        // Tapping the whole row, not a child view, opens the share's detail screen.
        tap(share);
        ReadingShareDetailActivity detail = follow(shares, ReadingShareDetailActivity.class);
        waitFor(() -> "书香满园".equals(detail.mBinding.tvTitle.getText().toString()));
        assertEquals("春日读书记", detail.mBinding.tvContent.getText().toString());
        waitForRows(detail.mBinding.rcvComment, 1);
        text(row(detail.mBinding.rcvComment, 0), "写得好");

        // The comment button opens a dialog holding the input field and its commit button.
        tap(detail.mBinding.rtvComment);
        Dialog comment = shownDialog();
        ((EditText) comment.findViewById(R.id.et_comment)).setText("受益匪浅");
        tap(comment.findViewById(R.id.rtv_commit));
        waitFor(() -> server.store("ReadingShareComments").size() == 2);
        JsonObject mine = server.store("ReadingShareComments").first("Comments", "受益匪浅");
        assertEquals(shareId, mine.get("ShareId").getAsString());
        // The comment is stored under the signed-in user's BizId, the value signedIn put in
        // preferences.
        assertEquals(SPUtils.get(RuntimeEnvironment.getApplication(), "BizId", ""), mine.get("UserId").getAsString());
        waitForRows(detail.mBinding.rcvComment, 2);

        // only one's own comment offers "delete"
        View own = null;
        // Row order is not assumed: the user's own row is picked out by its text, and every other
        // row is checked for a hidden delete button.
        for (int i = 0; i < 2; i++) {
            View r = row(detail.mBinding.rcvComment, i);
            if (MainTestSupport.findText(r, "受益匪浅") != null) {
                own = r;
            } else {
                assertEquals(View.GONE, r.findViewById(R.id.rtv_delete).getVisibility());
            }
        }
        tap(own.findViewById(R.id.rtv_delete));
        // Deleting asks first; only the confirm button in that dialog sends the request.
        tapText(shownDialog().getWindow().getDecorView(), "确定");
        waitFor(() -> server.store("ReadingShareComments").size() == 1);
        assertNull(server.store("ReadingShareComments").first("Comments", "受益匪浅"));
        waitForRows(detail.mBinding.rcvComment, 1);
    }

    @Test
    public void searchSharesAndOpenAnotherUsersForum() {
        // A second published share by 20003, so the list shows two rows and the search keyword
        // matches only this one.
        server.store("ReadingShare").put("{\"Title\":\"品读唐诗\",\"Content\":\"诗意人生\",\"Publish\":1,\"Status\":1,"
                + "\"UserId\":\"20003\",\"UserName\":\"赵强\",\"Type\":1,\"FileJson\":\"\"}");
        ReadingShareActivity shares = openShares();
        waitForRows(shareList(shares), 2);

        // Setting the text and firing the IME search action is what a user's keyboard search does;
        // results appear in the fragment tagged "1".
        shares.mBinding.svSearch.getSearchView().setText("唐诗");
        shares.mBinding.svSearch.getSearchView().onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> shares.getSupportFragmentManager().findFragmentByTag("1").isVisible());
        RecyclerView found = shares.getSupportFragmentManager().findFragmentByTag("1").getView().findViewById(R.id.rlv_list);
        waitForRows(found, 1);
        text(row(found, 0), "品读唐诗");
        // The search request carried the typed keyword in its Keywords field.
        assertEquals("唐诗", server.lastRequest("DescribeReadingShares").json().getAsJsonObject().get("Keywords").getAsString());

        // Tapping the author's name opens that author's personal page rather than the share.
        tap(row(found, 0).findViewById(R.id.tv_name));
        PersonalHomeActivity forum = follow(shares, PersonalHomeActivity.class);
        // On another user's page the chat entry is shown and the search bar hidden.
        assertEquals(View.VISIBLE, forum.mBinding.rlToChat.getVisibility());
        assertEquals(View.GONE, forum.mBinding.llSearch.getVisibility());
        assertEquals("赵强", forum.mBinding.tvName.getText().toString());
        RecyclerView theirs = forum.getSupportFragmentManager().findFragmentByTag("0").getView().findViewById(R.id.rlv_list);
        waitForRows(theirs, 1);
        text(row(theirs, 0), "品读唐诗");
        // The page's list request filters by the author's UserId, so only 20003's share appears.
        assertEquals("20003", server.lastRequest("DescribeReadingShares").json().getAsJsonObject().get("UserId").getAsString());
    }

    @Test
    public void deleteOwnShareFromItsPage() {
        // UserId 10001 is the id these tests use for the signed-in user's own records, which is
        // what makes the delete button appear on its page.
        String mine = server.store("ReadingShare").put("{\"Title\":\"我的分享\",\"Content\":\"读后感\",\"Publish\":1,"
                + "\"Status\":1,\"UserId\":\"10001\",\"UserName\":\"Li Ming\",\"Type\":1,\"FileJson\":\"\"}");
        ReadingShareActivity shares = openShares();
        RecyclerView list = shareList(shares);
        waitForRows(list, 2);
        // Row 0 is the newest share, the one just put.
        tap(row(list, 0));
        ReadingShareDetailActivity detail = follow(shares, ReadingShareDetailActivity.class);
        waitFor(() -> "我的分享".equals(detail.mBinding.tvTitle.getText().toString()));
        assertEquals(View.VISIBLE, detail.mBinding.rtvDelete.getVisibility());

        tap(detail.mBinding.rtvDelete);
        tapText(shownDialog().getWindow().getDecorView(), "确定");
        // Deleting finishes the detail screen; the share list then drops back to setUp's single
        // share.
        waitFor(detail::isFinishing);
        assertNull(server.store("ReadingShare").get(mine));
        waitForRows(list, 1);
        text(row(list, 0), "书香满园");
    }

    /** A user signed in with a password (not authorised) may read a share but not like or comment on it. */
    @Test
    public void passwordUserCannotLikeOrCommentOnASharePage() {
        // Set after signedIn and before any screen opens, so every screen reads the password
        // sign-in type.
        SPUtils.put(RuntimeEnvironment.getApplication(), "login_type", 0);
        ReadingShareActivity shares = openShares();
        RecyclerView list = shareList(shares);
        waitForRows(list, 1);
        tap(row(list, 0));
        ReadingShareDetailActivity detail = follow(shares, ReadingShareDetailActivity.class);
        waitFor(() -> "书香满园".equals(detail.mBinding.tvTitle.getText().toString()));

        // Taps on the disabled like and on the comment button must leave no Likes record and no
        // showing dialog.
        assertFalse(detail.mBinding.llLike.isEnabled());
        tap(detail.mBinding.llLike);
        tap(detail.mBinding.rtvComment);
        assertEquals(0, server.store("Likes").size());
        assertTrue(ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
    }

    /** A small picture in the app's files, as the system's document picker hands it back. */
    private static File picture() throws Exception {
        // A 64×48 JPEG in the cache directory, returned below as a file Uri in place of a
        // document-picker result.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "garden.jpg");
        Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(200, 120, 40));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    @Test
    public void writeAShareWithAPictureAndPublishIt() throws Exception {
        // Granted up front so the upload dialog goes straight to the picker without a permission
        // prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        ReadingShareActivity shares = openShares();
        waitForRows(shareList(shares), 1);
        tap(shares.mBinding.llToShare);
        AddReadingShareActivity add = follow(shares, AddReadingShareActivity.class);
        add.mBinding.etInputTitle.setText("园中读书");
        add.mBinding.etInputContent.setText("午后在园中读完一本书。");

        tap(add.mBinding.rllUpload);
        tapText(shownDialog().getWindow().getDecorView(), "上传图片");
        // Robolectric only records the picker request; receiveResult hands the file Uri back to
        // the screen as the picker's answer.
        ShadowActivity.IntentForResult pick = shadowOf(add).getNextStartedActivityForResult();
        shadowOf(add).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture())));
        waitFor(() -> add.mBinding.rcvImgs.getAdapter().getItemCount() == 2); // the picture and the "upload" cell

        tap(add.mBinding.rtvCommit);
        // Publishing asks for confirmation; the screen finishes once the share is stored.
        tapText(shownDialog().getWindow().getDecorView(), "确定");
        waitFor(add::isFinishing);
        JsonObject share = server.store("ReadingShare").first("Title", "园中读书");
        assertEquals(1, share.get("Publish").getAsInt());
        assertEquals("午后在园中读完一本书。", share.get("Content").getAsString());
        // FileJson is a JSON array held as a string inside the record, so it is parsed a second
        // time.
        JsonArray files = JsonParser.parseString(share.get("FileJson").getAsString()).getAsJsonArray();
        assertEquals(1, files.size());
        JsonObject file = files.get(0).getAsJsonObject();
        assertEquals(1, file.get("Type").getAsInt());
        assertTrue(server.uploadedFile(file.get("Thumbnail").getAsString()).length > 0);
        assertTrue(server.uploadedFile(file.get("Original").getAsString()).length > 0);

        // the list shows the new share
        RecyclerView list = shareList(shares);
        // Back on the share list, the new share is the newest row, ahead of setUp's share.
        waitForRows(list, 2);
        text(row(list, 0), "园中读书");
    }

    @Test
    public void draftsEditOneDeleteOneThenDeleteTheRestTogether() {
        // Three drafts by the signed-in user, put in order, so the newest-first list shows 草稿三 at
        // row 0 and 草稿一 at row 2.
        for (String title : new String[]{"草稿一", "草稿二", "草稿三"}) {
            server.store("ReadingShare").put("{\"Title\":\"" + title + "\",\"Content\":\"待续\",\"Publish\":0,\"Status\":1,"
                    + "\"UserId\":\"10001\",\"UserName\":\"Li Ming\",\"Type\":1,\"FileJson\":\"\"}");
        }
        MainActivity main = openMain();
        tapText(home(main).mBinding.getRoot(), "读书论坛");
        ForumActivity forum = follow(main, ForumActivity.class);
        // "我的论坛" opens the user's own personal page, from which the drafts box is reached.
        tapText(forum.mBinding.getRoot(), "我的论坛");
        PersonalHomeActivity mine = follow(forum, PersonalHomeActivity.class);
        tapText(mine.getWindow().getDecorView(), "草稿箱");
        DraftListActivity drafts = follow(mine, DraftListActivity.class);
        RecyclerView list = drafts.mBinding.rvList;
        waitForRows(list, 3);
        text(row(list, 0), "草稿三"); // newest first

        // edit the first draft and save it again as a draft
        tap(row(list, 0).findViewById(R.id.rtv_edit));
        AddReadingShareActivity edit = follow(drafts, AddReadingShareActivity.class);
        assertEquals("草稿三", edit.mBinding.etInputTitle.getText().toString());
        edit.mBinding.etInputTitle.setText("草稿三（改）");
        tap(edit.mBinding.rtvSave);
        waitFor(edit::isFinishing);
        // Robolectric does not carry the edit screen's result back by itself, so the drafts
        // screen's pending request is answered with that result code; this is what makes the list
        // reload.
        shadowOf(drafts).receiveResult(shadowOf(drafts).getNextStartedActivityForResult().intent,
                shadowOf(edit).getResultCode(), null);
        waitFor(() -> findText(list, "草稿三（改）") != null);
        // Saving again keeps the record unpublished, under its new title.
        assertEquals(0, server.store("ReadingShare").first("Title", "草稿三（改）").get("Publish").getAsInt());

        // delete one
        waitForRows(list, 3);
        text(row(list, 2), "草稿一");
        // Row 2 is the oldest draft; its own delete button asks for confirmation before removing
        // it.
        tap(row(list, 2).findViewById(R.id.rtv_delete));
        tapText(shownDialog().getWindow().getDecorView(), "确定");
        waitForRows(list, 2);
        assertNull(server.store("ReadingShare").first("Title", "草稿一"));

        // manage: tick both, delete them together
        tapText(drafts.getWindow().getDecorView(), "管理");
        // Manage mode shows the bottom bar with the batch delete button.
        assertEquals(View.VISIBLE, drafts.mBinding.llBottom.getVisibility());
        touch(row(list, 0).findViewById(R.id.cb_select));
        touch(row(list, 1).findViewById(R.id.cb_select));
        // The batch delete button counts the ticked rows: two ticks give 删除(2).
        assertEquals("删除(2)", drafts.mBinding.rtvDelete.getText().toString());
        tap(drafts.mBinding.rtvDelete);
        tapText(shownDialog().getWindow().getDecorView(), "确定");
        waitFor(() -> server.store("ReadingShare").find("Publish", 0).size() == 1); // only the other user's draft
        // What remains is setUp's draft by 20002, which the batch delete never touched.
        assertEquals("20002", server.store("ReadingShare").find("Publish", 0).get(0).get("UserId").getAsString());
    }

    @Test
    public void openASharesPictureOrVideo() {
        // One picture file (Type 1); the doubled escapes leave FileJson as a JSON array held
        // inside a string.
        server.store("ReadingShare").put("{\"Title\":\"图集\",\"Publish\":1,\"Status\":1,\"UserId\":\"20002\","
                + "\"UserName\":\"王芳\",\"Type\":1,\"FileJson\":\"[{\\\"Type\\\":1,\\\"Original\\\":\\\"o1\\\",\\\"Thumbnail\\\":\\\"t1\\\"}]\"}");
        // Two video shares differing only in TranscodingStatus: 2 plays, while 0 gets a toast
        // instead of a screen.
        server.store("ReadingShare").put("{\"Title\":\"视频\",\"Publish\":1,\"Status\":1,\"UserId\":\"20002\","
                + "\"UserName\":\"王芳\",\"Type\":2,\"TranscodingStatus\":2,"
                + "\"FileJson\":\"[{\\\"Type\\\":2,\\\"VideoId\\\":\\\"v1\\\"}]\"}");
        server.store("ReadingShare").put("{\"Title\":\"转码中\",\"Publish\":1,\"Status\":1,\"UserId\":\"20002\","
                + "\"UserName\":\"王芳\",\"Type\":2,\"TranscodingStatus\":0,"
                + "\"FileJson\":\"[{\\\"Type\\\":2,\\\"VideoId\\\":\\\"v2\\\"}]\"}");
        ReadingShareActivity shares = openShares();
        RecyclerView list = shareList(shares);
        waitForRows(list, 4); // newest first: 转码中, 视频, 图集, 书香满园

        // a video still being transcoded does not play
        RecyclerView transcoding = row(list, 0).findViewById(R.id.rv_photo);
        // The first cell of the row's picture grid stands for its file.
        tap(transcoding.getChildAt(0));
        waitFor(() -> "视频转码中，请稍后再试".equals(ShadowToast.getTextOfLatestToast()));
        // No screen was asked for, from the activity or from the application.
        assertNull(nextStarted(shares));

        // Counted again so the list is laid out afresh before the next row is read.
        waitForRows(list, 4);
        tap(((RecyclerView) row(list, 1).findViewById(R.id.rv_photo)).getChildAt(0));
        ShareVideoPlayActivity video = follow(shares, ShareVideoPlayActivity.class);
        waitFor(() -> server.lastRequest("GenerationPlaySign") != null);
        assertEquals("v1", server.lastRequest("GenerationPlaySign").query.get("VideoId"));
        // Finished so the share list is in front again for the next tap.
        video.finish();

        waitForRows(list, 4);
        tap(((RecyclerView) row(list, 2).findViewById(R.id.rv_photo)).getChildAt(0));
        PhotoVideoPagerActivity pager = follow(shares, PhotoVideoPagerActivity.class);
        RecyclerView pages = pager.findViewById(R.id.recycler_view);
        // The pager gets one page, for the picture share's single file.
        waitFor(() -> pages.getAdapter() != null && pages.getAdapter().getItemCount() == 1);
    }
}
