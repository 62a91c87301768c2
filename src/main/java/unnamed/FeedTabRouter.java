/*
 * Decides which fragment class and arguments a feed tab opens, writes them into the FeedTabInfo,
 * and returns whether the tab may be shown. The fixed ids 100001 to 100004 get native feed
 * fragments with their own page names. Any other id goes by page type: 3 is an H5 page, 7 is a
 * dynamic feed split by tab type, and anything else is an H5 container. Youth-mode checks run on
 * every branch except the generic H5 container. A false return happens before this call sets any
 * class.
 */
package unnamed;

import android.os.Bundle;

import com.qq.reader.appconfig.Config;
import com.qq.reader.module.bookstore.qweb.TabInfo;
import com.qq.reader.module.feed.activity.tabfragment.FeedTabInfo;
import com.qq.reader.module.feed.subtab.bgp.NativeFragmentOfFeedBGPTab;
import com.qq.reader.module.feed.subtab.dynamic.FeedDynamicRecommendFragment;
import com.qq.reader.module.feed.subtab.dynamic.FeedH5Fragment;
import com.qq.reader.module.feed.subtab.dynamic.FeedH5FragmentOfUnImmersive;
import com.qq.reader.module.feed.subtab.dynamic.NativeFragmentOfFeedDynamic;
import com.qq.reader.module.feed.subtab.recommend.fragment.FeedRecommendFragment;

import java.util.HashMap;

