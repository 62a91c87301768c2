/*
 * Reads one book split across numbered text files: MultiFile describes the file list, and one
 * LocalReadEngine delegate at a time reads the file that is open. openFile closes the previous
 * delegate and builds a new engine for the given path. Page-level calls forward to that engine,
 * while file and chapter moves are built as ReadPositions from file indexes counted from 1. With
 * no delegate, most page queries return null or false, and book start and end reduce to being on
 * the first or last file. currentFileIndex is set by openFile and setCurrentIndex, and turnPage
 * may swap the delegate for the engine that owns a position.
 */
package unnamed;

import com.qq.reader.component.logger.Logger;

import android.text.TextUtils;

import com.qq.reader.module.tts.manager.TTSSourceManager;
import com.qq.reader.readengine.fileparse.MultiFile;
import com.qq.reader.readengine.model.QRBook;
import com.qq.reader.readengine.model.QRTxtBook;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.List;

/**
 * 分本类：一本书对应多个txt文件（MultiFile），每个文件交给独立的 LocalReadEngine 读取
 */
public class MultiFileBook extends BaseBook implements BookCallback {
    /**
     * Log tag used when getPageContent fails.
     */
    public String TAG = MultiFileBook.class.getName();
    // 分本信息
    public MultiFile mMultiFile;

    /**
     * Null before the first openFile and after openFile with a null path; nearly every method
     * checks it first.
     */
    public LocalReadEngine delegate = null;
    // 当前正在阅读的文件下标
    public int currentFileIndex;


    /**
     * The MultiFile is built from the file count and the book's path; duplicate rebuilds it the
     * same way from getListCount.
     */
    public MultiFileBook(QRBook book, int count) {
        this.book = book;
        mMultiFile = new MultiFile(count, new BookPath(book.getBookPath()));
    }

    @Override
    public boolean isBookEnd(BookPosition endPos, int preCacheLength) {
        if (delegate == null)
            return mMultiFile.isLastFile(getCurrentIndex());
        // Both conditions are needed: the engine's position is past the end of its file and that
        // file is the last one.
        return isFileEnd(endPos, preCacheLength) && mMultiFile.isLastFile(getCurrentIndex());
    }

    @Override
    public boolean isFileEnd(BookPosition endPos, int preCacheLength) {
        // With no engine the file counts as both started and ended, which is why isBookStart and
        // isBookEnd then depend only on the first or last file check.
        if (delegate == null)
            return true;

        return delegate.isFileEnd(endPos, preCacheLength);
    }

