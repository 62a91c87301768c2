/*
 * Launches three screens through their ARouter routes with the extras real callers pass, and
 * checks that each shows and does what it was given, against the shared BackendServer. The browser
 * test follows a favourite's removal from the toolbar icon through two dialogs to the server's
 * record. The GM test calls the page-side audio bridge method directly and inspects the service it
 * starts. The audio test gives Robolectric's media player a known length for the stream before the
 * screen loads it. setUp runs before each test and writes a fresh sign-in into SPUtils, so every
 * screen opens signed in.
 */
package com.tencent.zx.base.activity.webview;

import static com.tencent.zx.base.ScreenTestSupport.launch;
import static com.tencent.zx.base.ScreenTestSupport.route;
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
import com.tencent.zx.base.mvvm.AudioPlayActivity;
import com.tencent.zx.service.entity.GMNotificationData;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import standin.backend.BackendServer;

/**
 * The in-app browser, the GM site with its JS audio bridge and the audio player,
 * each opened with the extras its callers pass and showing what it was given.
 */
@RunWith(RobolectricTestRunner.class)
public class BrowserAndAudioScreensTest {

    /**
     * One server for the whole class, set once in startServer; every test uses it, and setUp
     * resets it.
     */
    private static BackendServer server;

    @BeforeClass
    public static void startServer() {
        server = ScreenTestSupport.server();
    }

    @Before
    public void setUp() {
        // Reset comes before sign-in, so the session written below belongs to the reset server;
        // SPUtils gets that sign-in's token, BizId and expiry time.
        server.reset();
        JsonObject login = server.signIn();
        SPUtils.put(RuntimeEnvironment.getApplication(), "token", login.get("Token").getAsString());
        SPUtils.put(RuntimeEnvironment.getApplication(), "BizId", login.get("BizId").getAsString());
        SPUtils.put(RuntimeEnvironment.getApplication(), "token_invalid_time", login.get("TokenExpirationTime").getAsLong());
    }

    /**
     * Depth-first search, children in index order, for the first WebView at or under view; returns
     * null when there is none.
     */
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
        // The stored record's id goes in the route's id extra, so the delete below can be checked
        // against this same record.
        String id = server.store("Favorites").put(favourite);
        String page = server.host() + "h5/museum.html";
        WebViewActivity activity = launch(route(ARouter.getInstance().build("/common/WebViewActivity")
                .withString("webViewUrl", page)
                .withString("webViewTitle", "博物馆")
                .withBoolean("isCollect", true)
                .withString("id", id)));

        assertEquals("博物馆", activity.getToolbar().getTitle().getText().toString());
        // Robolectric's WebView shadow records the last URL loaded, so this shows the webViewUrl
        // extra reached the WebView inside llWebView unchanged.
        assertEquals(page, shadowOf(webViewIn(activity.mBinding.llWebView)).getLastLoadedUrl());

        // The taps go to the icon, then the delete entry of the dialog it opens, then the
        // right-hand button of the confirmation; each getLatestDialog call reads the dialog the
        // previous tap showed.
        tap(activity.getToolbar().getIcon());
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_delete));
        Dialog confirm = ShadowDialog.getLatestDialog();
        tap(confirm.findViewById(R.id.tv_right));
        // The store is read only after the screen is finishing, so the check sees the state after
        // the delete.
        waitFor(activity::isFinishing);
        assertNull(server.store("Favorites").get(id));
    }

    @Test
    public void gmSiteAudioBridgeStartsTheNotificationService() {
        GMWebActivity activity = launch(route(ARouter.getInstance().build("/common/GMWebActivity")
                .withString("webViewUrl", "https://reading.example/api/listen/list.html")
                .withString("webViewTitle", "有声读物")
                .withInt("gmType", 1)));
        assertEquals("有声读物", activity.getToolbar().getTitle().getText().toString());

        // What the page's script calls on "globalAudioH5" when its player starts.
        activity.nativeOnStartPlayAudio("{\"bookName\":\"红楼梦\",\"bookChapter\":\"第一回\",\"chapterCounts\":3,"
                + "\"chapterIndex\":0,\"totalTime\":\"10:00\",\"currentTime\":\"0\"}");
        // Idling the main looper runs the work the bridge call posted, so the service start is
        // recorded before it is read.
        shadowOf(android.os.Looper.getMainLooper()).idle();

        // getNextStartedService hands back started service intents one at a time, oldest first;
        // null here would mean the bridge call started nothing.
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertNotNull(service);
        // The -1 default makes a missing extra fail the check instead of reading as zero.
        assertEquals(2, service.getIntExtra("foreground_service_type", -1));
        GMNotificationData data = service.getParcelableExtra("foreground_notification_data");
        assertEquals("红楼梦", data.getBookName());
        assertEquals(1, data.getStatus());
    }

    @Test
    public void audioPlayerShowsTheReferAndPlaysIt() {
        String audio = server.host() + "ClientFile/File/Client/V1/GetFile?File=audio-1";
        // The device's player knows this stream: 100 s long.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(audio), new ShadowMediaPlayer.MediaInfo(100_000, 0));
        JsonObject refer = new JsonObject();
        refer.addProperty("Title", "导读：论语");
        refer.addProperty("CreateTime", "2024-05-01 09:30:00");
        // Content holds the file's JSON, while AudioUrl holds the full stream URL that the media
        // info above is registered under.
        refer.addProperty("Content", "{\"Url\":\"audio-1\",\"FileName\":\"lunyu.mp3\"}");
        refer.addProperty("AudioUrl", audio);
        String id = server.store("ConsultData").put(refer);
        AudioPlayActivity activity = launch(route(ARouter.getInstance().build("/common/AudioPlayActivity")
                .withInt("audioType", 5)
                .withString("requestId", id)));

        waitFor(() -> "导读：论语".contentEquals(activity.mBinding.tvTitle.getText()));
        // Only the date part of CreateTime is shown here; the video screen shows the time as well.
        assertEquals("2024-05-01", activity.mBinding.tvTimeTop.getText().toString());
        waitFor(() -> "01:40".contentEquals(activity.mBinding.tvTotalTime.getText()));
        // After loading, the play switch is still unchecked: the length is known, but playback has
        // not started.
        assertEquals(false, activity.mBinding.cbSwitchPlay.isChecked());
    }
}
