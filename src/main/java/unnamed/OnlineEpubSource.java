/*
 * Adapts an online EPUB book to the reader's paging and navigation interfaces, forwarding most
 * calls to an EpubInputReader and its layout state, an OpfFileModel. Positions carry a packed
 * point; ChapterUtils pulls the chapter index from it, and the layout state maps that chapter to a
 * chapter key, a page index and the catalog. The class itself keeps a current page index and a
 * pending jump with its saved position, which applyStyle honours until a non-empty path reaches
 * gotoPosition. The MultiFile, built from the book path, answers the list count and whether a
 * chapter is cached.
 */
package unnamed;

import com.qq.reader.component.logger.Logger;
import com.qq.reader.readengine.model.QRBook;

import android.text.TextUtils;
import android.util.Pair;

import com.qq.reader.readengine.fileparse.MultiFile;

import format.epub.common.chapter.EPubChapter;

import java.io.FileNotFoundException;
import java.util.List;

public class OnlineEpubSource extends ChapterProvider implements TextLayoutHost, BookCallback, EpubBookCore {
    public EpubInputReader epubInputModel;
    public MultiFile multiFile;

    /* 跳转相关 */
    public boolean hasPendingJump = false;        //判断打开书籍是否处于正在跳转中
    public ReadPosition savedPosition;        //在第一次跳转时，保存这个position位置，下次跳转时要再跳回来

    /**
     * Written by setPageIndex, which gotoPosition calls with the target position's page index, and
     * carried over by copy().
     */
    public int pageIndex;

    public OnlineEpubSource(QRBook book, int pagePropertySize) {
        // The book must be assigned before the next two lines, which both read it.
        this.book = book;
        this.epubInputModel = new EpubInputReader(book, new AutoReadController());
        this.multiFile = new MultiFile(pagePropertySize, new BookPath(this.book.getBookPath()));
    }

    @Override
    public void reset() {
        epubInputModel.reset();
    }

    @Override
    public int getPageIndex() {
        return pageIndex;
    }

    @Override
    public QRBook getCursor() {
        return epubInputModel.getCursor();
    }

    @Override
    public OpfFileModel getLayoutState() {
        return epubInputModel.getLayoutState();
    }

    @Override
    public MultiFile getMultiFile() {
        return multiFile;
    }

    @Override
    public void setPageIndex(int i) {
        pageIndex = i;
    }

    @Override
    public ReadPosition applyStyle(ReadPosition position) {
        if (hasPendingJump) {
            position.setPosition(savedPosition.getPoint());
        }
        int index = ChapterUtils.getChapterIndex(position.getPoint());
        if (epubInputModel.getLayoutState() == null) {
            return position;
        }
        position.setChapterName(epubInputModel.getLayoutState().getChapterKey(index));
        position.setPageIndex(epubInputModel.getLayoutState().getPageIndex(index), position.getPoint());

        return position;
    }

    @Override
    public boolean isLoaded() {
        return epubInputModel.isLoaded();
    }

    @Override
    public ChapterProvider copy() throws Exception {
        OnlineEpubSource onlineEpubSource = new OnlineEpubSource(getBook(), this.multiFile.getListCount());
        onlineEpubSource.epubInputModel.isLoaded();
        onlineEpubSource.epubInputModel = (EpubInputReader) this.epubInputModel.copy();
        onlineEpubSource.multiFile = this.multiFile;
        if (savedPosition != null) {
            ReadPosition pos = new ReadPosition();
            pos.copyFrom(savedPosition);
            onlineEpubSource.savedPosition = pos;
        }
        onlineEpubSource.pageIndex = this.pageIndex;
        onlineEpubSource.hasPendingJump = this.hasPendingJump;
        return onlineEpubSource;
    }

    @Override
    public boolean isOpen() {
        return epubInputModel.isOpen();
    }

    public EPubChapter getChapterAt(ReadPosition position) {
        return epubInputModel.getChapterAt(position);
    }

    @Override
    public int getLineCount() {
        return epubInputModel.getLineCount();
    }

    @Override
    public void addListener(PageCountLoader.LoadListener loadListener) {
        epubInputModel.addListener(loadListener);
    }

    @Override
    public Pair<Integer, Integer> getPageSize() {
        return epubInputModel.getPageSize();
    }

    @Override
    public ReadPosition scaleBy(double d) {
        OpfFileModel v = epubInputModel.getLayoutState();
        if (v == null) return new ReadPosition();
        List<EPubChapter> chapters = v.getChapters();
        int pos = (d == 1.0) ? (chapters.size() - 1) : (int) (d * chapters.size());
        pos = Math.max(0, Math.min(chapters.size() - 1, pos));
        ReadPosition po = chapters.get(pos).getQtextPosition();
        int cIdx = ChapterUtils.getChapterIndex(po.getPoint());
        po.setChapterName(epubInputModel.getLayoutState().getChapterKey(cIdx));
        po.setPageIndex(epubInputModel.getLayoutState().getPageIndex(cIdx), po.getPoint());

        return po;
    }

    @Override
    public EpubChapter getFontState() {
        return epubInputModel.getFontState();
    }

    @Override
    public Pair<Integer, Integer> getPageBounds(int i) {
        return epubInputModel.getPageBounds(i);
    }

