package com.tencent.zx.base.mvvm;

import static com.tencent.zx.base.ScreenTestSupport.launch;
import static com.tencent.zx.base.ScreenTestSupport.nextStarted;
import static com.tencent.zx.base.ScreenTestSupport.tap;
import static com.tencent.zx.base.ScreenTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.tencent.zx.api.util.SPUtils;
import com.tencent.zx.base.R;
import com.tencent.zx.base.ScreenTestSupport;
import com.tencent.zx.base.activity.webview.GMWebActivity;
import com.tencent.zx.base.activity.webview.WebViewActivity;
import com.tencent.zx.service.entity.GMNotificationData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import standin.backend.BackendServer;

/**
 * The shared content screens (issue 3, job 8), each opened with the extras its callers pass and
 * showing what it was given: the in-app browser, the GM site with its JS audio bridge, the audio
 * and video players and the rich-text detail.
 */
@RunWith(RobolectricTestRunner.class)
public class CommonScreensTest {

    private BackendServer server;

    @Before
    public void setUp() {
        server = ScreenTestSupport.server();
        server.reset();
        JsonObject login = server.signIn();
        SPUtils.put(RuntimeEnvironment.getApplication(), "token", login.get("Token").getAsString());
        SPUtils.put(RuntimeEnvironment.getApplication(), "BizId", login.get("BizId").getAsString());
        SPUtils.put(RuntimeEnvironment.getApplication(), "token_invalid_time", login.get("TokenExpirationTime").getAsLong());
    }

    private static WebView webViewIn(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView found = webViewIn(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void browserShowsTheTitleAndPageAndRemovesTheFavourite() {
        JsonObject favourite = new JsonObject();
        favourite.addProperty("Title", "故宫");
        favourite.addProperty("UserId", "10001");
        String id = server.store("Favorites").put(favourite);
        String page = server.host() + "h5/museum.html";
        ARouter.getInstance().build("/common/WebViewActivity")
                .withString("webViewUrl", page)
                .withString("webViewTitle", "博物馆")
                .withBoolean("isCollect", true)
                .withString("id", id)
                .navigation();
        WebViewActivity activity = launch(nextStarted(null));

        assertEquals("博物馆", activity.getToolbar().getTitle().getText().toString());
        assertEquals(page, shadowOf(webViewIn(activity.mBinding.llWebView)).getLastLoadedUrl());

        tap(activity.getToolbar().getIcon());
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_delete));
        Dialog confirm = ShadowDialog.getLatestDialog();
        tap(confirm.findViewById(com.tencent.zx.res.R.id.tv_confirm));
        waitFor(activity::isFinishing);
        assertNull(server.store("Favorites").get(id));
    }

    @Test
    public void gmSiteAudioBridgeStartsTheNotificationService() {
        ARouter.getInstance().build("/common/GMWebActivity")
                .withString("webViewUrl", "https://reading.example/api/listen/list.html")
                .withString("webViewTitle", "有声读物")
                .withInt("gmType", 1)
                .navigation();
        GMWebActivity activity = launch(nextStarted(null));
        assertEquals("有声读物", activity.getToolbar().getTitle().getText().toString());

        // What the page's script calls on "globalAudioH5" when its player starts.
        activity.nativeOnStartPlayAudio("{\"bookName\":\"红楼梦\",\"bookChapter\":\"第一回\",\"chapterCounts\":3,"
                + "\"chapterIndex\":0,\"totalTime\":\"10:00\",\"currentTime\":\"0\"}");
        shadowOf(android.os.Looper.getMainLooper()).idle();

        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertNotNull(service);
        assertEquals(2, service.getIntExtra("foreground_service_type", -1));
        GMNotificationData data = service.getParcelableExtra("foreground_notification_data");
        assertEquals("红楼梦", data.getBookName());
        assertEquals(1, data.getStatus());
    }

    @Test
    public void audioPlayerShowsTheDetailAndAsksForItsPlaySign() {
        JsonObject refer = new JsonObject();
        refer.addProperty("Title", "导读：论语");
        refer.addProperty("CreateTime", "2024-05-01 09:30:00");
        refer.addProperty("Content", "{\"Url\":\"audio-1\",\"FileName\":\"lunyu.mp3\"}");
        String id = server.store("ConsultData").put(refer);
        ARouter.getInstance().build("/common/AudioPlayActivity")
                .withInt("audioType", 5)
                .withString("requestId", id)
                .navigation();
        AudioPlayActivity activity = launch(nextStarted(null));

        waitFor(() -> "导读：论语".contentEquals(activity.mBinding.tvTitle.getText()));
        waitFor(() -> server.lastRequest("GenerationAudioSign") != null);
        assertEquals("audio-1", server.lastRequest("GenerationAudioSign").query.get("FileIds"));
    }

    @Test
    public void videoPlayerShowsTheNoticeAndAsksForItsPlaySign() {
        JsonObject notice = new JsonObject();
        notice.addProperty("Title", "开学典礼");
        notice.addProperty("CreateTime", "2024-05-01 09:30:00");
        notice.addProperty("Content", "{\"FileId\":\"video-7\",\"Url\":\"v.mp4\"}");
        String id = server.store("AcademyNotice").put(notice);
        ARouter.getInstance().build("/common/VideoPlayActivity")
                .withInt("videoType", 3)
                .withString("requestId", id)
                .navigation();
        VideoPlayActivity activity = launch(nextStarted(null));

        waitFor(() -> "开学典礼".contentEquals(activity.mBinding.tvTitle.getText()));
        waitFor(() -> server.lastRequest("GenerationPlaySign") != null);
        assertEquals("video-7", server.lastRequest("GenerationPlaySign").query.get("VideoId"));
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
        notice.add("AcademyNoticeFiles", files);
        String id = server.store("AcademyNotice").put(notice);
        ARouter.getInstance().build("/common/RichViewActivity")
                .withString("richViewTitle", "书院通告")
                .withInt("richViewType", 3)
                .withString("requestId", id)
                .navigation();
        RichViewActivity activity = launch(nextStarted(null));

        assertEquals("书院通告", activity.getToolbar().getTitle().getText().toString());
        waitFor(() -> "关于开展读书月活动的通知".contentEquals(activity.mBinding.tvRichTitle.getText()));
        assertEquals("2024-04-23", activity.mBinding.tvRichTimeTop.getText().toString());
        assertTrue(shadowOf(activity.mBinding.katexText).getLastLoadDataWithBaseURL().data.contains("请各位委员积极参加。"));
        assertEquals(View.VISIBLE, activity.mBinding.llAffix.getVisibility());
        RecyclerView affix = activity.mBinding.rcvAffix;
        affix.measure(0, 0);
        affix.layout(0, 0, 1000, 1000);
        TextView name = affix.getChildAt(0).findViewById(R.id.tv_affix_name);
        assertTrue(name.getText().toString().endsWith("活动方案.docx"));
    }
}
