package unnamed;

import android.graphics.Bitmap;

import format.epub.common.chapter.EPubChapter;

import java.util.List;

/**
 * Contract for an EPUB book. It covers metadata (title, author, language, tags), file location and
 * size, the chapter list and the cover image.
 */
public interface EPubBook {
    /**
     * add author(default sort name)
     * 
     * @param authorName
     */
    public void addAuthor(String authorName);

    /**
     * add author with sort name
     * 
     * @param authorName
     * @param sortName
     */
    public void addAuthor(String authorName, String sortName);

    /**
     * add tag
     * 
     * @param nodeName
     */
    public void addTag(String nodeName);

    /**
     * add tag
     * 
     * @param tag
     */
    public void addTag(PathNode tag);

    public String getAuthor();

    public String getBookCacheDir();

    /**
     * book dir
     * 
     * @return Dir path
     */
    public String getBookDir();

    public String getBookPath();

    public long getBookSize();

    /**
     * read the book file
     */
    public BookFile getFile();

    public String getLanguage();

    public List<EPubChapter> getChaptersList();

    /**
     * Index into the same chapter list that getChaptersList returns.
     */
    public EPubChapter getChapter(int index);

    /**
     * Target width and height in pixels for the returned cover.
     */
    public Bitmap getCover(int targetW, int targetH);

    public OpfFileModel getOpfFileModel();

    public String getTitle();

    public boolean readMetaInfo();

    /**
     * Takes another EPubBook as the source of metadata for this one.
     */
    public void setMetaData(EPubBook metadata);

    /**
     * 设置text的编码
     * 
     * @param encoding
     */
    public void setEncoding(String encoding);

    /**
     * 设置Language
     * 
     * @param lang
     */
    public void setLanguage(String lang);

    public void setTitle(String title);

    public void setEPubChapter(List<EPubChapter> epubchapters);

    /**
     * get all the tags
     */
    public List<PathNode> tags();

}
