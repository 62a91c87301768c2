package com.qq.reader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static com.qq.reader.ReaderTestSupport.cardReply;
import static com.qq.reader.ReaderTestSupport.openComments;
import static com.qq.reader.ReaderTestSupport.openMark;
import static com.qq.reader.ReaderTestSupport.poemMark;
import static com.qq.reader.ReaderTestSupport.tapAt;
import static com.tencent.zx.base.ScreenTestSupport.nextStarted;
import static com.tencent.zx.base.ScreenTestSupport.tap;
import static com.tencent.zx.base.ScreenTestSupport.waitFor;

import android.content.Intent;
import android.text.Layout;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.qq.reader.activity.NativeBookStoreSearchActivity;
import com.qq.reader.activity.ParaCommentReplyActivity;
import com.qq.reader.activity.ReaderPageActivity;
import com.qq.reader.module.bookstore.search.NativePageFragmentForSearch;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLEncoder;

import standin.readerserver.Note;
import standin.readerserver.ReaderServer;

/**
 * A 《title》 in a comment's words is a link; a tap on it opens the store's search
 * for that title (NativeBookStoreSearchActivity), which lists the books the reader's server holds
 * whose title or author holds it.
 */
@RunWith(RobolectricTestRunner.class)
public class BookTitleSearchTest {

    private static final long BOOK = 90001;
    private static final long OTHER = 20002;

    private static ReaderServer server;

    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    @BeforeClass
    public static void startServers() {
        server = ReaderTestSupport.startServers();
    }

    @Before
    public void signIn() {
        server.reset();
        ReaderTestSupport.signedIn();
        server.addBook(BOOK, "静夜思", "李白");
        server.addBook(90002, "三体", "刘慈欣").addChapter("第一章", "汪淼觉得，来找他的这四个人是一个奇怪的组合。");
        server.addBook(90003, "三体Ⅱ·黑暗森林", "刘慈欣");
        server.addBook(90004, "球状闪电", "刘慈欣");
        server.addUser(OTHER, "王五", "");
    }

    /**
     * In the reader, the comments of paragraph 3, the detail of 王五's comment: 王五's answer to the
     * user's reply names a book, 《title》, in its row; a tap on the title. What the detail starts.
     */
    private Intent tapTitleInAReply(String title) throws Exception {
        Note note = server.addNote(OTHER, BOOK, 1, 3, "写得真好");
        String own = reply(ReaderServer.USER_ID, note.id, "同感");
        reply(OTHER, own, "推荐《" + title + "》");

        ReaderPageActivity reader = openMark(poemMark(dir.newFile("book.txt"), BOOK, 30)).get();
        ParaCommentReplyActivity detail = Robolectric.buildActivity(ParaCommentReplyActivity.class,
                cardReply(reader, openComments(reader, 3), "写得真好")).setup().get();
        TextView[] words = new TextView[1];
        // the list scrolled to the row of 王五's answer (the third row, below the comment's header row)
        waitFor(() -> detail.replyListView.getAdapter() != null && detail.replyListView.getAdapter().getCount() > 2);
        detail.replyListView.setSelection(2);
        waitFor(() -> (words[0] = shownRow(detail.replyListView, "推荐《" + title + "》")) != null && words[0].getLayout() != null);
        TextView row = words[0];
        Spanned text = (Spanned) row.getText();
        int at = text.toString().indexOf("《" + title + "》") + 2;
        assertEquals(1, text.getSpans(at, at, ClickableSpan.class).length);

        Layout layout = row.getLayout();
        int line = layout.getLineForOffset(at);
        tapAt(row, row.getTotalPaddingLeft() + layout.getPrimaryHorizontal(at) + 1,
                row.getTotalPaddingTop() + (layout.getLineTop(line) + layout.getLineBottom(line)) / 2f);
        return nextStarted(detail);
    }

    /** The reply words of the user uid to the note or reply repliedId, sent to the server as that user; its id. */
    private static String reply(long uid, String repliedId, String words) throws IOException {
        server.signInAs(uid);
        URL url = new URL(server.host() + "paraComment/reply?repedId=" + repliedId + "&repContent="
                + URLEncoder.encode(words, "UTF-8"));
        try (InputStream answer = url.openStream()) {
            assertTrue(answer.read() >= 0);
        }
        server.signInAs(ReaderServer.USER_ID);
        for (Note n : server.notes(BOOK)) {
            for (Note.Reply r : n.replies) {
                if (r.content.equals(words)) {
                    return r.id;
                }
            }
        }
        throw new AssertionError("no reply " + words);
    }

