/*
 * Exercises the museum screen on seeded categories and items. setUp stores two classification
 * records whose embedded lists use lowercase keys, plus separate Museum records with capitalised
 * keys for the paged "more" request and the item pages; the first category reports 7 items but
 * embeds 5. openMuseum reaches the screen from the home tile, list finds the ExpandableListView
 * inside the fragment tagged "0" (browse), "1" (search) or "2" (art library), and scrollTo brings
 * a child into view before a text tap so its row exists to be found.
 */
package com.tencent.zx.main.ui;

import static com.tencent.zx.main.MainTestSupport.awaitStarted;
import static com.tencent.zx.main.MainTestSupport.follow;
import static com.tencent.zx.main.MainTestSupport.home;
import static com.tencent.zx.main.MainTestSupport.openMain;
import static com.tencent.zx.main.MainTestSupport.signedIn;
import static com.tencent.zx.main.MainTestSupport.tap;
import static com.tencent.zx.main.MainTestSupport.tapText;
import static com.tencent.zx.main.MainTestSupport.text;
import static com.tencent.zx.main.MainTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.tencent.zx.main.MainTestSupport;
import com.tencent.zx.main.databinding.ActivityMuseumBinding;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.backend.BackendServer;

/**
 * The museum: categories with their items, collapsing and expanding them, the
 * "more" footer of a category, search by keyword, and opening an item by its type.
 */
@RunWith(RobolectricTestRunner.class)
public class MuseumTest {

    private BackendServer server;

    @BeforeClass
    public static void startBackend() {
        MainTestSupport.backend();
    }

    @Before
    public void setUp() {
        server = signedIn();
        // category "青铜器" holds 7 items and lists its first 5; "书画" holds one video
        JsonArray bronze = new JsonArray();
        // Only m1 to m5 are embedded; m6 and m7 exist only in the Museum store, reachable through
        // the "more" request.
        for (int i = 1; i <= 5; i++) {
            bronze.add(item("m" + i, "铜鼎" + i, 1));
        }
        JsonArray paintings = new JsonArray();
        paintings.add(item("m8", "山水图", 2));
        server.store("MuseumClassify").put(category("c1", "青铜器", 7, bronze));
        server.store("MuseumClassify").put(category("c2", "书画", 1, paintings));
        // Inserted from m7 down to m1, each with a creation time that rises with its index.
        for (int i = 7; i >= 1; i--) {
            server.store("Museum").put("{\"BizId\":\"m" + i + "\",\"ClassifyId\":\"c1\",\"Title\":\"铜鼎" + i
                    + "\",\"Type\":1,\"CreateTime\":\"2024-05-0" + i + " 10:00:00\"}");
        }
        // m8 is the only Type 2 item and also carries content, sub-app, signature and a nested
        // FileContent JSON string; the video test reads back its title and creation time.
        server.store("Museum").put("{\"BizId\":\"m8\",\"ClassifyId\":\"c2\",\"Title\":\"山水图\",\"Type\":2,"
                + "\"CreateTime\":\"2024-05-08 10:00:00\",\"Content\":\"宋代山水\",\"SubAppId\":\"1400000\","
                + "\"Psign\":\"sign\",\"FileContent\":\"{\\\"FileId\\\":\\\"f8\\\"}\"}");
    }

    /**
     * Builds an embedded list entry with lowercase keys and an empty cover URL; every entry gets
     * the same creation time whatever its id.
     */
    private static JsonObject item(String id, String title, int type) {
        JsonObject item = new JsonObject();
        item.addProperty("bizId", id);
        item.addProperty("title", title);
        item.addProperty("type", type);
        item.addProperty("coverUrl", "");
        item.addProperty("createTime", "2024-05-01 10:00:00");
        return item;
    }

    /**
     * MuseumCount is the category's total and is set apart from the size of MuseumList: 7 total
     * against 5 listed is what the footer check "查看更多(2)" relies on.
     */
    private static JsonObject category(String id, String name, int count, JsonArray items) {
        JsonObject category = new JsonObject();
        category.addProperty("BizId", id);
        category.addProperty("Name", name);
        category.addProperty("MuseumCount", count);
        category.add("MuseumList", items);
        return category;
    }

    private MuseumActivity openMuseum() {
        MainActivity main = openMain();
        // The museum tile on home is the entry point; follow returns the MuseumActivity that tap
        // started.
        tap(home(main).mBinding.rlMuseumLayout);
        return follow(main, MuseumActivity.class);
    }

    private static ExpandableListView list(MuseumActivity museum, String tag) {
        // Looks the fragment up by tag and reads its view, so the fragment must already have one;
        // the search step waits for that before calling here.
        return museum.getSupportFragmentManager().findFragmentByTag(tag).getView()
                .findViewById(com.tencent.zx.main.R.id.expand_list);
    }