    @Override
    public boolean isIndexOutOfRange() {
        // Valid indexes run from 1 to the file count, and only indexes above the count are
        // flagged. With 5 files, index 6 gives true and 5 gives false.
        if (getCurrentIndex() > mMultiFile.getListCount()) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public ReadPosition getPrevFilePosition(ReadPosition cur) {
        ReadPosition readPosition = new ReadPosition();
        // The index is not range-checked here; getPrevChapterPosition guards it with fileIndex >
        // 1.
        readPosition.set(cur.getFileIndex() - 1, 0);
        return readPosition;
    }

    @Override
    public int getFileCount() {
        return mMultiFile.getListCount();
    }

    @Override
    public int getFileIndex(ReadPosition readPosition) {
        return readPosition.getFileIndex();
    }

    @Override
    public BookPosition getPrevPosition() {
        if (delegate == null) {
            return null;
        }
        return delegate.getPrevPosition();
    }

    @Override
    public boolean isBookStart(BookPosition startPos) {
        if (delegate == null)
            return mMultiFile.isFirstFile(getCurrentIndex());
        return isFileStart(startPos) && mMultiFile.isFirstFile(getCurrentIndex());
    }

    @Override
    public boolean isFileStart(BookPosition startPos) {
        if (delegate == null)
            return true;
        return delegate.isFileStart(startPos);
    }

    @Override
    public boolean isHeadPage(BookPosition startPos) {
        if (delegate == null) {
            return false;
        }
        return delegate.isHeadPage(startPos);
    }

    @Override
    public boolean hasNextFile() {
        return mMultiFile.nextFileExist(getCurrentIndex());
    }

    @Override
    public void preloadNextPage() {
        if (delegate == null) {
            return;
        }
        BookPosition R = delegate.getCurrentPosition();
        // Preloading is skipped once the current position is at the end of the engine's file, so
        // it never reaches past one file.
        if (delegate.isFileEnd(R, 0)) {
            return;
        }
        delegate.preloadNextPage();
    }

    @Override
    public boolean hasPrevFile() {
        return mMultiFile.prevFileExist(getCurrentIndex());
    }

    @Override
    public boolean moveTo(ReadPosition readPosition) {
        if (delegate == null) {
            return false;
        }
        // The seek target is the position's own offset; unlike moveToInFile, the file index is not
        // compared with the open file.
        readPosition.setTargetOffset(readPosition.getOffset());
        return delegate.seek(readPosition);
    }

    @Override
    public boolean moveToInFile(ReadPosition readPosition, boolean replaceCurrentPage) {
        // A position in another file is refused, so it needs openFile first.
        if (readPosition.getFileIndex() != getCurrentIndex()) {
            return false;
        }
        if (delegate == null) {
            return false;
        }
        readPosition.setTargetOffset(readPosition.getOffset());
        return delegate.seek(readPosition);
    }

    @Override
    public synchronized boolean reload() throws IOException {
        if (delegate == null) {
            return false;
        }
        return delegate.reload();
    }

    @Override
    public boolean loadPrevPage() throws IOException {
        if (delegate == null) {
            return false;
        }
        BookPosition R = delegate.getCurrentPosition();
        // At the start of the file this returns false, so the caller moves to the previous file
        // instead.
        if (delegate.isFileStart(R)) return false;
        return delegate.loadPrevPage();
    }

    @Override
    public boolean loadNextPage() {
        if (delegate == null) {
            return false;
        }
        BookPosition R = delegate.getCurrentPosition();
        // At the end of the file this returns false, so the caller moves to the next file instead.
        if (delegate.isFileEnd(R, 0)) return false;
        return delegate.loadNextPage();
    }

    @Override
    public boolean turnPage(boolean isNext, BookPosition curPosition) {
        boolean isSucc = false;
        if (delegate != null) {
            // 切换到该位置所属的读取引擎
            delegate = (LocalReadEngine) curPosition.owner;
            isSucc = delegate.turnPage(isNext, curPosition);
        }
        return isSucc;
    }

    @Override
    public BookPosition getCurrentPosition() {
        return delegate == null ? null : delegate.getCurrentPosition();
    }

    @Override
    public BookPosition getNextPosition() {
        return delegate == null ? null : delegate.getNextPosition();
    }

    @Override
    public ReadPosition getPositionByPercent(double progress) {
        int fileIndex;
        // Maps progress to a 1-based file index. With 10 files, 0.35 gives (int) 3.5 + 1 = 4 and
        // 0.0 gives 1. Exactly 1.0 would give 11, so it is set to 10.
        if (progress == 1.0) {
            fileIndex = mMultiFile.getListCount();
        } else {
            fileIndex = (int) (progress * mMultiFile.getListCount()) + 1;
        }
        ReadPosition readPosition = new ReadPosition();
        readPosition.set(fileIndex, 0);
        return readPosition;
    }

    @Override
    public ReadPosition getNextFilePosition(ReadPosition cur) {
        ReadPosition readPosition = new ReadPosition();
        readPosition.set(cur.getFileIndex() + 1, 0);
        return readPosition;
    }

    @Override
    public boolean openFile(String bookPath, ReadPosition readPosition) throws
            FileNotFoundException {
        // The old engine is closed before it is replaced, so only one file is held open.
        if (delegate != null) {
            delegate.close();
        }

        // A null path leaves no engine but still records the file index.
        if (bookPath == null) {
            this.delegate = null;
        } else {
            // Name, author, net id and encoding come from the parent book, so each file is decoded
            // with the book's encoding.
            QRTxtBook txtBook = new QRTxtBook(book.getBookName(), bookPath,
                    book.getAuthor(),
                    4,
                    "",
                    book.getBookNetId());
            txtBook.setEncodingStr(book.getEncodingStr());
            txtBook.setReadType(1);
            delegate = new LocalReadEngine(txtBook);
            // The engine reports back to this object as its BookCallback.
            delegate.setBookCallback(this);
            delegate.setCurrentIndex(readPosition.getFileIndex());
        }

        // The index is kept both in the engine and here.
        setCurrentIndex(readPosition.getFileIndex());
        return true;
    }

    @Override
    public boolean hasContent() {
        if (delegate == null) {
            return false;
        }
        return delegate.hasContent();
    }

    @Override
    public BookCatalog getCatalog() {
        return null;
    }

    @Override
    public long getCurrentFileLength() {
        if (book == null) {
            return 0;
        }
        int fileIndex = getCurrentIndex();
        // File lengths in MultiFile are indexed from 0, so current file 3 reads getFileLength(2).
        // The method returns 0 only when no book is set.
        return mMultiFile.getFileLength(fileIndex - 1);
    }

    @Override
    public long getTotalLength(long startOffset) {
        long endOffset = mMultiFile.getTotalLength(startOffset);
        // When MultiFile reports 0, the file count is returned instead.
        if (endOffset == 0) {
            endOffset = mMultiFile.getListCount();
        }
        return endOffset;
    }

    /**
     * Skips the first range only when its count is negative, moving forward by one. An index
     * beyond the list is returned unchanged.
     */
    public final int adjustStartIndex(int startIndex, List<IndexRange> lists) {
        if (lists.size() > startIndex) {
            if (lists.get(startIndex).getCount() < 0) {
                startIndex++;
            }
        }

        return startIndex;

    }

    @Override
    public int findPageIndex(BookPosition bookPosition, boolean checkOffset) {

        List<IndexRange> lists = bookPosition.getPageRanges();
        int pageLength = lists.size();

        int startIndex = 0;

        //处理checkOffset 判断
        if (bookPosition.checkPosition == null) {
            // With no check position, the result is page 0, or page 1 when checkOffset is set and
            // page 0's range count is negative.
            if (checkOffset) {
                startIndex = adjustStartIndex(0, lists);
            }
        } else {
            int matchIndex = 0;
            if (!TextUtils.isEmpty(bookPosition.checkPosition.getCheckType())) {
                // "NORMAL" picks the first page whose first element is NORMAL and continues. Any
                // other type returns the first page whose first element has that type right away.
                // If nothing matches, matchIndex stays 0.
                if ("NORMAL".equals(bookPosition.checkPosition.getCheckType())) {
                    for (int i = 0; i < pageLength; i++) {
                        if ("NORMAL".equals(bookPosition.getElement(lists.get(i).getMin()).getType())) {
                            matchIndex = i;
                            break;
                        }
                    }
                } else {
                    String checkType = bookPosition.checkPosition.getCheckType();
                    for (int i = 0; i < pageLength; i++) {
                        if (checkType.equals(bookPosition.getElement(lists.get(i).getMin()).getType())) {
                            return i;
                        }
                    }
                }

            }

            startIndex = Math.max(0, matchIndex);

            long replaceOffset = bookPosition.checkPosition.getOffset();


            // A positive offset overrides the type match. The binary search treats page i as
            // covering stamps from its own stamp up to the next page's stamp. With stamps [0, 100,
            // 250], offset 120 gives page 1, offset 100 gives page 1 and offset 300 gives page 2.
            // An offset below the first stamp ends at page 0.
            if (replaceOffset > 0) {
                int last = pageLength - 1;
                int low = 0;
                int high = last;

                int index = 0;
                while (low <= high) {
                    int mid = (low + high) >>> 1;
                    long midVal = lists.get(mid).getStamp();
                    if (replaceOffset > midVal) {
                        low = mid + 1;
                        if (low > last) {
                            index = last;
                            continue;
                        }
                        // When the offset also reaches the next page's stamp, the search keeps
                        // going right instead of stopping at mid.
                        if (replaceOffset >= lists.get(low).getStamp()) {
                            continue;
                        }
                    } else if (replaceOffset < midVal) {
                        high = mid - 1;
                        continue;
                    }
                    index = mid; // 偏移所在的页
                    break;
                }
                index = index < 0 ? startIndex : index;
                index = index >= pageLength ? last : index;

                return index;
            }
        }
        return startIndex;
    }

    @Override
    public int getCurrentIndex() {
        return currentFileIndex;
    }

    @Override
    public void setCurrentIndex(int index) {
        currentFileIndex = index;
    }

    // 复制一个新的实例，连同当前读取引擎与各位置信息
    @Override
    public BookEngine duplicate() throws Exception {
        MultiFileBook t = new MultiFileBook(getBook(), mMultiFile
                .getListCount());
        if (delegate != null) {
            // The copy gets its own engine from delegate.duplicate() rather than this object's
            // engine.
            t.delegate = (LocalReadEngine) delegate.duplicate();
        }
        if (this.prevPosition != null) {
            t.prevPosition = this.prevPosition.copy();
        }
        if (this.nextPosition != null) {
            t.nextPosition = this.nextPosition.copy();
        }
        if (this.endPosition != null) {
            t.endPosition = this.endPosition.copy();
        }
        if (this.startPosition != null) {
            t.startPosition = this.startPosition.copy();
        }
        t.setCurrentIndex(this.getCurrentIndex());
        try {
            // A failure to set the callback is printed, and the copy is still returned.
            t.setBookCallback(this.getBookCallback());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return t;
    }

    @Override
    public boolean close() {
        if (delegate == null)
            return true;
        return delegate.close();
    }

    @Override
    public boolean isLoaded() {
        return delegate != null ? delegate.isLoaded() : false;
    }

    @Override
    public MultiFile getMultiFile() {
        return mMultiFile;
    }

    @Override
    public boolean fileExists(int bookIndex) {
        return mMultiFile.checkExist(bookIndex);
    }


    @Override
    public int getVolumeCount() {
        // With no file list, the book reports a single volume.
        if (mMultiFile.getBookFileList() != null) {
            return mMultiFile.getListCount();
        } else {
            return 1;
        }
    }

    @Override
    public void initPosition(ReadPosition readPosition) {
        if (delegate == null) {
            // Fills the position only when no engine is open, using the current file at offset 0;
            // otherwise the position is left unchanged.
            readPosition.set(getCurrentIndex(), 0);
        }

    }

    @Override
    public ReadPosition getReadPosition() {
        ReadPosition readPosition = new ReadPosition();
        if (delegate == null) {
            readPosition.set(getCurrentIndex(), 0);
        } else {
            // With an engine open, the offset is the start offset of the engine's current
            // position.
            readPosition.set(getCurrentIndex(), getCurrentPosition().offset);
        }
        return readPosition;
    }

    @Override
    public PageContent getCurrentPageContent() {
        // Expects an open engine with a current position.
        BookPosition currentPosition = getCurrentPosition();
        ReadPosition curPos = new ReadPosition();
        curPos.set(currentPosition.fileIndex, currentPosition.offset);
        return getPageContent(curPos);
    }

    @Override
    public PageContent getPageContent(ReadPosition readPosition) {
        try {
            // The requested offset minus the current page's start is used as a byte index into the
            // page content, encoded in the book's encoding. Page start 1000, request 1040 and 300
            // content bytes give the 260 bytes from byte 40.
            int startIndex = getOffsetInFile(readPosition);
            BookPosition currentPosition = getCurrentPosition();
            byte[] content = currentPosition.content.toString().getBytes(getBook().getEncodingStr());
            int b64HeaderLength = content.length - startIndex;
            String text = new String(content, startIndex, b64HeaderLength, getBook().getEncodingStr());
            // Text is run through BaseDataLoader.filterContent only when background TTS playback
            // is enabled.
            if (TTSSourceManager.getInstance().isBackgroundPlayEnabled()) {
                text = BaseDataLoader.filterContent(text);
            }
            return new TxtPageContent(text, readPosition, getBook().getEncodingStr());
        } catch (Exception e) {
            // Any failure, such as an unknown encoding or an index outside the content, is logged
            // and null is returned.
            Logger.e(TAG, e.getMessage());
        }
        return null;
    }

    public int getOffsetInFile(ReadPosition readPosition) {
        long offset = getCurrentPosition().offset;
        // The difference is narrowed to int, so it is only meaningful within one page's range.
        return (int) (readPosition.getOffset() - offset);
    }

    public String getCurrentFileName() {
        if (delegate == null) {
            return "";
        }
        return delegate.getFileName();
    }

    /** The text of the chapter file being read, as the file keeps it; "" when none is open or it cannot be read. */
    public String getCurrentTitle() {
        if (delegate == null) {
            return "";
        }
        try {
            // The whole current file is read from the engine's book path.
            return FileUtils2.readFileToString(new java.io.File(delegate.getQRBook().getBookPath()));
        } catch (IOException e) {
            return "";
        }
    }

    /** Chapter files are counted from 1; a position's file index is its chapter. */
    @Override
    public int getChapterIndex(ReadPosition position) {
        return position.getFileIndex();
    }

    @Override
    public ReadPosition getPrevChapterPosition(ReadPosition cur) {
        // Returns null on chapter 1, marking the first chapter.
        return cur.getFileIndex() > 1 ? getPrevFilePosition(cur) : null;
    }

    @Override
    public ReadPosition getNextChapterPosition(ReadPosition cur) {
        // Returns null on the last file, marking the last chapter.
        return cur.getFileIndex() < mMultiFile.getListCount() ? getNextFilePosition(cur) : null;
    }
}
