/*
 * Shows a fan club notice carousel as a card. parseData turns the card's JSON into a
 * FansNoticeList with Gson, and attachView sets the title, hands the notices to the inner
 * NoticeAdapter and starts the vertical looping pager. The adapter keeps one inflated view per
 * notice. In loop mode it reports a large fixed page count, and each page position maps back onto
 * that small view list by modulo. A tap on the card uses the same modulo to find the shown notice
 * and opens its target URL. parseData must run before attachView, because attachView does nothing
 * while the parsed list is null.
 */
package com.qq.reader.module.sns.fansclub.cards;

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
import com.qq.reader.module.bookstore.qnative.card.BaseCommentCard;
import com.qq.reader.module.bookstore.qnative.page.NativeBasePage;
import com.qq.reader.view.AdvLoopVerticalViewPager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import androidx.viewpager.widget.PagerAdapter;
import unnamed.FansNotice;
import unnamed.FansNoticeList;
import unnamed.ImageLoader3;
import unnamed.ImageOptions;
import unnamed.ReaderApplication;
import unnamed.TextFormatter;
import unnamed.ViewFinder;

public class FansVerticalAdvCard extends BaseCommentCard {

    /**
     * Delay between automatic page turns, passed to the pager through setIntervalTime.
     */
    private static final int CIRCLE_DELAYED_TIME = 2000;
    /**
     * Set by parseData and read by attachView and the click handler; it stays null until parsing
     * has run.
     */
    private FansNoticeList noticeEntity;

    public FansVerticalAdvCard(NativeBasePage nativeBasePage, String s, int version) {
        super(nativeBasePage, s, version);
    }

    @Override
    public boolean parseData(JSONObject jsonObject) throws Exception {
        // TypeToken keeps the full target type for Gson. A malformed payload leaves through the
        // throws clause, so true is returned whenever parsing does not throw.
        noticeEntity = new Gson().fromJson(jsonObject.toString(), new TypeToken<FansNoticeList>(){}.getType());
        return true;
    }

    @Override
    public int getResLayoutId() {
        return R.layout.localstore_card_comment_verticle_adv_1;
    }