    @Override
    public boolean isVisible(int i) {
        return epubInputModel.isVisible(i);
    }

    @Override
    public int getLineHeight(int i) {
        return epubInputModel.getLineHeight(i);
    }

    @Override
    public boolean isSelected(int i) {
        return epubInputModel.isSelected(i);
    }

    @Override
    public boolean hasNext() {
        return epubInputModel.hasNext();
    }

    @Override
    public long getOffset(int index, int textOffset) {
        return epubInputModel.getOffset(index, textOffset);
    }

    @Override
    public boolean hasPrevious() {
        return epubInputModel.hasPrevious();
    }

    @Override
    public ItemSource getHighlight() {
        return epubInputModel.getHighlight();
    }

    @Override
    public EpubChapter getNoteState() {
        return epubInputModel.getNoteState();
    }

    @Override
    public int getCharCount() {
        return epubInputModel.getCharCount();
    }

    @Override
    public ItemSource getElement(int i) {
        return epubInputModel.getElement(i);
    }

    @Override
    public int getCurrentIndex() {
        return epubInputModel.getCurrentIndex();
    }

    @Override
    public void clearLayout() {
        epubInputModel.clearLayout();
    }

    @Override
    public ReadPosition getPrevPosition(ReadPosition position) {
        int cIdx = ChapterUtils.getChapterIndex(position.getPoint());
        if (cIdx == 0) return null;
        ReadPosition rPos = new ReadPosition();
        long pos = ChapterUtils.makePoint(cIdx - 1, 0, 0, 0);
        rPos.setPosition(pos);
        int page = epubInputModel.getLayoutState().getPageIndex(cIdx - 1);
        rPos.setPageIndex(page, pos);
        return rPos;
    }

    @Override
    public boolean gotoPosition(String s, ReadPosition position) throws FileNotFoundException {
        if (TextUtils.isEmpty(s)) {
            hasPendingJump = true;
            savedPosition = position;
        } else {
            hasPendingJump = false;
        }
        int c = ChapterUtils.getChapterIndex(position.getPoint());
        boolean isVisible = epubInputModel.isSelected(c);
        setPageIndex(position.getPageIndex());
        return isVisible;
    }

    @Override
    public ReadPosition getNextPosition(ReadPosition position) {
        int cIdx = ChapterUtils.getChapterIndex(position.getPoint()) + 1;
        ReadPosition rPos = new ReadPosition();
        long pos = ChapterUtils.makePoint(cIdx, 0, 0, 0);
        rPos.setPosition(pos);
        int page = epubInputModel.getLayoutState().getPageIndex(cIdx);
        rPos.setPageIndex((page == -1) ? position.getPageIndex() + 1 : page, pos);
        return rPos;
    }

    @Override
    public BookCatalog getCatalog() {
        return epubInputModel.getLayoutState().getCatalog();
    }

    @Override
    public Double computeScale(double start, ReadPosition position) {
        if (getLayoutState() == null) return 0.0d;
        EPubChapter ePubChapter = getChapterAt(position);
        int chapterID = ePubChapter != null ? ePubChapter.getChapterId() : -1;
        if (chapterID <= 0)
            return 0.0d;

        double scale = (double) (chapterID - 1) / getLayoutState().getChapters().size();
        double plus = 0.0;
        int cIdx = ChapterUtils.getChapterIndex(position.getPoint());
        int paIdx = getLayoutState().getPageIndex(cIdx);
        // Walks cIdx downward while it is not negative and the chapter before it has the same page
        // index. Example: page(6) = 2, page(5) = 2 and page(4) = 1 give one step from 6 to 5, then
        // stop.
        while (!(cIdx < 0 || paIdx != getLayoutState().getPageIndex(cIdx - 1))) {
            plus += 1.0 / getCharCount();
            cIdx--;
        }

        scale += plus + start / getCharCount();
        return scale;
    }

    @Override
    public boolean checkState(PageCountLoader.LoadListener loadListener, BookmarkListener bookmarkCallback) {
        return epubInputModel.checkState(loadListener, bookmarkCallback);
    }

    @Override
    public int getPageListCount() {
        return multiFile.getListCount();
    }

    @Override
    public int getChapterIndex(ReadPosition position) {
        if (epubInputModel.getLayoutState() == null) {
            Logger.e("ReadOnlineEpubInput", "NullPointerException:mEPubInput.getOpfFileModel() is a null object reference");
            return 0;
        }
        int cIdx = ChapterUtils.getChapterIndex(position.getPoint());
        return epubInputModel.getLayoutState().getPageIndex(cIdx);
    }

    @Override
    public long getVersion() {
        return 0;
    }

    /**
     * Fixed at false here; per-chapter availability is answered by isChapterCached through the
     * MultiFile.
     */
    @Override
    public boolean isCached() {
        return false;
    }



    @Override
    public ReadPosition getPrevChapterPosition(ReadPosition cur) {
        return getPrevPosition(cur);
    }

    @Override
    public ReadPosition getNextChapterPosition(ReadPosition cur) {
        return getNextPosition(cur);
    }

    @Override
    public boolean openFile(String path, ReadPosition position) throws FileNotFoundException {
        return gotoPosition(path, position);
    }

    @Override
    public boolean isChapterCached(int chapterId) {
        return multiFile.checkExist(chapterId);
    }
}
