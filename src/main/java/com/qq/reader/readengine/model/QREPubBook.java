/*
 * Adapts an EPubBook to the QRBook model. Most EPubBook calls are forwarded to a wrapped instance,
 * while the path, length and net id are copied into QRBook fields at construction.
 * createBookForFile returns null when the file cannot be opened. Each time metadata is read or
 * replaced, resetBookTitle builds a display name from the metadata title and the formatted file
 * name. createBookCover renders the cover to a JPEG and stores it in the image cache when no
 * cached file exists.
 */
package com.qq.reader.readengine.model;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.qq.reader.common.utils.Utility;

import format.epub.common.chapter.EPubChapter;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.List;

import unnamed.BookFile;
import unnamed.DbConstants;
import unnamed.EPubBook;
import unnamed.EPubBookImpl;
import unnamed.ImageLoader3;
import unnamed.OpfFileModel;
import unnamed.PathNode;
import unnamed.ReaderApplication;

public class QREPubBook extends QRBook implements EPubBook {

    private static final long serialVersionUID = 1L;

    /**
     * Target of almost every EPubBook call. setMetaData can replace it, so it may hold a different
     * instance than the one given to the constructor.
     */
    private EPubBook ePubBook;

    public QREPubBook(EPubBookImpl ePubBook, long netid) {
        this.ePubBook = ePubBook;
        this.setBookNetId(netid);
        mBookPath = ePubBook.getFile().getPath();
        mLength = ePubBook.getFile().getSize();
    }

    public static QREPubBook createBookForFile(String filePath, long netid) {
        EPubBookImpl epc = EPubBookImpl.open(filePath);
        if (epc != null) {
            return new QREPubBook(epc, netid);
        }
        return null;
    }
    
    /**
     * set book title
     */
    private void resetBookTitle() {
        // Runs only while no book name is set, so a name assigned earlier survives later metadata
        // reloads.
        if (TextUtils.isEmpty(getBookName())) {
            String file = ePubBook.getFile().getName();
            int idx = file.lastIndexOf('.');

            String title = ePubBook.getTitle();
            // With no usable title, falls back to the file name without its extension:
            // 'story.epub' gives 'story'. For '.epub', the dot is at index 0, so the name is kept
            // whole.
            if (title == null || title.trim().length() == 0) {
                if (idx > 0)
                    title = file.substring(0, idx);
                else
                    title = file;
            }

            /*format*/
            String ntitle = Utility.formatFileName(new StringBuffer(file));
            int index = ntitle.lastIndexOf('.');
            if (index != -1) {
                // The book name is the title plus the extension of the formatted file name: title
                // 'Dune' with a formatted name ending in '.epub' gives 'Dune.epub'. If there is no
                // dot, the formatted name is used as is and the title is ignored.
                setBookName(title + ntitle.substring(index));
            } else {
                setBookName(ntitle);
            }


            // Strips the extension again, but a dot at index 0 leaves the string whole. The
            // wrapped book's title therefore becomes this formatted stem, not the title used for
            // the book name.
            ntitle = ntitle.substring(0, index > 0 ? index : ntitle.length());

            this.ePubBook.setTitle(ntitle);
        }
    }

    @Override
    public void addAuthor(String s) {
        ePubBook.addAuthor(s);
    }

    @Override
    public void addTag(PathNode pathNode) {
        ePubBook.addTag(pathNode);
    }

    public void createBookCover() {
        try {
            String bookname;
            bookname = getBookShortName();
            // A null formatted name stops cover creation before the cache is checked.
            if (Utility.formatFileName(new StringBuffer(bookname)) == null)
                return;
            ByteArrayInputStream inputStream = null;
            File coverfile = ImageLoader3.with(ReaderApplication.getApp()).getCacheFile(getCoverPath());
            // The cover is rendered only when the cache has no file for the cover path, so this
            // method never replaces an existing cached cover.
            if (coverfile == null || !coverfile.exists()) {
                Bitmap coverbitmap = ePubBook.getCover(DbConstants.coverWidth, DbConstants.coverHeight);
                if (coverbitmap != null) {
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    coverbitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                    // The bitmap is recycled right after compressing, because only the JPEG bytes
                    // in out are used afterwards.
                    coverbitmap.recycle();
                    inputStream = new ByteArrayInputStream(out.toByteArray());
                    ImageLoader3.with(ReaderApplication.getApp()).saveStream(getCoverPath(), inputStream);
                }
            }
        } catch (Exception ex) {
            // Any failure while rendering or saving is only logged, and the book is left without a
            // new cover.
            ex.printStackTrace();
        }
    }

    @Override
    public String getAuthor() {
        // A null or blank author falls back to the metadata author, which is then kept in mAuthor
        // for later calls.
        if (mAuthor == null || mAuthor.trim().length() == 0) {
            mAuthor = ePubBook.getAuthor();
        }
        return mAuthor;
    }

    @Override
    public String getBookCacheDir() {
        return ePubBook.getBookCacheDir();
    }

    @Override
    public String getBookDir() {
        return ePubBook.getBookDir();
    }

    @Override
    public long getBookSize() {
        return ePubBook.getBookSize();
    }

    @Override
    public List<EPubChapter> getChaptersList() {
        return ePubBook.getChaptersList();
    }

    @Override
    public Bitmap getCover(int coverWidth, int coverHeight) {
        return ePubBook.getCover(coverWidth, coverHeight);
    }

    @Override
    public BookFile getFile() {
        return ePubBook.getFile();
    }

    @Override
    public String getLanguage() {
        return ePubBook.getLanguage();
    }

    @Override
    public OpfFileModel getOpfFileModel() {
        return ePubBook.getOpfFileModel();
    }

    @Override
    public String getTitle() {
        return ePubBook.getTitle();
    }

    @Override
    public boolean isAutoParserChapter() {
        // EPUB books report that their chapters are parsed automatically, the opposite of
        // QRTxtBook.
        return true;
    }

    @Override
    public boolean readMetaInfo() {

        // The title is reset only after the wrapped book reads its metadata successfully.
        if (!ePubBook.readMetaInfo())
            return false;
        resetBookTitle();
        return true;
    }

    @Override
    public void setEPubChapter(List<EPubChapter> chapterList) {
        ePubBook.setEPubChapter(chapterList);
    }

    @Override
    public void setEncoding(String s) {
        ePubBook.setEncoding(s);
    }

    @Override
    public void setLanguage(String s) {
        ePubBook.setLanguage(s);
    }

    @Override
    public void setMetaData(EPubBook ePubBook) {
        // A null argument is ignored, and the current wrapped book and title are kept.
        if (ePubBook != null) {
            this.ePubBook = ePubBook;
            resetBookTitle();
        }
    }

    @Override
    public void setTitle(String title) {
        ePubBook.setTitle(title);
    }

    @Override
    public List<PathNode> tags() {
        return ePubBook.tags();
    }

    @Override
    public void addAuthor(String s, String s1) {
        ePubBook.addAuthor(s, s1);
    }

    @Override
    public void addTag(String s) {
        ePubBook.addTag(s);
    }

    @Override
    public EPubChapter getChapter(int index) {
        // The index must fall within the chapter list; an index outside it throws from List.get.
        return getChaptersList().get(index);
    }

}
