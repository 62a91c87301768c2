/*
 * Checks where taps on the world-news comment page lead, and that a help address opened through
 * URLCenter with a request code is started for a result with that code. The first two tests reach
 * the page through WorldNewsCommentDetailTest.openDetail, which registers a world-news message for
 * the note, opens the reader and taps the bubble. They then tap a shown text and read the next
 * started intent. The server starts once for the class and is reset before each test, with the
 * book and the other user added again, so notes and replies never carry over. Each test passes its
 * own message gid.
 */
package com.qq.reader.module.worldnews;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import static com.qq.reader.ReaderTestSupport.chapter;
import static com.qq.reader.module.worldnews.WorldNewsCommentDetailTest.listIn;
import static com.qq.reader.module.worldnews.WorldNewsCommentDetailTest.openDetail;
import static com.qq.reader.module.worldnews.WorldNewsCommentDetailTest.texts;
import static com.tencent.zx.base.ScreenTestSupport.launch;
import static com.tencent.zx.base.ScreenTestSupport.nextStarted;
import static com.tencent.zx.base.ScreenTestSupport.tap;
import static com.tencent.zx.base.ScreenTestSupport.waitFor;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.qq.reader.R;
import com.qq.reader.ReaderTestSupport;
import com.qq.reader.activity.WebBrowserForContents;
import com.qq.reader.common.qurl.JumpActivityParameter;
import com.qq.reader.common.qurl.URLCenter;
import com.tencent.zx.main.ui.PersonalHomeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.List;

import standin.readerserver.Note;
import standin.readerserver.ReaderServer;

/**
 * The links of the world-news comment page (opened from the reader's world-news
 * bubble): its link to the comment's own page, and, in its replies, an author's name (the
 * person page) and a KOL mark (the help page of that mark).
 */
@RunWith(RobolectricTestRunner.class)
public class WorldNewsLinksTest {

    private static final long BOOK = 90001;
    private static final long OTHER = 20002;
    private static final long AUTHOR = 30003;
    private static final long KOL = 40004;

    private static ReaderServer server;

    @BeforeClass
    public static void startServers() {
        server = ReaderTestSupport.startServers();
    }

    @Before
    public void signIn() {
        server.reset();
        ReaderTestSupport.signedIn();
        server.addBook(BOOK, "静夜思", "李白").addChapter("第一章", chapter("静夜思", 20));
        server.addUser(OTHER, "王五", "");
    }

    @After
    public void settle() {
        ReaderTestSupport.settle();
    }

    @Test
    public void commentLinkOpensTheCommentsOwnPage() {
        Note comment = server.addNote(OTHER, BOOK, 1, 0, "床前明月光，写得真好");
        server.addReply(ReaderServer.USER_ID, comment.id, "同感");
        Activity news = openDetail(server, comment, "gid-link");
        // The count in brackets follows the replies on the server; exactly one reply is added
        // above.
        String linkText = "查看《静夜思》书评详情（1条回复）";
        waitFor(() -> shown(news, linkText) != null);

        tap(shown(news, linkText));
        // Tapping the link only records a started intent on the news page, so launch builds the
        // comment's own page from that intent, and its request to the server can then be checked.
        Activity page = launch(nextStarted(news));
        waitFor(() -> texts(page.getWindow().getDecorView()).contains("同感"));
        List<String> texts = texts(page.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.containsAll(List.of("床前明月光，写得真好", "同感")));
        // the comment's own page: asked by book and comment, no message, and so no link to itself
        assertFalse(texts.toString(), texts.contains(linkText));
        // The news page and the comment page both load replies; the page opened last made the
        // latest request to this path.
        ReaderServer.Request asked = server.lastRequest("nativepage/comment/replistByIndex");
        assertEquals(List.of(String.valueOf(BOOK), comment.id), List.of(asked.query.get("bid"), asked.query.get("commentid")));
        assertEquals(null, asked.query.get("gid"));
    }

