package com.qq.reader.module.readpage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import com.qq.reader.common.db.handle.BookmarkHandle;
import com.qq.reader.framework.mark.LocalMark;
import com.qq.reader.framework.mark.Mark;
import com.qq.reader.module.readpage.readerui.ReaderPageSwither;
import com.qq.reader.readengine.model.QRTxtBook;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import unnamed.BookFileUtils;
import unnamed.LocalReadEngine;
import unnamed.ReadPosition;

/**
 * The reader's page area on a local TXT: the first page shows the book's start, taps on the right
 * and left turn pages, and a saved page start opens the same page again. (A plain Application: the
 * page area needs nothing of the app's start.)
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PageViewTest {

    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    private File book() throws Exception {
        StringBuilder sb = new StringBuilder();
        for (int i = 1; i <= 2000; i++) {
            sb.append("第").append(i).append("段：床前明月光，疑是地上霜。\n");
        }
        File f = dir.newFile("book.txt");
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(sb.toString().getBytes(StandardCharsets.UTF_8));
        }
        return f;
    }

    private ReaderPageSwither pageArea(File f, ReadPosition at) {
        ReaderPageSwither view = new ReaderPageSwither(RuntimeEnvironment.getApplication());
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
        LocalReadEngine engine = new LocalReadEngine(new QRTxtBook(f.getName(), f.getPath(), "",
                BookFileUtils.detectEncoding(f.getPath()), "", 0L));
        if (at != null) {
            engine.moveTo(at);
        }
        view.setInput(engine);
        return view;
    }

    private static void tap(View v, float x, float y) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    public void firstPageShowsTheStartOfTheBook() throws Exception {
        ReaderPageSwither view = pageArea(book(), null);
        String text = view.getTopPage().getPageText();
        assertTrue(text, text.startsWith("第1段：床前明月光，疑是地上霜。\n第2段"));
        assertTrue(view.getTopPage().getPageLines().size() > 5);
    }

    @Test
    public void tapsTurnPages() throws Exception {
        ReaderPageSwither view = pageArea(book(), null);
        String first = view.getTopPage().getPageText();
        int lines = view.getTopPage().getPageLines().size();
        tap(view, 1000, 1800);
        String second = view.getTopPage().getPageText();
        assertTrue(second, second.startsWith("第" + (lines + 1) + "段"));
        tap(view, 50, 960);
        assertEquals(first, view.getTopPage().getPageText());
    }

    @Test
    public void savedPageStartOpensTheSamePage() throws Exception {
        File f = book();
        ReaderPageSwither view = pageArea(f, null);
        for (int i = 0; i < 15; i++) {
            assertTrue(view.showNextPage());
        }
        ReadPosition saved = view.getBookCore().getCurrentPosition();
        String text = view.getTopPage().getPageText();
        view.release();

        ReaderPageSwither again = pageArea(f, new ReadPosition(0, saved.getOffset()));
        assertEquals(text, again.getTopPage().getPageText());
    }

    @Test
    public void positionSavedInTheShelfRecordOpensTheSamePage() throws Exception {
        File f = book();
        BookmarkHandle marks = new BookmarkHandle(new File(dir.getRoot(), "bookmark.db").getPath());
        ReaderPageSwither view = pageArea(f, null);
        for (int i = 0; i < 9; i++) {
            view.showNextPage();
        }
        String text = view.getTopPage().getPageText();
        Mark mark = new LocalMark(f.getName(), f.getPath(), f.length(), 1, true);
        mark.setStartPoint(view.getBookCore().getCurrentPosition().getOffset());
        assertTrue(marks.saveMark(mark, true));
        view.release();

        Mark saved = marks.getMarkByPath(f.getPath(), true);
        ReaderPageSwither again = pageArea(f, new ReadPosition(0, saved.getStartPoint()));
        assertEquals(text, again.getTopPage().getPageText());
        marks.dbHelper.release();
    }

    @Test
    public void bookmarkOfAPageOpensThatPage() throws Exception {
        File f = book();
        ReaderPageSwither view = pageArea(f, null);
        for (int i = 0; i < 7; i++) {
            view.showNextPage();
        }
        String text = view.getTopPage().getPageText();
        Mark bookmark = view.getBookCore().buildBookmark(0);
        assertEquals(text.substring(0, text.indexOf('\n')), bookmark.getDescriptionStr());
        assertTrue(bookmark.getPercentStr(), bookmark.getPercentStr().endsWith("%"));
        view.showNextPage();
        assertTrue(view.getBookCore().openMark(bookmark));
        assertEquals(text, view.getTopPage().getPageText());
    }
}
