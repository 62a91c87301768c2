/*
 * Drives the academy's audio/video screens under Robolectric against a backend whose stores each
 * setUp seeds with one category, an audio item, a video item, an album item and two album
 * episodes. Each test reaches its screen either by tapping from the academy tab or by an ARouter
 * route after openMain. It then polls with waitFor until asynchronous loads reach the views, and
 * checks both the views and what the backend stored. The helpers read adapter data and started
 * service intents, so the assertions compare plain strings and numbers. tearDown releases the
 * shared MediaPlayerUtil singleton so playback state does not carry into the next test.
 */
package com.tencent.zx.academy;

import static com.tencent.zx.academy.AcademyTestSupport.nextScreen;
import static com.tencent.zx.academy.AcademyTestSupport.openMain;
import static com.tencent.zx.academy.AcademyTestSupport.academyTab;
import static com.tencent.zx.academy.AcademyTestSupport.launch;
import static com.tencent.zx.academy.AcademyTestSupport.tap;
import static com.tencent.zx.academy.AcademyTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tencent.zx.academy.ui.activity.AudioAndVideoActivity;
import com.tencent.zx.academy.ui.activity.AudioDetailActivity;
import com.tencent.zx.academy.ui.activity.AudioVideoAlbumActivity;
import com.tencent.zx.academy.ui.activity.VideoDetailActivity;
import com.tencent.zx.academy.ui.fragment.AudioAndVideoKindsFragment;
import com.tencent.zx.academy.ui.fragment.NewLibraryFragment;
import com.tencent.zx.api.dto.academy.AudioVideoAlbumListBean;
import com.tencent.zx.api.dto.academy.VideoAudioListBean;
import com.tencent.zx.base.util.MediaPlayerUtil;
import com.tencent.zx.service.entity.AudioNotificationData;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.List;

import standin.backend.BackendServer;

/**
 * The audio/video library, listening to audio and watching a video.
 */
@RunWith(RobolectricTestRunner.class)
public class AudioVideoTest {

    /**
     * Created once for the class in startServer and shared by every test; each setUp adds the
     * records its tests read.
     */
    private static BackendServer server;
    /**
     * Id returned by signIn; ListenStatistics records are tied to the signed-in user through it.
     */
    private String userId;
    /**
     * Kept as a field because the same string is registered with ShadowMediaPlayer in
     * listenToAnAudio and must match the data source the player is given.
     */
    private String audioUrl;

    @BeforeClass
    public static void startServer() {
        server = AcademyTestSupport.server();
    }

    @Before
    public void setUp() {
        userId = AcademyTestSupport.signIn(server);
        // The only category, so the library shows exactly one tab, titled with this ClassifyName.
        server.store("VideoAudioClassify").put("{\"BizId\":\"c1\",\"ClassifyName\":\"国学\"}");
        audioUrl = server.host() + "ClientFile/File/Client/V1/GetFile?File=daxue";
        server.store("VideoAudio").put("{\"BizId\":\"301\",\"ClassifyId\":\"c1\",\"Type\":\"0\",\"Name\":\"大学\","
                + "\"Author\":\"曾子\",\"AudioUrl\":\"" + audioUrl + "\"}");
        // SourceFileUrl holds JSON inside a JSON string, hence the escaped quotes around FileId
        // and f302.
        server.store("VideoAudio").put("{\"BizId\":\"302\",\"ClassifyId\":\"c1\",\"Type\":\"1\",\"Name\":\"中庸\","
                + "\"SubAppId\":\"1\",\"Psign\":\"p\",\"SourceFileUrl\":\"{\\\"FileId\\\":\\\"f302\\\"}\"}");
        // Item 303 is the one the browse test taps, and tapping it opens the album screen;
        // EpisodeCount is 2 to match the two episodes below.
        server.store("VideoAudio").put("{\"BizId\":\"303\",\"ClassifyId\":\"c1\",\"Type\":\"2\",\"Name\":\"四书\","
                + "\"EpisodeCount\":2}");
        // Episodes point back through AlbumId 303 and are filed under ClassifyId album rather than
        // c1, so the category page still counts only the three items above.
        server.store("VideoAudio").put("{\"AlbumId\":\"303\",\"ClassifyId\":\"album\",\"Type\":\"0\",\"Title\":\"论语一\"}");
        server.store("VideoAudio").put("{\"AlbumId\":\"303\",\"ClassifyId\":\"album\",\"Type\":\"0\",\"Title\":\"论语二\"}");
    }

    @After
    public void tearDown() {
        // The player is a singleton that outlives each activity, so it is released after every
        // test.
        MediaPlayerUtil.getInstance().onRelease();
    }

    /** Tabs and their list, the last item listened to, and an album's episodes. */
    @Test
    public void browseTheAudioVideoLibrary() {
        // A last-listened record for 301 at ProgressBar 65, which gives the library's last-info
        // panel a title to show.
        server.store("ListenStatistics").put("{\"UserId\":\"" + userId + "\",\"AudioId\":\"301\",\"AudioName\":\"大学\","
                + "\"ProgressBar\":65}");
        NewLibraryFragment tab = academyTab();
        tap(tab.mBinding.rlToMedia);
        AudioAndVideoActivity library = launch(nextScreen(tab.getActivity()));

        // page returns null until the pager has created its first fragment and binding, and names
        // then yields an empty list, so the condition keeps polling rather than throwing.
        waitFor(() -> library.mBinding.stTab.getTabCount() == 1 && names(page(library)).size() == 3);
        assertEquals("国学", library.mBinding.stTab.getTitleView(0).getText().toString());
        waitFor(() -> "大学".contentEquals(library.mBinding.includeLastInfo.tvLibraryLastTitle.getText()));
        assertEquals("继续收听", library.mBinding.includeLastInfo.tvLibraryContinueRead.getText().toString());

        // The item is found by name rather than by fixed position, so the server's ordering of the
        // three items does not matter.
        tap(page(library).findViewHolderForAdapterPosition(names(page(library)).indexOf("四书")).itemView);
        Intent next = nextScreen(library);
        assertEquals(AudioVideoAlbumActivity.class.getName(), next.getComponent().getClassName());
        AudioVideoAlbumActivity album = launch(next);
        waitFor(() -> "四书".contentEquals(album.mBinding.tvTitle.getText()) && episodes(album).size() == 2);
        assertEquals(List.of("论语一", "论语二"), episodes(album));
    }

