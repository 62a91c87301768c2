// Stand-in for the EPUB kernel's chapter model (format.epub, not served): one entry of an EPUB's
// table of contents — its id, name, level in the contents tree, the index of the HTML file it
// starts in, whether it is free to read (1), the id of the first chapter of its HTML file, and
// where it starts in the book (a ReadPosition whose offset is the packed point of
// ChapterUtils.makePoint).
package format.epub.common.chapter;

import java.io.Serializable;

import unnamed.ReadPosition;

public class EPubChapter implements Serializable {

    private static final long serialVersionUID = 1L;

    private int chapterId;
    private String chapterName;
    private int chapterLevel;
    private int htmlIndex;
    private int free = 1;
    private int chapterPackageID;
    private transient ReadPosition qtextPosition;

    public EPubChapter() {
    }

    public EPubChapter(int chapterId, String chapterName, int chapterLevel, int htmlIndex, ReadPosition position) {
        this.chapterId = chapterId;
        this.chapterName = chapterName;
        this.chapterLevel = chapterLevel;
        this.htmlIndex = htmlIndex;
        this.qtextPosition = position;
    }

    public int getChapterId() {
        return chapterId;
    }

    public void setChapterId(int chapterId) {
        this.chapterId = chapterId;
    }

    public String getChapterName() {
        return chapterName;
    }

    public void setChapterName(String chapterName) {
        this.chapterName = chapterName;
    }

    public int getChapterLevel() {
        return chapterLevel;
    }

    public void setChapterLevel(int chapterLevel) {
        this.chapterLevel = chapterLevel;
    }

    public int getHtmlIndex() {
        return htmlIndex;
    }

    public void setHtmlIndex(int htmlIndex) {
        this.htmlIndex = htmlIndex;
    }

    /** 1 when the chapter is free to read. */
    public int getFree() {
        return free;
    }

    public void setFree(int free) {
        this.free = free;
    }

    /** The id of the first chapter that starts in the same HTML file (EPubBookImpl.setEPubChapter). */
    public int getChapterPackageID() {
        return chapterPackageID;
    }

    public void setChapterPackageID(int chapterPackageID) {
        this.chapterPackageID = chapterPackageID;
    }

    public ReadPosition getQtextPosition() {
        return qtextPosition;
    }

    public void setQtextPosition(ReadPosition position) {
        this.qtextPosition = position;
    }

    @Override
    public String toString() {
        return chapterName;
    }
}