    /** The words view of the row the list shows whose words end with end, or null. */
    private static TextView shownRow(ListView list, String end) {
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView words = list.getChildAt(i).findViewById(R.id.tv_reply_content);
            if (words != null && words.getText().toString().endsWith(end)) {
                return words;
            }
        }
        return null;
    }

    /** The search screen the intent starts, once its list shows rows rows of results (rows < 0: once it has its list). */
    private static NativeBookStoreSearchActivity shownSearch(Intent intent, int rows) {
        NativeBookStoreSearchActivity search = Robolectric.buildActivity(NativeBookStoreSearchActivity.class, intent).setup().get();
        waitFor(() -> search.getCurFragment() != null && search.getCurFragment().listView != null
                && (rows < 0 || results(search.getCurFragment()).length == rows));
        return search;
    }

    /** The texts of the result rows the list shows, each its visible texts joined by "|". */
    private static String[] results(NativePageFragmentForSearch results) {
        ListView list = results.listView;
        java.util.List<String> rows = new java.util.ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            String text = text(list.getChildAt(i));
            if (list.getChildAt(i).findViewById(R.id.single_book_content) != null) {
                rows.add(text);
            }
        }
        return rows.toArray(new String[0]);
    }

    private static String text(View v) {
        if (v.getVisibility() != View.VISIBLE) {
            return "";
        }
        if (v instanceof TextView) {
            return ((TextView) v).getText().length() > 0 ? ((TextView) v).getText() + "|" : "";
        }
        StringBuilder sb = new StringBuilder();
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                sb.append(text(((ViewGroup) v).getChildAt(i)));
            }
        }
        return sb.toString();
    }

    @Test
    public void titleInACommentOpensTheSearchThatListsTheBooksFound() throws Exception {
        Intent started = tapTitleInAReply("三体");
        assertEquals(NativeBookStoreSearchActivity.class.getName(), started.getComponent().getClassName());

        NativeBookStoreSearchActivity search = shownSearch(started, 2);
        assertEquals("三体", ((EditText) search.findViewById(R.id.search_input)).getText().toString());
        assertEquals("三体", server.lastRequest("search").query.get("key"));
        String[] rows = results(search.getCurFragment());
        assertTrue(rows[0], rows[0].startsWith("三体|") && rows[0].contains("刘慈欣") && rows[0].contains("汪淼觉得"));
        assertTrue(rows[1], rows[1].startsWith("三体Ⅱ·黑暗森林|") && rows[1].contains("刘慈欣"));
        assertEquals("1 / 1", ((TextView) search.findViewById(R.id.search_pageNO)).getText().toString());
    }

    /** A key that no title or author holds, typed on the results and searched: the list empties and says nothing was found. */
    @Test
    public void keyTypedThatFindsNothingShowsTheNotFoundView() throws Exception {
        NativeBookStoreSearchActivity search = shownSearch(tapTitleInAReply("三体"), 2);
        NativePageFragmentForSearch results = search.getCurFragment();

        ((EditText) search.findViewById(R.id.search_input)).setText("不存在的书");
        tap(search.findViewById(R.id.search_button));
        waitFor(() -> "不存在的书".equals(server.lastRequest("search").query.get("key"))
                && results.emptyView.getVisibility() == View.VISIBLE);
        assertEquals(0, results(results).length);
        assertEquals("没有找到你要的书", results.emptyView.contentTitleView.getText().toString());
        assertFalse(results.bottomContainer.getVisibility() == View.VISIBLE);
    }

    /** 22 books found, 20 a page: the list's end reached, the second page is asked for and its rows join the first's. */
    @Test
    public void listsEndReachedLoadsTheNextPageOfBooks() throws Exception {
        for (int i = 1; i <= 22; i++) {
            server.addBook(91000 + i, "银河" + i, "某作者");
        }
        NativeBookStoreSearchActivity search = shownSearch(tapTitleInAReply("银河"), -1);
        ListView list = search.getCurFragment().listView;
        waitFor(() -> rowCount(list) == 20);
        assertEquals("1 / 2", ((TextView) search.findViewById(R.id.search_pageNO)).getText().toString());

        list.setSelection(rowCount(list) - 1);
        waitFor(() -> rowCount(list) == 22);
        ReaderServer.Request next = server.lastRequest("search");
        assertEquals("2", next.query.get("pageNo"));
        assertEquals("20", next.query.get("nextstart"));
        list.setSelection(21);
        waitFor(() -> {
            String[] rows = results(search.getCurFragment());
            return rows.length > 0 && rows[rows.length - 1].startsWith("银河22|");
        });
        assertEquals("2 / 2", ((TextView) search.findViewById(R.id.search_pageNO)).getText().toString());
    }

    /** The result rows the list holds (shown or not). */
    private static int rowCount(ListView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    @After
    public void settle() {
        ReaderTestSupport.settle();
    }
}