    @Override
    public void attachView() {
        // attachView can run before any data was parsed; in that case the card's layout is left as
        // inflated.
        if (noticeEntity == null) {
            return;
        }
        TextView title = (TextView) ViewFinder.find(getCardRootView(), R.id.tv_vertical_adv_title);
        title.setText(noticeEntity.getTitle());
        final AdvLoopVerticalViewPager viewPager = (AdvLoopVerticalViewPager) ViewFinder.find(getCardRootView(), R.id.vp_text_advs);
        viewPager.setIntervalTime(CIRCLE_DELAYED_TIME);
        // startLoop is called again on each page selection, whether the change came from the loop
        // itself or from a swipe.
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                if (viewPager != null) {
                    viewPager.startLoop();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // The adapter is reused when the card is bound again, so the view pool from earlier calls
        // survives and setNotices only resizes it.
        NoticeAdapter noticeAdapter = (NoticeAdapter) viewPager.getAdapter();
        if (noticeAdapter == null) {
            noticeAdapter = new NoticeAdapter();
        }
        // autoLoop has to be set before setNotices and setAdapter, so that getCount already
        // reports the looping size when the pager first asks for it.
        noticeAdapter.autoLoop = true;
        noticeAdapter.setNotices(noticeEntity.getNotices());
        viewPager.setAdapter(noticeAdapter);
        noticeAdapter.notifyDataSetChanged();
        // Starting in the middle of the 100000-page range leaves room to scroll both ways. With 4
        // notices, 50000 % 4 = 0, so notice 0 shows first; with 3 notices it is notice 2. With one
        // notice the count is 1, and ViewPager clamps the item to 0.
        viewPager.setCurrentItem(50000);
        viewPager.startLoop();
        getCardRootView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty list returns early, which avoids a modulo by zero and also covers the
                // case where there is no notice to open.
                int size = noticeEntity.getNotices().size();
                if (size == 0) {
                    return;
                }
                // This is the same modulo mapping as instantiateItem. For example, page 50005 with
                // 3 notices opens notice 50005 % 3 = 1.
                int mod = viewPager.getCurrentItem() % size;
                // A failure to open the URL is only printed, so the statistic below is still
                // recorded.
                try {
                    URLCenter.excuteURL(getEvnetListener().getFromActivity(),
                            noticeEntity.getNotices().get(mod).getTargetUrl());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Recorded for every tap on a card with notices, whether or not the URL opened.
                RDM.stat("event_Z279", null, ReaderApplication.getContext());
            }
        });
    }

    /**
     * Pager adapter that owns a pool of pre-inflated item views, one per notice, and reuses them
     * across the whole looping position range instead of inflating a view per page.
     */
    public class NoticeAdapter extends PagerAdapter {
        /**
         * Counts how many times getItemPosition told the pager to drop items. destroyItem detaches
         * a view only while this count is positive, so ordinary off-screen destroys leave the view
         * attached.
         */
        public int pendingRemoval = 0;
        /**
         * Pool of item views; after setNotices, the view at index i shows notices[i].
         */
        public ArrayList<View> views = new ArrayList<>();
        public List<FansNotice> notices = new ArrayList<>();
        /**
         * When true, getCount returns a large constant and instantiateItem folds positions onto
         * the pool by modulo.
         */
        public boolean autoLoop = false;

        public NoticeAdapter() {
        }

        public final void createViews(int num) {
            for (int i = 0; i < num; i++) {
                // Inflated with the application context and no parent. Full-size layout params are
                // set so that each item fills the page.
                View view = View.inflate(ReaderApplication.getApp().getApplicationContext(), getItemLayoutId(), null);
                view.setLayoutParams(new ViewGroup.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT,
                        android.view.ViewGroup.LayoutParams.MATCH_PARENT));
                views.add(view);
            }
        }


        /**
         * Fills one pooled view from a notice: the avatar goes through ImageLoader3, and the
         * prefix and suffix go through TextFormatter at each label's current text size. The index
         * argument is not read.
         */
        public final void bindNotice(View view, final FansNotice fansNotice, int index) {
            if (view == null) {
                return;
            }
            final ImageView headerView = (ImageView) view.findViewById(R.id.iv_user_header);
            final TextView preLabel = (TextView) view.findViewById(R.id.tv_prefix_content);
            TextView sufLabel = (TextView) view.findViewById(R.id.tv_suffix_content);
            // If a view lacks either label, or the notice is null, the view is left as it was.
            if (preLabel == null || sufLabel == null || fansNotice == null) {
                return;
            }
            final String pre = fansNotice.getPrefix();
            final String suffix = fansNotice.getSuffix();
            ImageLoader3.with(FansVerticalAdvCard.this.getEvnetListener().getFromActivity()).loadImage(fansNotice.getHeaderUrl(),
                            headerView,
                            ImageOptions.getInstance().getDefaultOptions(),
                            (new RequestListener<Drawable>() {
                                // On failure the default author head is shown, and true is
                                // returned so that Glide does not apply its own error handling to
                                // the view.
                                @Override
                                public boolean onLoadFailed(GlideException exception, Object target, Target<Drawable> glideTarget, boolean isFirstResource) {
                                    headerView.setImageResource(R.drawable.detail_default_author_head);
                                    return true;
                                }

                                @Override
                                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                    // Returning false lets Glide place the loaded drawable into
                                    // the view as usual.
                                    return false;
                                }
                            }));
            // getPrefix and getSuffix must return non-null values here, because trim is called on
            // them before formatting.
            preLabel.setText(TextFormatter.format(getBindPage().getListener().getFromActivity(), pre.trim(), preLabel.getTextSize()));
            sufLabel.setText(TextFormatter.format(getBindPage().getListener().getFromActivity(), suffix.trim(), sufLabel.getTextSize()));
        }

        @Override
        public void destroyItem(ViewGroup container, int position,
                                Object object) {
            // Each call made while a mark is pending uses up one mark and detaches that view from
            // the container.
            if (this.pendingRemoval > 0) {
                --this.pendingRemoval;
                container.removeView((View) object);
            }
        }

        public int getItemLayoutId() {
            return R.layout.comment_vertical_single_notice_layout_1;
        }

        public final ViewGroup getPager() {
            // Looked up from the card root on every call rather than stored.
            return (ViewGroup) ViewFinder.find(getCardRootView(), R.id.vp_text_advs);
        }

        /**
         * Removes views from the front of the pool. syncViewCount passes count - size, which never
         * exceeds the pool length.
         */
        public final void removeViews(int num) {
            for (int i = 0; i < num; ++i) {
                this.views.remove(0);
            }
        }

        @Override
        public int getCount() {
            // Loop mode applies only with two or more notices; with 0 or 1 notices the plain count
            // is returned, so a single notice does not scroll.
            if (autoLoop) {
                if (notices == null || notices.size() <= 1) {
                    return notices.size();
                }
                return 100000;
            }
            return notices.size();
        }

        @Override
        public int getItemPosition(Object object) {
            // Returning -2, which is PagerAdapter.POSITION_NONE, makes the pager destroy and
            // rebuild every item on notifyDataSetChanged. The counter lets destroyItem know that
            // those destroys should detach their views.
            ++this.pendingRemoval;
            return -2;
        }

        /**
         * Copies the list into the adapter's own list, detaches every pool view from the pager,
         * resizes the pool and rebinds each view by index. The caller then has to call
         * notifyDataSetChanged, as attachView does.
         */
        public void setNotices(List<FansNotice> list) {
            notices.clear();
            notices.addAll(list);
            getPager().removeAllViews();
            syncViewCount();
            // Binds positions up to the smaller of the two sizes; after syncViewCount, both sizes
            // are equal.
            for (int i = 0; notices != null && views != null && i < notices.size() && i < views.size(); i += 1) {
                bindNotice(views.get(i), notices.get(i), i);
            }
        }

        /**
         * Grows or shrinks the pool so it holds exactly one view per notice. For example, 5 views
         * and 3 notices removes the first 2 views.
         */
        public final void syncViewCount() {
            int size = notices.size();
            int count = views.size();
            if (size > count) {
                createViews(size - count);
            } else if (size < count) {
                removeViews(count - size);
            }
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // In loop mode, position 50004 with 3 pooled views uses view 50004 % 3 = 0.
            int viewPosition = position;
            if (autoLoop) {
                viewPosition = viewPosition % views.size();
            }
            View view = views.get(viewPosition);
            // A pooled view can still be attached, because destroyItem keeps unmarked views, so it
            // is detached first. Adding a view that already has a parent throws an exception.
            if (view.getParent() == null) {
                container.addView(view);
            } else {
                ((ViewGroup) view.getParent()).removeView(view);
                container.addView(view);
            }
            return view;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the view itself as the page key, so identity comparison is
            // enough.
            return view == object;
        }
    }

}
