/*
 * Lays out a 3000-paragraph UTF-8 book through BaseReaderEngine and a PageLayout with a fixed
 * measurer, then turns pages to both ends. At 10 units per character, a 200-wide page holds 20
 * characters a line. Each paragraph has at most 19 characters, so it fills exactly one line, and
 * at 10 lines a page the book is exactly 300 pages.
 */
package com.qq.reader.readengine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.qq.reader.readengine.model.QRTxtBook;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import unnamed.BaseReaderEngine;
import unnamed.BookFileUtils;
import unnamed.LocalReadEngine;
import unnamed.PageLayout;
import unnamed.ReadPosition;

/** Pages of a local text book: line breaking and the two ends of the book. */
public class PageTurnTest {

    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    /** Every character 10 wide; 20 characters a line, 10 lines a page. */
    private static final PageLayout.Measurer FIXED = (text, start, end) -> 10f * (end - start);

    private File book() throws Exception {
        StringBuilder sb = new StringBuilder();
        for (int i = 1; i <= 3000; i++) {
            // Each paragraph ends in "\r\n", which the layout has to take as a single line end.
            sb.append("第").append(i).append("段：床前明月光，疑是地上霜。\r\n");
        }
        File f = dir.newFile("book.txt");
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(sb.toString().getBytes(StandardCharsets.UTF_8));
        }
        return f;
    }

    private BaseReaderEngine open(File f, ReadPosition at) {
        LocalReadEngine engine = new LocalReadEngine(new QRTxtBook(f.getName(), f.getPath(), "",
                BookFileUtils.detectEncoding(f.getPath()), "", 0L));
        BaseReaderEngine core = new BaseReaderEngine(new PageLayout(FIXED, 200f, 10));
        core.setInput(engine);
        assertTrue(core.openBook(at));
        return core;
    }

    @Test
    public void linesBreakAtWidthAndLineEnds() {
        // Width 50 holds five characters, so "abcdefgh" breaks after "abcde". "\r\n" and "\n" end
        // lines, and the second "\n" yields an empty line. The range 0 to 15 covers the whole
        // string.
        PageLayout layout = new PageLayout(FIXED, 50f, 3);
        List<int[]> lines = layout.breakLines("abcdefgh\r\nij\n\nk", 0, 15);
        List<String> texts = new ArrayList<>();
        for (int[] l : lines) {
            texts.add("abcdefgh\r\nij\n\nk".substring(l[0], l[1]));
        }
        assertEquals(List.of("abcde", "fgh", "ij", "", "k"), texts);
    }

    @Test
    public void lastPageStopsTurning() throws Exception {
        BaseReaderEngine core = open(book(), null);
        int pages = 0;
        while (core.nextPage()) {
            pages++;
        }
        assertTrue(core.isLastPage());
        // Reaching page 300 from page 1 takes 299 successful turns, and nextPage returns false on
        // the last page.
        assertEquals(299, pages);
        assertEquals("第3000段：床前明月光，疑是地上霜。", core.getCurrentPageLines().get(9));
    }

    @Test
    public void turningBackFromTheEndReachesTheStartWithFullPages() throws Exception {
        BaseReaderEngine core = open(book(), null);
        while (core.nextPage()) {
        }
        int pages = 0;
        while (core.prevPage()) {
            pages++;
            // Every page met going back is full, so turning backwards from the end never leaves a
            // short page at the start.
            assertEquals(10, core.getCurrentPageLines().size());
        }
        assertEquals(299, pages);
        assertEquals(0, core.getCurrentPosition().getOffset());
        assertEquals("第1段：床前明月光，疑是地上霜。", core.getCurrentPageLines().get(0));
    }
}
