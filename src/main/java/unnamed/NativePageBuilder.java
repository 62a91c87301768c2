package unnamed;

import com.qq.reader.module.feed.subtab.dynamic.NativeServerPageOfFeedDynamicRecommend;
import com.qq.reader.module.feed.subtab.recommend.page.NativeServerPageOfFeedRecommend;
import android.os.Bundle;

import com.qq.reader.component.logger.Logger;
import com.qq.reader.module.bookstore.qnative.page.NativeBasePage;

import java.util.HashMap;

/**
 * Makes the card page its arguments name (KEY_JUMP_PAGENAME) for a host: the page class of that
 * name, made from the arguments (its (Bundle) constructor), with the host as its listener. A name
 * no page of the build has gives null. pages holds the named page classes that are in the build,
 * under the names their callers give.
 */
public class NativePageBuilder {
    public static final NativePageBuilder instance = new NativePageBuilder();
    public final HashMap<String, Class<? extends NativeBasePage>> pages = new HashMap<String, Class<? extends NativeBasePage>>();

    public NativePageBuilder() {
        pages.put("page_name_appointed_book_list", CouponPageRequest.class);
        pages.put("page_fans_rank", FansRankPage.class);
        pages.put("pn_thirdpage_classify", CategoryPage.class);
        pages.put("pn_label_classify", TagListPage.class);
        pages.put("search", SearchResultPage.class);
        pages.put("pn_thirdpage_aid", AdvSortListPage.class);
        pages.put("pn_stack_tags_boys", NativeTagPage.class);
        pages.put("pn_stack_tags_girl", NativeTagPage.class);
        pages.put("page_name_topic_comment_detail", TopicCommentDetailPage.class);
        pages.put("page_name_topic_hot_list", TopicHotListPage.class);
        pages.put("bookCommentSquareActRank", BookCommentActRankPage.class);
        pages.put("page_name_world_news_comment", CommentDetailPage.class);
        // the feed's tabs (FeedTabRouter names their pages): the recommend tab, a dynamic recommend tab, a dynamic tab
        pages.put("pn_featured_feed", NativeServerPageOfFeedRecommend.class);
        pages.put("pn_featured_feed_flow", NativeServerPageOfFeedDynamicRecommend.class);
        pages.put("pn_featured", FeedDynamicPage.class);
    }

    public static NativePageBuilder getInstance() {
        return instance;
    }

    public NativeBasePage createPage(Bundle arguments, CardEventListener listener) {
        if (arguments == null) {
            return null;
        }
        Class<? extends NativeBasePage> pageClass = pages.get(arguments.getString("KEY_JUMP_PAGENAME"));
        if (pageClass == null) {
            return null;
        }
        try {
            NativeBasePage page = pageClass.getConstructor(Bundle.class).newInstance(arguments);
            page.setEventListener(listener);
            return page;
        } catch (Exception e) {
            Logger.e("NativePageBuilder", e.getMessage());
            return null;
        }
    }
}
