/*
 * Drives the favourites list through the UI against a shared backend server. Each test resets the
 * server, seeds two favourites for user 10001 and signs in. One favourite is Type 1 with text
 * content, the other Type 2 with an audio URL and a Des of 12. Each test then opens the list from
 * the me tab and waits until both rows have loaded. One test filters by a label and deletes the
 * remaining row from its long-press menu; the other opens the text item's detail screen and
 * deletes it from the toolbar. Both tests end by checking the server store, not only the screen.
 */
package com.tencent.zx.me.ui.activity;

import static com.tencent.zx.me.MeTestSupport.tap;
import static com.tencent.zx.me.MeTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.zx.me.MeTestSupport;
import com.tencent.zx.me.R;
import com.tencent.zx.me.ui.MeFragment;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.backend.BackendServer;

/**
 * My favourites, filtered by type, deleted with a long press, and one opened in
 * its detail screen and deleted there.
 */
@RunWith(RobolectricTestRunner.class)
public class FavoritesTest {

    /**
     * Started once for the class and shared by both tests; setUp resets it and seeds it again
     * before each one.
     */
    private static BackendServer server;
    /**
     * Ids the store gave the two seeded favourites, used to check which record the server actually
     * removed.
     */
    private String textId;
    private String voiceId;

    @BeforeClass
    public static void startServer() {
        server = BackendServer.startShared();
    }

    @Before
    public void setUp() {
        server.reset();
        // Type 1 is the text favourite; the filter test expects the chosen label to request
        // exactly this type.
        textId = server.store("Favorites").put("{\"UserId\":\"10001\",\"Type\":\"1\",\"Content\":\"开卷有益\","
                + "\"SourceName\":\"Wang Fang\",\"ContentTime\":\"2024-03-01 10:00:00\",\"CreateTime\":\"2024-03-02 10:00:00\"}");
        voiceId = server.store("Favorites").put("{\"UserId\":\"10001\",\"Type\":\"2\",\"Content\":\"http://127.0.0.1/a.m4a\","
                + "\"Des\":\"12\",\"SourceName\":\"读书群#Wang Fang\",\"CreateTime\":\"2024-03-03 10:00:00\"}");
        MeTestSupport.signIn(server);
    }

    private MyCollectActivity openFavorites() {
        MeFragment me = MeTestSupport.openMeTab();
        tap(me.mBinding.clMyCollectLayout.getLlContent());
        MyCollectActivity collect = MeTestSupport.next(me.getActivity(), MyCollectActivity.class);
        // The list loads asynchronously, so this waits for both rows; later steps index rows and
        // would find nothing before the load ends.
        waitFor(() -> collect.mViewModel.getList().size() == 2);
        return collect;
    }

    private static View row(RecyclerView list, int position) {
        // RecyclerView creates no view holders until it is measured and laid out, so this drains
        // pending main-looper work, forces a 1080x1920 layout and only then looks up the holder; a
        // position that was not laid out gives null and the itemView access throws.
        shadowOf(Looper.getMainLooper()).idle();
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void filterByTextThenLongPressDelete() {
        MyCollectActivity collect = openFavorites();
        RecyclerView labels = collect.mBinding.rcvLabels;
        // Tapping label 1 reloads the list; the next lines check both the single remaining row and
        // that the request carried Type "1".
        tap(row(labels, 1).findViewById(R.id.tv_label));
        waitFor(() -> collect.mViewModel.getList().size() == 1);
        // Reads the body of the most recent DescribeFavorites call, so the test proves the filter
        // type was sent to the server.
        assertEquals("1", server.lastRequest("DescribeFavorites").json().getAsJsonObject().get("Type").getAsString());
        View text = row(collect.mBinding.rcvList, 0);
        assertEquals("开卷有益", ((TextView) text.findViewById(R.id.tv_title)).getText().toString());

        text.performLongClick();
        // Robolectric records the popup opened by the long press, which lets the test reach its
        // menu list directly; item 0 is taken as delete and tv_right as the dialog's confirm
        // button.
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView actions = menu.getContentView().findViewById(R.id.pop_menu_list);
        actions.performItemClick(null, 0, 0);
        tap(MeTestSupport.dialogView(R.id.tv_right));
        waitFor(() -> collect.mViewModel.getList().isEmpty());
        assertNull(server.store("Favorites").get(textId));
        // The text favourite is gone while the voice favourite remains, so exactly one record is
        // left in the store.
        assertEquals(1, server.store("Favorites").all().size());
    }

    @Test
    public void openedTextIsShownAndDeletedFromItsDetail() {
        MyCollectActivity collect = openFavorites();
        // Row order follows whatever order the server returns, so the Type 1 row is chosen from
        // the loaded data: if row 0 is text the test taps 0, otherwise 1.
        int position = "1".equals(collect.mViewModel.getList().get(0).getType()) ? 0 : 1;
        tap(row(collect.mBinding.rcvList, position));
        CollectDetailActivity detail = MeTestSupport.next(collect, CollectDetailActivity.class);
        assertEquals("开卷有益", detail.mBinding.tvContentText.getText().toString());
        assertEquals(View.VISIBLE, detail.mBinding.tvContentText.getVisibility());

        // The toolbar icon opens a menu dialog; tv_delete picks delete and tv_right confirms,
        // after which the detail screen finishes.
        tap(detail.getToolbar().findViewById(R.id.toolbarIcon));
        tap(MeTestSupport.dialogView(R.id.tv_delete));
        tap(MeTestSupport.dialogView(R.id.tv_right));
        waitFor(detail::isFinishing);
        assertNull(server.store("Favorites").get(textId));
        // Back on the list, only the voice favourite's bizId may remain, which shows the list was
        // reloaded.
        waitFor(() -> collect.mViewModel.getList().size() == 1);
        assertEquals(voiceId, collect.mViewModel.getList().get(0).getBizId());
    }
}
