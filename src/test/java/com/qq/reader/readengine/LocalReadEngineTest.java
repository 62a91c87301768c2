/*
 * Pins the local-book reading rules with files written to a temporary folder: the code
 * detectEncoding returns for each kind of file, reading window after window through text in three
 * encodings, seeking to a byte offset, and the text of a hand-built UMD file. The same 2000-line
 * text mixes Chinese with ASCII, so byte and character counts differ by encoding. open detects the
 * encoding first and passes it into the QRTxtBook, so every text-engine test relies on detection
 * being right. The UMD test reads through UmdPageLoader instead.
 */
package com.qq.reader.readengine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.qq.reader.readengine.model.QRTxtBook;
import com.qq.reader.readengine.model.QRUmdBook;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.Charset;
import java.util.zip.Deflater;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import unnamed.BookFileUtils;
import unnamed.BookPosition;
import unnamed.LocalReadEngine;
import unnamed.ReadPosition;
import unnamed.UmdPageLoader;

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

    /**
     * The mark bytes go before the encoded text, so the text's byte offsets in the file start at
     * the mark's length.
     */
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
        // Files without a mark are told apart by their bytes alone. The last two cases use paths
        // that were never written, so only the extension can decide them.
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
        // Each row names the charset and whether a mark is written; the mark is three bytes for
        // UTF-8 and two for UTF-16LE.
        for (String[] c : new String[][]{{"GBK", ""}, {"UTF-8", "bom"}, {"UTF-16LE", "bom"}}) {
            byte[] bom = c[1].isEmpty() ? new byte[0] : c[0].equals("UTF-8")
                    ? new byte[]{(byte) 0xEF, (byte) 0xBB, (byte) 0xBF} : new byte[]{(byte) 0xFF, (byte) 0xFE};
            LocalReadEngine engine = open(write("book-" + c[0] + ".txt", bom, t, c[0]));
            StringBuilder read = new StringBuilder();
            BookPosition first = engine.getCurrentPosition();
            // The first window starts right after the mark: at 0, 3 and 2 bytes in the three
            // cases.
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
            // Joining every window gives the text exactly, so no character is lost or repeated
            // where one window ends and the next begins, even for multi-byte characters at a seam.
            assertEquals(c[0], t, read.toString());

            // back again, window by window, to the start
            long end = engine.getCurrentPosition().offset;
            // end is where the last window starts; the window before it must end on that same
            // byte.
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
        // Worked offset: in GBK, "第" takes bytes 0–1 of the line and "1500" takes bytes 2–5, so +4
        // points at the first "0". That is character index 3, while the window still starts at the
        // line's first byte.
        long target = t.substring(0, t.indexOf(line)).getBytes("GBK").length + 4;
        assertTrue(engine.seek(new ReadPosition(0, target)));
        BookPosition p = engine.getCurrentPosition();
        assertTrue(p.content.toString().startsWith(line));
        assertEquals(p.offset + 3, p.getOffsetOf(2)); // "第" is two bytes, "1" one
        assertEquals(3, p.getCharIndexOf(target));
        assertFalse(engine.isFileStart(p));
        engine.close();
    }

    /**
     * Layout: the kind byte; then for '#' a two-byte id, a zero byte and a one-byte total length
     * (5 plus the data); otherwise a four-byte value and a four-byte total length (9 plus the
     * data). All fields are little-endian and are followed by the data. The one-byte length only
     * fits '#' data of up to 250 bytes.
     */
    private static byte[] section(int kind, int idOrCheck, byte[] data) {
        boolean fn = kind == '#';
        ByteBuffer b = ByteBuffer.allocate((fn ? 5 : 9) + data.length).order(ByteOrder.LITTLE_ENDIAN);
        b.put((byte) kind);
        if (fn) {
            b.putShort((short) idOrCheck).put((byte) 0).put((byte) (5 + data.length));
        } else {
            b.putInt(idOrCheck).putInt(9 + data.length);
        }
        return b.put(data).array();
    }

    private static byte[] deflate(byte[] text) {
        Deflater d = new Deflater();
        d.setInput(text);
        d.finish();
        // After finish, a single deflate call writes the stream into a buffer of the input length
        // plus 64 bytes; the result is then cut to the count written.
        byte[] buf = new byte[text.length + 64];
        byte[] out = new byte[d.deflate(buf)];
        System.arraycopy(buf, 0, out, 0, out.length);
        return out;
    }

    @Test
    public void umdTextIsItsInflatedBlocksInOrder() throws Exception {
        String t = text();
        byte[] u16 = t.getBytes("UTF-16LE");
        // half is the byte length halved and rounded down to an even number (10 bytes give 4), so
        // the split never falls inside a two-byte UTF-16 unit.
        int half = (u16.length / 4) * 2;
        ByteArrayOutputStream f = new ByteArrayOutputStream();
        f.write(new byte[]{(byte) 0x89, (byte) 0x9B, (byte) 0x9A, (byte) 0xDE});
        f.write(section('#', 2, "书名".getBytes("UTF-16LE")));
        f.write(section('#', 0x83, new byte[4]));
        f.write(section('$', 7, new byte[]{0, 0, 0, 0, 1, 0, 0, 0})); // chapter offsets: not text
        // The text goes in as two separately deflated blocks, so reading has to inflate each one
        // and join them in file order.
        f.write(section('$', 8, deflate(java.util.Arrays.copyOfRange(u16, 0, half))));
        f.write(section('$', 9, deflate(java.util.Arrays.copyOfRange(u16, half, u16.length))));
        f.write(section('#', 0x0C, new byte[4]));
        File umd = dir.newFile("book.umd");
        java.nio.file.Files.write(umd.toPath(), f.toByteArray());
        assertEquals(100, BookFileUtils.detectEncoding(umd.getPath()));

        UmdPageLoader engine = new UmdPageLoader(new QRUmdBook("书名", umd.getPath(), ""));
        StringBuilder read = new StringBuilder();
        do {
            read.append(engine.getCurrentPosition().content);
        } while (engine.loadNextPage());
        // Comparing with the whole text shows that the chapter-offset section and the '#' sections
        // add nothing to what is read.
        assertEquals(t, read.toString());
    }
}
