package unnamed;

import format.epub.common.chapter.EPubChapter;
import format.epub.common.image.ZLImageMap;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The model of an EPUB's package (OPF) file: its metadata, the content files of the spine in
 * reading order (paths inside the zip), the images of the manifest and the chapters of the table
 * of contents (NCX), each pointing at the content file it starts in.
 */
public class OpfFileModel extends ChapterIndex {
    public String opfPath;
    public String title;
    public String author;
    public String language;
    /** The zip path of the cover image the package names; null when it names none. */
    public String coverPath;
    public final List<String> contentList = new ArrayList<>();
    /** The manifest item id of each content file of the spine. */
    public final List<String> manifestItems = new ArrayList<>();
    /** The reader of the book's zip the model was read from. */
    public EpubInputReader epubBook;
    /** Where what is worked out about the book (its page counts) is kept. */
    public String cacheDir;
    public final List<EPubChapter> chapters = new ArrayList<>();
    public final ZLImageMap imageMap = new ZLImageMap();
    /** "path#id" of each element id of the content files read so far → the paragraph it starts. */
    public final Map<String, Integer> anchors = new HashMap<>();

    public int getContentCount() {
        return contentList.size();
    }

    /** The zip path of content file i of the spine; null out of range. */
    public String getContentPath(int i) {
        return i >= 0 && i < contentList.size() ? contentList.get(i) : null;
    }

    public EpubInputReader getEpubBook() {
        return epubBook;
    }

    /** The manifest item id of content file i of the spine; null out of range. */
    public String getManifestItem(int i) {
        return i >= 0 && i < manifestItems.size() ? manifestItems.get(i) : null;
    }

    public String getCacheDir() {
        return cacheDir;
    }

    public List<String> getContentList() {
        return contentList;
    }

    public List<EPubChapter> getChapters() {
        return chapters;
    }

    /** The paragraph where href ("path#id") starts in its content file; 0 for its start or an unknown id. */
    public int indexOf(String href) {
        Integer paragraph = anchors.get(href);
        return paragraph != null ? paragraph : 0;
    }

    /** The chapter (id from 1) of the contents content file index is in; -1 when none is. */
    public int getPageIndex(int index) {
        int found = -1;
        if (index >= 0 && index < contentList.size()) {
            for (EPubChapter chapter : chapters) {
                if (chapter.getHtmlIndex() <= index) {
                    found = chapter.getChapterId();
                }
            }
        }
        return found;
    }

    /** The name of the chapter of the contents content file index is in; null when none is. */
    public String getChapterKey(int index) {
        int id = getPageIndex(index);
        return id > 0 ? chapters.get(id - 1).getChapterName() : null;
    }

    /** For each chapter of the contents, the first and last content file it covers. */
    public BookCatalog getCatalog() {
        BookCatalog catalog = new BookCatalog();
        for (int i = 0; i < chapters.size(); i++) {
            int start = chapters.get(i).getHtmlIndex();
            int end = i + 1 < chapters.size() ? Math.max(start, chapters.get(i + 1).getHtmlIndex() - 1) : contentList.size() - 1;
            catalog.ranges.add(new int[] {start, end});
        }
        return catalog;
    }

    /** The entry of anchor "path#id"; null when no content file read so far has it. */
    @Override
    public Entry findEntry(String id) {
        Integer paragraph = anchors.get(id);
        int hash = id.indexOf('#');
        return paragraph != null ? new Entry(indexOfContent(hash < 0 ? id : id.substring(0, hash)), paragraph, 0) : null;
    }

    /** The index in the spine of the content file at path; -1 when the spine has none. */
    public int indexOfContent(String path) {
        return contentList.indexOf(path);
    }
}
