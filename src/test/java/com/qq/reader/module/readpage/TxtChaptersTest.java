package com.qq.reader.module.readpage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.qq.reader.activity.NewChapterViewActivity;
import com.qq.reader.common.db.handle.BookmarkHandle;
import com.qq.reader.framework.mark.Mark;
import com.qq.reader.module.readpage.readerui.ReaderPageSwither;
import com.qq.reader.readengine.model.QRTxtBook;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.Charset;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import unnamed.BookFileUtils;
import unnamed.LocalReadEngine;
import unnamed.ReadPosition;
import unnamed.TxtChapterScanner;

/**
 * The contents of a local TXT: its chapter titles are found ("第N章 …" lines), the contents screen
 * lists them, and the chapter picked opens the reader's page on its title.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TxtChaptersTest {

    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    @After
    public void closeDb() {
        BookmarkHandle.resetInstance();
    }

    private File book() throws Exception {
        StringBuilder sb = new StringBuilder("序言\r\n这是一本书。\r\n");
        for (int c = 1; c <= 12; c++) {
            sb.append("第").append(c).append("章 春晓").append(c).append("\r\n");
            for (int i = 1; i <= 300; i++) {
                sb.append("春眠不觉晓，处处闻啼鸟。夜来风雨声，花落知多少。").append(c).append('-').append(i).append("\r\n");
            }
        }
        File f = dir.newFile("chunxiao.txt");
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(sb.toString().getBytes(Charset.forName("GBK")));
        }
        return f;
    }

    private static QRTxtBook txt(File f) {
        return new QRTxtBook(f.getName(), f.getPath(), "", BookFileUtils.detectEncoding(f.getPath()), "", 0L);
    }

    @Test
    public void chapterTitlesAreFoundAcrossWindows() throws Exception {
        Mark[] marks = new TxtChapterScanner().scan(txt(book()));
        assertEquals(12, marks.length);
        assertEquals("第1章 春晓1", marks[0].getDescriptionStr());
        assertEquals("第12章 春晓12", marks[11].getDescriptionStr());
        assertTrue(marks[11].getStartPoint() > 16 * 1024);
    }

    @Test
    public void contentsScreenListsChaptersAndOpensTheOnePicked() throws Exception {
        File f = book();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewChapterViewActivity.class);
        intent.putExtra("resultBook", new NewChapterViewActivity.TabViewBookInfo(0, 0L, f.getPath(), f.getName(),
                BookFileUtils.detectEncoding(f.getPath()), false, 0));
        intent.putExtra("resultMarkP", -1L);
        ActivityController<NewChapterViewActivity> controller =
                Robolectric.buildActivity(NewChapterViewActivity.class, intent).setup();
        NewChapterViewActivity screen = controller.get();
        for (int i = 0; i < 250 && screen.getTitles().isEmpty(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(12, screen.getTitles().size());
        assertEquals("第5章 春晓5", screen.getTitles().get(4));

        screen.onChapterChosen(4);
        ShadowActivity shadow = shadowOf(screen);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        long point = shadow.getResultIntent().getLongExtra("resultBookmark", -1);
        assertEquals(4, shadow.getResultIntent().getIntExtra("resultBookChapter", -1));

        ReaderPageSwither page = new ReaderPageSwither(RuntimeEnvironment.getApplication());
        page.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        page.layout(0, 0, 1080, 1920);
        LocalReadEngine engine = new LocalReadEngine(txt(f));
        engine.moveTo(new ReadPosition(0, point));
        page.setInput(engine);
        assertTrue(page.getTopPage().getPageText(), page.getTopPage().getPageText().startsWith("第5章 春晓5\n"));
    }
}