    /**
     * Casts each adapter item to the album bean and collects titles; unlike names it has no null
     * guard, so the album's adapter must already be set.
     */
    private static List<String> episodes(AudioVideoAlbumActivity album) {
        List<String> titles = new ArrayList<>();
        for (Object item : ((BaseQuickAdapter<?, ?>) album.mBinding.rvAlbum.getAdapter()).getData()) {
            titles.add(((AudioVideoAlbumListBean.AudioVideoAlbumBean) item).getTitle());
        }
        return titles;
    }

    /** The audio plays, shows in the notification, and pauses from it; listening is recorded. */
    @Test
    public void listenToAnAudio() {
        // Registers a 60_000 ms duration for audioUrl, which the detail shows as 01:00 (60 000 ms
        // is one minute); without a registered MediaInfo the shadow player has nothing for this
        // source.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(audioUrl), new ShadowMediaPlayer.MediaInfo(60_000, 0));
        openMain();
        // Routes straight to the detail with continue false and progress 0, so playback starts at
        // the beginning.
        ARouter.getInstance().build("/academy/AudioDetailActivity").withString("id", "301").withString("title", "大学")
                .withBoolean("continue", false).withLong("progress", 0L).navigation();
        AudioDetailActivity detail = launch(nextScreen(null));

        waitFor(() -> "01:00".contentEquals(detail.mBinding.tvTotalTime.getText()));
        assertEquals("大学", detail.mBinding.tvTitle.getText().toString());
        assertTrue(MediaPlayerUtil.getInstance().isPlaying());
        // Read after playback starts and read again after the pause; each call returns whichever
        // notification data the latest service intent carries.
        AudioNotificationData playing = notificationData(detail);
        assertEquals(1, playing.getStatus());
        // Starting playback stores one ListenStatistics entry for 301; waitFor because the request
        // is asynchronous.
        waitFor(() -> server.store("ListenStatistics").find("AudioId", "301").size() == 1);
        // it plays a second before the user pauses it
        waitFor(() -> detail.mBinding.pbAudioProgress.getProgress() >= 1000);

        // The pause is sent as an app-wide broadcast with the audioAction extra, and idling the
        // main looper delivers it before the checks below.
        Intent pause = new Intent("com.qgzx.reader.listen").putExtra("audioAction", "com.qgzx.reader.listen.pause");
        RuntimeEnvironment.getApplication().sendBroadcast(pause);
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(detail.mBinding.cbSwitchPlay.isChecked());
        assertEquals(2, notificationData(detail).getStatus());
        // After the pause the same record gains a FinishTime field.
        waitFor(() -> server.store("ListenStatistics").find("AudioId", "301").get(0).has("FinishTime"));
    }

    /** The app sets an empty player licence, so the video does not play and the user is told so. */
    @Test
    public void aVideoWithoutLicenceFails() {
        openMain();
        ARouter.getInstance().build("/academy/VideoDetailActivity").withString("id", "302").withString("videoTitle", "中庸")
                .navigation();
        VideoDetailActivity video = launch(nextScreen(null));

        waitFor(() -> "播放失败".equals(ShadowToast.getTextOfLatestToast()));
        // A failed playback leaves no watch record on the server.
        assertTrue(server.store("WatchStatistics").all().isEmpty());
    }

    /**
     * Drains the started-service queue and keeps only the last intent, so the result reflects the
     * newest notification update; drained intents are gone, so a later call sees only intents
     * started after this one.
     */
    private static AudioNotificationData notificationData(AudioDetailActivity detail) {
        Intent service = null;
        for (Intent next = shadowOf(detail).getNextStartedService(); next != null; next = shadowOf(detail).getNextStartedService()) {
            service = next;
        }
        // If no service was started, service is still null here and this call throws
        // NullPointerException.
        assertEquals(3, service.getIntExtra("foreground_service_type", 0));
        return service.getParcelableExtra("foreground_notification_data");
    }

    /**
     * The tag follows FragmentPagerAdapter's "android:switcher:<pager id>:<position>" form, here
     * position 0; it returns null until both the fragment and its binding exist.
     */
    private static RecyclerView page(AudioAndVideoActivity library) {
        AudioAndVideoKindsFragment page = (AudioAndVideoKindsFragment) library.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.vp_audio_video_kinds + ":0");
        return page == null || page.mBinding == null ? null : page.mBinding.rlvKinds;
    }

    /**
     * Returns an empty list while the list or its adapter is missing, so waitFor conditions built
     * on it can poll without throwing.
     */
    private static List<String> names(RecyclerView list) {
        List<String> names = new ArrayList<>();
        if (list != null && list.getAdapter() != null) {
            for (Object item : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData()) {
                names.add(((VideoAudioListBean.VideoAudioBean) item).getName());
            }
        }
        return names;
    }
}
