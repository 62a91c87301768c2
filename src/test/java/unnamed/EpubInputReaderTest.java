/*
 * Builds a two-chapter EPUB with EpubTestFiles in a temporary folder and reads it back three ways:
 * through EpubInputReader and its OPF model, through QREPubBook, and through ParagraphLayouter on
 * a TextPage. Each test writes its own copy with epub(), so the tests share no files. The layout
 * and page-count tests first give ReaderApplication the Robolectric Application and run
 * FontConfigInitializer. The last test also swaps DbConstants.dataDir and ReaderManager's page
 * view, and puts both back in finally.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import format.epub.common.chapter.EPubChapter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * A local EPUB read as the reader reads it: package, contents, and each chapter's paragraphs; and
 * a chapter laid out into a page's lines. (A plain Application: the layout needs only its paint.)
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class EpubInputReaderTest {

    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    /**
     * The second navPoint sits inside the first and points at a fragment (#s). Chapter 2's body
     * mixes a non-breaking space, newlines and doubled spaces, and it has a div split by br with a
     * span anchor f after the break.
     */
    private File epub() throws Exception {
        return EpubTestFiles.write(dir.newFile("book.epub"), "春晓", "孟浩然",
                "<navPoint id=\"n1\"><navLabel><text>第一章</text></navLabel><content src=\"Text/ch1.xhtml\"/>"
                        + "<navPoint id=\"n2\"><navLabel><text>第二章</text></navLabel><content src=\"Text/ch2.xhtml#s\"/>"
                        + "</navPoint></navPoint>",
                "<h1>第一章</h1><p>春眠不觉晓</p>",
                "<h2 id=\"s\">第二章</h2>\n<p>  Spring&nbsp;dawn,\n  birds  sing</p>"
                        + "<div>夜来风雨声<br/><span id=\"f\">花落</span>知多少</div>");
    }

    /**
     * Writes one character per element: an ImageMark's text plus "|", StatusFlag.SPACE as "_", and
     * "?" for anything else. So no expected string here may contain "?". For the heading 第二章 the
     * result is "第|二|章|".
     */
    private static String paragraph(ItemSource chapter, int index) {
        StringBuilder sb = new StringBuilder();
        WeakListener cursor = WeakListener.create(chapter, index);
        for (int i = 0; i < cursor.getElementCount(); i++) {
            StatusFlag element = cursor.getElement(i);
            sb.append(element instanceof ImageMark ? ((ImageMark) element).getText() + "|" : element == StatusFlag.SPACE ? "_" : "?");
        }
        return sb.toString();
    }

    @Test
    public void readsPackageContentsAndChapterParagraphs() throws Exception {
        EpubInputReader reader = new EpubInputReader(null, null);
        // The reader opens on chapter index 1, the second chapter, which is what getCurrentIndex()
        // is checked against below.
        assertTrue(reader.openFile(epub().getPath(), new ReadPosition(1, ChapterUtils.makePoint(1, 0, 0, 0))));

        OpfFileModel model = reader.getLayoutState();
        assertEquals("春晓", model.title);
        assertEquals("孟浩然", model.author);
        assertEquals(2, model.getContentCount());
        // The path is the OPF's folder joined to the manifest href. The #s fragment from the NCX
        // is not part of it.
        assertEquals("OEBPS/Text/ch2.xhtml", model.getContentPath(1));
        EPubChapter second = model.getChapters().get(1);
        assertEquals("第二章", second.getChapterName());
        // The HTML index is 1 because ch2 is the second spine item. The level is 1 because n2 is
        // nested inside n1.
        assertEquals(1, second.getHtmlIndex());
        assertEquals(1, second.getChapterLevel());
        assertEquals(1, reader.getCurrentIndex());
        assertEquals(second, reader.getChapterAt(new ReadPosition(1, 0)));

        // Chapter 2: heading, the Latin paragraph (a word per character, one space per gap), the div split by br.
        ItemSource chapter = reader.getHighlight();
        // There are four paragraphs: the h2, the p, and the div, which br splits into two. The
        // span does not start a paragraph of its own.
        assertEquals(4, chapter.getCount());
        assertEquals("第|二|章|", paragraph(chapter, 0));
        // The leading spaces are dropped, the non-breaking space counts as a space, and each
        // newline with the spaces after it collapses to one SPACE. Every Latin letter or mark is
        // its own element.
        assertEquals("S|p|r|i|n|g|_d|a|w|n|,|_b|i|r|d|s|_s|i|n|g|", paragraph(chapter, 1));
        assertEquals("夜|来|风|雨|声|", paragraph(chapter, 2));
        assertEquals("花|落|知|多|少|", paragraph(chapter, 3));
        // Stepping past the chapter's last paragraph gives null.
        assertNull(WeakListener.create(chapter, 3).next());
        // The anchor f resolves to paragraph 3, the part of the div after the br.
        assertEquals(3, model.indexOf("OEBPS/Text/ch2.xhtml#f"));
        // There is nothing after the last chapter.
        assertFalse(reader.hasNext());

        // In chapter 1, paragraph 0 is the h1 and paragraph 1 is the p.
        assertEquals("春|眠|不|觉|晓|", paragraph(reader.getElement(0), 1));
        reader.release();
        assertFalse(reader.isOpen());
    }

    @Test
    public void epubBookTakesItsPackagesMetadataAndChapters() throws Exception {
        com.qq.reader.readengine.model.QREPubBook book =
                com.qq.reader.readengine.model.QREPubBook.createBookForFile(epub().getPath(), 7);
        assertTrue(book.readMetaInfo());
        assertEquals("孟浩然", book.getAuthor());
        assertEquals(2, book.getChaptersList().size());
        assertEquals("第二章", book.getChapter(1).getChapterName());
        assertEquals(2, book.getOpfFileModel().getContentCount());
        // Only the prefix of the book name is checked.
        assertTrue(book.getBookName().startsWith("春晓"));

        File txt = dir.newFile("notes.txt");
        // A file that is not an EPUB gives no book.
        assertNull(com.qq.reader.readengine.model.QREPubBook.createBookForFile(txt.getPath(), 0));
    }

    @Test
    public void layoutSetsChapterParagraphsIntoLines() throws Exception {
        // what the app's start does for the reader (ReaderApplication and its font settings)
        ReaderApplication.getInstance().setApplication(RuntimeEnvironment.getApplication());
        // Without these two calls the paint and fonts that the layout needs are not set up.
        new FontConfigInitializer().init(RuntimeEnvironment.getApplication());
        EpubInputReader reader = new EpubInputReader(null, null);
        assertTrue(reader.openFile(epub().getPath(), new ReadPosition(1, ChapterUtils.makePoint(1, 0, 0, 0))));
        // a text area a little narrower than "Spring dawn, birds sing": it breaks before the last word
        AndroidPaintContext paint = new AndroidPaintContext(RuntimeEnvironment.getApplication());
        LayoutContext context = new LayoutContext(paint);
        // "Spring dawn, birds s" is 20 chars. Its width plus one pixel fits "Spring dawn, birds"
        // but not "birds sing", so "sing" has to start a new line.
        int width = (int) Math.ceil(paint.getStringWidth("Spring dawn, birds s".toCharArray(), 0, 20)) + 1;
        paint.configure(width, 2000, 0, width, 2000, 0, 0);
        ParagraphLayouter layouter = new ParagraphLayouter();
        layouter.setContext(context);
        TextPage page = new TextPage();
        page.reset(new TextPosition(WeakListener.create(reader.getHighlight(), 0)));
        // The layout starts from paragraph 0 of the current chapter.
        layouter.layoutPage(page, 1);

        List<String> lines = new ArrayList<>();
        for (LineInfo line : page.getElements()) {
            StringBuilder text = new StringBuilder();
            for (ListEntry2 item : line.getItems()) {
                // Non-text items add a single space, so each line reads as plain text.
                text.append(item.getContent() instanceof ImageMark ? ((ImageMark) item.getContent()).getText() : " ");
                // No item may reach past the right edge of the text area.
                assertTrue(item.getRight() <= width);
            }
            lines.add(text.toString());
        }
        // The expected lines are the heading, the Latin paragraph broken in two, and the two
        // halves of the div. The space where the break falls appears on neither line.
        assertEquals("[第二章, Spring dawn, birds, sing, 夜来风雨声, 花落知多少]", lines.toString());
        // Of the Latin paragraph's two lines, only the second line (index 2), which holds "sing",
        // reports isAtTarget.
        assertTrue(page.getElements().get(1).isAtTarget() == false && page.getElements().get(2).isAtTarget());
        // The whole chapter fits in the 2000-pixel-high area.
        assertTrue(page.isAtEnd());
    }

    @Test
    public void hostCountsPagesPerChapterAndKeepsTheCounts() throws Exception {
        ReaderApplication.getInstance().setApplication(RuntimeEnvironment.getApplication());
        new FontConfigInitializer().init(RuntimeEnvironment.getApplication());
        String dataDir = DbConstants.dataDir;
        // The counts are written under the temporary folder instead of the real data folder.
        DbConstants.dataDir = dir.newFolder("data").getPath();
        // the page view the pages are counted for
        android.view.View pageView = new android.view.View(RuntimeEnvironment.getApplication());
        // The counts depend on this 600×800 size.
        pageView.layout(0, 0, 600, 800);
        android.view.View previous = ReaderManager.getInstance().getPageView();
        ReaderManager.getInstance().setPageView(pageView);
        try {
            String path = epub().getPath();
            EpubInputReader reader = new EpubInputReader(null, null);
            // A null position is accepted.
            assertTrue(reader.openFile(path, null));
            List<EPubChapter> told = new ArrayList<>();
            CountDownLatch counted = new CountDownLatch(2);
            // The listener gets both chapters before checkState returns, as the next assertion
            // shows. The first callback must run twice within the wait below.
            assertTrue(reader.checkState(counted::countDown, new BookmarkListener() {
                @Override
                public boolean hasMarks(EPubBook book) {
                    return false;
                }

                @Override
                public void onChaptersLoaded(List<EPubChapter> chapters, boolean needClear) {
                    told.addAll(chapters);
                }
            }));
            assertEquals(2, told.size());
            assertTrue(counted.await(20, TimeUnit.SECONDS));
            // The test waits for the loader thread so the counts are stored before the book is
            // opened a second time.
            reader.pageCountLoader.loaderThread.join(20000);
            // one page each: the second chapter's page is the book's second of two
            assertEquals("Pair{1 2}", reader.getPageBounds(1).toString());
            // With one page per chapter, the expected values are 1/2 for chapter 0 and 2/2 for
            // chapter 1.
            assertEquals(0.5, reader.computeScale(0, new ReadPosition(1, 0)), 1e-9);
            assertEquals(1.0, reader.computeScale(1, new ReadPosition(1, 0)), 1e-9);

            // opened again, the book's counts come back from the cache at once
            EpubInputReader again = new EpubInputReader(null, null);
            again.openFile(path, null);
            boolean[] finished = {false};
            // With counts already stored, the callback runs before checkState returns, and no
            // listener is needed.
            assertTrue(again.checkState(() -> finished[0] = true, null));
            assertTrue(finished[0]);
            assertEquals("Pair{1 2}", again.getPageBounds(1).toString());
        } finally {
            ReaderManager.getInstance().setPageView(previous);
            DbConstants.dataDir = dataDir;
        }
    }
}
