/*
 * Hosts a four-tab ranking screen whose tabs map to the favor codes "1" to "4", plus a title-bar
 * button that opens a popup menu of rank types for the current tab. onCreate reads the requested
 * favor (or a configured preference) into rankType, builds the tabs and then styles the views in
 * initView. Rank-type lists arrive via handleMessageImp and are cached per favor in rankCache.
 * fillPopupMenu rebuilds the menu only for the visible tab, and choosing an item reloads that
 * tab's fragment through openRankFragment. Tab changes refill the menu from the cache, and a guide
 * overlay is laid over the title bar while the menu shows.
 */
package com.qq.reader.activity;
import unnamed.ReaderApplication;

import android.content.DialogInterface;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.qq.reader.R;
import com.qq.reader.appconfig.Config;
import com.qq.reader.common.monitor.RDM;
import com.qq.reader.module.bookstore.qnative.fragment.NativePageFragmentForActRank;
import com.qq.reader.module.bookstore.qweb.TabInfo;
import com.qq.reader.module.bookstore.qweb.WebAdViewPager;
import com.qq.reader.view.GuideShadowView;

import java.util.HashMap;

import unnamed.ActionTagList;
import unnamed.HighLightArea;
import unnamed.NativePageBuilder;
import unnamed.PopupMenuDialog;

public class CommentSquareActivityRankActivity extends BaseWebTabActivity {

    /**
     * Message code for a rank-type list: obj holds the ActionTagList, and arg1 == 1 asks
     * fillPopupMenu to mark the list's checked value.
     */
    public static final int MSG_INIT_RANK_TYPE_LIST = 1000;


    public Bundle extras = null;

    public Button rightButton;
    public View titleBar;
    public Drawable arrowOpenDrawable;
    public Drawable arrowCloseDrawable;
    public PopupMenuDialog popupMenu;

    /**
     * Favor code from 1 to 4, set by readRankType before super.onCreate, so initTabList and
     * initView see the requested tab.
     */
    public int rankType;

    /**
     * Keyed by favor code ("1".."4"), the same value ActionTagList.getKey returns, so each tab
     * keeps its own list and selection across page switches.
     */
    public HashMap<String, ActionTagList> rankCache = new HashMap<String, ActionTagList>();

    public String[] tabTitles = {"男生","女生","出版","漫画"};

    /**
     * Parallel to tabTitles: the favor code at index i belongs to tab i, and getCurrentRankFavor
     * relies on this.
     */
    public String[] rankFavors = {"1","2","3","4"};


    public CommentSquareActivityRankActivity() {
        super();
    }

    /**
     * Maps the pager's current page to its favor code, falling back to the first code "1" when the
     * pager is missing or the page index is past the array.
     */
    public final String getCurrentRankFavor(){
        if(viewPager!=null && viewPager.getCurrentItem()<rankFavors.length) {
            return rankFavors[viewPager.getCurrentItem()];
        }
        return rankFavors[0];
    }

    /**
     * 新手引导层
     */
    public GuideShadowView guideView;

    public HighLightArea guideInfo;

    /**
     * 创建弹出新手引导层的定位信息
     */
    public final HighLightArea createGuideInfo(){
        // Computed once and cached, so the rectangle keeps the title bar's screen position from
        // the first call. For example, a bar at (0,50) sized 1080x120 gives Rect(0,50,1080,170).
        if(guideInfo==null){
            View targetView = titleBar;
            int loc[] = new int[2];
            targetView.getLocationOnScreen(loc);
            int tr[] = new int[]{loc[0] + targetView.getWidth(),
                    loc[1] + targetView.getHeight()};
            guideInfo = new HighLightArea();
            guideInfo.rect = new Rect(loc[0],loc[1],tr[0],tr[1]);
            guideInfo.mode = 1;
        }
        return guideInfo;
    }

    /**
     * Returns the text after the first "-", so "x-y" gives "y" and "x-y-z" gives "y-z". Text
     * without a dash comes back whole, and null or empty input gives null.
     */
    public final String extractRankLabel(String origin){
        if(origin==null || TextUtils.isEmpty(origin)){
            return null;
        }
        if(origin.contains("-")){
            return origin.subSequence(origin.indexOf("-")+1,origin.length()).toString();
        }
        return origin;
    }