public class FeedTabRouter {
    /**
     * Returns false only when youth mode rejects the tab, or when the featured tab's recommend
     * switch reads 0; every other path returns true.
     */
    public static boolean routeTab(final FeedTabInfo tabItem) {
        String feedId = tabItem.getId();
        // 1.处理特殊类型tab的页面跳转
        if ("100001".equals(feedId)) {//精选
            // Under youth mode, a tab that is not allowed is rejected before any argument is
            // written.
            if (YouthModeHelper.isFeatureEnabled() && !YouthModeTabChecker.isTabAllowed(feedId)) {
                return false;
            }
            // A switch value of 0 rejects the featured tab; any other value routes it to
            // FeedRecommendFragment.
            boolean needLoginOfFeedRecommend = Config.Settings.getFeedRecommendSwitch(null) == 0;
            if (needLoginOfFeedRecommend) {
                return false;
            } else {
                Bundle bundle = new Bundle();
                // For the four fixed tabs, the page name and the page id carry the same value.
                bundle.putString("KEY_JUMP_PAGENAME", "pn_featured_feed");
                bundle.putString("KEY_JUMP_PAGEDID", "pn_featured_feed");
                tabItem.getArgs().put("key_data", bundle);
                tabItem.setCls(FeedRecommendFragment.class);
            }
        } else if ("100002".equals(feedId)) {//男生
            if (YouthModeHelper.isFeatureEnabled() && !YouthModeTabChecker.isTabAllowed(feedId)) {
                return false;
            }
            // The boy, girl and publish tabs share NativeFragmentOfFeedBGPTab and differ only in
            // page name and id.
            Bundle bundle = new Bundle();
            bundle.putString("KEY_JUMP_PAGENAME", "pn_feed_boy");
            bundle.putString("KEY_JUMP_PAGEDID", "pn_feed_boy");
            tabItem.getArgs().put("key_data", bundle);
            tabItem.setCls(NativeFragmentOfFeedBGPTab.class);
        } else if ("100003".equals(feedId)) {//女生
            if (YouthModeHelper.isFeatureEnabled() && !YouthModeTabChecker.isTabAllowed(feedId)) {
                return false;
            }
            Bundle bundle = new Bundle();
            bundle.putString("KEY_JUMP_PAGENAME", "pn_feed_girl");
            bundle.putString("KEY_JUMP_PAGEDID", "pn_feed_girl");
            tabItem.getArgs().put("key_data", bundle);
            tabItem.setCls(NativeFragmentOfFeedBGPTab.class);
        } else if ("100004".equals(feedId)) {//出版
            if (YouthModeHelper.isFeatureEnabled() && !YouthModeTabChecker.isTabAllowed(feedId)) {
                return false;
            }
            Bundle bundle = new Bundle();
            bundle.putString("KEY_JUMP_PAGENAME", "pn_feed_publish");
            bundle.putString("KEY_JUMP_PAGEDID", "pn_feed_publish");
            tabItem.getArgs().put("key_data", bundle);
            tabItem.setCls(NativeFragmentOfFeedBGPTab.class);
        } else {
            // For ids outside the fixed four, the page type alone picks the route.
            final int currentFragmentId = tabItem.getPageType();
            if (currentFragmentId == 3) {//当前为动态tab
                if (YouthModeHelper.isFeatureEnabled() && !YouthModeTabChecker.isTabAllowed(feedId)) {
                    return false;
                }
                String tabUrl = tabItem.getUrl();
                HashMap<String, Object> argument = tabItem.getArgs();
                Bundle bundle = new Bundle();
                // This H5 route sets a page name but no page id, and passes the tab URL under
                // TabInfo.WEB_URL.
                bundle.putString("KEY_JUMP_PAGENAME", "pn_feed_active_h5");
                argument.put("key_data", bundle);
                argument.put(TabInfo.WEB_URL, tabUrl);
                // A full-screen mode of 0 selects the non-immersive H5 fragment; any other value
                // selects FeedH5Fragment.
                if(tabItem.getIsFullScreenMode()==0){
                    tabItem.setCls(FeedH5FragmentOfUnImmersive.class);
                }else{
                    tabItem.setCls(FeedH5Fragment.class);
                }

            } else {
                if (currentFragmentId == 7) {//当前为Dynamic Recommend
                    if (YouthModeHelper.isFeatureEnabled() && !YouthModeTabChecker.isTabAllowed(feedId)) {
                        return false;
                    }
                    // Tab type 2 gets the recommend flow, whose bundle carries the tab id, URL and
                    // both ad picture fields; any other tab type gets the plain dynamic feed.
                    if (tabItem.getTabType() == 2) {//动态推荐流
                        Bundle bundle = new Bundle();
                        String tabUrl = tabItem.getUrl();
                        bundle.putString("KEY_JUMP_PAGENAME", "pn_featured_feed_flow");
                        bundle.putString("KEY_JUMP_PAGEDID", tabItem.getId());
                        bundle.putString("KEY_JUMP_PAGE_URL",tabUrl);
                        bundle.putString("KEY_JUMP_TAB_ADPICURL", tabItem.getAdPicUrl());
                        bundle.putString("KEY_JUMP_TAB_ADPICQURL", tabItem.getAdPicQUrl());
                        tabItem.getArgs().put("key_data", bundle);
                        tabItem.setCls(FeedDynamicRecommendFragment.class);
                    } else {//纯Dynamic流
                        String tabUrl = tabItem.getUrl();
                        HashMap<String, Object> argument = tabItem.getArgs();
                        Bundle bundle = new Bundle();
                        bundle.putString("KEY_JUMP_PAGENAME", "pn_featured");
                        // The plain dynamic feed uses the tab title as its page id, where the
                        // recommend flow uses the tab id.
                        bundle.putString("KEY_JUMP_PAGEDID", tabItem.getTitle());
                        bundle.putString("KEY_JUMP_PAGE_URL", tabUrl);
                        argument.put("key_data", bundle);
                        tabItem.setCls(NativeFragmentOfFeedDynamic.class);
                    }
                } else {//H5容器
                    // Any page type other than 3 or 7 falls through to an H5 container without a
                    // youth-mode check.
                    String tabUrl = tabItem.getUrl();
                    HashMap<String, Object> argument = tabItem.getArgs();
                    Bundle bundle = new Bundle();
                    bundle.putString("KEY_JUMP_PAGENAME", "pn_feed_active_h5");
                    argument.put("key_data", bundle);
                    argument.put(TabInfo.WEB_URL, tabUrl);
                    tabItem.setCls(FeedH5Fragment.class);
                }
            }
        }

        // 2.未设置页面时使用H5容器兜底
        if(tabItem.cls==null){
            String tabUrl = tabItem.getUrl();
            HashMap<String, Object> argument = tabItem.getArgs();
            Bundle bundle = new Bundle();
            bundle.putString("KEY_JUMP_PAGENAME", "pn_feed_active_h5");
            argument.put("key_data", bundle);
            argument.put(TabInfo.WEB_URL, tabUrl);
            tabItem.setCls(FeedH5Fragment.class);
        }
        return true;
    }
}
