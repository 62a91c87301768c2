package com.qq.reader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import static com.tencent.zx.base.ScreenTestSupport.nextStarted;
import static com.tencent.zx.base.ScreenTestSupport.waitFor;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.qq.reader.activity.ReaderPageActivity;
import com.qq.reader.common.qurl.JumpActivityParameter;
import com.qq.reader.module.readpage.readerui.ReaderPageSwither;
import com.qq.reader.module.readpage.readerui.ReaderTextPageView;
import com.qq.reader.view.CommonSettingDialog;
import com.tencent.zx.base.ScreenTestSupport;
import com.tencent.zx.main.MainTestSupport;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import unnamed.ReadPosition;
import unnamed.ReaderApplication;
import unnamed.ReaderNavigator;
import unnamed.ReaderPopupManager;
import unnamed.ReaderSettingDialog;

/**
 * Issue 9, job 5: the reading style, text size, night mode, brightness, page turning and auto
 * reading, each changed through the reader's own menus as the user does, change what the page
 * shows, and the settings stay for the next opening.
 */
@RunWith(RobolectricTestRunner.class)
public class ReaderStyleTest {

    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    @BeforeClass
    public static void startServer() {
        MainTestSupport.backend();
    }

    @Before
    public void signIn() {
        MainTestSupport.signedIn();
        // a later launch's start chain hands the application to the reader's part (task_reader);
        // the test application was made before the sign-in marked this a later launch
        ReaderApplication.getInstance().setApplication(RuntimeEnvironment.getApplication());
    }

