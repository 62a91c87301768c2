package com.qq.reader.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import static com.tencent.zx.base.ScreenTestSupport.launch;
import static com.tencent.zx.base.ScreenTestSupport.nextStarted;
import static com.tencent.zx.base.ScreenTestSupport.settle;
import static com.tencent.zx.base.ScreenTestSupport.tap;
import static com.tencent.zx.base.ScreenTestSupport.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.qq.reader.R;
import com.qq.reader.ReaderTestSupport;
import com.qq.reader.appconfig.Config;
import com.tencent.zx.main.MainTestSupport;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import standin.readerserver.ReaderServer;
import unnamed.ReaderNavigator;

/**
 * The comment square's activity rank, opened as the square's active-rank card opens it
 * (ReaderNavigator.openDefaultPage): each tab lists its books by the comments on them, as the
 * reader's server ranks them, the first three side by side and the others in rows from "04".
 */
@RunWith(RobolectricTestRunner.class)
public class CommentSquareActivityRankTest {

    private static ReaderServer server;

    @BeforeClass
    public static void startServers() {
        server = ReaderTestSupport.startServers();
    }

    @Before
    public void signIn() {
        // The reset comes before the sign-in, so books and notes added by an earlier test do not
        // leak into this one.
        server.reset();
        ReaderTestSupport.signedIn();
    }

    @Test
    public void tabsListTheirBooksByComments() {
        String[] boys = {"甲书", "乙书", "丙书", "丁书", "戊书"};
        // Comment counts per book: 乙5, 丁3, 甲2 fill the top three, 丙1 takes row 04, and 戊 has none,
        // so it is not listed at all.
        int[] comments = {2, 5, 1, 3, 0};
        for (int i = 0; i < boys.length; i++) {
            server.addBook(90001 + i, boys[i], "作者" + i);
            for (int c = 0; c < comments[i]; c++) {
                server.addNote(ReaderServer.USER_ID, 90001 + i, 1, c, "评论" + c);
            }
        }
        // A favor of 2 puts 己书 in the girls' tab, which is why it appears only after the 女生 tab is
        // tapped.
        server.addBook(90011, "己书", "作者11").favor = 2;
        server.addNote(ReaderServer.USER_ID, 90011, 1, 0, "好看");

        Activity from = MainTestSupport.openMain();
        ReaderNavigator.openDefaultPage(from, -1, 0, null);
        CommentSquareActivityRankActivity rank = launch(nextStarted(from));

        // the boys' tab (the user's preference): the top three, then the fourth in a row
        waitFor(() -> texts(shown(rank)).contains("04"));
        List<String> boysTab = texts(shown(rank));
        // With the 热度 labels dropped, the first six texts are the title and count pairs of the top
        // three, in rank order.
        assertEquals(List.of("乙书", "5", "丁书", "3", "甲书", "2"),
                boysTab.stream().filter(t -> !t.equals("热度")).toList().subList(0, 6));
        // The fourth book's row shows its place "04", title, author and count.
        assertTrue(boysTab.containsAll(List.of("04", "丙书", "作者2", "1")));
        assertFalse(boysTab.contains("戊书"));

        tap(tab(rank, "女生"));
        waitFor(() -> texts(shown(rank)).contains("己书"));
        // The girls' tab has one book, so its empty top places show 虚位以待.
        assertTrue(texts(shown(rank)).containsAll(List.of("己书", "1", "虚位以待")));
        assertFalse(texts(shown(rank)).contains("乙书"));
    }

    /** Started with no extras, the screen closes quietly. */
    @Test
    public void openedWithoutExtrasCloses() {
        CommentSquareActivityRankActivity rank = launch(
                new Intent(RuntimeEnvironment.getApplication(), CommentSquareActivityRankActivity.class));
        // Without extras, the screen finishes during launch, so isFinishing is already true when
        // launch returns.
        assertTrue(rank.isFinishing());
    }

    @Test
    public void aRankWithFewerBooksOpensNoBookFromItsEmptyPlace() {
        // This config gives the rank two periods, so the right button's popup has a second entry
        // to switch to.
        Config.putString(RuntimeEnvironment.getApplication(), "server_config_23",
                "{\"tags\":[{\"id\":\"0\",\"tag\":\"rank-周榜\"},{\"id\":\"1\",\"tag\":\"rank-月榜\"}]}");
        String[] books = {"甲书", "乙书", "丙书"};
        for (int i = 0; i < books.length; i++) {
            server.addBook(90001 + i, books[i], "作者" + i);
            // Comments of 3 - i give 甲3, 乙2, 丙1, so all three books fill the top row of the first
            // rank.
            for (int c = 0; c < 3 - i; c++) {
                server.addNote(ReaderServer.USER_ID, 90001 + i, 1, c, "评论" + c);
            }
        }
        Activity from = MainTestSupport.openMain();
        ReaderNavigator.openDefaultPage(from, -1, 0, null);
        CommentSquareActivityRankActivity rank = launch(nextStarted(from));
        waitFor(() -> texts(shown(rank)).contains("丙书") && rank.rightButton.isShown());

        // the third book leaves the boys' tab; the month's rank then has two books and an empty place
        server.book(90003).favor = 2;
        tap(rank.rightButton);
        // Position 1 is the second tag in the config above, the month rank, which is fetched again
        // after 丙书's favor was changed.
        rank.popupMenu.listView.performItemClick(null, 1, 1);
        waitFor(() -> texts(shown(rank)).contains("虚位以待"));
        assertFalse(texts(shown(rank)).contains("丙书"));

        // The third top place is now the empty one, so tapping it must start nothing.
        tap(shown(rank).findViewById(R.id.ll_top_book_layout_3));
        // settle lets pending background work end first, so a late start would still show up in
        // the two checks below.
        settle();
        assertNull(shadowOf(rank).getNextStartedActivity());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /** The page the pager shows. */
    private static View shown(CommentSquareActivityRankActivity rank) {
        View page = rank.getCurFragment().getView();
        // The current fragment has no view until it is created, and the empty View makes texts
        // return nothing, so waitFor keeps polling.
        return page != null ? page : new View(rank);
    }

    /** The tab titled title. */
    private static View tab(CommentSquareActivityRankActivity rank, String title) {
        for (View v : all(rank.tabStrip)) {
            if (v instanceof TextView && title.contentEquals(((TextView) v).getText())) {
                View tab = v;
                // The text view itself may not be clickable, so the walk goes up to the ancestor
                // that holds the tab's click listener.
                while (!tab.hasOnClickListeners()) {
                    tab = (View) tab.getParent();
                }
                return tab;
            }
        }
        throw new AssertionError("no tab " + title);
    }

    /** The texts the user sees in the view, in order. */
    private static List<String> texts(View root) {
        List<String> texts = new ArrayList<>();
        for (View v : all(root)) {
            // isShown leaves out views that are hidden or inside hidden parents, and empty texts
            // are skipped.
            if (v instanceof TextView && v.isShown() && ((TextView) v).getText().length() > 0) {
                texts.add(((TextView) v).getText().toString());
            }
        }
        return texts;
    }

    private static List<View> all(View root) {
        List<View> views = new ArrayList<>();
        // Each root is added before its children, depth first, so the list follows the layout's
        // order.
        views.add(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                views.addAll(all(((ViewGroup) root).getChildAt(i)));
            }
        }
        return views;
    }
}
