/*
 * Personalised book-list page that borrows the title bar and top image from its host activity and
 * adds a date header above the list. On each resume, the header text comes from a PersonalPage,
 * and the covers of up to twelve listed books are loaded and merged into one stacked bitmap behind
 * the top image. Scrolling switches the title bar between a start colour and an end colour
 * depending on how far the header has scrolled. A pull-to-refresh resubmits the current page
 * instead of requesting a new one, and a page that asks to finish closes the activity.
 */
package com.qq.reader.module.bookstore.qnative.fragment;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.qq.reader.R;
import com.qq.reader.activity.ReaderBaseActivity;
import com.qq.reader.common.utils.Utility;
import com.qq.reader.module.bookstore.qnative.activity.NativeBookStoreTwoLevelActivity;
import com.qq.reader.module.bookstore.qnative.card.impl.PersonalityBooksListBookcard;
import com.qq.reader.view.RoundImageView;

import java.util.ArrayList;

import unnamed.DbConstants;
import unnamed.CoverComposer;
import unnamed.DensityUtils;
import unnamed.ImageLoader3;
import unnamed.ImageOptions;
import unnamed.PersonalPage;

/**
 * 个性化书单页面
 */
public class NativePageFragmentForPersonality extends NativePageFragmentforOther {

    public View titleBarView;
    public View headerView;
    public ImageView topImageView;
    /**
     * This is the number of covers expected in the current batch; the stacked image is built when
     * coverDrawables reaches this size.
     */
    public int coverCount;
    /**
     * Covers are kept in arrival order, so that order sets their order in the composite.
     */
    public final ArrayList<Drawable> coverDrawables = new ArrayList<>();

    @Override
    public void initViews(View rootView) {
        super.initViews(rootView);
        // The host must be NativeBookStoreTwoLevelActivity, or this cast throws.
        titleBarView = ((NativeBookStoreTwoLevelActivity) getHostActivity()).getTitleBar();
        topImageView = ((NativeBookStoreTwoLevelActivity) getHostActivity()).getTopImageView();
        // A flat colour is shown until the composite cover is ready.
        topImageView.setImageDrawable(new ColorDrawable(getResources().getColor(R.color.personal_books_photo_foreground)));
    }

    @Override
    public void onFragmentResume() {
        super.onFragmentResume();
        // Resume rebinds the header and restarts cover loading, and loadCovers clears the covers
        // gathered earlier first.
        bindHeaderInfo();
        loadCovers();
    }

    @Override
    public void onStartLoad() {
        super.onStartLoad();
        if (topImageView != null) {
            topImageView.setVisibility(View.VISIBLE);
        }


        initHeaderView();
        bindScrollListener();

    }

    @Override
    public void onRefresh() {
        if (refreshLayout == null || page == null) {
            return;
        }

        // The existing page is marked with type 1001 and passed back through onDataLoaded. The
        // spinner is cleared immediately rather than when that call finishes.
        page.setPageType(1001);
        onDataLoaded(true, true);
        refreshLayout.setRefreshing(false);
    }

    /**
     * The header is inflated once and added only when the list has none, so repeat calls to
     * onStartLoad never stack headers.
     */
    public final void initHeaderView() {
        if (getActivity() != null) {
            if (headerView == null) {

                headerView = LayoutInflater.from(getActivity()).inflate(R.layout.column_time_headerview, null);
            }
            // A header is added only while the list has none, so a later call does not add a
            // second copy.
            if (listView.getHeaderViewsCount() == 0) {
                listView.addHeaderView(headerView);


            }
        }
    }