    @Test
    public void repliersNameAndMarkOpenThePersonAndHelpPages() {
        server.addUser(AUTHOR, "李白", "");
        server.addUser(KOL, "赵六", "").kol(2);
        Note comment = server.addNote(OTHER, BOOK, 1, 0, "床前明月光，写得真好");
        server.addReply(AUTHOR, comment.id, "多谢喜欢");
        server.addReply(KOL, comment.id, "好评");
        Activity news = openDetail(server, comment, "gid-author");
        waitFor(() -> texts(news.getWindow().getDecorView()).contains("全部回复"));
        // the user scrolls down to the replies
        ListView list = listIn(news.getWindow().getDecorView());
        list.smoothScrollToPosition(list.getAdapter().getCount() - 1);
        // shown requires the view and every parent to be visible, so this wait also covers the
        // reply rows being laid out after the scroll.
        waitFor(() -> shown(news, "李白") != null && shown(news, "赵六") != null);

        // the book's author, replying: the name opens the author's person page
        tap(shown(news, "李白"));
        // The person page is never launched; only the component and extras of its intent are
        // checked.
        Intent person = nextStarted(news);
        assertEquals(PersonalHomeActivity.class.getName(), person.getComponent().getClassName());
        assertEquals(String.valueOf(AUTHOR), person.getStringExtra("userId"));
        assertEquals("李白", person.getStringExtra("userName"));

        // a KOL's mark by the name: its menu tells of the mark, which opens the mark's help page
        View row = rowOf(shown(news, "赵六"));
        assertTrue(row.findViewById(R.id.ll_kol).isShown());
        tap(row.findViewById(R.id.ll_kol));
        // The mark opens a popup, found through the application's shadow as the latest popup
        // window.
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(menu != null && menu.isShowing());
        View item = menu.getContentView().findViewById(R.id.rl_kol2_popupwindow);
        assertTrue(item.isShown());
        tap(item);
        Intent help = nextStarted(news);
        assertEquals(WebBrowserForContents.class.getName(), help.getComponent().getClassName());
        // Only the end of the address is fixed, so the host and path before it are not pinned by
        // this test.
        assertTrue(help.getStringExtra("com.qq.reader.WebContent"),
                help.getStringExtra("com.qq.reader.WebContent").endsWith("static/help.html?type=1334"));
    }

    @Test
    public void helpAddressOpenedForAResultKeepsTheCallersRequestCode() {
        // A plain Activity is enough as the caller; setup takes it through its start, so the
        // started-for-result record lands on its shadow.
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // excuteURL returns whether the address was handled; the request code set on
        // JumpActivityParameter is what the for-result record has to carry.
        assertTrue(URLCenter.excuteURL(caller, "uniteqqreader://nativepage/client/helpcenterdetail?qid=1334",
                new JumpActivityParameter().setRequestCode(60012)));
        ShadowActivity.IntentForResult help = shadowOf(caller).getNextStartedActivityForResult();
        assertEquals(WebBrowserForContents.class.getName(), help.intent.getComponent().getClassName());
        assertEquals(60012, help.requestCode);
    }

    /** The shown text view with these words on the screen, or null. */
    private static TextView shown(Activity activity, String words) {
        return shownIn(activity.getWindow().getDecorView(), words);
    }

    /**
     * Depth-first search in child order: a TextView matches when it and all its parents are
     * visible and its text equals the words character for character. With duplicate texts, the
     * first match found is returned.
     */
    private static TextView shownIn(View root, String words) {
        if (root instanceof TextView && root.isShown() && words.contentEquals(((TextView) root).getText())) {
            return (TextView) root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            TextView found = shownIn(((ViewGroup) root).getChildAt(i), words);
            if (found != null) return found;
        }
        return null;
    }

    /** The list row that holds the view. */
    private static View rowOf(View view) {
        // The view must lie inside an AbsListView. The loop stops at the ancestor whose parent is
        // the list, which is the row itself.
        while (!(view.getParent() instanceof android.widget.AbsListView)) {
            view = (View) view.getParent();
        }
        return view;
    }
}