    /** Scrolls the list the way a user would until the item is at the top. */
    private static void scrollTo(ExpandableListView list, int group, int child) {
        // Turns group and child into a packed position, then into the flat index setSelection
        // needs, since group header rows also take flat positions.
        list.setSelection(list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(group, child)));
        // Waiting until no layout is pending makes sure the target row exists as a view before a
        // text search runs over it.
        waitFor(() -> !list.isLayoutRequested());
    }

    @Test
    public void browseCollapseExpandLoadMoreAndSearch() {
        MuseumActivity museum = openMuseum();
        ActivityMuseumBinding b = museum.mBinding;
        ExpandableListView browse = list(museum, "0");
        // The list fills after its request returns, so the test waits on the group count before
        // checking that both groups start expanded.
        waitFor(() -> browse.getExpandableListAdapter().getGroupCount() == 2);
        assertTrue(browse.isGroupExpanded(0) && browse.isGroupExpanded(1));
        View root = museum.getWindow().getDecorView();
        text(root, "青铜器");
        text(root, "铜鼎1");

        // The toggle collapses every group and changes its label; a second tap expands them again
        // and restores the other label.
        tap(b.llExpand);
        assertFalse(browse.isGroupExpanded(0) || browse.isGroupExpanded(1));
        assertEquals("展开", b.rtvExpand.getText().toString());
        tap(b.llExpand);
        assertTrue(browse.isGroupExpanded(0) && browse.isGroupExpanded(1));
        assertEquals("分类", b.rtvExpand.getText().toString());

        // the first category's footer offers the 2 items it does not list yet
        scrollTo(browse, 0, 4);
        tapText(root, "查看更多(2)");
        waitFor(() -> browse.getExpandableListAdapter().getChildrenCount(0) == 7);
        // The "more" request must name the first category and ask for page 2.
        JsonObject more = server.lastRequest("DescribeMuseums").json().getAsJsonObject();
        assertEquals("c1", more.get("ClassifyId").getAsString());
        assertEquals(2, more.get("PageNumber").getAsInt());

        // Typing alone starts the search; the search fragment's view may not exist yet, so the
        // test waits for it before reading its list.
        b.svSearch.getSearchView().setText("山水");
        waitFor(() -> museum.getSupportFragmentManager().findFragmentByTag("1").getView() != null);
        ExpandableListView search = list(museum, "1");
        waitFor(() -> search.getExpandableListAdapter() != null && search.getExpandableListAdapter().getGroupCount() == 1);
        assertTrue(museum.getSupportFragmentManager().findFragmentByTag("1").isVisible());
        text(search, "书画");
        text(search, "山水图");
        // The keyword is sent with the classification request, not the item request.
        assertEquals("山水", server.lastRequest("DescribeMuseumClassifys").json().getAsJsonObject()
                .get("Keywords").getAsString());
    }

    @Test
    public void itemsOpenByTheirType() {
        MuseumActivity museum = openMuseum();
        ExpandableListView browse = list(museum, "0");
        waitFor(() -> browse.getExpandableListAdapter().getGroupCount() == 2);
        View root = museum.getWindow().getDecorView();

        // m1 has Type 1 and opens the rich-text page with its id and view type 10, while the Type
        // 2 item below opens the video page.
        tapText(root, "铜鼎1");
        Intent rich = awaitStarted(museum);
        assertEquals("com.tencent.zx.base.mvvm.RichViewActivity", rich.getComponent().getClassName());
        assertEquals("m1", rich.getStringExtra("requestId"));
        assertEquals(10, rich.getIntExtra("richViewType", 0));

        // Group 1's only child is scrolled into view first, so its row is laid out for the text
        // tap.
        scrollTo(browse, 1, 0);
        tapText(root, "山水图");
        VideoPlayActivity video = follow(museum, VideoPlayActivity.class);
        waitFor(() -> "山水图".equals(video.mBinding.tvTitle.getText().toString()));
        assertEquals("2024-05-08 10:00:00", video.mBinding.tvTime.getText().toString());
        // The video page carries over the museum's toolbar title.
        assertEquals("博物馆", video.mToolbarTitle);
    }

    /** The art library lists every category, each with up to the 5 items the app asks for. */
    @Test
    public void artLibraryListsEveryCategory() {
        // The first art category holds 6 items and declares Count 6, yet only 5 must be listed;
        // the second lists both of its 2.
        JsonArray ink = new JsonArray();
        for (int i = 1; i <= 6; i++) {
            ink.add(artItem("a" + i, "水墨" + i));
        }
        JsonArray seals = new JsonArray();
        seals.add(artItem("s1", "印章1"));
        seals.add(artItem("s2", "印章2"));
        // Art categories use ClassifyId, ClassifyName and ArtGalleryList keys, and the item array
        // is spliced into the JSON text through its toString.
        server.store("ArtGalleryClassify").put("{\"ClassifyId\":\"k1\",\"ClassifyName\":\"水墨丹青\",\"Count\":6,"
                + "\"ArtGalleryList\":" + ink + "}");
        server.store("ArtGalleryClassify").put("{\"ClassifyId\":\"k2\",\"ClassifyName\":\"金石篆刻\",\"Count\":2,"
                + "\"ArtGalleryList\":" + seals + "}");
        MainActivity main = openMain();
        // A separate home tile opens the same MuseumActivity, whose art-library list is in the
        // fragment tagged "2".
        tap(home(main).mBinding.rlArtMuseumLayout);
        MuseumActivity art = follow(main, MuseumActivity.class);
        ExpandableListView list = list(art, "2");
        waitFor(() -> list.getExpandableListAdapter() != null && list.getExpandableListAdapter().getGroupCount() == 2);
        assertEquals(5, list.getExpandableListAdapter().getChildrenCount(0));
        assertEquals(2, list.getExpandableListAdapter().getChildrenCount(1));
        text(art.getWindow().getDecorView(), "水墨丹青");
    }

    /**
     * Art items use capitalised keys, unlike the lowercase entries built by item().
     */
    private static JsonObject artItem(String id, String title) {
        JsonObject item = new JsonObject();
        item.addProperty("BizId", id);
        item.addProperty("Title", title);
        item.addProperty("Type", 1);
        item.addProperty("CreateTime", "2024-05-01 10:00:00");
        return item;
    }
}