    /**
     * One shared target collects the covers and builds the composite exactly once, when the last
     * expected cover arrives.
     */
    public final SimpleTarget<Drawable> createCoverTarget() {
        return new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(Drawable imageDrawable, Transition<? super Drawable> transition) {
                // Results that are not bitmaps are ignored and do not count, so if any cover fails
                // this way the composite is never built.
                if (!(imageDrawable instanceof BitmapDrawable)) {
                    return;
                }
                Bitmap imageBitmap = ((BitmapDrawable) imageDrawable).getBitmap();
                // Covers that arrive after the fragment has left its activity are dropped.
                if (getActivity() == null || !isAdded()) {
                    return;
                }
                // For example, with coverCount 3, the first two arrivals are only stored, and the
                // third triggers composition. Any later arrival finds size 3 and is ignored. With
                // coverCount 0, neither branch matches.
                if (coverDrawables.size() < coverCount - 1) {
                    coverDrawables.add(new BitmapDrawable(getResources(), imageBitmap));
                } else if (coverDrawables.size() == coverCount - 1) {
                    coverDrawables.add(new BitmapDrawable(getResources(), imageBitmap));
                    // Container width is DbConstants.screenWidth; the other sizes are in dp and
                    // converted to pixels.
                    int containerWidth = DbConstants.screenWidth;
                    int containerHeight = DensityUtils.dpToPx(getActivity(), 164.0F);
                    int coverWidth = DensityUtils.dpToPx(getActivity(), 68.0F);
                    int coverHeight = DensityUtils.dpToPx(getActivity(), 91.0F);
                    Bitmap stackedBitmap = CoverComposer.composeCovers(coverDrawables, coverWidth, coverHeight, containerWidth, containerHeight);
                    topImageView.setBackgroundDrawable(new BitmapDrawable(stackedBitmap));
                }
            }
        };
    }

    public final void bindHeaderInfo() {
        // This needs a PersonalPage, a list and an inflated header; the first resume may come
        // before onStartLoad creates the header, and then nothing is bound.
        if (!(page instanceof PersonalPage)) {
            return;
        }
        if (listView == null) {
            return;
        }
        if (headerView == null) {
            return;
        }
        TextView tvPersonalBooksDay = headerView.findViewById(R.id.tv_personal_books_day);
        TextView tvPersonalBooksMonth = headerView.findViewById(R.id.tv_personal_books_month);
        TextView tvUpdateTimeTips = headerView.findViewById(R.id.tv_update_time_tips);
        TextView tvPersonalBooksDescription = headerView.findViewById(R.id.tv_personal_books_description);
        RoundImageView ivPersonalBooksHead = headerView.findViewById(R.id.iv_personal_books_user_head);

        // Max width is DbConstants.screenWidth less twice the sum of common_dp_17 and the side
        // margin.
        tvUpdateTimeTips.setMaxWidth((int) (DbConstants.screenWidth - (getResources().getDimension(R.dimen.common_dp_17) + getResources().getDimension(R.dimen.common_left_right_margin)) * 2.0F));

        tvPersonalBooksDay.setText(((PersonalPage) page).getDayText());
        tvPersonalBooksMonth.setText(((PersonalPage) page).getMonthText());
        tvUpdateTimeTips.setText(((PersonalPage) page).getUpdateTimeTips());
        tvPersonalBooksDescription.setText(((PersonalPage) page).getDescription());


    }

    public final void bindScrollListener() {
        listView.setOnScrollListener(
                new AbsListView.OnScrollListener() {
                    @Override
                    public void onScrollStateChanged(AbsListView view, int scrollState) {
                    }

                    @Override
                    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                        //动态修改标题栏的背景色
                        int startColor = getResources().getColor(R.color.skin_set_bookdetail_title_bar_startcolor);
                        int endColor = getResources().getColor(R.color.skin_set_bookdetail_title_bar_endcolor);

                        if (firstVisibleItem == 0) {
                            int top = headerView.getTop();
                            int headerHeight = headerView.getHeight();
                            // The ratio is cast to int, so it is 1 only once the header has
                            // scrolled fully out, meaning |top| is at least its height. For
                            // example, top -150 with height 300 gives 0.5, which becomes 0, so the
                            // start colour is kept.
                            int ratio = (int) Math.min(Math.abs((double) top) / headerHeight, 1);
                            if (ratio == 1) {
                                titleBarView.setBackgroundColor(endColor);
                            } else {
                                titleBarView.setBackgroundColor(startColor);
                            }
                        } else {
                            // Past the header, the bar switches to the end colour only if it still
                            // shows the start colour; this assumes the background is a
                            // ColorDrawable.
                            if (((ColorDrawable) titleBarView.getBackground()).getColor() == startColor) {
                                titleBarView.setBackgroundColor(endColor);
                            }
                        }
                    }
                }
        );

    }

    @Override
    public void notifyData() {
        // A page that asks to finish closes the activity without its exit animation instead of
        // redrawing.
        if (((PersonalPage) page).shouldFinishOnNotify()) {
            //finish
            ((ReaderBaseActivity) getActivity()).disableUseAnimation();
            getActivity().finish();
            return;
        }
        super.notifyData();
    }

    public final void loadCovers() {

        // Only book rows are counted, so header and footer views are left out.
        int itemCount = listView.getCount() - listView.getHeaderViewsCount() - listView.getFooterViewsCount();
        coverDrawables.clear();

        SimpleTarget<Drawable> coverTarget = createCoverTarget();
        // At most twelve covers are requested. This count must be set before any load returns,
        // because the shared target compares against it.
        coverCount = Math.min(itemCount, 12);
        // Adapter positions include the header rows, so the loop starts after them and covers
        // coverCount book items, each cast to BookItem.
        for (int i = listView.getHeaderViewsCount(); i < coverCount + listView.getHeaderViewsCount(); i++) {
            PersonalityBooksListBookcard.BookItem bookItem = (PersonalityBooksListBookcard.BookItem) listView.getAdapter().getItem(i);
            long bookId = bookItem.getBookId();
            String url = Utility.getCoverUrl(bookId);

            // Each load forwards its result to the shared target, so covers join the list in
            // completion order, not list order.
            ImageLoader3.with(getContext()).load(url, new SimpleTarget<Drawable>() {
                @Override
                public void onResourceReady(Drawable imageDrawable, Transition<? super Drawable> transition) {
                    coverTarget.onResourceReady(imageDrawable,transition);
                }
            }, ImageOptions.getInstance().getDefaultOptions());

        }
    }
}
