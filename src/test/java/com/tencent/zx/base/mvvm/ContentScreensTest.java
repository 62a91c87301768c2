/*
 * Opens the video, rich-text and office-file screens by their ARouter routes with a request id or
 * file URL, lets each load from the shared BackendServer and checks what it shows. Both video
 * tests end at the player's failure toast with the loading spinner hidden: one loads a notice that
 * has SubAppId and Psign, the other a notice without them. The rich-text test checks the notice's
 * HTML and its attachment row. The office test downloads a stored file and reads its text back
 * from the view tree. Each test starts signed in from setUp and ends with ScreenTestSupport.settle
 * in the After method.
 */
package com.tencent.zx.base.mvvm;

import static com.tencent.zx.base.ScreenTestSupport.launch;
import static com.tencent.zx.base.ScreenTestSupport.route;
import static com.tencent.zx.base.ScreenTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.tencent.liteav.demo.superplayer.SuperPlayerDef;
import com.tencent.zx.api.config.API;
import com.tencent.zx.api.util.SPUtils;
import com.tencent.zx.base.R;
import com.tencent.zx.base.ScreenTestSupport;

import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.backend.BackendServer;

/**
 * Content screens, each opened with the extras its callers pass and showing what
 * it was given: the video player, the rich-text detail and the office-file viewer.
 */
@RunWith(RobolectricTestRunner.class)
public class ContentScreensTest {

    /**
     * One server for the whole class, set once in startServer and reset before each test.
     */
    private static BackendServer server;

    @BeforeClass
    public static void startServer() {
        server = ScreenTestSupport.server();
    }

    @Before
    public void setUp() {
        // Reset, then sign in, as in the browser tests; SPUtils gets the token, BizId and expiry
        // time.
        server.reset();
        JsonObject login = server.signIn();
        SPUtils.put(RuntimeEnvironment.getApplication(), "token", login.get("Token").getAsString());
        SPUtils.put(RuntimeEnvironment.getApplication(), "BizId", login.get("BizId").getAsString());
        SPUtils.put(RuntimeEnvironment.getApplication(), "token_invalid_time", login.get("TokenExpirationTime").getAsLong());
    }

    @After
    public void settle() {
        // Runs after every test, whether it passed or failed.
        ScreenTestSupport.settle();
    }

    @Test
    public void videoPlayerShowsTheNoticeAndStopsAtTheLicenceCheck() {
        // The app sets an empty player licence: the player refuses to play and the user is told so.
        JsonObject notice = new JsonObject();
        notice.addProperty("Title", "开学典礼");
        notice.addProperty("CreateTime", "2024-05-01 09:30:00");
        // Content is a JSON string naming the file, with SubAppId and Psign beside it; the next
        // test leaves those two out.
        notice.addProperty("Content", "{\"FileId\":\"video-7\",\"Url\":\"v.mp4\"}");
        notice.addProperty("SubAppId", "1400000001");
        notice.addProperty("Psign", "psign-7");
        String id = server.store("AcademyNotice").put(notice);
        VideoPlayActivity activity = launch(route(ARouter.getInstance().build("/common/VideoPlayActivity")
                .withInt("videoType", 3)
                .withString("requestId", id)));

        waitFor(() -> "开学典礼".contentEquals(activity.mBinding.tvTitle.getText()));
        // Unlike the audio screen, this screen shows the full CreateTime, time part included.
        assertEquals("2024-05-01 09:30:00", activity.mBinding.tvTimeTop.getText().toString());
        // The expected text is read from the app's public_file_failure resource, so the check
        // follows that string.
        waitFor(() -> RuntimeEnvironment.getApplication().getString(R.string.public_file_failure)
                .equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, activity.mBinding.pbLoading.getVisibility());
        // The only requirement is that the player is not PLAYING; no other player state is
        // asserted.
        assertNotEquals(SuperPlayerDef.PlayerState.PLAYING, activity.mBinding.superVodPlayerView.getPlayerState());
    }

