/*
 * Shows the fan activity ranking as three tabs: week, month and total. Each tab holds a
 * NativeFragmentOfFansRank built from a copy of the launch extras plus its own index as
 * "action_tag". The "action_tag" extra picks the starting tab. A bottom view slides down out of
 * place while the pager scrolls and slides back when it settles. Two request codes are handled on
 * return from other screens. A recharge result goes to the registered pay listener. A login-type
 * return posts message 1232, which rebuilds every tab page and logs a stat; the same message also
 * goes to each top-3 card. The activity is registered with WorldNewsManager only between onResume
 * and onPause.
 */
package com.qq.reader.module.sns.fansclub.activity;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextPaint;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.qq.reader.R;
import com.qq.reader.activity.BaseWebTabActivity;
import com.qq.reader.common.monitor.RDM;
import com.qq.reader.module.bookstore.qnative.card.BaseCard;
import com.qq.reader.module.bookstore.qweb.TabInfo;
import com.qq.reader.module.sns.fansclub.cards.FansRankTop3Card;
import com.qq.reader.module.sns.fansclub.fragments.NativeFragmentOfFansRank;
import com.qq.reader.module.sns.fansclub.views.FansRankBottomView;

import java.util.HashMap;
import java.util.List;

import unnamed.DefaultWorldNewsStrategy;
import unnamed.FansRankInfo;
import unnamed.NativePageBuilder;
import unnamed.WorldNewsHost;
import unnamed.ReaderApplication;
import unnamed.ReaderNavigator;
import unnamed.ReaderToast;
import unnamed.WorldNewsManager;
import unnamed.WorldNewsStrategy;

public class FansRankActivity extends BaseWebTabActivity implements Handler.Callback , FansRankBottomView.RankBottomListener, WorldNewsHost {

    /**
     * Animation lengths in milliseconds: the long one is for scroll types other than 0, the short
     * one for pager scrolling.
     */
    public static final long ANIMAITON_DURATION_LONG = 800;
    public static final long ANIMAITON_DURATION_SHORT = 500;
    public FansRankTop3Card.PayResultListener payResultListener;
    public FansRankBottomView bottomView;
    /**
     * Raw "action_tag" extra, "-1" when absent; parseRankType turns it into a tab index.
     */
    public String initialTag;

    /**
     跳转时候的参数
    **/
    public Bundle intentExtras = null;

    public boolean bottomViewHidden = false;
    public String[] tabTitles = {"周榜", "月榜", "总榜"};
    
    /**
     * Keyed by the rank type strings "0", "1" and "2", the same keys the tabs use.
     */
    public HashMap<String, FansRankInfo> bottomInfoMap = new HashMap<>();

    /**
     * These match the states ViewPager reports to onPageScrollStateChanged: 0 idle, 1 dragging, 2
     * settling.
     */
    public int  SCROLL_STATE_IDLE = 0;

    public int SCROLL_STATE_TOUCH_SCROLL = 1;

    public int SCROLL_STATE_FLING = 2;


    @Override
    public int getLayoutId() {
        return R.layout.fans_rank_layout;
    }

    /**
     * Only "0", "1" and "2" map to a tab index; any other tag, such as the default "-1", gives -1.
     */
    public final int parseRankType(String actionTag) {
        int rankType = -1;
        if (actionTag.equals("0") || actionTag.equals("1") || actionTag.equals("2")) {
            rankType = Integer.parseInt(actionTag);
        }
        return rankType;
    }

    /**
     * The flag is set before the animation starts, so later status checks see the target state at
     * once. The view moves from its current offset down by its own height.
     */
    public final void hideBottomView(long time) {
        bottomViewHidden = true;
        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(bottomView, "translationY",
                bottomView.getTranslationY(), bottomView.getHeight());
        animatorSet.setDuration(time);
        animatorSet.play(objectAnimator);
        animatorSet.start();
    }

    public final void showBottomView(long time) {
        bottomViewHidden = false;
        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(bottomView, "translationY",
                 bottomView.getHeight(), 0);
        animatorSet.setDuration(time);
        animatorSet.play(objectAnimator);
        animatorSet.start();
    }


   
    /**
     * Returns whatever the adapter holds for that position, which the 60001 branch of
     * onActivityResult checks for null.
     */
    public Fragment getChildFragment(int position) {
        return mAdapter.getFragment(position);
    }

    @NonNull
    @Override
    public WorldNewsStrategy getShowWorldNewsStrategy() {
        return new DefaultWorldNewsStrategy();
    }

