/*
 * Opens a local EPUB as a zip and builds the book's model from it. Metadata, manifest, spine and
 * NCX chapters are read once in openFile. Each spine file is parsed into paragraphs on first
 * request and cached by spine index. The reader keeps one current spine index, which navigation
 * methods move, and page counting and progress are delegated to pageCountLoader. openFile must run
 * before any method that reads entries, because open uses zipFile directly; reset and release
 * close the zip and drop every cached model.
 */
package unnamed;

import com.qq.reader.readengine.model.QRBook;

import format.epub.common.chapter.EPubChapter;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.helpers.DefaultHandler;

import android.util.Pair;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.SAXParserFactory;

/**
 * The source of a local EPUB: reads META-INF/container.xml for the package file, the package (OPF)
 * for the metadata, manifest and spine, the NCX for the table of contents, and each content file
 * of the spine (XHTML) into a text model of paragraphs (TextModelBuilder), chapter by chapter when
 * it is first asked for.
 */
public class EpubInputReader extends ChapterProvider implements TextLayoutHost {
    public final AutoReadController autoReadController;
    public ZipFile zipFile;
    public OpfFileModel opfFileModel;
    /**
     * Parsed text models keyed by spine index; a file that failed to parse is never stored here,
     * so it is parsed again on the next request.
     */
    public final Map<Integer, TextModelBuilder> chapterModels = new HashMap<>();
    public int currentIndex;
    public BookFile bookFile;
    /** Pages per content file with the page view's size and the reader's font. */
    public final PageCountLoader pageCountLoader = new PageCountLoader();

    /**
     * The book field assigned here is declared by the parent class; checkState later opens it
     * through getBookPath when no file was opened yet.
     */
    public EpubInputReader(QRBook book, AutoReadController autoReadController) {
        this.book = book;
        this.autoReadController = autoReadController;
    }

    /** Opens the EPUB at path and goes to the content file of position's chapter. */
    public boolean openFile(String path, ReadPosition position) throws IOException {
        // Closes any previously opened zip and clears the cached models before the new file
        // replaces them.
        reset();
        zipFile = new ZipFile(path);
        opfFileModel = readPackage();
        if (opfFileModel == null || opfFileModel.getContentCount() == 0) {
            return false;
        }
        bookFile = new BookFile(path);
        opfFileModel.epubBook = this;
        // Each book gets its own cache folder, named by the hex form of the path's hashCode, so
        // the same path always maps to the same folder.
        opfFileModel.cacheDir = DbConstants.dataDir + "/epub/" + Integer.toHexString(path.hashCode());
        pageCountLoader.setDocument(opfFileModel);
        // The requested chapter is clamped into the spine. For example, index 12 with 10 content
        // files becomes 9, and a negative index becomes 0.
        currentIndex = position == null ? 0
                : Math.max(0, Math.min(position.getChapterIndex(), opfFileModel.getContentCount() - 1));
        return true;
    }

    public boolean isOpen() {
        return opfFileModel != null;
    }

    public boolean isLoaded() {
        return chapterModels.containsKey(currentIndex);
    }

