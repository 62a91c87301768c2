/*
 * Shows a header title and icon above a vertically auto-scrolling pager of notices that advances
 * every 2000 ms, and opens the current notice's link when the card is tapped. parseData decodes
 * the whole JSON object into a NoticeEntity, and attachView then builds its views from that
 * entity. The inner adapter keeps one reusable view per notice, bound once in setNotices. In loop
 * mode it reports 100000 virtual pages and maps each page to a view by modulo. The click handler
 * uses the same modulo to pick the notice. getItemPosition and destroyItem share a counter, so
 * views are detached only after a data-set change has marked them.
 */
package com.qq.reader.module.sns.bookcomment.card;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.qq.reader.R;
import com.qq.reader.common.monitor.RDM;
import com.qq.reader.common.qurl.URLCenter;
import com.qq.reader.module.bookstore.qnative.card.BaseCard;
import com.qq.reader.module.bookstore.qnative.page.NativeBasePage;
import com.qq.reader.view.AdvLoopVerticalViewPager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import unnamed.BasePagerAdapter;
import unnamed.ImageLoader3;
import unnamed.ImageOptions;
import unnamed.NoticeEntity;
import unnamed.NoticeItem;
import unnamed.ReaderApplication;
import unnamed.TextFormatter;
import unnamed.ViewFinder;

/**
 * 说明：文本循环广告
 *
 */
public class CommentSquareVerticalAdvCard extends BaseCard {

    /**
     * Interval in milliseconds handed to the pager's setIntervalTime.
     */
    private static final int CIRCLE_DELAYED_TIME = 2000;

    /**
     * Stays null until parseData runs; attachView does nothing while it is null.
     */
    private NoticeEntity noticeEntity;

    public CommentSquareVerticalAdvCard(NativeBasePage bindPage,
                                        String cardId) {
        super(bindPage, cardId);
    }

    @Override
    public void attachView() {

        if (noticeEntity == null) {
            return;
        }

        TextView title = (TextView) ViewFinder.find(this.getCardRootView(), R.id.tv_vertical_adv_title);
        ImageView headerIcon = (ImageView) ViewFinder.find(this.getCardRootView(), R.id.iv_vertical_adv_icon);
        title.setText(noticeEntity.getTitle());

        ImageLoader3.with(getEvnetListener().getFromActivity()).load(noticeEntity.getIconUrl(), headerIcon,  ImageOptions.getInstance().getOptions());

        final AdvLoopVerticalViewPager viewPager = (AdvLoopVerticalViewPager) ViewFinder.find(this.getCardRootView(), R.id.vp_text_advs);
        viewPager.setIntervalTime(CIRCLE_DELAYED_TIME);

        // After every page selection, including manual swipes, startLoop is called again.
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                if (viewPager != null) {
                    viewPager.startLoop();
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });


        // Reuses the adapter left on the pager by an earlier attachView; the cast assumes any
        // existing adapter is a NoticePagerAdapter.
        NoticePagerAdapter adapter = (NoticePagerAdapter) viewPager.getAdapter();
        if (adapter == null) {
            adapter = new NoticePagerAdapter();
        }
        // loop has to be set before setNotices and notifyDataSetChanged, because getCount reads
        // it.
        adapter.loop = true;
        adapter.setNotices(noticeEntity.getNotices());
        viewPager.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        // With 3 notices, page 50000 maps to notice 50000 % 3 = 2. With one notice, getCount is 1,
        // not 100000.
        viewPager.setCurrentItem(50000);  // start in the middle of the looped range
        viewPager.startLoop();

