package com.qq.reader.readengine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.qq.reader.readengine.model.QRTxtBook;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.Charset;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import unnamed.BookFileUtils;
import unnamed.BookPosition;
import unnamed.LocalReadEngine;
import unnamed.ReadPosition;

/** The rules of reading a local text book: its encoding, its windows and seeking in it. */
public class LocalReadEngineTest {

    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    private static String text() {
        StringBuilder sb = new StringBuilder();
        for (int i = 1; i <= 2000; i++) {
            sb.append("第").append(i).append("行：春眠不觉晓，处处闻啼鸟。line ").append(i).append('\n');
        }
        return sb.toString();
    }

    private File write(String name, byte[] bom, String text, String charset) throws Exception {
        File f = dir.newFile(name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(bom);
            out.write(text.getBytes(Charset.forName(charset)));
        }
        return f;
    }

    private LocalReadEngine open(File f) {
        int encoding = BookFileUtils.detectEncoding(f.getPath());
        return new LocalReadEngine(new QRTxtBook(f.getName(), f.getPath(), "", encoding, "", 0L));
    }

    @Test
    public void encodingIsDetectedFromMarkOrBytes() throws Exception {
        String t = text();
        assertEquals(2, BookFileUtils.detectEncoding(write("gbk.txt", new byte[0], t, "GBK").getPath()));
        assertEquals(10, BookFileUtils.detectEncoding(write("u8.txt", new byte[0], t, "UTF-8").getPath()));
        assertEquals(4, BookFileUtils.detectEncoding(
                write("u8bom.txt", new byte[]{(byte) 0xEF, (byte) 0xBB, (byte) 0xBF}, t, "UTF-8").getPath()));
        assertEquals(1, BookFileUtils.detectEncoding(
                write("u16.txt", new byte[]{(byte) 0xFF, (byte) 0xFE}, t, "UTF-16LE").getPath()));
        assertEquals(101, BookFileUtils.detectEncoding("/books/a.epub"));
        assertEquals(100, BookFileUtils.detectEncoding("/books/a.umd"));
    }

    @Test
    public void windowsFollowEachOtherThroughTheWholeFile() throws Exception {
        String t = text();
        for (String[] c : new String[][]{{"GBK", ""}, {"UTF-8", "bom"}, {"UTF-16LE", "bom"}}) {
            byte[] bom = c[1].isEmpty() ? new byte[0] : c[0].equals("UTF-8")
                    ? new byte[]{(byte) 0xEF, (byte) 0xBB, (byte) 0xBF} : new byte[]{(byte) 0xFF, (byte) 0xFE};
            LocalReadEngine engine = open(write("book-" + c[0] + ".txt", bom, t, c[0]));
            StringBuilder read = new StringBuilder();
            BookPosition first = engine.getCurrentPosition();
            assertEquals(bom.length, first.offset);
            assertTrue(engine.isFileStart(first));
            int windows = 0;
            do {
                BookPosition p = engine.getCurrentPosition();
                read.append(p.content);
                windows++;
            } while (engine.loadNextPage());
            assertTrue(windows > 2);
            assertTrue(engine.isFileEnd(engine.getCurrentPosition(), 0));
            assertEquals(c[0], t, read.toString());

            // back again, window by window, to the start
            long end = engine.getCurrentPosition().offset;
            assertTrue(engine.loadPrevPage());
            assertEquals(end, engine.getCurrentPosition().endOffset);
            engine.close();
        }
    }

    @Test
    public void seekingLandsOnTheLineOfTheOffset() throws Exception {
        String t = text();
        File f = write("seek.txt", new byte[0], t, "GBK");
        LocalReadEngine engine = open(f);
        String line = "第1500行：";
        long target = t.substring(0, t.indexOf(line)).getBytes("GBK").length + 4;
        assertTrue(engine.seek(new ReadPosition(0, target)));
        BookPosition p = engine.getCurrentPosition();
        assertTrue(p.content.toString().startsWith(line));
        assertEquals(p.offset + 3, p.getOffsetOf(2)); // "第" is two bytes, "1" one
        assertEquals(3, p.getCharIndexOf(target));
        assertFalse(engine.isFileStart(p));
        engine.close();
    }
}
