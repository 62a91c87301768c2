/*
 * Builds a feed card with a horizontal row of tab titles on top and a ViewPager below it, one page
 * per tab, plus a bottom link that follows the current tab's qurl. parseData fills mutiTabDatas
 * from the "drawerList" array, passes each book entry to the subclass's parseBookItem, and sets
 * isDataRefresh. attachView then either rebuilds the pages and adapters or reuses them. Book data
 * goes into a page only the first time that page is shown, which cacheDatas tracks. Title clicks,
 * swipes and the bottom link all read or update lastPos, so a rebound card reopens on the last
 * tab.
 */
package com.qq.reader.module.feed.card;

import android.graphics.Typeface;
import android.util.SparseArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.qq.reader.R;
import com.qq.reader.common.qurl.URLCenter;
import com.qq.reader.common.utils.Utility;
import com.qq.reader.module.bookstore.qnative.page.NativeBasePage;
import com.qq.reader.module.bookstore.qnative.view.HorizontalRecyclerView;
import com.qq.reader.module.feed.data.impl.FeedBaseCard;
import com.qq.reader.module.feed.multitab.view.MultiTabViewPager;
import com.qq.reader.statistics.data.DataSet;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.BookViewBinder;
import unnamed.StatisticsItem;
import unnamed.TabTitleAdapter;
import unnamed.ViewPagerAdapter;
import unnamed.ViewFinder;

/**
 * 标题栏和viewpager的一级封装，里面可以放viewpager区显示的具体子卡片，目前主要是3排或者1 V3/1 H3下面的一级标题
 */

public abstract  class  FeedMultiTabBaseCard<T> extends FeedBaseCard {
    public final static String TAG = "FeedMutiTabBaseCard";

    /**
     * Index of the tab last shown. It is kept between attaches so a rebound card reopens on the
     * same tab, and it is reset to 0 when new data arrives.
     */
    public int lastPos = 0;
    /**
     * Positions whose page has already received its book list. A missing key (get returns null) or
     * false means the page still needs updateViewData.
     */
    public SparseArray<Boolean> cacheDatas = new SparseArray<>();
    public List<TabData> mutiTabDatas = new ArrayList<>();
    public LinearLayout ll_container;
    public TabTitleAdapter mTitleAdapter;
    public ViewPagerAdapter mContentAdapter;
    /**
     * One page view per tab, produced by getViewPagerContent and handed to ViewPagerAdapter. The
     * same views are reused across attaches until a refresh.
     */
    public List<View> views = new ArrayList<>();
    /**
     * True after parseData and before the next attachView. It forces new pages, new adapters and a
     * cleared cache, and attachView sets it back to false at its end.
     */
    public boolean isDataRefresh = true;

    public int firstLevelStyle;
    public int secondLevelStyle;
    /**
     * Typeface handed to TabTitleAdapter for the tab titles, loaded once in the constructor.
     */
    private Typeface hanSerifCn;

    public FeedMultiTabBaseCard(NativeBasePage evnetListener, String rowKey,int firstLevelStyle,int secondLevelStyle) {
        super(evnetListener, TAG);
        this.firstLevelStyle = firstLevelStyle;
        this.secondLevelStyle = secondLevelStyle;
        this.hanSerifCn = Utility.getFontTypeface("99", true);
    }

    /**
     * 每个tab中书籍列表对应的JSON key
     */
    public String getPerTabListPoint(){
        // Subclasses can override this to read each tab's book array from another key; parseTab
        // reads the key through this method.
        return "bookList";
    }

    /**
     * 由子类提供每个tab对应的页面View
     */
    public abstract List<View> getViewPagerContent();

    /**
     * Runs at the start of attachView to decide whether the existing page views can be reused or
     * must be rebuilt for new data.
     */
    private void initCardData() {
        //如果不是RefreshData的话，这个views的集合一直都存在，不需要去实时更新
        if (views == null || views.size() <= 0 || isDataRefresh) {
            views = getViewPagerContent();
            //下面这两个也需要重置
            lastPos = 0;
            cacheDatas.clear();//重置对应的已经加载的position为false
        }

        // Keeps lastPos a valid index before attachView reads mutiTabDatas.get(lastPos). For
        // example, with 3 tabs a stored 3 or -1 becomes 0.
        if (lastPos >= mutiTabDatas.size() || lastPos < 0) lastPos = 0;
    }