        // 绑定链接事件
        this.getCardRootView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RDM.stat("event_Z181", null, ReaderApplication.getApp());
                // Returning on an empty list avoids the modulo by zero below.
                int size = noticeEntity.getNotices().size();
                if (size == 0) {
                    return;
                }
                // Turns the virtual page into a notice index the same way instantiateItem picks a
                // view; page 50004 with 3 notices gives index 0.
                int position = viewPager.getCurrentItem() % size;
                try {
                    URLCenter.excuteURL(getEvnetListener().getFromActivity(), noticeEntity.getNotices().get(position).getJumpUrl());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });



        //打点一个可见事件
        RDM.stat("event_Z180", null, ReaderApplication
                .getApp());
    }



    public class NoticePagerAdapter extends BasePagerAdapter {
        /**
         * One view per notice, kept in notice order; syncViewCount keeps its size equal to
         * notices.size().
         */
        public ArrayList<View> views = new ArrayList<View>();
        public List<NoticeItem> notices = new ArrayList<NoticeItem>();
        public boolean loop = false;
        /**
         * getItemPosition raises this count and destroyItem lowers it, so destroyItem removes a
         * view only while marks from notifyDataSetChanged remain.
         */
        public int pendingRemovals = 0;



        /**
         * Views are inflated with the application context and given match-parent layout params to
         * fill the pager page.
         */
        public final void inflateViews(int count) {
            for (int i = 0; i < count; i++) {
                View view =  View.inflate(ReaderApplication.getApp().getApplicationContext(), getItemLayoutId(), null);
                view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                views.add(view);
            }
        }

        /**
         * Loads the avatar, falling back to a default head image on failure, then sets the trimmed
         * prefix and suffix text, formatted at each view's text size.
         */
        public final void bindNotice(final View view, final NoticeItem noticeItem, int position) {
            if (view == null) {
                return;
            }

            final ImageView headerView = (ImageView) view.findViewById(R.id.iv_user_header);
            final TextView prefixView = (TextView) view.findViewById(R.id.tv_prefix_content);
            final TextView suffixView = (TextView) view.findViewById(R.id.tv_suffix_content);
            if (prefixView == null || suffixView == null) {
                return;
            }

            if (noticeItem == null) {
                return;
            }
            String prefix = noticeItem.getPrefixContent();
            String suffix = noticeItem.getSuffixContent();


            ImageLoader3.with(getEvnetListener().getFromActivity()).load( noticeItem.getHeaderUrl(), headerView,  ImageOptions.getInstance().getOptions(),new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    headerView.setImageResource(R.drawable.detail_default_author_head);
                    // Returning true marks the failure as handled by Glide's listener contract, so
                    // the fallback image set just above stays in place.
                    return true;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    // Returning false lets Glide set the loaded drawable on the target as usual.
                    return false;
                }
            });
            prefixView.setText(TextFormatter.format(getBindPage().getEventListener().getFromActivity(), prefix.trim(), prefixView.getTextSize()));
            suffixView.setText(TextFormatter.format(getBindPage().getEventListener().getFromActivity(), suffix.trim(), suffixView.getTextSize()));
        }

        /**
         * Copies nts, detaches all pager children, resizes the view pool, then binds view i to
         * notice i; instantiateItem later only picks views and never rebinds them.
         */
        public void setNotices(List<NoticeItem> nts) {
            notices.clear();
            notices.addAll(nts);

            getViewPager().removeAllViews();
            syncViewCount();
            for (int i = 0; notices != null && views != null && i < notices.size() && i < views.size(); i++) {
                bindNotice(views.get(i), notices.get(i), i);
            }
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            return view == o;
        }

        @Override
        public int getCount() {
            if (loop) {
                // Looping with two or more notices gives 100000 virtual pages; with zero or one it
                // returns the real size, so a single notice does not scroll.
                return notices != null && notices.size()>1 ? 100000 : notices.size();
            } else {
                return notices.size();
            }
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = null;
            if (loop) {
                // Few views serve many positions; with 2 notices, pages 50000 and 50002 both
                // return view 0, so the view may already sit in the pager.
                view  = views.get(position % views.size());
            } else {
                view = views.get(position);
            }
            if (view.getParent() == null) {
                container.addView(view);
            } else {
                ((ViewGroup) view.getParent()).removeView(view);
                container.addView(view);
            }
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            if (pendingRemovals > 0) {
                pendingRemovals -= 1;
                container.removeView((View) object);
            }
        }

        @Override
        public int getItemPosition(Object object) {
            // Marks one more view for removal; the -2 makes the pager rebuild every item, and
            // destroyItem consumes these marks.
            ++pendingRemovals;
            // POSITION_NONE: every item is rebuilt on notifyDataSetChanged
            return -2;
        }

        public int getItemLayoutId() {
            return  R.layout.comment_vertical_single_notice_layout;
        }

        /**
         * With 2 views and 5 notices it inflates 3 more; with 5 views and 2 notices it removes 3.
         */
        public final void syncViewCount() {
            int listCount = notices.size();
            int viewCount = views.size();
            if (listCount > viewCount) {
                inflateViews(listCount - viewCount);
            } else if (listCount < viewCount) {
                removeViews(viewCount - listCount);
            }
        }

        /**
         * Removes views from the front of the pool.
         */
        public final void removeViews(int count) {
            for (int i = 0; i < count; i++) {
                views.remove(0);
            }
        }

        /**
         * Looks the pager up in the card root on every call instead of holding a reference.
         */
        public final ViewGroup getViewPager() {
            ViewGroup viewPager = (ViewGroup) ViewFinder.find(CommentSquareVerticalAdvCard.this.getCardRootView(), R.id.vp_text_advs);
            return viewPager;
        }
    }

    @Override
    public boolean parseData(JSONObject jSONObject) throws Exception {
        Gson gson=new Gson();
        noticeEntity  =gson.fromJson(jSONObject.toString(),new TypeToken<NoticeEntity>(){}.getType());
        return true;
    }

    @Override
    public int getResLayoutId() {
        return R.layout.localstore_card_comment_verticle_adv;
    }
}
