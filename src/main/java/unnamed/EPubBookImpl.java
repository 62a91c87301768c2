/*
 * Models an EPUB book on top of QRBook by wrapping a BookFile and holding its title, language,
 * encoding, authors, tags, chapter list and OPF model. open and fromFile build an instance only
 * when HandlerRegistry finds a handler for the file, and open falls back to a container's children
 * in order. Metadata is not read on construction: readMetaInfo and getCover look the handler up
 * again and let it fill the book or supply a cover stream. The title and encoding setters also
 * push changed values into QRBook's book name and encoding string.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.util.SparseArray;

import com.qq.reader.readengine.model.QRBook;

import format.epub.common.chapter.EPubChapter;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class EPubBookImpl extends QRBook implements EPubBook {
    /**
     * Null until addAuthorEntry adds the first author; readers go through getAuthors, which never
     * returns null.
     */
    public transient List<AuthorEntry> authors;
    public String bookDir;
    public transient BookFile file;
    public OpfFileModel opfFileModel;
    public List<EPubChapter> chapters = new ArrayList();
    /**
     * Maps an HTML index to one chapter and is rebuilt from scratch by setEPubChapter.
     */
    public SparseArray<EPubChapter> chaptersByIndex = new SparseArray();
    public String title;
    public String encoding;
    public String language;
    public transient List<PathNode> tags;

    public EPubBookImpl(BookFile file) {
        this.file = file;
        mBookPath = file.getPath();
        mLength = file.getSize();
        // Keeps the path up to and including the last '/', so "/sd/books/a.epub" gives
        // "/sd/books/"; a path with no slash gives an empty string because lastIndexOf returns -1.
        this.bookDir = getBookPath().substring(0, getBookPath().lastIndexOf('/') + 1);
    }

    /**
     * Returns the file's own book if a handler matches, otherwise the first matching child of a
     * container, otherwise null, including when the path yields no BookFile.
     */
    public static EPubBookImpl open(String filePath) {
        BookFile file = BookFile.createByPath(filePath);
        if (file == null) {
            return null;
        }
        EPubBookImpl res = fromFile(file);
        if (res != null) {
            return res;
        }
        if (file.isContainer()) {
            for (BookFile child : file.children()) {
                EPubBookImpl res2 = fromFile(child);
                if (res2 != null) {
                    return res2;
                }
            }
        }
        return null;
    }

    public static EPubBookImpl fromFile(BookFile file) {
        if (file == null) {
            return null;
        }
        // Finding a handler is the only check here; metadata is filled later by readMetaInfo.
        if (HandlerRegistry.getInstance().findHandler(file) != null) {
            return new EPubBookImpl(file);
        }
        return null;
    }

    @Override
    public boolean isAutoParserChapter() {
        return true;
    }

    public boolean readMetaInfo() {
        ItemVisitor h = HandlerRegistry.getInstance().findHandler(this.file);
        // False when no handler matches; otherwise the handler's matchesBook result for this book.
        return h != null && h.matchesBook(this);
    }

    public void setEncoding(String encoding) {
        // Unchanged values skip setEncodingStr, so QRBook is updated only on a real change.
        if (!StringUtils2.safeEquals(this.encoding, encoding)) {
            this.encoding = encoding;
            setEncodingStr(encoding);
        }
    }

    public void addTag(String tagName) {
        addTag(PathNode.intern(null, tagName));
    }

    public String getTitle() {
        return this.title;
    }

    public String getLanguage() {
        return this.language;
    }

    public void setLanguage(String language) {
        if (!StringUtils2.safeEquals(this.language, language)) {
            this.language = language;
        }
    }

    public void addAuthor(String authorName) {
        addAuthor(authorName, "");
    }

    /**
     * Both arguments must be non-null because trim is called on them; blank names are dropped.
     */
    public void addAuthor(String authorName, String sortKey) {
        if (authorName.trim().length() != 0) {
            String resolvedSortKey;
            if (sortKey.trim().length() == 0) {
                // Example "Jane  Doe": the last space is at 5, so the sort key is "Doe"; the loop
                // walks back over both spaces to 3 and the name becomes "Jane Doe".
                int index = authorName.lastIndexOf(' ');
                if (index == -1) {
                    resolvedSortKey = authorName;
                } else {
                    resolvedSortKey = authorName.substring(index + 1);
                    while (index >= 0 && authorName.charAt(index) == ' ') {
                        index--;
                    }
                    authorName = authorName.substring(0, index + 1) + " " + resolvedSortKey;
                }
            } else {
                resolvedSortKey = sortKey;
            }
            addAuthorEntry(new AuthorEntry(authorName, resolvedSortKey));
        }
    }

    public String getAuthor() {
        List<AuthorEntry> authors2 = getAuthors();
        // The first author added, or "" when there are none.
        return authors2.size() > 0 ? authors2.get(0).name : "";
    }

    public final List<AuthorEntry> getAuthors() {
        if (this.authors != null) {
            return Collections.unmodifiableList(this.authors);
        }
        return Collections.emptyList();
    }

    public final void addAuthorEntry(AuthorEntry p) {
        if (p != null) {
            if (this.authors == null) {
                this.authors = new ArrayList();
            }
            // Entries equal to one already stored are skipped, so duplicates are not added.
            if (!this.authors.contains(p)) {
                this.authors.add(p);
            }
        }
    }

    public List<EPubChapter> getChaptersList() {
        return this.chapters;
    }

    /**
     * Keyed by HTML index, not list position; SparseArray returns null for an index with no
     * chapter.
     */
    public EPubChapter getChapter(int nd) {
        return this.chaptersByIndex.get(nd);
    }

    /**
     * Null entries in the list are skipped and get no package id.
     */
    public void setEPubChapter(List<EPubChapter> chapterList) {
        this.chapters.clear();
        this.chapters.addAll(chapterList);
        this.chaptersByIndex.clear();
        int sz = this.chapters.size();
        // Chapters sharing an HTML file take the id of the last such chapter in the list.
        for (int i = sz - 1; i >= 0; i--) {
            EPubChapter bc = chapterList.get(i);
            if (bc != null) {
                if (this.chaptersByIndex.get(bc.getHtmlIndex()) == null) {
                    this.chaptersByIndex.put(bc.getHtmlIndex(), bc);
                }
                bc.setChapterPackageID(this.chaptersByIndex.get(bc.getHtmlIndex()).getChapterId());
            }
        }
    }

    public void setMetaData(EPubBook mBook) {
    }

    public String getBookDir() {
        return this.bookDir;
    }

    public String getBookPath() {
        return super.getBookPath();
    }

    public long getBookSize() {
        return super.getLength();
    }

    public String getBookCacheDir() {
        // Joins the full path's hashCode with the base name; the hash can be negative, so the
        // result may begin with '-'.
        return getBookPath().hashCode() + TextHelper.getFileBaseName(getBookPath());
    }

    public void createBookCover() {
    }

    /**
     * Null when there is no handler or no cover source.
     */
    public Bitmap getCover(int xSize, int ySize) {
        ItemVisitor handler = HandlerRegistry.getInstance().findHandler(this.file);
        if (handler == null) {
            return null;
        }
        // The handler's createOp result is cast to AbstractInputSource; a null result makes
        // getCover return null.
        AbstractInputSource source = (AbstractInputSource) handler.createOp(this.file);
        if (source != null) {
            Bitmap cover = null;
            InputStream inputStream = null;
            try {
                inputStream = source.openInputStream();
                BitmapFactory.Options options = new BitmapFactory.Options();
                // The first pass reads only the image size, so the stream is closed and reopened
                // for the real decode.
                options.inJustDecodeBounds = true;
                options.inPurgeable = true;
                BitmapFactory.decodeStream(inputStream, new Rect(), options);
                inputStream.close();
                int width = options.outWidth;
                int height = options.outHeight;
                options.inJustDecodeBounds = false;
                // Find the first scale at which the image fits the requested size, then step back one.
                int scale = 1;
                while (height > ySize * scale || width > xSize * scale) {
                    scale++;
                }
                // Example: a 1200x1600 image with a 300x400 request exits the loop at scale 4,
                // giving a sample size of 3, which BitmapFactory rounds down to 2; an image that
                // already fits gives 0, which BitmapFactory treats as 1.
                options.inSampleSize = scale - 1;
                inputStream = source.openInputStream();
                cover = BitmapFactory.decodeStream(inputStream, new Rect(), options);
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (Exception e) {
                        new StringBuilder().append("readCover error : ").append(e.toString()).toString();
                    }
                }
                return cover;
            } catch (Exception e2) {
                new StringBuilder().append("readCover error : ").append(e2.toString()).toString();
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (Exception e3) {
                        new StringBuilder().append("readCover error : ").append(e3.toString()).toString();
                    }
                }
                return cover;
            } catch (Throwable th) {
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (Exception e4) {
                        new StringBuilder().append("readCover error : ").append(e4.toString()).toString();
                    }
                }
                throw th;
            }
        }
        return null;
    }

    public String getCoverPath() {
        return "";
    }

    public List<PathNode> tags() {
        if (this.tags != null) {
            // Read-only view; an empty list when no tag has been added.
            return Collections.unmodifiableList(this.tags);
        }
        return Collections.emptyList();
    }

    public void addTag(PathNode tag) {
        if (tag != null) {
            if (this.tags == null) {
                this.tags = new ArrayList();
            }
            // Tags already present by equals are ignored.
            if (!this.tags.contains(tag)) {
                this.tags.add(tag);
            }
        }
    }

    public BookFile getFile() {
        return this.file;
    }

    public void setTitle(String title) {
        if (!StringUtils2.safeEquals(this.title, title)) {
            // A changed title also becomes QRBook's book name.
            this.title = title;
            setBookName(title);
        }
    }

    public OpfFileModel getOpfFileModel() {
        return this.opfFileModel;
    }

    public void setOpfFileModel(OpfFileModel opfFileModel) {
        this.opfFileModel = opfFileModel;
    }
}
