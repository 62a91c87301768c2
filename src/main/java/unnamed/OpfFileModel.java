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
public class OpfFileModel {
    public String opfPath;
    public String title;
    public String author;
    public final List<String> contentList = new ArrayList<>();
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

    /** The index in the spine of the content file at path; -1 when the spine has none. */
    public int indexOfContent(String path) {
        return contentList.indexOf(path);
    }
}