    @Nullable
    @Override
    public Context getWorldNewsContext() {
        // A finishing activity returns null so no news is shown on a closing screen.
        return isFinishing()?null:this;
    }

    @Override
    public int getPageOrigin() {
        return 8;
    }

    @Override
    public boolean isWorldNewsCanShow() {
        return true;
    }


    @Override
    public boolean handleMessage(Message message) {
        switch (message.what) {
            case 1232:
                refreshFansRankFragment();
                HashMap<String, String> data = new HashMap<>();
                data.put("origin", "7");
                RDM.stat("event_Z294", data, ReaderApplication.getApp());
                return true;
        }
        return false;
    }

    public void handlerBottomData(String type, FansRankInfo fansRankInfo) {
        // Only the three known rank types are stored, but setBottomViewInfo is called for every
        // type.
        if (bottomInfoMap != null && ("0".equals(type) || "1".equals(type) || "2".equals(type))) {
            bottomInfoMap.put(type, fansRankInfo);
        }
        setBottomViewInfo(type);
    }

    @Override
    public void initTabList(Bundle bundle) {
        int tabSize = tabTitles.length;
        // Tab i gets title i and "action_tag" set to i, so tab 1 is the month list with tag "1";
        // each bundle is a fresh copy of the launch extras.
        for (int i = 0; i < tabSize; i++) {
            Bundle data = new Bundle(intentExtras);
            HashMap<String, Object> params = new HashMap<>();
            data.putString("action_tag", "" + i);
            data.putString("KEY_JUMP_PAGENAME", "page_fans_rank");
            params.put("key_data", data);
            tabList.add(i, new TabInfo(NativeFragmentOfFansRank.class, "", tabTitles[i], params));
        }
        tabStrip.setTabs(tabSize, tabList);
    }