    @Override
    public void attachView() {
        final HorizontalRecyclerView titleView = (HorizontalRecyclerView) ViewFinder.findView(getCardRootView(),R.id.common_tab_tille);
        // A fresh horizontal LinearLayoutManager is set on every attach so the tab titles lay out
        // in one scrolling row.
        titleView.setLayoutManager(new LinearLayoutManager(getEvnetListener().getFromActivity(),LinearLayoutManager.HORIZONTAL, false));
        final TextView bottomText = (TextView) ViewFinder.findView(getCardRootView(),R.id.common_tab_bottom_tv);
        final MultiTabViewPager viewPager = (MultiTabViewPager) ViewFinder.findView(getCardRootView(),R.id.common_tab_viewpager);
        // Keeps one page on each side of the current one alive, so neighbouring tabs' views are
        // not destroyed while swiping between them.
        viewPager.setOffscreenPageLimit(1);
        //为viewpager准备
        initCardData();
        // Expects at least one tab, which parseData reports by returning true; on an empty list
        // this get throws.
        TabData tabData = mutiTabDatas.get(lastPos);


        /*------内容区的首次加载----*/
        mContentAdapter = (ViewPagerAdapter) viewPager.getAdapter();
        // Reuse path: the pager already has an adapter and no new data arrived, so only the
        // current page is refilled, passing true where the fresh path passes false.
        if (mContentAdapter != null &&!isDataRefresh) {
            mContentAdapter.updateViewData(lastPos, tabData.books,true);
        } else {
            // Fresh path, taken on first attach or after a parse: a new adapter over the newly
            // built views replaces any old one on the pager.
            mContentAdapter = new ViewPagerAdapter<>(views);
            viewPager.setAdapter(mContentAdapter);
            mContentAdapter.updateViewData(lastPos, tabData.books,false);
        }
        setBottomText(bottomText,tabData.topDesc);
        //设置当前页的数据为加载状态
        cacheDatas.put(lastPos, true);
        /*------标题栏的首次加载----*/


        mTitleAdapter = (TabTitleAdapter) titleView.getAdapter();
        // Without new data, the existing title adapter still holds the same mutiTabDatas list, so
        // a redraw is enough; otherwise a new adapter is built over the list.
        if(mTitleAdapter != null &&!isDataRefresh){
            mTitleAdapter.notifyDataSetChanged();
        }else{
            mTitleAdapter = new TabTitleAdapter(getEvnetListener().getFromActivity(), mutiTabDatas,hanSerifCn);
            titleView.setAdapter(mTitleAdapter);
        }
        //标题栏的点击事件
        mTitleAdapter.setOnItemClickListener(new TabTitleAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, RecyclerView.ViewHolder  holder, int position, List data) {
                // Ignores positions outside the current tab list.
                if(mutiTabDatas==null ||position>=mutiTabDatas.size()){
                    return;
                }
                if (mContentAdapter != null) {
                    //判断当前是否已经加载过
                    if(cacheDatas.get(position) == null || !cacheDatas.get(position)){
                        mContentAdapter.updateViewData(position, FeedMultiTabBaseCard.this.mutiTabDatas.get(position).books,false);
                        cacheDatas.put(position, true);
                    }
                    int curPos =viewPager.getCurrentItem();
                    //跨越多页时不做切换动画
                    if(Math.abs(curPos-position)>1){
                        viewPager.setCurrentItem(position,false);
                    }else{
                        viewPager.setCurrentItem(position,true);
                    }
                    mTitleAdapter.selectPosition(position);
                    setBottomText(bottomText,mutiTabDatas.get(position).topDesc);
                }//end if
                // The statistics column follows the tapped tab even when no content adapter
                // exists. lastPos is saved last so a reattach opens this tab.
                reSetStatColumId(getCardRootView(),position);
                lastPos = position;
            }
        });

        // Only one page-change listener per pager: the one from an earlier attach is removed first.
        Object oldPageListener = viewPager.getTag(R.id.common_tab_viewpager);
        // The listener is kept in the pager's tag under the pager's own id. Only a value that
        // really is a page-change listener is removed.
        if (oldPageListener instanceof ViewPager.OnPageChangeListener) {
            viewPager.removeOnPageChangeListener((ViewPager.OnPageChangeListener) oldPageListener);
        }
        ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // Work waits until the swipe settles, so content is bound once per landing and not
                // during the drag.
                if (state == ViewPager.SCROLL_STATE_IDLE) {
                    int pagerIndex = viewPager.getCurrentItem();
                    // Skips pager indexes that have no matching tab.
                    if(pagerIndex >= mutiTabDatas.size()){
                        return;
                    }
                    int curPos = pagerIndex;
                    // Same lazy load as the title click: a page swiped to for the first time gets
                    // its book list here.
                    if(cacheDatas.get(curPos)==null || !cacheDatas.get(curPos)){
                        //首先得先判断是否是存在的
                        mContentAdapter.updateViewData(curPos,FeedMultiTabBaseCard.this.mutiTabDatas.get(curPos).books,false);
                        cacheDatas.put(curPos, true);
                    }
                    reSetStatColumId(getCardRootView(),curPos);
                    lastPos =curPos;
                }
            }

            @Override
            public void onPageSelected(int position) {
                // Reads the pager's current item, not the position argument. It moves the title
                // highlight and bottom text as soon as a page is selected, before the scroll goes
                // idle.
                int curPos = viewPager.getCurrentItem();
                if(curPos >= mutiTabDatas.size()){
                    return;
                }
                if(mTitleAdapter != null){
                    mTitleAdapter.selectPosition(curPos);
                    setBottomText(bottomText,mutiTabDatas.get(curPos).topDesc);
                }
                lastPos =curPos;
            }
        };
        viewPager.addOnPageChangeListener(pageChangeListener);
        viewPager.setTag(R.id.common_tab_viewpager, pageChangeListener);

        //跳转到当前tab对应的页面
        bottomText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the page on screen, not lastPos, to choose which tab's qurl to follow.
                int curPos = viewPager.getCurrentItem();
                if(curPos >= mutiTabDatas.size()){
                    return;
                }
                TabData data = mutiTabDatas.get(curPos);
                if(data==null){
                    return;
                }
                String toId = data.qurl;
                // The qurl is executed only when URLCenter.isMatchQURL accepts it, and errors
                // while executing are printed and swallowed. The click is passed to
                // BookViewBinder.bind whether or not navigation happened.
                boolean isCanGo = URLCenter.isMatchQURL(toId);
                if(isCanGo) {
                    try {
                        URLCenter.excuteURL(getEvnetListener().getFromActivity(), toId);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                BookViewBinder.bind(v,data);
            }

        });


        // Marks the data as bound, so the next attach reuses the views and adapters until
        // parseData runs again.
        isDataRefresh = false;
        // Sets the statistics column to the category of the tab now shown, which may be a restored
        // lastPos.
        reSetStatColumId(getCardRootView(),lastPos);
    }

    @Override
    public int getResLayoutId() {
        return R.layout.qr_card_layout_feed_muti_tab;
    }

    /**
     * Shows the description followed by " >", so "More" becomes "More >".
     */
    private void setBottomText(TextView bottomText,String str) {
        String text =str + " >";
        bottomText.setText(text);

    }

    @Override
    public boolean parseData(JSONObject obj) throws Exception {
        // With a null obj the old tabs stay, and the result depends on them. Otherwise the list is
        // cleared first, so a missing or empty "drawerList" leaves no tabs and returns false.
        if(obj!=null){
            mutiTabDatas.clear();
            JSONArray multiTabArray = obj.optJSONArray(JSON_KEY_DRAWER_LIST);
            TabData tabData = null;
            if (multiTabArray != null) {
                int multiTabSize = multiTabArray.length();
                if(multiTabSize>0){
                    for (int i = 0; i < multiTabSize; i++) {
                        tabData = new TabData();
                        tabData.parseTab(multiTabArray.optJSONObject(i));
                        mutiTabDatas.add(tabData);
                    }
                }
            }
        }
        // Set whether or not tabs were found, so the next attachView rebuilds its pages for the
        // new list.
        isDataRefresh = true;
        //对象已经被修改,所以标题也需要改动
        return (mutiTabDatas!=null&& mutiTabDatas.size()>0);
    }
    /**
     * Builds one book entry from the JSON at the given index within a tab. Whatever it returns,
     * null included, is added to that tab's list.
     */
    public abstract T parseBookItem(int index,JSONObject object);
    /**
     * Points the card's column id at the tab's categoryId. Positions at or past the end of the
     * list, and an empty list, leave the column unchanged.
     */
    public void reSetStatColumId(View view, int position) {
        boolean isCanReset = (mutiTabDatas != null&&mutiTabDatas.size()>0);

        if(isCanReset && position<mutiTabDatas.size()) {
            setColumnId(mutiTabDatas.get(position).categoryId);
        }
    }

    /**
     * Inner (non-static) class so parseTab can call the enclosing card's getPerTabListPoint and
     * parseBookItem. books holds the type T that the card's subclass produces.
     */
    public class TabData extends  StatisticsItem{
        public String categoryId = "";
        public String title = "";
        /** 底部按钮描述*/
        public String topDesc = "";
        public String qurl = "";
        public List<T> books = new ArrayList<T>();

        /**
         * 构建一级标题里的参数上下文
         */
        public void parseTab(JSONObject jsonObject){
            // Missing keys become empty strings through optString.
            categoryId = jsonObject.optString("cid");
            title = jsonObject.optString("title");
            qurl = jsonObject.optString("qurl");
            topDesc = jsonObject.optString("topDesc");

            JSONArray booksArray = jsonObject.optJSONArray(getPerTabListPoint());
            T book;
            if (booksArray != null ) {
                int  booksSize = booksArray.length();
                if(booksSize>0) {

                    // books is cleared only when a non-empty array arrives, so a missing or empty
                    // array keeps any books already held.
                    if (books.size() > 0) {
                        books.clear();
                    }

                    for (int i = 0; i < booksSize; i++) {
                        JSONObject bookObj = booksArray.optJSONObject(i);
                        book = parseBookItem(i,bookObj);
                        books.add(book);
                    }
                }//end if
            }//end if
        }

        @Override
        public void collect(DataSet ds) {
            // Reports the tab to statistics as its category id, a fixed "text" type and its title.
            ds.put2("cl", categoryId);
            ds.put2("dt", "text");
            ds.put2("did",title);
        }
    }

   /**
    * Key of the tab array in the card JSON, read by parseData.
    */
   private static final String JSON_KEY_DRAWER_LIST = "drawerList";

}