    /**
     * The same notice without SubAppId, Psign or CreateTime must still end at the failure toast
     * with the spinner hidden.
     */
    @Test
    public void videoNoticeWithoutSubAppIdStopsTheSpinnerAndSaysSo() {
        JsonObject notice = new JsonObject();
        notice.addProperty("Title", "开学典礼");
        notice.addProperty("Content", "{\"FileId\":\"video-7\",\"Url\":\"v.mp4\"}");
        String id = server.store("AcademyNotice").put(notice);
        VideoPlayActivity activity = launch(route(ARouter.getInstance().build("/common/VideoPlayActivity")
                .withInt("videoType", 3)
                .withString("requestId", id)));

        waitFor(() -> RuntimeEnvironment.getApplication().getString(R.string.public_file_failure)
                .equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, activity.mBinding.pbLoading.getVisibility());
    }

    @Test
    public void richTextShowsTheNoticeWithItsAttachments() {
        JsonObject notice = new JsonObject();
        notice.addProperty("Title", "关于开展读书月活动的通知");
        notice.addProperty("CreateTime", "2024-04-23");
        notice.addProperty("Content", "<p>请各位委员积极参加。</p>");
        JsonArray files = new JsonArray();
        JsonObject file = new JsonObject();
        file.addProperty("FileName", "活动方案.docx");
        file.addProperty("FileUrl", "file-9");
        files.add(file);
        // Attachments are an array of FileName/FileUrl objects under AcademyNoticeFiles; one entry
        // makes llAffix visible.
        notice.add("AcademyNoticeFiles", files);
        String id = server.store("AcademyNotice").put(notice);
        RichViewActivity activity = launch(route(ARouter.getInstance().build("/common/RichViewActivity")
                .withString("richViewTitle", "书院通告")
                .withInt("richViewType", 3)
                .withString("requestId", id)));

        // The toolbar title comes from the richViewTitle extra; the notice's own Title goes to
        // tvRichTitle.
        assertEquals("书院通告", activity.getToolbar().getTitle().getText().toString());
        waitFor(() -> "关于开展读书月活动的通知".contentEquals(activity.mBinding.tvRichTitle.getText()));
        assertEquals("2024-04-23", activity.mBinding.tvRichTimeTop.getText().toString());
        // The HTML reaches katexText through loadDataWithBaseURL, and the shadow keeps the last
        // call's data, so contains allows markup around the text.
        assertTrue(shadowOf(activity.mBinding.katexText).getLastLoadDataWithBaseURL().data.contains("请各位委员积极参加。"));
        assertEquals(View.VISIBLE, activity.mBinding.llAffix.getVisibility());
        RecyclerView affix = activity.mBinding.rcvAffix;
        // Measuring with 0,0 and laying out in a 1000 by 1000 box makes the RecyclerView create
        // its first row, so getChildAt(0) has a view to read.
        affix.measure(0, 0);
        affix.layout(0, 0, 1000, 1000);
        TextView name = affix.getChildAt(0).findViewById(R.id.tv_affix_name);
        // endsWith allows other text in front of the file name in the row.
        assertTrue(name.getText().toString().endsWith("活动方案.docx"));
    }

    @Test
    public void officeViewerDownloadsAndShowsTheFile() {
        String fileId = server.putFile("第一次读书会纪要".getBytes(StandardCharsets.UTF_8), "纪要.txt");
        // Granted before launch, so no permission request stands between the screen and the
        // download.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The url extra is built with API.getFileUrl, so the viewer fetches from the server's
        // GetFile endpoint, which the last check inspects.
        ReadOfficeActivity activity = launch(route(ARouter.getInstance().build("/common/ReadOfficeActivity")
                .withString("url", API.getFileUrl(fileId))
                .withString("fileName", "纪要.txt")));

        // textIn joins every text under viewTbsFile, so the wait does not depend on which child
        // view holds the file's text.
        waitFor(() -> textIn(activity.mBinding.viewTbsFile).contains("第一次读书会纪要"));
        assertEquals("纪要.txt", activity.getToolbar().getTitle().getText().toString());
        // lastRequest exposes the query of the latest GetFile call; its File parameter must be the
        // id putFile returned.
        assertEquals(fileId, server.lastRequest("GetFile").query.get("File"));
    }

    /**
     * Joins the text of every TextView at or under view, depth-first in child order, with no
     * separator; returns an empty string when there is none.
     */
    private static String textIn(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        StringBuilder text = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                text.append(textIn(((ViewGroup) view).getChildAt(i)));
            }
        }
        return text.toString();
    }
}
