/*
 * Serves a local text file to the reader as a chain of decoded windows. loadWindow and
 * loadWindowBefore read raw bytes through one lazily opened RandomAccessFile, trim them to line or
 * character boundaries and decode them into BookPosition objects. The engine keeps three of these
 * as shared state, current plus the cached prevPosition and nextPosition, and the paging methods
 * shift them along, reusing a cached neighbour only when its offsets meet the current window
 * exactly. seek and getPositionByPercent turn file offsets into windows that start at a line
 * start, and every offset is kept at or after the byte-order mark.
 */
package unnamed;

import com.qq.reader.readengine.model.QRBook;
import com.qq.reader.readengine.model.QRTxtBook;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.Charset;
import java.nio.charset.CharsetDecoder;
import java.nio.charset.CodingErrorAction;

/**
 * Reads a local text file window by window. A window is about WINDOW_BYTES of the file, decoded
 * in the book's encoding; it ends at a line break when one is near its end, never inside a
 * character, so the next window starts where it stops. The byte-order mark is not text.
 */
public class LocalReadEngine extends BaseBook {

    /**
     * Upper bound on the bytes read for one window; trimming to a line break or a character
     * boundary can only make a window shorter.
     */
    public static final int WINDOW_BYTES = 16 * 1024;
    /** How far back from its end a window looks for a line break to end at. */
    public static final int LINE_LOOKBACK = 2048;

    public final String charsetName;
    /**
     * True for any UTF-16 variant; the line-break scans then step in two-byte units.
     */
    public final boolean wide;
    /**
     * The charset actually given to the decoder, which can differ from charsetName (see the
     * constructor).
     */
    private final String decodeCharset;
    public RandomAccessFile file;
    public long fileLength;
    /**
     * Size of the leading byte-order mark (0, 2 or 3); every read offset is clamped to at least
     * this value.
     */
    public int bomLength;
    /**
     * The loaded window; its neighbours are cached in prevPosition and nextPosition.
     */
    public BookPosition current;
    public int currentIndex;

    public LocalReadEngine(QRBook txtBook) {
        this.book = txtBook;
        this.charsetName = txtBook.getEncodingStr();
        this.wide = charsetName.toUpperCase().startsWith("UTF-16");
        File f = new File(txtBook.getBookPath());
        // fileLength is read once here, and later reads are clamped to it.
        fileLength = f.length();
        bomLength = bomLength(f);
        // Windows start past the byte-order mark, so a plain UTF-16 decoder never sees it and
        // would assume big-endian order; a little-endian mark therefore switches decoding to
        // UTF-16LE.
        this.decodeCharset = "UTF-16".equalsIgnoreCase(charsetName) && littleEndianBom(f) ? "UTF-16LE" : charsetName;
    }

    /**
     * Checks the file head for the UTF-8 mark (3 bytes) or either UTF-16 mark (2 bytes), whatever
     * the book's charset; a file shorter than the mark, or a failed read, gives 0.
     */
    public static int bomLength(File f) {
        byte[] head = new byte[3];
        int n = 0;
        try (RandomAccessFile raf = new RandomAccessFile(f, "r")) {
            n = raf.read(head);
        } catch (IOException e) {
            return 0;
        }
        if (n >= 3 && (head[0] & 0xFF) == 0xEF && (head[1] & 0xFF) == 0xBB && (head[2] & 0xFF) == 0xBF) {
            return 3;
        }
        if (n >= 2 && (((head[0] & 0xFF) == 0xFF && (head[1] & 0xFF) == 0xFE)
                || ((head[0] & 0xFF) == 0xFE && (head[1] & 0xFF) == 0xFF))) {
            return 2;
        }
        return 0;
    }