    private File book() throws Exception {
        StringBuilder sb = new StringBuilder();
        for (int i = 1; i <= 600; i++) {
            sb.append("第").append(i).append("段：床前明月光，疑是地上霜。举头望明月，低头思故乡。\n");
        }
        File f = dir.newFile("style.txt");
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(sb.toString().getBytes(StandardCharsets.UTF_8));
        }
        return f;
    }

    private ActivityController<ReaderPageActivity> controller;

    private ReaderPageActivity open(File f) {
        Activity from = MainTestSupport.openMain();
        ReaderNavigator.openReader(from, f.getPath(), new ReadPosition(0, 0), 0, new JumpActivityParameter());
        controller = Robolectric.buildActivity(ReaderPageActivity.class, nextStarted(from)).setup();
        ReaderPageActivity reader = controller.get();
        reader.onWindowFocusChanged(true);
        waitFor(() -> reader.mBookpage.getTopPage().getPageText().length() > 0);
        return reader;
    }

    private void close(ReaderPageActivity reader) {
        reader.onBackPressed();
        controller.pause().stop().destroy();
    }

    private static ReaderTextPageView page(ReaderPageActivity reader) {
        return reader.mBookpage.getTopPage();
    }

    private static int background(View v) {
        return ((ColorDrawable) v.getBackground()).getColor();
    }

    private static void tapAt(View v, float x, float y) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** The reading menu a tap on the middle of the page brings; then its item named name. */
    private static void menuItem(ReaderPageActivity reader, String name) {
        View view = reader.mBookpage;
        tapAt(view, view.getWidth() / 2f, view.getHeight() / 2f);
        waitFor(() -> reader.menuDialog != null && reader.menuDialog.gridView.getChildCount() > 0);
        GridView menu = reader.menuDialog.gridView;
        for (int i = 0; i < menu.getChildCount(); i++) {
            TextView label = menu.getChildAt(i).findViewById(R.id.menu_name);
            if (name.contentEquals(label.getText())) {
                ScreenTestSupport.tap(label);
                return;
            }
        }
        throw new AssertionError("no menu item " + name);
    }

    /** The view labelled label inside root. */
    private static TextView labelled(View root, String label) {
        if (root instanceof TextView && label.contentEquals(((TextView) root).getText())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = labelled(((ViewGroup) root).getChildAt(i), label);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** A larger text holds fewer characters a page; a reading background colours the page; both stay. */
    @Test
    public void largerTextAndBackgroundFromTheSettingsPanelStay() throws Exception {
        File f = book();
        ReaderPageActivity reader = open(f);
        int before = page(reader).getPageText().length();
        menuItem(reader, "设置");
        CommonSettingDialog settings = reader.mCommonSettingDialog;
        assertTrue(settings.isShowing());
        ScreenTestSupport.tap(labelled(settings.root, "A+"));
        ScreenTestSupport.tap(labelled(settings.root, "A+"));
        int after = page(reader).getPageText().length();
        assertTrue(before + " -> " + after, after < before);
        assertTrue(page(reader).getPageText(), page(reader).getPageText().startsWith("第1段"));

        // the page takes the colour of the background swatch tapped
        View swatch = ((LinearLayout) settings.root.getChildAt(2)).getChildAt(2);
        int bg = background(swatch);
        assertNotEquals(bg, background(page(reader)));
        ScreenTestSupport.tap(swatch);
        assertEquals(bg, background(page(reader)));
        close(reader);

        ReaderPageActivity again = open(f);
        assertEquals(after, page(again).getPageText().length());
        assertEquals(bg, background(page(again)));
    }

    /** Night mode from the reading menu darkens the page and its text, and stays for the next opening. */
    @Test
    public void nightModeFromTheMenuDarkensThePageAndStays() throws Exception {
        File f = book();
        ReaderPageActivity reader = open(f);
        int dayBackground = background(page(reader));
        int dayText = page(reader).getTextColor();
        menuItem(reader, "夜间");
        int nightBackground = background(page(reader));
        assertNotEquals(dayBackground, nightBackground);
        assertNotEquals(dayText, page(reader).getTextColor());
        close(reader);

        ReaderPageActivity again = open(f);
        assertEquals(nightBackground, background(page(again)));
        menuItem(again, "日间");
        assertEquals(dayBackground, background(page(again)));
        assertEquals(dayText, page(again).getTextColor());
    }

    /** The brightness panel's slider sets the screen's brightness; the reader sets it again when opened. */
    @Test
    public void brightnessPanelSetsTheWindowBrightnessAndItStays() throws Exception {
        File f = book();
        ReaderPageActivity reader = open(f);
        ReaderPopupManager panel = reader.getNightModeDialog();
        panel.show();
        shadowOf(Looper.getMainLooper()).idle();
        SeekBar slider = (SeekBar) ((ViewGroup) panel.nightView.getParent()).getChildAt(0);
        // the user drags the slider to 30%
        float x = slider.getPaddingLeft() + 0.3f * (slider.getWidth() - slider.getPaddingLeft() - slider.getPaddingRight());
        tapAt(slider, x, slider.getHeight() / 2f);
        assertEquals(30, slider.getProgress());
        assertEquals(0.3f, reader.getWindow().getAttributes().screenBrightness, 0.001f);
        close(reader);

        ReaderPageActivity again = open(f);
        assertEquals(0.3f, again.getWindow().getAttributes().screenBrightness, 0.001f);
        // night mode has a brightness of its own (none set: the system's)
        menuItem(again, "夜间");
        assertEquals(WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE,
                again.getWindow().getAttributes().screenBrightness, 0.001f);
        menuItem(again, "日间");
        assertEquals(0.3f, again.getWindow().getAttributes().screenBrightness, 0.001f);
    }

    /** Auto reading from the settings panel turns the pages by itself, one after another. */
    @Test
    public void autoReadingTurnsThePagesByItself() throws Exception {
        ReaderPageActivity reader = open(book());
        String first = page(reader).getPageText();
        menuItem(reader, "设置");
        ScreenTestSupport.tap(labelled(reader.mCommonSettingDialog.root, "自动阅读"));
        assertFalse(reader.mCommonSettingDialog.isShowing());
        waitFor(() -> !page(reader).getPageText().equals(first));
        String second = page(reader).getPageText();
        assertTrue(second, second.startsWith("第" + (first.split("\n").length + 1) + "段"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ReaderPageSwither.AUTO_READ_INTERVAL));
        waitFor(() -> !page(reader).getPageText().equals(second));

        // the back key ends auto reading (and, as always, the reading)
        reader.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("自动阅读已关闭", ShadowToast.getTextOfLatestToast());
        assertFalse(reader.mBookpage.isAutoReading());
        assertTrue(reader.isFinishing());
    }

    /** "No animation" in the more-settings panel: the page then turns at once, at the next opening too. */
    @Test
    public void turnModeFromTheMoreSettingsPanelStays() throws Exception {
        File f = book();
        ReaderPageActivity reader = open(f);
        View view = reader.mBookpage;
        tapAt(view, view.getWidth() - 20, view.getHeight() - 20);
        assertTrue(reader.mBookpage.isAnimating());
        waitFor(() -> !reader.mBookpage.isAnimating());
        menuItem(reader, "设置");
        ScreenTestSupport.tap(labelled(reader.mCommonSettingDialog.root, "更多设置"));
        ReaderSettingDialog more = reader.settingDialog;
        assertTrue(more.isShowing());
        ScreenTestSupport.tap(labelled(more.getDialog().getWindow().getDecorView(), "无动画"));
        more.getDialog().onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        String before = page(reader).getPageText();
        tapAt(view, view.getWidth() - 20, view.getHeight() - 20);
        assertFalse(reader.mBookpage.isAnimating());
        assertNotEquals(before, page(reader).getPageText());
        close(reader);

        ReaderPageActivity again = open(f);
        View page = again.mBookpage;
        String first = page(again).getPageText();
        tapAt(page, page.getWidth() - 20, page.getHeight() - 20);
        assertFalse(again.mBookpage.isAnimating());
        assertNotEquals(first, page(again).getPageText());
    }
}
