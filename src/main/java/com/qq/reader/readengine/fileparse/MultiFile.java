package com.qq.reader.readengine.fileparse;

import com.qq.reader.module.bookchapter.online.OnlineChapter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import unnamed.BookPath;

/**
 * The chapter files of a book read chapter by chapter (an online book): chapter n (counted from 1)
 * is the file n.qct in the book's folder, fetched from the server when it is first read. The book
 * has count chapters; the chapter list (names, ids) comes from the server's chapter list.
 */
public class MultiFile {
    public int count;
    public final BookPath bookPath;
    public List<OnlineChapter> chapters;

    public MultiFile(int count, BookPath bookPath) {
        this.count = Math.max(0, count);
        this.bookPath = bookPath;
    }

    /** The file of chapter index (from 1). */
    public File getFile(int index) {
        return new File(bookPath.getDir(), index + ".qct");
    }

    public int getListCount() {
        return count;
    }

    public boolean isFirstFile(int index) {
        return index <= 1;
    }

    public boolean isLastFile(int index) {
        return index >= count;
    }

    public boolean nextFileExist(int index) {
        return index < count;
    }

    public boolean prevFileExist(int index) {
        return index > 1;
    }

    /** Whether chapter index has been fetched. */
    public boolean checkExist(int index) {
        return index >= 1 && index <= count && getFile(index).exists();
    }

    /** The length of the file at list position position (chapter position + 1); 0 when not fetched. */
    public long getFileLength(int position) {
        File f = getFile(position + 1);
        return f.exists() ? f.length() : 0;
    }

    /** The length of the chapters fetched so far, from the chapter startOffset (from 1) on. */
    public long getTotalLength(long startOffset) {
        long total = 0;
        for (int i = (int) Math.max(1, startOffset); i <= count; i++) {
            total += getFile(i).length();
        }
        return total;
    }

    /** The chapter with id chapterId of the chapter list, or null. */
    public OnlineChapter getChapterInfo(int chapterId) {
        if (chapters != null) {
            for (OnlineChapter c : chapters) {
                if (c.getChapterId() == chapterId) {
                    return c;
                }
            }
        }
        return null;
    }

    /** The chapter list, null before the server's list arrived. */
    public List<OnlineChapter> getBookFileList() {
        return chapters;
    }

    /** Takes the server's chapter list; the book then has at least as many chapters. */
    public void initFileList(List<OnlineChapter> list, boolean initUi) {
        if (list == null) {
            return;
        }
        chapters = new ArrayList<OnlineChapter>(list);
        for (OnlineChapter c : list) {
            count = Math.max(count, c.getChapterId());
        }
    }

    /** The book now has maxChapter chapters (new ones were written). */
    public void findNewFile(int maxChapter) {
        count = Math.max(count, maxChapter);
    }
}