    /**
     * 初始化View
     */
    public final void initView() {
        findViewById(R.id.common_tab__line).setVisibility(View.GONE);
        bottomView = findViewById(R.id.fans_rank_bottom_view);
        RelativeLayout relativeLayout = findViewById(R.id.common_tab_tabs_layout);

        // Runs once after the first layout pass. It removes itself using the pre-API-16 method
        // name on older systems, then sets the tab bar height to the 40dp dimension. The cast
        // assumes the tab layout sits in a LinearLayout.
        relativeLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (Build.VERSION.SDK_INT < 16) {
                    relativeLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                } else {
                    relativeLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) relativeLayout.getLayoutParams();
                Context ctx = ReaderApplication.getApp();
                params.height = ctx.getResources().getDimensionPixelOffset(R.dimen.common_dp_40);
                relativeLayout.setLayoutParams(params);
            }
        });

        View fansRankTitleBar = findViewById(R.id.common_titler);
        fansRankTitleBar.setBackgroundColor(getResources().getColor(R.color.transparent));
        //左侧
        ImageView mTitlebarLeftBack = findViewById(R.id.profile_header_left_back);
        mTitlebarLeftBack.setImageResource(R.drawable.titlebar_icon_back);
        mTitlebarLeftBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        TextView middleTitle = findViewById(R.id.profile_header_title);
        middleTitle.setTextColor(getResources().getColor(R.color.text_color_c101));
        TextPaint paint2 = middleTitle.getPaint();
        paint2.setFakeBoldText(true);
        // Keeps all three tab pages alive instead of recreating them as the user swipes.
        viewPager.setOffscreenPageLimit(tabTitles.length);
        tabStrip.setCurrentItem(0);

        bottomView.setOnBottomListener(this);

        tabStrip.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // The page index becomes the string key used by bottomInfoMap, for example page 2
                // becomes "2".
                setBottomViewInfo(i + "");
            }

            @Override
            public void onPageScrollStateChanged(int i) {
                // Pager scrolling always uses scroll type 0, the short-animation rules.
                setBottomViewStatus(0, i);
            }
        });

        // For example, tag "2" gives type 2, which is less than the 3 pages, so the total tab
        // opens; "-1" keeps tab 0.
        int type = parseRankType(initialTag);
        if (type < viewPager.getAdapter().getCount() && type != -1) {
            viewPager.setCurrentItem(type);
        }
    }

    public void setBottomViewStatus(int scrollType, int scrollState) {
        // Type 0 hides on settling and shows on idle with the 500 ms animation; any other type
        // hides on dragging and shows on idle with the 800 ms one. The flag checks stop a running
        // hide or show from being restarted.
        switch (scrollType) {
            case 0:
                if (scrollState == SCROLL_STATE_IDLE) {
                    if (bottomViewHidden) {
                        showBottomView(ANIMAITON_DURATION_SHORT);
                    }
                } else if (scrollState == SCROLL_STATE_FLING) {
                    if (!bottomViewHidden) {
                        hideBottomView(ANIMAITON_DURATION_SHORT);
                    }
                }
                break;
            default:
                if (scrollState == SCROLL_STATE_IDLE) {
                    if (bottomViewHidden) {
                        showBottomView(ANIMAITON_DURATION_LONG);
                    }
                } else if (scrollState == SCROLL_STATE_TOUCH_SCROLL) {
                    if (!bottomViewHidden) {
                        hideBottomView(ANIMAITON_DURATION_LONG);
                    }
                }
                break;
        }
    }

    public void setBottomViewInfo(String type) {
        Fragment fragment = getCurFragment();
        if (fragment instanceof NativeFragmentOfFansRank) {
        }
    }

    public void setIPayResult(FansRankTop3Card.PayResultListener payResultListener) {
        // The stored listener gets onPayResult(1) when a recharge returns result code 0.
        this.payResultListener = payResultListener;
    }

    public final void refreshAfterLogin() {
    }

    @Override
    public void onLogin() {
        refreshAfterLogin();
    }


    @Override
    public void onOptRank() {
    }

    public void onJumpUserCenter(final FansRankInfo mClickedFansInfo) {
        // A null entry is ignored.
        if (mClickedFansInfo != null) {
            ReaderNavigator.openUserCenter(FansRankActivity.this,
                    "" + mClickedFansInfo.getUserId(),
                    "" + mClickedFansInfo.getNickName(),
                    mClickedFansInfo.getAvatar(),
                    null);
        }

    }

    @Nullable
    @Override
    public String getTitleText() {
        return "书友活跃榜";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Extras are read before super.onCreate, so they are in place before the base class sets
        // up the tabs.
        intentExtras = getIntent().getExtras();
        long initialBookId = intentExtras.getLong("action_bid", 0);
        initialTag = intentExtras.getString("action_tag", "-1");
        int actionMonth = intentExtras.getInt("CTYPE",0);

        super.onCreate(savedInstanceState);

        // Runs after super.onCreate because it looks up views and tab widgets that the base setup
        // creates.
        initView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Logs event_Z287 with origin "0" and the parsed tag, which is "-1" when the tag was not
        // valid.
        HashMap data = new HashMap();
        data.put("origin","0");
        data.put("type","" + parseRankType(initialTag));
        RDM.stat("event_Z287",data, ReaderApplication.getApp());
        // Paired with unregister in onPause, so news is only shown while the screen is in the
        // foreground.
        WorldNewsManager.getInstance().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 充值结果
        if (requestCode == 20001) {
            if (resultCode == 0) {
                if (null != payResultListener) {
                    payResultListener.onPayResult(1);
                }
            } else if (resultCode == 2) {
                ReaderToast.makeText(FansRankActivity.this, "订单已取消，未完成充值", Toast.LENGTH_SHORT).show();
            }
        } else if (requestCode == 60001) {
            // The refresh runs later through the handler, while each loaded top-3 card on every
            // tab also gets message 1232 directly.
            mHandler.sendEmptyMessage(1232);
            for (int index = 0; index < tabTitles.length; index++) {
                NativeFragmentOfFansRank fragment = (NativeFragmentOfFansRank) getChildFragment(index);
                if (null != fragment && null != fragment.page) {
                    List<BaseCard> cardList = fragment.page.getCards();
                    Handler handler;
                    for (BaseCard card : cardList) {
                        if (card instanceof FansRankTop3Card) {
                            handler = ((FansRankTop3Card) card).getHandler();
                            if (null != handler) {
                                handler.sendEmptyMessage(1232);
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        WorldNewsManager.getInstance().unregister(this);
    }

    /**
     * Rebuilds each tab's page from a fresh bundle shaped like those in initTabList, then
     * refreshes that tab. Any exception, such as a missing fragment, is swallowed and stops the
     * remaining tabs from refreshing.
     */
    public void refreshFansRankFragment() {
        try {
            int count = tabTitles.length;
            for (int index = 0; index < count; index++) {
                NativeFragmentOfFansRank childFragment = (NativeFragmentOfFansRank) getChildFragment(index);
                Bundle data = new Bundle(intentExtras);
                data.putString("action_tag","" + index);
                data.putString("KEY_JUMP_PAGENAME", "page_fans_rank");
                childFragment.page = NativePageBuilder.getInstance().createPage(data, childFragment);
                childFragment.refreshCurrentTab();
            }
        } catch (Exception e) {}
    }
}