    /**
     * Only the first two bytes matter: FF then FE means little-endian.
     */
    private static boolean littleEndianBom(File f) {
        byte[] head = new byte[2];
        try (RandomAccessFile raf = new RandomAccessFile(f, "r")) {
            return raf.read(head) == 2 && (head[0] & 0xFF) == 0xFF && (head[1] & 0xFF) == 0xFE;
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * One handle serves all reads; it is opened on first use and again after close, and the method
     * is synchronized so concurrent callers get the same handle.
     */
    public synchronized RandomAccessFile file() throws IOException {
        if (file == null) {
            file = new RandomAccessFile(book.getBookPath(), "r");
        }
        return file;
    }

    public synchronized byte[] read(long start, int len) throws IOException {
        RandomAccessFile f = file();
        // The length is cut to the bytes left in the file, and to 0 when start is past the end, so
        // a request near the end returns a short array instead of making readFully fail.
        byte[] b = new byte[(int) Math.max(0, Math.min(len, fileLength - start))];
        f.seek(start);
        f.readFully(b);
        return b;
    }

    /**
     * The window that starts at file offset start.
     */
    public BookPosition loadWindow(long start) throws IOException {
        // Offsets inside the mark are moved to its end so the mark is never decoded as text.
        start = Math.max(start, bomLength);
        byte[] bytes = read(start, WINDOW_BYTES);
        int len = bytes.length;
        // A window that reaches the file end keeps all its bytes and is decoded as final input.
        boolean atEnd = start + len >= fileLength;
        if (!atEnd) {
            int nl = lastLineBreak(bytes, len);
            // With no break, narrow text keeps the whole read and the decoder leaves a split
            // trailing character unconsumed; UTF-16 gets an even length instead. Example: 16384
            // bytes whose last line feed is at index 16000 give len 16001, so the next window
            // starts at start + 16001.
            if (nl > 0) {
                len = nl;
            }
        }
        return decode(start, bytes, len, atEnd);
    }

    /**
     * The window that ends at file offset end and starts at a line start (or the file start).
     */
    public BookPosition loadWindowBefore(long end) throws IOException {
        // Reads back at most WINDOW_BYTES. Example: end 40000 and mark 3 give start 23616; a first
        // line feed at index 99 makes skip 100, so the window covers 23716 to 40000.
        long start = Math.max(bomLength, end - WINDOW_BYTES);
        byte[] bytes = read(start, (int) (end - start));
        int skip = 0;
        // At the mark the bytes already begin a line, so nothing is skipped.
        if (start > bomLength) {
            skip = firstLineStart(bytes);
            // No break, or one only at the very end, would leave an empty window, so the bytes are
            // cut at the first character boundary instead and a line longer than the read starts
            // mid-line.
            if (skip < 0 || skip >= bytes.length) {
                skip = charBoundary(bytes);
            }
        }
        byte[] tail = new byte[bytes.length - skip];
        System.arraycopy(bytes, skip, tail, 0, tail.length);
        // Decoded as final input because the bytes end at end, which began the following window
        // and so is already a character boundary.
        return decode(start + skip, tail, tail.length, true);
    }

    /** Decodes bytes[0, len) found at file offset start; an unfinished character is left for later. */
    public BookPosition decode(long start, byte[] bytes, int len, boolean endOfInput) {
        // A fresh decoder on each call; malformed or unmappable bytes become replacement
        // characters instead of raising errors.
        CharsetDecoder decoder = Charset.forName(decodeCharset).newDecoder()
                .onMalformedInput(CodingErrorAction.REPLACE)
                .onUnmappableCharacter(CodingErrorAction.REPLACE);
        ByteBuffer in = ByteBuffer.wrap(bytes, 0, len);
        // Room for one char per input byte, plus a margin for what flush writes.
        CharBuffer out = CharBuffer.allocate(len + 16);
        // With endOfInput false, the bytes of a character cut at len stay unread, so in.position()
        // can fall short of len.
        decoder.decode(in, out, endOfInput);
        if (endOfInput) {
            decoder.flush(out);
        }
        out.flip();
        long consumed = in.position();
        // The window spans start to start + consumed; preloadNextPage starts the next window at
        // that end, so unconsumed bytes are read again there.
        return new BookPosition(this, currentIndex, start, start + consumed, out.toString(), charsetName);
    }

    /** The offset just after the last line break in the back part of the bytes, or -1. */
    public int lastLineBreak(byte[] b, int len) {
        // Only the last LINE_LOOKBACK bytes are searched.
        int from = Math.max(0, len - LINE_LOOKBACK);
        if (wide) {
            boolean le = "UTF-16LE".equalsIgnoreCase(decodeCharset);
            // Starts at the last whole two-byte unit; a UTF-16 line feed is byte 0x0A paired with
            // a zero byte, in the order set by the endianness in use.
            for (int i = (len & ~1) - 2; i >= from; i -= 2) {
                int lo = le ? b[i] : b[i + 1];
                int hi = le ? b[i + 1] : b[i];
                if (lo == '\n' && hi == 0) {
                    return i + 2;
                }
            }
            // UTF-16 text with no break still gets a boundary: the length rounded down to an even
            // count, so no half unit is decoded.
            return len & ~1;
        }
        for (int i = len - 1; i >= from; i--) {
            if (b[i] == '\n') {
                return i + 1;
            }
        }
        // -1 tells loadWindow to keep the whole read.
        return -1;
    }

    /** The offset just after the first line break, or -1. */
    public int firstLineStart(byte[] b) {
        // Uses the same two-byte line feed test as lastLineBreak, scanning forward from the first
        // unit.
        if (wide) {
            boolean le = "UTF-16LE".equalsIgnoreCase(decodeCharset);
            for (int i = 0; i + 1 < b.length; i += 2) {
                int lo = le ? b[i] : b[i + 1];
                int hi = le ? b[i + 1] : b[i];
                if (lo == '\n' && hi == 0) {
                    return i + 2;
                }
            }
            return -1;
        }
        for (int i = 0; i < b.length; i++) {
            if (b[i] == '\n') {
                return i + 1;
            }
        }
        return -1;
    }

    /** The first offset that starts a character, when bytes start inside a line. */
    public int charBoundary(byte[] b) {
        if (wide) {
            // Skips one byte when the length is odd, so what remains is a whole number of two-byte
            // units ending where the bytes end.
            return b.length & 1;
        }
        if ("UTF-8".equalsIgnoreCase(charsetName)) {
            int i = 0;
            // Skips UTF-8 continuation bytes (10xxxxxx), so decoding begins at a lead byte or an
            // ASCII byte.
            while (i < b.length && (b[i] & 0xC0) == 0x80) {
                i++;
            }
            return i;
        }
        int i = 0;
        // For other charsets, skips every byte with its high bit set, so decoding starts at a byte
        // below 0x80.
        while (i < b.length && (b[i] & 0x80) != 0) {
            i++;
        }
        return i;
    }

    /**
     * The offset of the start of the line that holds file offset target.
     */
    public long lineStartOf(long target) throws IOException {
        // Targets at or inside the mark belong to the first line.
        if (target <= bomLength) {
            return bomLength;
        }
        // Looks back at most LINE_LOOKBACK bytes; a line feed just before target makes target
        // itself the line start.
        long from = Math.max(bomLength, target - LINE_LOOKBACK);
        byte[] b = read(from, (int) (target - from));
        if (wide) {
            boolean le = "UTF-16LE".equalsIgnoreCase(decodeCharset);
            for (int i = ((b.length) & ~1) - 2; i >= 0; i -= 2) {
                int lo = le ? b[i] : b[i + 1];
                int hi = le ? b[i + 1] : b[i];
                if (lo == '\n' && hi == 0) {
                    return from + i + 2;
                }
            }
            // With no break, the line starts at the mark if the search reached it; otherwise
            // target is pulled back one byte when it lies an odd distance past the mark, which
            // keeps two-byte alignment. Example: mark 2 and target 4101 give 4100.
            return from == bomLength ? bomLength : (target - ((target - bomLength) & 1));
        }
        for (int i = b.length - 1; i >= 0; i--) {
            if (b[i] == '\n') {
                return from + i + 1;
            }
        }
        // With no break, the line starts at the mark if the search reached it; otherwise a line
        // longer than the lookback starts at the first character boundary of the searched bytes.
        if (from == bomLength) {
            return bomLength;
        }
        return from + charBoundary(b);
    }

    /**
     * Loads the window for a reading position: it starts at the line of the position's target
     * offset, and the position's page is the one holding that offset.
     */
    public boolean seek(ReadPosition readPosition) {
        try {
            // The target is clamped into the text, from the mark up to the file length.
            long target = Math.min(Math.max(readPosition.getTargetOffset(), bomLength), Math.max(bomLength, fileLength));
            current = loadWindow(lineStartOf(target));
            // The exact target is kept so that findPageIndex can pick the page holding it, while
            // the window itself starts earlier, at the line start.
            current.checkPosition = new BookPosition.CheckPoint("", target);
            // Neighbours cached for the old window no longer join the new one, so they are
            // dropped.
            prevPosition = null;
            nextPosition = null;
            return true;
        } catch (IOException e) {
            // On a read failure, current is left as it was.
            return false;
        }
    }

    @Override
    public boolean moveTo(ReadPosition readPosition) {
        return seek(readPosition);
    }

    @Override
    public synchronized boolean reload() throws IOException {
        // Re-reads the current window from its start, or the first window if none is loaded;
        // cached neighbours are dropped, and read errors reach the caller.
        long start = current != null ? current.offset : bomLength;
        current = loadWindow(start);
        nextPosition = null;
        prevPosition = null;
        return true;
    }

    @Override
    public BookPosition getCurrentPosition() {
        // Loads the first window on first use; a read failure returns null and leaves current
        // null, so the next call tries again.
        if (current == null) {
            try {
                current = loadWindow(bomLength);
            } catch (IOException e) {
                return null;
            }
        }
        return current;
    }

    @Override
    public BookPosition getNextPosition() {
        return nextPosition;
    }

    @Override
    public BookPosition getPrevPosition() {
        return prevPosition;
    }

    @Override
    public void preloadNextPage() {
        BookPosition cur = getCurrentPosition();
        // Nothing to do at the file end, or when the cached next window already starts where the
        // current one ends.
        if (cur == null || isFileEnd(cur, 0) || (nextPosition != null && nextPosition.offset == cur.endOffset)) {
            return;
        }
        try {
            nextPosition = loadWindow(cur.endOffset);
        } catch (IOException e) {
            // A failed read leaves no cached next window.
            nextPosition = null;
        }
    }

    @Override
    public boolean loadNextPage() {
        BookPosition cur = getCurrentPosition();
        if (cur == null || isFileEnd(cur, 0)) {
            return false;
        }
        preloadNextPage();
        if (nextPosition == null) {
            return false;
        }
        // Shifts the chain forward: the old current becomes the previous window, and the next one
        // has to be loaded again.
        prevPosition = cur;
        current = nextPosition;
        nextPosition = null;
        return true;
    }

    @Override
    public boolean loadPrevPage() throws IOException {
        BookPosition cur = getCurrentPosition();
        if (cur == null || isFileStart(cur)) {
            return false;
        }
        // The cached previous window is reused only if it ends exactly where the current one
        // begins; otherwise one is read back from the current start, and read errors reach the
        // caller.
        BookPosition before = prevPosition != null && prevPosition.endOffset == cur.offset
                ? prevPosition : loadWindowBefore(cur.offset);
        // The old current becomes the cached next window, so a forward turn right after this needs
        // no read.
        nextPosition = cur;
        current = before;
        prevPosition = null;
        return true;
    }

    @Override
    public boolean turnPage(boolean isNext, BookPosition curPosition) {
        if (curPosition == null) {
            return false;
        }
        // The caller supplies the new window; the old one is cached on the side it was left from
        // and the other side is cleared, while a null window changes nothing.
        BookPosition old = current;
        current = curPosition;
        if (isNext) {
            prevPosition = old;
            nextPosition = null;
        } else {
            nextPosition = old;
            prevPosition = null;
        }
        return true;
    }

    @Override
    public boolean isFileStart(BookPosition position) {
        // A null position counts as the file start here and as the file end in isFileEnd, so
        // paging stops either way.
        return position == null || position.offset <= bomLength;
    }

    @Override
    public boolean isFileEnd(BookPosition position, int preCacheLength) {
        // preCacheLength lets a caller ask whether the end lies within that many bytes after the
        // window's end.
        return position == null || position.endOffset + preCacheLength >= fileLength;
    }

    @Override
    public boolean isHeadPage(BookPosition position) {
        return isFileStart(position);
    }

    @Override
    public boolean hasContent() {
        // A file holding only a byte-order mark has no content.
        return fileLength > bomLength;
    }

    @Override
    public boolean isLoaded() {
        return current != null;
    }

    @Override
    public boolean isReady() {
        return new File(book.getBookPath()).canRead();
    }

    @Override
    public synchronized boolean close() {
        // The handle is cleared even when closing fails (false is then returned), so the next read
        // opens a new one.
        if (file != null) {
            try {
                file.close();
            } catch (IOException e) {
                return false;
            } finally {
                file = null;
            }
        }
        return true;
    }

    @Override
    public void release() {
        super.release();
        close();
    }

    @Override
    public BookEngine duplicate() {
        // Requires the book to be a QRTxtBook, or the cast fails.
        return copyStateTo(new LocalReadEngine((QRTxtBook) book));
    }

    /** Gives the copy this engine's chapter, callback and current window. */
    protected BookEngine copyStateTo(LocalReadEngine copy) {
        copy.currentIndex = currentIndex;
        copy.bookCallback = bookCallback;
        if (current != null) {
            // The window is copied and given the copy as owner, so the copy never points back into
            // this engine; cached neighbours and the file handle are not shared, and the copy
            // reads them itself.
            copy.current = current.copy();
            copy.current.owner = copy;
        }
        return copy;
    }

    public String getFileName() {
        return new File(book.getBookPath()).getName();
    }

    @Override
    public int getCurrentIndex() {
        return currentIndex;
    }

    @Override
    public void setCurrentIndex(int index) {
        currentIndex = index;
    }

    @Override
    public boolean openFile(String bookPath, ReadPosition readPosition) throws FileNotFoundException {
        if (!new File(bookPath).isFile()) {
            throw new FileNotFoundException(bookPath);
        }
        return seek(readPosition);
    }

    /** The position at progress (0..1) of the file, at the start of its line. */
    @Override
    public ReadPosition getPositionByPercent(double progress) {
        // Progress is clamped to 0..1 over the bytes after the mark. Example: mark 3, length 1003
        // and progress 0.5 give target 503, which is then moved back to its line start; on a read
        // error the raw target is used.
        long target = bomLength + (long) ((fileLength - bomLength) * Math.max(0, Math.min(1, progress)));
        ReadPosition p = new ReadPosition();
        try {
            p.set(currentIndex, lineStartOf(target));
        } catch (IOException e) {
            p.set(currentIndex, target);
        }
        return p;
    }

    @Override
    public ReadPosition getReadPosition() {
        BookPosition cur = getCurrentPosition();
        // Without a loadable window, the position falls back to the first byte after the mark.
        return new ReadPosition(currentIndex, cur != null ? cur.offset : bomLength);
    }

    @Override
    public long getCurrentFileLength() {
        return fileLength;
    }

    @Override
    public long getTotalLength(long startOffset) {
        // Returns the whole file length whatever startOffset is.
        return fileLength;
    }

    @Override
    public long getFileLength() {
        return fileLength;
    }

    /**
     * The page of the window whose text holds the window's check offset (or the first page).
     */
    @Override
    public int findPageIndex(BookPosition position, boolean checkOffset) {
        java.util.List<IndexRange> pages = position.getPageRanges();
        if (position.checkPosition == null || pages.isEmpty()) {
            return 0;
        }
        long target = position.checkPosition.getOffset();
        int index = 0;
        // Keeps the last page whose stamp is at or before the target and stops at the first page
        // past it, so the stamps are taken to rise in order. Example: stamps 0, 800 and 1600 with
        // target 1000 give page 1.
        for (int i = 0; i < pages.size(); i++) {
            if (pages.get(i).getStamp() <= target) {
                index = i;
            } else {
                break;
            }
        }
        return index;
    }

    @Override
    public PageContent getCurrentPageContent() {
        BookPosition cur = getCurrentPosition();
        return cur == null ? null : getPageContent(new ReadPosition(currentIndex, cur.offset));
    }

    /** The window's text from readPosition on. */
    @Override
    public PageContent getPageContent(ReadPosition readPosition) {
        BookPosition cur = getCurrentPosition();
        if (cur == null) {
            return null;
        }
        // Only the current window is used: the offset is mapped to a char index in it, and the
        // text runs from there to the window's end.
        int from = cur.getCharIndexOf(readPosition.getOffset());
        return new TxtPageContent(cur.content.subSequence(from, cur.content.length()).toString(),
                readPosition, charsetName);
    }

    public QRBook getQRBook() {
        return book;
    }
}
