package com.qq.reader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import static com.qq.reader.ReaderTestSupport.lines;
import static com.qq.reader.ReaderTestSupport.openMark;
import static com.qq.reader.ReaderTestSupport.storeMark;
import static com.qq.reader.ReaderTestSupport.write;
import static com.tencent.zx.base.ScreenTestSupport.waitFor;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Notification;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.SeekBar;
import android.widget.TextView;

import com.qq.reader.activity.ReaderPageActivity;
import com.qq.reader.appconfig.Config;
import com.qq.reader.module.tts.manager.TTSSourceManager;
import com.qq.reader.module.tts.view.NativeTTSPlayerActivity;
import com.qq.reader.plugin.tts.TtsFakeService;
import com.tencent.zx.base.ScreenTestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.nio.charset.StandardCharsets;
import java.time.Duration;

import unnamed.TtsPlayerImpl;
import unnamed.TtsPlayerManager;

/**
 * While a book is read aloud its notification (TtsFakeService) opens the read-aloud
 * player; the player's settings change the speed, and the speech engine speaks at it.
 */
@RunWith(RobolectricTestRunner.class)
public class ReadAloudSettingsTest {

    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    @BeforeClass
    public static void startServer() {
        ReaderTestSupport.startServers();
    }

    @Before
    public void signIn() {
        ReaderTestSupport.signedIn();
    }

    /** The reading is stopped, as the player's stop does, for the tests after this one. */
    @After
    public void stopReading() {
        TTSSourceManager.getInstance().releaseAll();
        Config.UserConfig.setTtsSpeed(RuntimeEnvironment.getApplication(), 50);
    }

    @Test
    public void thePlayerFromTheNotificationSetsTheSpeed() throws Exception {
        ReaderPageActivity reader = openMark(storeMark(write(dir.newFile("静夜思.txt"), lines("", 400, "句。\n"),
                StandardCharsets.UTF_8), "静夜思", 90001)).get();
        // read aloud from the reader's listen button (the first tap installs the speech plug-in)
        ScreenTestSupport.tap(reader.ttsButton);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> "人声朗读".contentEquals(((TextView) reader.getCommonSettingDialog()
                .findViewById(R.id.commonsetting_opt_2_reading)).getText()));
        // the service the reading binds (the host makes no service on a bind: it is made here)
        TtsFakeService service = Robolectric.buildService(TtsFakeService.class).create().get();
        ScreenTestSupport.tap(reader.ttsButton);
        waitFor(() -> TtsPlayerManager.getInstance().isPlaying());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        // the notification's tap opens the player
        Notification notification = shadowOf(service).getLastForegroundNotification();
        assertNotNull(notification);
        Intent open = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(NativeTTSPlayerActivity.class.getName(), open.getComponent().getClassName());
        NativeTTSPlayerActivity player = Robolectric.buildActivity(NativeTTSPlayerActivity.class, open).setup().get();
        assertEquals("静夜思", ((TextView) player.findViewById(R.id.tts_player_book_name)).getText().toString());

        // its settings: the speed bar dragged to 100
        ScreenTestSupport.tap(player.findViewById(R.id.tts_player_setting));
        Dialog settings = ShadowDialog.getLatestDialog();
        assertTrue(settings.isShowing());
        SeekBar speed = settings.findViewById(R.id.tts_adjust_progress);
        assertEquals(50, speed.getProgress());
        SeekBar.OnSeekBarChangeListener drag = shadowOf(speed).getOnSeekBarChangeListener();
        drag.onStartTrackingTouch(speed);
        speed.setProgress(100);
        drag.onStopTrackingTouch(speed);

        assertEquals("100", ((TextView) settings.findViewById(R.id.tts_speed_info_tv)).getText().toString());
        assertEquals(100, Config.UserConfig.getTtsSpeed(RuntimeEnvironment.getApplication()));
        assertEquals(2, ((TtsPlayerImpl) TtsPlayerManager.getInstance().player).controller.getVoiceSpeed());
        // the engine reads on (from the sentence it was at)
        waitFor(() -> TtsPlayerManager.getInstance().isPlaying());
    }

    @After
    public void settle() {
        ReaderTestSupport.settle();
    }
}