    public OpfFileModel getLayoutState() {
        return opfFileModel;
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    public void setCurrentIndex(int index) {
        currentIndex = index;
    }

    /** How many content files the book's spine has. */
    public int getCharCount() {
        return opfFileModel != null ? opfFileModel.getContentCount() : 0;
    }

    public boolean hasNext() {
        return currentIndex + 1 < getCharCount();
    }

    public boolean hasPrevious() {
        return currentIndex > 0;
    }

    /** The current content file's text model. */
    public ItemSource getHighlight() {
        return getElement(currentIndex);
    }

    /** The text model of content file index of the spine; null when the book has no such file. */
    public synchronized ItemSource getElement(int index) {
        TextModelBuilder model = chapterModels.get(index);
        if (model == null && opfFileModel != null) {
            String path = opfFileModel.getContentPath(index);
            if (path == null) {
                return null;
            }
            model = new TextModelBuilder(path, path, opfFileModel.imageMap);
            try (InputStream in = open(path)) {
                if (in == null) {
                    return null;
                }
                // Element ids are written into the shared anchors map under "path#id", which is
                // the key EpubChapter.findEntry builds from filePath and id.
                newSaxFactory().newSAXParser().parse(in, new XhtmlHandler(model, opfFileModel.anchors, path + "#"));
            } catch (Exception e) {
                // Any parse or read failure yields null and leaves nothing cached.
                return null;
            }
            chapterModels.put(index, model);
        }
        return model;
    }

    /** The last chapter of the contents that starts at or before position's content file. */
    public EPubChapter getChapterAt(ReadPosition position) {
        if (opfFileModel == null) {
            return null;
        }
        EPubChapter found = null;
        // The chapters are scanned in list order and the last one that qualifies wins. With
        // chapters at files 0, 2 and 5 and a position in file 3, the result is the chapter at file
        // 2; if every chapter starts later, the result is null.
        for (EPubChapter chapter : opfFileModel.getChapters()) {
            if (chapter.getHtmlIndex() <= position.getChapterIndex()) {
                found = chapter;
            }
        }
        return found;
    }

    public BookFile getFile() {
        return bookFile;
    }

    /** Another reader of the same book at the same content file. */
    public ChapterProvider copy() throws Exception {
        // The copy opens its own ZipFile, so closing one reader does not affect the other; without
        // a bookFile the copy stays unopened.
        EpubInputReader copy = new EpubInputReader(book, autoReadController);
        if (bookFile != null) {
            copy.openFile(bookFile.getPath(), new ReadPosition(currentIndex, 0));
        }
        return copy;
    }

    /** Tells the chapters of the contents (in place of the marks kept) and counts the pages. */
    @Override
    public boolean checkState(PageCountLoader.LoadListener listener, BookmarkListener bookmarkListener) {
        if (opfFileModel == null && book != null) {
            try {
                // A lazy open for a book that was never opened; the position is null, so it starts
                // at file 0. On an IOException the model stays null and the next check returns
                // false.
                openFile(book.getBookPath(), null);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        if (opfFileModel == null) {
            return false;
        }
        if (bookmarkListener != null) {
            bookmarkListener.onChaptersLoaded(opfFileModel.getChapters(), true);
        }
        pageCountLoader.open(opfFileModel, listener);
        return true;
    }

    @Override
    public void addListener(PageCountLoader.LoadListener loadListener) {
        pageCountLoader.listener = loadListener;
    }

    /** The page counts go (the page or the font changed) and are counted again. */
    @Override
    public void clearLayout() {
        pageCountLoader.clearCache();
        if (opfFileModel != null) {
            pageCountLoader.countAllPages(pageCountLoader.listener);
        }
    }

    /** Makes content file index the current one; false when it can't be read. */
    @Override
    public boolean isSelected(int index) {
        // The file is parsed before the index moves, so currentIndex only ever points at a file
        // that could be read.
        if (index < 0 || index >= getCharCount() || getElement(index) == null) {
            return false;
        }
        currentIndex = index;
        return true;
    }

    /** Whether content file index has been read. */
    @Override
    public boolean isVisible(int index) {
        return chapterModels.containsKey(index);
    }

    /** The current content file, loaded for layout. */
    @Override
    public EpubChapter getFontState() {
        return pageCountLoader.getPage(currentIndex);
    }

    @Override
    public EpubChapter getNoteState() {
        return getFontState();
    }

    @Override
    public QRBook getCursor() {
        return book;
    }

    /** How many paragraphs the current content file has. */
    @Override
    public int getLineCount() {
        ItemSource model = getHighlight();
        return model != null ? model.getCount() : 0;
    }

    /** How many pages content file index has. */
    @Override
    public int getLineHeight(int index) {
        return pageCountLoader.getPageCount(index);
    }

    /** (pages before content file index, pages of the book). */
    @Override
    public Pair<Integer, Integer> getPageBounds(int index) {
        return pageCountLoader.getPageRange(index);
    }

    @Override
    public Pair<Integer, Integer> getPageSize() {
        return getPageBounds(currentIndex);
    }

    /** How far into the book page (of its content file) at position is. */
    @Override
    public Double computeScale(double page, ReadPosition position) {
        int index = position.getChapterIndex();
        // The page is turned into a fraction of its file before pageCountLoader maps it onto the
        // whole book. Page 3 of 10 gives 0.3, and a missing or zero page count gives 0.
        Integer pages = pageCountLoader.pageCounts.get(index);
        return pageCountLoader.getProgress(index, pages != null && pages > 0 ? page / pages : 0);
    }

    /** The start of the paragraph at progress (0..1) through the book's pages. */
    @Override
    public ReadPosition scaleBy(double value) {
        Pair<Integer, Double> place = pageCountLoader.locate(value);
        ItemSource model = getElement(place.first);
        // The fraction within the file picks a paragraph by truncation. For example, 0.5 of a
        // 41-paragraph file gives paragraph 20; an unreadable file gives paragraph 0.
        int paragraph = model != null ? (int) (place.second * model.getCount()) : 0;
        return new ReadPosition(place.first, ChapterUtils.makePoint(place.first, paragraph, 0, 0));
    }

    /** The point of the word that character textOffset of content file index is in. */
    @Override
    public long getOffset(int index, int textOffset) {
        ItemSource model = getElement(index);
        if (model == null) {
            return ChapterUtils.makePoint(index, 0, 0, 0);
        }
        // the paragraph whose running length passes textOffset (character textOffset counts from 0)
        int paragraph = model.getRowOffset(textOffset + 1);
        // The character's position within its paragraph is found by subtracting the value
        // getItemType gives for the paragraph before. This mirrors the sum
        // EpubPageController.textOffset builds, so the two convert back and forth.
        int inParagraph = textOffset - model.getItemType(paragraph - 1);
        WeakListener cursor = WeakListener.create(model, paragraph);
        int element = 0;
        // Keeps the last ImageMark element starting at or before the character; element stays 0
        // when none does.
        for (int i = 0; cursor != null && i < cursor.getElementCount(); i++) {
            StatusFlag item = cursor.getElement(i);
            if (item instanceof ImageMark && ((ImageMark) item).paragraphOffset <= inParagraph) {
                element = i;
            }
        }
        return ChapterUtils.makePoint(index, paragraph, element, 0);
    }

    @Override
    public ReadPosition applyStyle(ReadPosition position) {
        return position;
    }

    /** A local book holds all its chapters. */
    @Override
    public boolean isChapterCached(int chapterId) {
        return true;
    }

    @Override
    public void reset() {
        // Only the opened-file state is cleared; bookFile and pageCountLoader keep their values
        // until the next openFile.
        chapterModels.clear();
        opfFileModel = null;
        currentIndex = 0;
        if (zipFile != null) {
            try {
                // A failure to close is ignored so that reset always finishes and zipFile is
                // always nulled.
                zipFile.close();
            } catch (IOException ignored) {
            }
            zipFile = null;
        }
    }

    @Override
    public void release() {
        reset();
        super.release();
    }

    /**
     * Requires an open zipFile. A path with no entry yields null rather than an exception, which
     * callers treat as a missing file.
     */
    public InputStream open(String path) throws IOException {
        ZipEntry entry = zipFile.getEntry(path);
        return entry != null ? zipFile.getInputStream(entry) : null;
    }

    public Document readXml(String path) throws Exception {
        try (InputStream in = open(path)) {
            if (in == null) {
                return null;
            }
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setNamespaceAware(true);
            javax.xml.parsers.DocumentBuilder builder = factory.newDocumentBuilder();
            // Every external entity or DTD resolves to empty input, so XHTML doctype references
            // are never fetched while parsing.
            builder.setEntityResolver((publicId, systemId) -> new InputSource(new ByteArrayInputStream(new byte[0])));
            return builder.parse(in);
        }
    }

    /** container.xml → the package file → metadata, manifest, spine and the NCX's chapters. */
    public OpfFileModel readPackage() {
        try {
            Document container = readXml("META-INF/container.xml");
            if (container == null) {
                return null;
            }
            // The "*" namespace matches the element in any namespace. Only the first rootfile is
            // used, so extra renditions are ignored.
            NodeList rootFiles = container.getElementsByTagNameNS("*", "rootfile");
            if (rootFiles.getLength() == 0) {
                return null;
            }
            String opfPath = ((Element) rootFiles.item(0)).getAttribute("full-path");
            Document opf = readXml(opfPath);
            if (opf == null) {
                return null;
            }
            OpfFileModel model = new OpfFileModel();
            model.opfPath = opfPath;
            // The folder of the package file, which manifest hrefs are relative to.
            // "OEBPS/content.opf" gives "OEBPS/", and a package at the zip root gives "".
            String dir = opfPath.substring(0, opfPath.lastIndexOf('/') + 1);
            model.title = firstText(opf, "title");
            model.author = firstText(opf, "creator");
            model.language = firstText(opf, "language");
            Map<String, String> hrefs = new HashMap<>();
            String ncxPath = null;
            NodeList items = opf.getElementsByTagNameNS("*", "item");
            for (int i = 0; i < items.getLength(); i++) {
                Element item = (Element) items.item(i);
                String href = resolve(dir, item.getAttribute("href"));
                String type = item.getAttribute("media-type");
                // The map goes by manifest id, so a duplicate id keeps the later href.
                hrefs.put(item.getAttribute("id"), href);
                if ("application/x-dtbncx+xml".equals(type)) {
                    ncxPath = href;
                }
                // EPUB 3 marks the cover with a property; the meta loop below is only the EPUB 2
                // fallback and stops once a cover is known.
                if (item.getAttribute("properties").contains("cover-image")) {
                    model.coverPath = href;
                }
            }
            NodeList metas = opf.getElementsByTagNameNS("*", "meta");
            for (int i = 0; model.coverPath == null && i < metas.getLength(); i++) {
                Element meta = (Element) metas.item(i);
                if ("cover".equals(meta.getAttribute("name"))) {
                    model.coverPath = hrefs.get(meta.getAttribute("content"));
                }
            }
            NodeList spine = opf.getElementsByTagNameNS("*", "itemref");
            for (int i = 0; i < spine.getLength(); i++) {
                String idref = ((Element) spine.item(i)).getAttribute("idref");
                String href = hrefs.get(idref);
                // Spine references to ids missing from the manifest are dropped together, so
                // contentList and manifestItems stay the same length and share indexes.
                if (href != null) {
                    model.contentList.add(href);
                    model.manifestItems.add(idref);
                }
            }
            NodeList spines = opf.getElementsByTagNameNS("*", "spine");
            // When no manifest item has the NCX media type, the spine's toc attribute names its
            // id.
            if (ncxPath == null && spines.getLength() > 0) {
                ncxPath = hrefs.get(((Element) spines.item(0)).getAttribute("toc"));
            }
            if (ncxPath != null) {
                readNcx(model, ncxPath);
            }
            return model;
        } catch (Exception e) {
            return null;
        }
    }

    /** The NCX's navigation points, in document order, become the chapters (ids from 1). */
    public void readNcx(OpfFileModel model, String ncxPath) throws Exception {
        Document ncx = readXml(ncxPath);
        if (ncx == null) {
            return;
        }
        String dir = ncxPath.substring(0, ncxPath.lastIndexOf('/') + 1);
        // Nested navPoints are included too, so children follow their parent in the list.
        NodeList points = ncx.getElementsByTagNameNS("*", "navPoint");
        for (int i = 0; i < points.getLength(); i++) {
            Element point = (Element) points.item(i);
            String name = "";
            String src = null;
            for (Node child = point.getFirstChild(); child != null; child = child.getNextSibling()) {
                if ("navLabel".equals(child.getLocalName())) {
                    name = child.getTextContent().trim();
                } else if ("content".equals(child.getLocalName())) {
                    src = ((Element) child).getAttribute("src");
                }
            }
            if (src == null) {
                continue;
            }
            int hash = src.indexOf('#');
            // The fragment is stripped and the href resolved against the NCX's own folder.
            // "Text/ch1.xhtml#s2" in "OEBPS/toc.ncx" looks up "OEBPS/Text/ch1.xhtml"; points to
            // files outside the spine are skipped.
            int htmlIndex = model.indexOfContent(resolve(dir, hash >= 0 ? src.substring(0, hash) : src));
            if (htmlIndex < 0) {
                continue;
            }
            int level = 0;
            // The depth is the number of navPoint ancestors, so a top-level point has level 0 and
            // its child has level 1.
            for (Node p = point.getParentNode(); p != null && "navPoint".equals(p.getLocalName()); p = p.getParentNode()) {
                level++;
            }
            ReadPosition position = new ReadPosition(htmlIndex, ChapterUtils.makePoint(htmlIndex, 0, 0, 0));
            // Ids come from the list size, so skipped points leave no gaps.
            model.chapters.add(new EPubChapter(model.chapters.size() + 1, name, level, htmlIndex, position));
        }
    }

    public static String firstText(Document document, String localName) {
        NodeList list = document.getElementsByTagNameNS("*", localName);
        // Null when the element is absent; the text is trimmed.
        return list.getLength() > 0 ? list.item(0).getTextContent().trim() : null;
    }

    /** href relative to dir, with "./" and "../" steps resolved. */
    public static String resolve(String dir, String href) {
        // Only "%20" is decoded; other percent escapes stay as written.
        String path = dir + href.replace("%20", " ");
        StringBuilder out = new StringBuilder();
        java.util.ArrayDeque<String> parts = new java.util.ArrayDeque<>();
        for (String part : path.split("/")) {
            if (part.equals("..")) {
                // ".." removes the previous folder; at the root it removes nothing. "OEBPS/Text/"
                // with "../Images/a.jpg" gives "OEBPS/Images/a.jpg", and a leading "/" is not
                // kept.
                parts.pollLast();
            } else if (!part.isEmpty() && !part.equals(".")) {
                parts.addLast(part);
            }
        }
        for (String part : parts) {
            out.append(out.length() > 0 ? "/" : "").append(part);
        }
        return out.toString();
    }

    public static SAXParserFactory newSaxFactory() {
        SAXParserFactory factory = SAXParserFactory.newInstance();
        // Namespace handling is off, so element names arrive with their prefix in qName and tag
        // strips it.
        factory.setNamespaceAware(false);
        factory.setValidating(false);
        return factory;
    }

    /**
     * Writes the body of a content file into the text model: each block (p, div, h1–h6, li, …)
     * and each line ended by br is one paragraph of kind 0; runs of white space become one space;
     * head, script and style are skipped. Each element id is noted as an anchor at the paragraph
     * that follows it.
     */
    public static class XhtmlHandler extends DefaultHandler {
        /**
         * Tags whose start and end both close the pending paragraph; br is handled separately and
         * only breaks on its start.
         */
        public static final java.util.Set<String> BLOCKS = new java.util.HashSet<>(java.util.Arrays.asList(
                "p", "div", "h1", "h2", "h3", "h4", "h5", "h6", "li", "blockquote", "pre", "dt", "dd", "tr",
                "section", "article", "table", "ul", "ol", "body"));
        public final TextContentHandler model;
        public final Map<String, Integer> anchors;
        public final String anchorPrefix;
        public final StringBuilder text = new StringBuilder();
        /**
         * Counts only paragraphs actually written, so it is always the index the next paragraph
         * will get.
         */
        public int paragraphs;
        public int skipDepth;
        public boolean inBody;

        public XhtmlHandler(TextContentHandler model, Map<String, Integer> anchors, String anchorPrefix) {
            this.model = model;
            this.anchors = anchors;
            this.anchorPrefix = anchorPrefix;
        }

        @Override
        public InputSource resolveEntity(String publicId, String systemId) {
            // Returns empty input for DTDs and external entities, so none is loaded from outside
            // the file.
            return new InputSource(new ByteArrayInputStream(new byte[0]));
        }

        @Override
        public void startElement(String uri, String localName, String qName, Attributes attributes) {
            String name = tag(qName);
            if (name.equals("head") || name.equals("script") || name.equals("style")) {
                skipDepth++;
            } else if (name.equals("body")) {
                inBody = true;
            } else if (name.equals("br") || BLOCKS.contains(name)) {
                // The flush comes before the id is recorded. If two paragraphs are written and
                // text is pending when an h2 with id "x" starts, the flush writes paragraph index
                // 2, and "x" maps to 3, the h2's own paragraph.
                flush();
            }
            String id = attributes.getValue("id");
            // Ids inside head, script or style are not recorded as anchors.
            if (id != null && skipDepth == 0) {
                anchors.put(anchorPrefix + id, paragraphs);
            }
        }

        @Override
        public void endElement(String uri, String localName, String qName) {
            String name = tag(qName);
            if (name.equals("head") || name.equals("script") || name.equals("style")) {
                skipDepth--;
            } else if (BLOCKS.contains(name)) {
                flush();
            }
        }

        @Override
        public void characters(char[] ch, int start, int length) {
            // Text outside body, or inside a skipped element, is dropped.
            if (!inBody || skipDepth > 0) {
                return;
            }
            for (int i = start; i < start + length; i++) {
                char c = ch[i];
                // A no-break space collapses like other white space. Leading white space is
                // dropped because the buffer is empty, so "  a \n b" collects as "a b".
                if (Character.isWhitespace(c) || c == '\u00a0') {
                    if (text.length() > 0 && text.charAt(text.length() - 1) != ' ') {
                        text.append(' ');
                    }
                } else {
                    text.append(c);
                }
            }
        }

        @Override
        public void skippedEntity(String name) {
            // An entity the parser could not expand counts as one space.
            characters(new char[] {' '}, 0, 1);
        }

        @Override
        public void endDocument() {
            // The trailing text is written before finish, so the last paragraph is part of the
            // finished model.
            flush();
            model.finish();
        }

        /** Ends the paragraph being collected; an empty one is not written. */
        public void flush() {
            int length = text.length();
            // Collapsing leaves at most one trailing space, and this drops it; a paragraph of only
            // white space ends at length 0 and is not written.
            if (length > 0 && text.charAt(length - 1) == ' ') {
                length--;
            }
            if (length > 0) {
                paragraphs++;
                // The record's kind is written before its characters.
                model.addRecord((byte) 0);
                char[] chars = new char[length];
                text.getChars(0, length, chars, 0);
                model.appendText(chars, 0, length);
            }
            text.setLength(0);
        }

        public static String tag(String qName) {
            int colon = qName.indexOf(':');
            // "xhtml:P" becomes "p", so prefixed and upper-case tags match BLOCKS and the skip
            // checks.
            return (colon >= 0 ? qName.substring(colon + 1) : qName).toLowerCase();
        }
    }
}