    /**
     * Builds the popup lazily on first use, so togglePopup does nothing until a list has arrived.
     * doCheck marks the item whose tagId equals the list's checked value.
     */
    public final void fillPopupMenu(boolean doCheck, ActionTagList list){
        if(popupMenu==null){
            popupMenu = new PopupMenuDialog(this, R.layout.webpage_popup_menu);
            popupMenu.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    // Cancelling restores the open arrow and takes down the guide overlay that
                    // onShow added.
                    rightButton.setCompoundDrawables(null,null,arrowOpenDrawable,null);
                    if(guideView!=null){
                        ((ViewGroup)CommentSquareActivityRankActivity.this.getWindow().getDecorView()).removeView(guideView);
                    }
                }
            });

            popupMenu.setItemListener(new PopupMenuDialog.PopupMenuItemListener() {

                @Override
                public boolean onPopupMenuItemSelected(int index,
                                                       Bundle data) {
                    // Relies on the current tab's list already being in rankCache. The chosen
                    // tag's id becomes that list's selection, so updateRightButtonText and later
                    // tab switches show it. Returning false leaves the rest to the menu itself.
                    popupMenu.setCheckedItem(index);
                    rankCache.get(getCurrentRankFavor()).setSelectedId(rankCache.get(getCurrentRankFavor()).getTags().get(index).tagId);
                    updateRightButtonText();
                    openRankFragment(index);
                    return false;
                }
            });

            popupMenu.setOnShowListener(new DialogInterface.OnShowListener() {
                @Override
                public void onShow(DialogInterface dialog) {
                    // The overlay is attached only while Config.GuideConfig.guideShown is false,
                    // and its highlight comes from createGuideInfo.
                    if(!Config.GuideConfig.guideShown) {
                        if(guideView==null)
                            guideView = new GuideShadowView(CommentSquareActivityRankActivity.this);
                        guideView.setHighLightRect(createGuideInfo());
                        ((ViewGroup)getWindow().getDecorView()).addView(guideView);
                    }
                }
            });
        }
        if(list!=null) {
            // The newest list always replaces any earlier one for the same favor, even when it
            // belongs to a tab that isn't showing.
            if (rankCache.get(list.getKey()) != null) {
                rankCache.remove(list.getKey());
            }
            rankCache.put(list.getKey(), list);
            // Lists for other tabs are cached but not shown. onPageSelected builds the menu from
            // the cache when that tab becomes current.
            if (!getCurrentRankFavor().equals(list.getKey())) {
                return;
            }
            final int count = list.getTags().size();
            // With one tag or none there is nothing to choose, so the button is hidden and the old
            // menu items stay as they were.
            if (count > 1) {
                popupMenu.clearItems();
                for (int i = 0; i < count; i++) {
                    ActionTagList.ActionTag item = list.getTags().get(i);
                    popupMenu.addItem(i, extractRankLabel(item.tag), null);
                    if (doCheck) {
                        if (item.tagId.equals(list.getCheckedValue())) {
                            popupMenu.setCheckedItem(i);
                        }
                    }
                }
                rightButton.setVisibility(View.VISIBLE);
            } else {
                rightButton.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Expects the current fragment to be a NativePageFragmentForActRank. It copies the launch
     * extras, adds the page name, the current favor and the chosen rank-type index, then rebuilds
     * and refreshes the page. Finally it logs event_Z188 with sex = favor and type = index.
     */
    public final void openRankFragment(int index){
        final NativePageFragmentForActRank fragment = (NativePageFragmentForActRank) getCurFragment();
        Bundle data = new Bundle(extras);
        data.putString("KEY_JUMP_PAGENAME","bookCommentSquareActRank");
        data.putString("URL_BUILD_PERE_RANK_FAVOR",getCurrentRankFavor());
        data.putInt("URL_BUILD_PERE_RANK_TYPE",index);
        fragment.pageResult = NativePageBuilder.getInstance().createPage(data, fragment);
        fragment.copyRankParams(data);
        fragment.refreshPage(true);
        HashMap<String, String> statMap = new HashMap<String, String>();
        statMap.put("sex",""+getCurrentRankFavor());
        statMap.put("type",""+index);
        RDM.stat("event_Z188",statMap,this.getContext());
    }

    @Override
    public boolean handleMessageImp(Message msg) {
        // A null list means the current tab has no rank types, so the button is hidden. Other
        // message codes fall through to the base class.
        if (msg.what == MSG_INIT_RANK_TYPE_LIST) {
            ActionTagList list = (ActionTagList) msg.obj;
            if (list == null) {
                rightButton.setVisibility(View.INVISIBLE);
                return true;
            }
            fillPopupMenu(msg.arg1==1,list);
            updateRightButtonText();
            return true;
        } else
            return super.handleMessageImp(msg);
    }

    /**
     * 把按钮上的值更换成当前选中的值
     */
    public final void updateRightButtonText(){
        // Finds the tag whose tagId equals the cached checked value and shows its label. If none
        // match, the text is left as it was, and if several match, the last one wins.
        if(rightButton!=null){
            String key = getCurrentRankFavor();
            if(rankCache!=null && rankCache.containsKey(key)){
                String currentValue = rankCache.get(key).getCheckedValue();
                for(ActionTagList.ActionTag tag:rankCache.get(key).getTags()){
                    if(tag.tagId.equals(currentValue)){
                        rightButton.setText(extractRankLabel(tag.tag));
                    }
                }
            }
        }
    }

    @Override
    public String getTitleText() {
        return "书友圈热度榜";
    }

    @Override
    public void initTabList(Bundle data) {
        // Each tab gets its own copy of the extras with its favor code. Only the tab matching
        // rankType keeps the incoming URL_BUILD_PERE_RANK_TYPE, and the others are reset to 0. For
        // example, with rankType 2 only tab 1 ("2") opens on the requested type.
        int size = tabTitles.length;
        for (int i = 0; i < size; i++) {
            Bundle params = new Bundle(extras);
            HashMap<String, Object> map = new HashMap<String, Object>();
            params.putString("URL_BUILD_PERE_RANK_FAVOR",rankFavors[i]);
            if(!rankFavors[i].equals(String.valueOf(rankType))){
                params.putInt("URL_BUILD_PERE_RANK_TYPE",0);
            }
            map.put("key_data", params);
            tabList.add(i, new TabInfo(NativePageFragmentForActRank.class, "",
                    tabTitles[ i], map));
        }
        tabStrip.setIndicatorBottomPadding(0);
        tabStrip.setTabs(3, tabList);

    }

    /**
     * 初始化自定义样式
     */
    public final void initView() {
        // Styles the shared title bar and tab area, wires up the rank button and pager, selects
        // the starting tab and logs the opening view. It runs after super.onCreate, because it
        // uses the viewPager, tabStrip, tabLine and mAdapter that the base class owns.
        titleBar = findViewById(R.id.common_titler);
        titleBar.setBackgroundColor(getResources().getColor(R.color.transparent));
        ImageView backBtn = (ImageView) findViewById(R.id.profile_header_left_back);
        backBtn.setImageResource(R.drawable.titlebar_icon_back);
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommentSquareActivityRankActivity.this.finish();
            }
        });

        TextView textView = (TextView)findViewById(R.id.profile_header_title);
        textView.setTextColor(getResources().getColor(R.color.text_color_c101));
        textView.getPaint().setFakeBoldText(true);

        findViewById(R.id.common_tab__line).setVisibility(View.GONE);
        final RelativeLayout tabsLayout = (RelativeLayout)findViewById(R.id.common_tab_tabs_layout);
        // The listener removes itself on its first call, so the 40dp height is applied once.
        // Before Jelly Bean only the older removal method exists.
        tabsLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                    tabsLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                } else {
                    tabsLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
                LinearLayout.LayoutParams para = (LinearLayout.LayoutParams)tabsLayout.getLayoutParams();
                para.height = ReaderApplication.getContext().getResources().getDimensionPixelOffset(R.dimen.common_dp_40);
                tabsLayout.setLayoutParams(para);
            }
        });


        tabLine.setVisibility(View.VISIBLE);

        arrowOpenDrawable = getResources().getDrawable(
                R.drawable.search_tab_arrow_open_blue);
        arrowOpenDrawable.setBounds(0, 0, arrowOpenDrawable
                .getMinimumWidth(), arrowOpenDrawable
                .getMinimumHeight());
        arrowCloseDrawable = getResources().getDrawable(
                R.drawable.search_tab_arrow_close_blue);
        arrowCloseDrawable.setBounds(0, 0, arrowCloseDrawable
                .getMinimumWidth(), arrowCloseDrawable
                .getMinimumHeight());
        rightButton = (Button) findViewById(R.id.profile_header_right_button);
        rightButton
                .setBackgroundResource(R.drawable.shape_rectangle_blue_border_radius);
        rightButton.setCompoundDrawables(null, null, arrowOpenDrawable,
                null);

        rightButton.setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDimension(R.dimen.text_size_class_2));
        rightButton.setTextColor(getResources().getColor(R.color.text_color_c301));
        rightButton.setGravity(Gravity.CENTER);
        rightButton.setMaxLines(1);

        RelativeLayout.LayoutParams rpara = (RelativeLayout.LayoutParams)rightButton.getLayoutParams();
        // Margins, height and padding are set only when the button already has RelativeLayout
        // params.
        if(rpara!=null ) {
            rpara.height = (int)getResources().getDimension(R.dimen.common_dp_20);
            rpara.rightMargin = (int)getResources().getDimension(R.dimen.activity_left_right_margin);
            rightButton.setLayoutParams(rpara);
            rightButton.setPadding((int)getResources().getDimension(R.dimen.common_dp_6),0,(int)getResources().getDimension(R.dimen.common_dp_6),0);
        }

        rightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                togglePopup();
            }
        });

        // Keeps every tab's page alive (four pages), so switching tabs does not recreate fragments
        // or lose their loaded rank.
        viewPager.setOffscreenPageLimit(tabTitles.length);
        this.viewPager.initScroller();
        this.viewPager.setShouldIntercept(new WebAdViewPager.InterceptCallback() {

            @Override
            public boolean shouldIntercept() {
                // Always claims the touch, so the pager handles its gestures itself.
                return true;
            }

            @Override
            public void onIntercept() {
            }
        });
        // The bounds check prevents selecting a page the adapter doesn't have, for example when
        // fewer tabs were built.
        int rankIndex = mapRankTypeToTabIndex(rankType);
        if(rankIndex<viewPager.getAdapter().getCount()) {
            viewPager.setCurrentItem(rankIndex);
        }
        mAdapter.notifyDataSetChanged();
        tabStrip.setOnPageChaneListenerForTitle(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // On a tab switch, a cached list rebuilds the menu with its previous selection
                // checked, updates the label and logs event_Z188 with the selected tag id as type.
                // Without a cache entry, the button is hidden until a list message arrives.
                if(position<rankFavors.length){
                    if(rankCache!=null && rankCache.get(rankFavors[position] )!=null){
                        fillPopupMenu(true,rankCache.get(rankFavors[position]));
                        updateRightButtonText();
                        HashMap<String, String> statMap = new HashMap<String, String>();
                        statMap.put("sex",""+ getCurrentRankFavor());
                        statMap.put("type",rankCache.get(rankFavors[position]).getCheckedValue());
                        RDM.stat("event_Z188",statMap,CommentSquareActivityRankActivity.this.getContext());
                    }else{
                        rightButton.setVisibility(View.INVISIBLE);
                    }
                }
            }
        });
        // Logs the opening view with the requested favor and the incoming rank type. getInt gives
        // 0 when the key is absent.
        HashMap<String, String> statMap = new HashMap<String, String>();
        statMap.put("sex",""+rankType);
        statMap.put("type", ""+ extras.getInt("URL_BUILD_PERE_RANK_TYPE"));
        RDM.stat("event_Z188",statMap,this.getContext());
    }

    /**
     * Favor codes 1 to 4 become tab indices 0 to 3. Any other value falls back to index 2, the
     * third tab.
     */
    public final int mapRankTypeToTabIndex(int rankType){
        switch (rankType) {
            case 1:
                return 0;
            case 2:
                return 1;
            case 3:
                return 2;
            case 4:
                return 3;
            default:
                return 2;
        }
    }

    /**
     * An explicit favor from 1 to 4 is used as given. Otherwise the stored gender preference is
     * used, and anything but 1, 2 or 3 becomes 3. For example, a missing favor (-1) with a stored
     * preference of 0 ends as rankType 3, which is tab index 2.
     */
    public final void readRankType(Bundle data){
        int tmpRankFavor = data
                .getInt("URL_BUILD_PERE_RANK_FAVOR", -1);
        if (tmpRankFavor == 1 || tmpRankFavor == 2 || tmpRankFavor == 3  || tmpRankFavor == 4) {
            rankType = tmpRankFavor;
        } else {
            // 未指定时读取配置中的值
            rankType = Config.UserConfig
                    .getPreferGender(this);
            if (rankType != 1 && rankType != 2 && rankType != 3) {
                rankType = 3;
            }
        }
    }

    /**
     * 显示或关闭弹出菜单
     */
    public final void togglePopup() {
        // The popup exists only after the first list reaches fillPopupMenu. Each branch also swaps
        // the arrow drawable to match the menu's new state.
        if(popupMenu==null){
            return;
        }
        if (popupMenu.isShowing()) {
            popupMenu.cancel();
            rightButton.setCompoundDrawables(null, null, arrowOpenDrawable,
                    null);
        } else {
            popupMenu.showWithoutMask(true);
            rightButton.setCompoundDrawables(null, null,
                    arrowCloseDrawable, null);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Without extras the activity still calls super.onCreate, then finishes at once and skips
        // initView, so nothing is built from missing data.
        extras = getIntent().getExtras();
        if (extras == null) {
            extras = new Bundle();
            super.onCreate(savedInstanceState);
            finish();
            return;
        }
        readRankType(extras);

        super.onCreate(savedInstanceState);
        this.initView();
    }

}
