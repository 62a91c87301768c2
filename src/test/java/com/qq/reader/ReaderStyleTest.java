package com.qq.reader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import static com.qq.reader.ReaderTestSupport.lines;
import static com.qq.reader.ReaderTestSupport.menu;
import static com.qq.reader.ReaderTestSupport.openFile;
import static com.qq.reader.ReaderTestSupport.tapAt;
import static com.qq.reader.ReaderTestSupport.write;
import static com.tencent.zx.base.ScreenTestSupport.waitFor;
import static com.tencent.zx.main.MainTestSupport.findText;

import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import com.qq.reader.activity.ReaderPageActivity;
import com.qq.reader.module.readpage.readerui.ReaderPageSwither;
import com.qq.reader.module.readpage.readerui.ReaderTextPageView;
import com.qq.reader.view.CommonSettingDialog;
import com.tencent.zx.base.ScreenTestSupport;
import com.tencent.zx.main.MainTestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import unnamed.ReaderApplication;
import unnamed.ReaderPopupManager;
import unnamed.ReaderSettingDialog;

/**
 * The reading style, text size, night mode, brightness, page turning and auto
 * reading, each changed through the reader's own menus as the user does, change what the page
 * shows, and the settings stay for the next opening.
 */
@RunWith(RobolectricTestRunner.class)
public class ReaderStyleTest {

    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    @BeforeClass
    public static void startServer() {
        ReaderTestSupport.startServers();
    }

    @Before
    public void signIn() {
        MainTestSupport.signedIn();
        // a later launch's start chain hands the application to the reader's part (task_reader);
        // the test application was made before the sign-in marked this a later launch
        ReaderApplication.getInstance().setApplication(RuntimeEnvironment.getApplication());
    }

    private File book() throws Exception {
        return write(dir.newFile("style.txt"), lines("", 600, "段：床前明月光，疑是地上霜。举头望明月，低头思故乡。\n"),
                StandardCharsets.UTF_8);
    }

    private ActivityController<ReaderPageActivity> controller;

    private ReaderPageActivity open(File f) {
        controller = openFile(f);
        return controller.get();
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

    /** A larger text holds fewer characters a page; a reading background colours the page; both stay. */
    @Test
    public void largerTextAndBackgroundFromTheSettingsPanelStay() throws Exception {
        File f = book();
        ReaderPageActivity reader = open(f);
        int before = page(reader).getPageText().length();
        menu(reader, "设置");
        CommonSettingDialog settings = reader.mCommonSettingDialog;
        assertTrue(settings.isShowing());
        ScreenTestSupport.tap(findText(settings.root, "A+"));
        ScreenTestSupport.tap(findText(settings.root, "A+"));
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
        menu(reader, "夜间");
        int nightBackground = background(page(reader));
        assertNotEquals(dayBackground, nightBackground);
        assertNotEquals(dayText, page(reader).getTextColor());
        close(reader);

        ReaderPageActivity again = open(f);
        assertEquals(nightBackground, background(page(again)));
        menu(again, "日间");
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
        menu(again, "夜间");
        assertEquals(WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE,
                again.getWindow().getAttributes().screenBrightness, 0.001f);
        menu(again, "日间");
        assertEquals(0.3f, again.getWindow().getAttributes().screenBrightness, 0.001f);
    }

    /** The brightness panel of a reader opened again shows the brightness saved before. */
    @Test
    public void brightnessPanelOpensAtTheSavedBrightness() throws Exception {
        File f = book();
        ReaderPageActivity reader = open(f);
        reader.getNightModeDialog().show();
        shadowOf(Looper.getMainLooper()).idle();
        SeekBar slider = (SeekBar) ((ViewGroup) reader.getNightModeDialog().nightView.getParent()).getChildAt(0);
        tapAt(slider, slider.getPaddingLeft() + 0.3f * (slider.getWidth() - slider.getPaddingLeft() - slider.getPaddingRight()),
                slider.getHeight() / 2f);
        close(reader);

        ReaderPageActivity again = open(f);
        ReaderPopupManager panel = again.getNightModeDialog();
        assertEquals(30, ((SeekBar) ((ViewGroup) panel.nightView.getParent()).getChildAt(0)).getProgress());
    }

    /** Auto reading from the settings panel turns the pages by itself, one after another. */
    @Test
    public void autoReadingTurnsThePagesByItself() throws Exception {
        ReaderPageActivity reader = open(book());
        String first = page(reader).getPageText();
        menu(reader, "设置");
        ScreenTestSupport.tap(findText(reader.mCommonSettingDialog.root, "自动阅读"));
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
        menu(reader, "设置");
        ScreenTestSupport.tap(findText(reader.mCommonSettingDialog.root, "更多设置"));
        ReaderSettingDialog more = reader.settingDialog;
        assertTrue(more.isShowing());
        ScreenTestSupport.tap(findText(more.getDialog().getWindow().getDecorView(), "无动画"));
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

    @After
    public void settle() {
        ReaderTestSupport.settle();
    }
}
