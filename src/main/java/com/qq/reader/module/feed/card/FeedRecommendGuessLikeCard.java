/*
 * Shows a feed card of recommended books and keeps its views, its book list and its stat reports
 * in step. parseData turns the server JSON into GuessLikeBookModel objects plus a title, intro and
 * link. attachView then builds one of two layouts: a looping cover gallery for six or more books,
 * or up to three book views placed left, centre and right in rlBookGroup. refreshView binds a
 * "more" popup to each of those views; a dislike there removes the view and the model at the same
 * index, slides the remaining views left with the shared animatorSet, and redraws when the
 * animation ends. supplyBook adds the replacement book the popup delivers, and exposure and click
 * events go out through rdmShow, rdmClick and StatManager.
 */
package com.qq.reader.module.feed.card;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import android.widget.Toast;
import androidx.recyclerview.widget.RecyclerView;

import com.qq.reader.R;
import com.qq.reader.appconfig.Config;
import com.qq.reader.common.monitor.RDM;
import com.qq.reader.common.qurl.URLCenter;
import com.qq.reader.common.stat.newstat.StatManager;
import com.qq.reader.common.utils.Utility;
import com.qq.reader.module.bookstore.qnative.page.NativeBasePage;
import com.qq.reader.module.feed.data.impl.FeedBaseCard;
import com.qq.reader.module.feed.subtab.dynamic.NativeServerPageOfFeedDynamicRecommend;
import com.qq.reader.module.feed.subtab.recommend.fragment.FeedRecommendFragment;
import com.qq.reader.module.feed.subtab.recommend.page.NativeServerPageOfFeedRecommend;
import com.qq.reader.module.feed.widget.FeedRecommendGuessLikeBookItemView;
import com.qq.reader.module.feed.widget.FeedRecommendGuessLikeMoreContentView;
import com.qq.reader.module.feed.widget.FeedRecommendGuessLikeSingleBookItemView;
import com.qq.reader.widget.gallery.GalleryLayoutManager;
import com.qq.reader.widget.gallery.GalleryRecyclerView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.ReaderApplication;
import unnamed.ReaderToast;
import unnamed.CardEventListener;
import unnamed.GalleryChildDrawingOrderCallback;
import unnamed.GalleryScaleTransformer;
import unnamed.IntHolder;
import unnamed.FileInfo;
import unnamed.ImageOptions;
import unnamed.ImageLoader3;
import unnamed.CardStatInfo;
import unnamed.GuessLikeBookModel;
import unnamed.PopupBase;
import unnamed.ReaderNavigator;
import unnamed.ViewFinder;
import unnamed.BookAuthorData;

/**
 * A feed card that also serves as the click listener for the title and intro texts of both
 * layouts; see onClick.
 */
public class FeedRecommendGuessLikeCard extends FeedBaseCard implements View.OnClickListener {

    /**
     * Card id that switches on the alternate styling. With it, configFreeType restyles the header,
     * configNormalType always uses the three-slot item views, and refreshView hides each book's
     * more button.
     */
    public static final String GUESS_LIKE_COMMON = "GUESS_LIKE_COMMON";
    private String mTitle;
    private String mIntro;
    private String mUrl;
    private String mOrigin;
    private ImageView ivPlus;
    private RelativeLayout rlBookGroup;
    private TextView tvTitle;
    private TextView tvIntro;
    private ImageView ivBackground;
    /**
     * Parsed books in server order. In the three-slot layout, index i matches child i of
     * rlBookGroup, and the dislike handlers remove from both at the same index to keep them
     * aligned. The gallery adapter reads this same list.
     */
    private ArrayList<GuessLikeBookModel> guessLikeBookModels;
    /**
     * Children 0, 1 and 2 of rlBookGroup. refreshView clears them and assigns them again on each
     * call, so between refreshes they can point at views that have since moved or been removed.
     */
    private View item_0;
    private View item_1;
    private View item_2;
    /**
     * The intro area of whichever layout attachView chose. Its click opens mUrl when one was
     * parsed.
     */
    private View clickView;
    /**
     * Child count of rlBookGroup as of the last refreshView or supplyBook. The dislike handlers
     * read it after removing a child, so it still holds the count from before the removal.
     */
    private int bookSize = 3;
    /**
     * Left positions of the three slots, captured after layout. They are the start and end x
     * values for the slide animations, e.g. sliding item_1 from item_1_left to item_0_left.
     */
    private float item_0_left,item_1_left,item_2_left;
    /**
     * One set shared by every dislike animation. animatorListener on it calls refreshView when an
     * animation ends.
     */
    private AnimatorSet animatorSet = new AnimatorSet();
    /**
     * True only when the last non-empty "data" array produced exactly one model. It selects the
     * full-size single view and the slide-out-then-replace path on dislike.
     */
    private boolean isSingleBook = false;
    private Typeface hanSerifCn;
    /**
     * The gallery book currently selected, set by the layout manager's selection callback. Cover
     * clicks compare against it.
     */
    private GuessLikeBookModel selectedItem;
    private RelativeLayout containner_rl;

    /**
     * The list is created here so that attachView, refreshView and the stat code can check its
     * size even when parseData found no books.
     */
    public FeedRecommendGuessLikeCard(NativeBasePage bindPage, String eventCode) {
        super(bindPage, eventCode);
        dataState = 1001;
        guessLikeBookModels = new ArrayList<GuessLikeBookModel>();
    }

    @Override
    public int getResLayoutId() {
        return R.layout.qr_card_layout_feed_recommend_guess_like;
    }

    @Override
    public boolean parseData(JSONObject result) throws Exception {
        if (result == null) {
            return false;
        } else {
            if (result != null) {
                JSONArray jsonArray = result.optJSONArray("data");
                if (jsonArray != null && jsonArray.length() > 0) {
                    guessLikeBookModels.clear();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject itemObj = jsonArray.optJSONObject(i);
                        GuessLikeBookModel guessLikeModel = parseGuessLikeBookModel(itemObj);
                        if (guessLikeModel != null) {
                            guessLikeBookModels.add(guessLikeModel);
                        }
                    }
                    if (guessLikeBookModels.size() == 1) {
                        isSingleBook = true;
                    } else {
                        isSingleBook = false;
                    }
                }
                // optString returns an empty string for a missing key, which the isEmpty checks in
                // attachView then skip.
                mTitle = result.optString("title");
                mIntro = result.optString("intro");
                JSONObject extInfo = result.optJSONObject("ext_info");
                if (extInfo != null) {
                    mUrl = extInfo.optString("h5url");
                }
            }

            // The card's stat info and column id come from the first book only.
            if (guessLikeBookModels != null && guessLikeBookModels.size() > 0) {
                mCardStatInfo = new CardStatInfo(guessLikeBookModels.get(0).getColumnId());
                setColumnId(guessLikeBookModels.get(0).getColumnId());
            }
        }
        return true;
    }

    @Override
    public void attachView() {
        containner_rl = ((RelativeLayout) ViewFinder.find(getCardRootView(), R.id.container_rl));
        // Pads the card's top by the hosting fragment's offset, applied only when the listener is
        // that fragment type.
        if (getEvnetListener() instanceof FeedRecommendFragment) {
            int topOffset = ((FeedRecommendFragment) getEvnetListener()).getTopOffset();
            containner_rl.setPadding(0, topOffset, 0, 0);
        }

        View normal_type_layout = ViewFinder.find(getCardRootView(), R.id.normal_type_layout);
        View gallery_type_layout = ViewFinder.find(getCardRootView(), R.id.gallery_type_layout);

        ivBackground = (ImageView) ViewFinder.find(getCardRootView(), R.id.iv_feed_recommend_guess_like_background);

        // Six books is the threshold. With five, the normal layout shows the first three; with
        // six, the gallery cycles through all six.
        if (guessLikeBookModels.size() >= 6) {
            gallery_type_layout.setVisibility(View.VISIBLE);
            normal_type_layout.setVisibility(View.GONE);

            configGalleryType();
        } else {
            gallery_type_layout.setVisibility(View.GONE);
            normal_type_layout.setVisibility(View.VISIBLE);

            configNormalType();
        }

        if (!TextUtils.isEmpty(mTitle)) {
            tvTitle.setText(mTitle);
            this.setBold(tvTitle);
        }

        if (!TextUtils.isEmpty(mIntro)) {
            tvIntro.setText(mIntro);
        }

        // A parsed link shows the plus icon and makes the intro area open it. Any failure to open
        // it is swallowed, so the tap does nothing.
        if (!TextUtils.isEmpty(mUrl)) {
            ivPlus.setVisibility(View.VISIBLE);
            clickView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    try {
                        URLCenter.excuteURL(getEvnetListener()
                                .getFromActivity(), FeedRecommendGuessLikeCard.this.mUrl, null);
                    } catch (Exception e) {

                    }
                }
            });
        } else {
            ivPlus.setVisibility(View.GONE);
        }

        // Sends a function bundle to the event listener on each attach, before the background and
        // styling steps.
        Bundle bundle = new Bundle();
        bundle.putInt("function_type", 19);
        getEvnetListener().doFunction(bundle);

        this.configBg();

        if (this.getCardId().equals(GUESS_LIKE_COMMON)) {
            this.configFreeType();
        }

        // Must follow the config step, which creates the book views that refreshView wires up.
        refreshView();

        this.cardExposure();

    }

    @Override
    public void cardExposure() {
        super.cardExposure();
        try {
            NativeServerPageOfFeedRecommend bindPage = (NativeServerPageOfFeedRecommend) getBindPage();
            if (bindPage != null && bindPage.isShowBgp()) {
                if (guessLikeBookModels.size() > 0) {
                    for (int i = 0; i < guessLikeBookModels.size(); i++) {
                        this.rdmShow(guessLikeBookModels.get(i).getStatParams());
                    }
                    this.statColumnExposure();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Styling for the common card id. It swaps the background and the intro-area background, hides
     * the time text, both ripples and the robot, and turns the plus icon into a link to the
     * guess-like page. That replaces the mUrl handling attachView set up for the plus icon. The
     * robot is made INVISIBLE rather than GONE, so it still takes space, which is why its bottom
     * margin is still adjusted.
     */
    private void configFreeType() {
        // 背景
        ivBackground.setBackgroundResource(R.drawable.feed_recommend_guess_like_common_background);

        View cardRootView = this.getCardRootView();
        // 点击区域
        clickView.setBackgroundResource(R.drawable.free_tab_top_btn_bg);

        View tv_feed_recommend_time = ViewFinder.find(cardRootView, R.id.tv_feed_recommend_time);
        tv_feed_recommend_time.setVisibility(View.GONE);

        View left_guest_like_ripple = ViewFinder.find(cardRootView, R.id.left_guess_like_ripple);
        left_guest_like_ripple.setVisibility(View.INVISIBLE);

        View right_guest_like_ripple = ViewFinder.find(cardRootView, R.id.right_guess_like_ripple);
        right_guest_like_ripple.setVisibility(View.INVISIBLE);

        View robot = ViewFinder.find(cardRootView, R.id.iv_feed_recommend_guess_like_robot);
        robot.setVisibility(View.INVISIBLE);

        RelativeLayout.LayoutParams robot_param = (RelativeLayout.LayoutParams) ViewFinder.find(cardRootView, R.id.iv_feed_recommend_guess_like_robot).getLayoutParams();
        robot_param.bottomMargin = (int) (getEvnetListener().getFromActivity()
                .getResources().getDimension(R.dimen.common_dp_14));
        ViewFinder.find(cardRootView, R.id.iv_feed_recommend_guess_like_robot).setLayoutParams(robot_param);

        ivPlus = (ImageView) ViewFinder.find(cardRootView, R.id.iv_feed_recommend_plus);
        ivPlus.setVisibility(View.VISIBLE);
        ivPlus.setImageResource(R.drawable.feed_recommend_guess_like_more);
        ivPlus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ReaderNavigator.openGuessLike(getEvnetListener().getFromActivity(), null, null, null);
            }
        });

        // Routes title and intro taps to this class's onClick, which opens the guess-like page and
        // records a jump stat.
        tvTitle.setOnClickListener(this);
        tvIntro.setOnClickListener(this);

    }


    /**
     * Builds the three-slot row. It shows today's month and day in bold, looks up the shared
     * header views, and adds one item view per book, up to three, aligned left, centre and right.
     * Calendar.MONTH counts from zero, so March yields 2 and the +1 shows "3".
     */
    private void configNormalType() {
        View userRootView = this.getCardRootView();
        TextView tv_feed_recommend_month = (TextView) ViewFinder.find(userRootView, R.id.tv_feed_recommend_month);
        TextView tv_feed_recommend_day = (TextView) ViewFinder.find(userRootView, R.id.tv_feed_recommend_day);

        Calendar calendar = Calendar.getInstance();
        Date date = new Date();
        calendar.setTime(date);
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        tv_feed_recommend_month.setText(month + "");
        tv_feed_recommend_day.setText(day + "");

        this.setBold(tv_feed_recommend_month);
        this.setBold(tv_feed_recommend_day);

        tvTitle = (TextView) ViewFinder.find(userRootView, R.id.tv_feed_recommend_guess_like_title);
        tvIntro = (TextView) ViewFinder.find(userRootView, R.id.tv_feed_recommend_guess_like_intro);

        ivPlus = (ImageView) ViewFinder.find(userRootView, R.id.iv_feed_recommend_plus);

        clickView = ViewFinder.find(userRootView, R.id.ll_feed_recommend_guess_like_intro);

        rlBookGroup = (RelativeLayout) ViewFinder.find(userRootView, R.id.rl_feed_recommend_guess_book_group);
        // Clears any views from an earlier attach so that repeated attaches do not stack
        // duplicates and the child indexes stay aligned with the model list.
        rlBookGroup.removeAllViews();

        // The common card always uses the compact item view, even for a single book. Other cards
        // use a full-size single view when there is exactly one book.
        if (this.getCardId().equals(GUESS_LIKE_COMMON)) {
            if (guessLikeBookModels.size() > 0) {
                FeedRecommendGuessLikeBookItemView item_0_view = new FeedRecommendGuessLikeBookItemView(getEvnetListener().getFromActivity());
                GuessLikeBookModel item_0_model = guessLikeBookModels.get(0);
                item_0_view.setViewData(item_0_model);
                this.bindClickListener(item_0_view, item_0_model);

                RelativeLayout.LayoutParams layoutParams_0 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                layoutParams_0.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                layoutParams_0.setMargins(0, 0, 0, Utility.dip2px(20));
                rlBookGroup.addView(item_0_view, layoutParams_0);

                // getLeft is only meaningful after a layout pass, so the position is read in a
                // runnable posted to the view.
                item_0_view.post(new Runnable() {
                    @Override
                    public void run() {
                        item_0_left = item_0_view.getLeft();
                    }
                });
            }

            if (guessLikeBookModels.size() > 1) {
                FeedRecommendGuessLikeBookItemView item_1_view = new FeedRecommendGuessLikeBookItemView(getEvnetListener().getFromActivity());
                GuessLikeBookModel item_1_model = guessLikeBookModels.get(1);
                item_1_view.setViewData(item_1_model);
                this.bindClickListener(item_1_view, item_1_model);
                RelativeLayout.LayoutParams layoutParams_1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                layoutParams_1.addRule(RelativeLayout.CENTER_HORIZONTAL);
                layoutParams_1.setMargins(0, 0, 0, Utility.dip2px(20));
                rlBookGroup.addView(item_1_view, layoutParams_1);

                item_1_view.post(new Runnable() {
                    @Override
                    public void run() {
                        item_1_left = item_1_view.getLeft();
                    }
                });
            }

            if (guessLikeBookModels.size() > 2) {

                FeedRecommendGuessLikeBookItemView item_2_view = new FeedRecommendGuessLikeBookItemView(getEvnetListener().getFromActivity());
                GuessLikeBookModel item_2_model = guessLikeBookModels.get(2);
                item_2_view.setViewData(item_2_model);
                this.bindClickListener(item_2_view, item_2_model);
                RelativeLayout.LayoutParams layoutParams_2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                layoutParams_2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                layoutParams_2.setMargins(0, 0, 0, Utility.dip2px(20));
                rlBookGroup.addView(item_2_view, layoutParams_2);

                // The direct read runs before layout; the posted read below replaces it once the
                // view is laid out.
                item_2_left = item_2_view.getLeft();

                item_2_view.post(new Runnable() {
                    @Override
                    public void run() {
                        item_2_left = item_2_view.getLeft();
                    }
                });
            }

        } else {
            // A single book fills the whole group with MATCH_PARENT. Its left edge goes into
            // item_0_left, the slot the dislike slide-out starts from.
            if (guessLikeBookModels.size() == 1) {

                FeedRecommendGuessLikeSingleBookItemView singleBookItemView = new FeedRecommendGuessLikeSingleBookItemView(getEvnetListener().getFromActivity());

                GuessLikeBookModel single_model = guessLikeBookModels.get(0);
                singleBookItemView.setViewData(single_model);
                this.bindClickListener(singleBookItemView, single_model);

                RelativeLayout.LayoutParams layoutParams_single = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                layoutParams_single.setMargins(0, 0, 0, 0);
                rlBookGroup.addView(singleBookItemView, layoutParams_single);

                singleBookItemView.post(new Runnable() {
                    @Override
                    public void run() {
                        item_0_left = singleBookItemView.getLeft();
                    }
                });

            } else {
                if (guessLikeBookModels.size() > 0) {
                    FeedRecommendGuessLikeBookItemView item_0_view = new FeedRecommendGuessLikeBookItemView(getEvnetListener().getFromActivity());

                    GuessLikeBookModel item_0_model = guessLikeBookModels.get(0);
                    item_0_view.setViewData(item_0_model);
                    this.bindClickListener(item_0_view, item_0_model);

                    RelativeLayout.LayoutParams layoutParams_0 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                    layoutParams_0.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                    layoutParams_0.setMargins(0, 0, 0, Utility.dip2px(20));
                    rlBookGroup.addView(item_0_view, layoutParams_0);

                    item_0_view.post(new Runnable() {
                        @Override
                        public void run() {
                            item_0_left = item_0_view.getLeft();
                        }
                    });
                }

                if (guessLikeBookModels.size() > 1) {
                    FeedRecommendGuessLikeBookItemView item_1_view = new FeedRecommendGuessLikeBookItemView(getEvnetListener().getFromActivity());

                    GuessLikeBookModel item_1_model = guessLikeBookModels.get(1);
                    item_1_view.setViewData(item_1_model);
                    this.bindClickListener(item_1_view, item_1_model);

                    RelativeLayout.LayoutParams layoutParams_1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                    layoutParams_1.addRule(RelativeLayout.CENTER_HORIZONTAL);
                    layoutParams_1.setMargins(0, 0, 0, Utility.dip2px(20));
                    rlBookGroup.addView(item_1_view, layoutParams_1);

                    item_1_view.post(new Runnable() {
                        @Override
                        public void run() {
                            item_1_left = item_1_view.getLeft();
                        }
                    });
                }

                if (guessLikeBookModels.size() > 2) {
                    FeedRecommendGuessLikeBookItemView item_2_view = new FeedRecommendGuessLikeBookItemView(getEvnetListener().getFromActivity());
                    GuessLikeBookModel item_2_model = guessLikeBookModels.get(2);
                    item_2_view.setViewData(item_2_model);
                    this.bindClickListener(item_2_view, item_2_model);
                    RelativeLayout.LayoutParams layoutParams_2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                    layoutParams_2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    layoutParams_2.setMargins(0, 0, 0, Utility.dip2px(20));
                    rlBookGroup.addView(item_2_view, layoutParams_2);

                    item_2_left = item_2_view.getLeft();

                    item_2_view.post(new Runnable() {
                        @Override
                        public void run() {
                            item_2_left = item_2_view.getLeft();
                        }
                    });
                }
            }

        }

    }

    /**
     * Applies the alternate background only when the stored read preference equals 1; otherwise
     * the layout's default background stays.
     */
    private void configBg() {
        if (Config.ConfigStore.getReadPreference() == 1) {
            ivBackground.setBackgroundResource(R.drawable.feed_recommend_guess_like_girl_background);
        }
    }

    /**
     * Sets up the looping cover gallery. The adapter reports forty copies of the list, and the
     * layout manager starts in the middle copy so the user can scroll either way. With six books
     * the start is 6/2 + 6*20 = 123 out of 240 items, and 123 % 6 = 3, so the fourth book starts
     * selected. Item spacing is a negative fraction of the cover width, and each selection updates
     * the name and author texts and selectedItem.
     */
    private void configGalleryType() {

        View userRootView = this.getCardRootView();

        tvTitle = (TextView) ViewFinder.find(userRootView, R.id.tv_feed_recommend_guess_like_title2);
        // When the typeface cannot be loaded, the title keeps its default face.
        hanSerifCn = Utility.getTypeface("99", true);
        if (hanSerifCn != null) {
            tvTitle.setTypeface(hanSerifCn);
        }
        tvIntro = (TextView) ViewFinder.find(userRootView, R.id.tv_feed_recommend_guess_like_intro2);
        ivPlus = (ImageView) ViewFinder.find(userRootView, R.id.iv_feed_recommend_plus2);
        clickView = ViewFinder.find(userRootView, R.id.ll_feed_recommend_guess_like_intro2);
        RecyclerView recyclerView = (RecyclerView) ViewFinder.find(userRootView, R.id.fancyCoverFlow);
        final BookGalleryAdapter adapter = new BookGalleryAdapter(guessLikeBookModels);
        recyclerView.setAdapter(adapter);
        final int spaceX = (int) (-0.296875f * ReaderApplication.getApp().getResources().getDimension(R.dimen.feed_page_gallery_item_cover_width));
        final int count = guessLikeBookModels.size();
        // start in the middle of the repeated items so the gallery can scroll both ways
        final int position = count / 2 + guessLikeBookModels.size() * 20;
        final GalleryLayoutManager layoutManager = new GalleryLayoutManager(0);
        layoutManager.setItemSpace(spaceX);
        layoutManager.attach(recyclerView, position);
        layoutManager.setItemTransformer(new GalleryScaleTransformer(0.296875f, recyclerView));
        // The position is the looped adapter position, and getBook reduces it modulo the list
        // size. Any exception is printed, leaving the previous book info and selectedItem in
        // place.
        layoutManager.setOnItemSelectedListener(new GalleryLayoutManager.OnItemSelectedListener() {
            @Override
            public void onItemSelected(RecyclerView recyclerView, View item, int position) {
                try {
                    GuessLikeBookModel item_model = adapter.getBook(position);
                    updateBookInfo(item_model);
                    selectedItem = item_model;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        layoutManager.setItemSelectEnabled(true);
        // Supplies the drawing order to the gallery RecyclerView through a callback built from the
        // layout manager.
        recyclerView.setChildDrawingOrderCallback(new GalleryChildDrawingOrderCallback(layoutManager, (GalleryRecyclerView)recyclerView));
    }

    @Override
    public void analysisStatData(JSONObject item) {
        super.analysisStatData(item);
    }

    /**
     * Returns null rather than an empty list when there are no books. Otherwise it returns each
     * model's original JSON in list order.
     */
    public ArrayList<JSONObject> getGuessLikeJsonObjectList() {
        if (guessLikeBookModels == null || guessLikeBookModels.size() < 1) {
            return null;
        }

        ArrayList<JSONObject> jsonObjects = new ArrayList<JSONObject>();
        for (int i = 0; i < guessLikeBookModels.size(); i++) {
            jsonObjects.add(guessLikeBookModels.get(i).getOriginJson());
        }
        return jsonObjects;
    }

    /**
     * Bolds by setting fake bold on the paint, so it works with any typeface, including the one
     * configGalleryType loads.
     */
    private void setBold(TextView textView) {
        textView.getPaint().setFakeBoldText(true);
    }

    /**
     * An empty tag hides the view. Each known tag name maps to its own id for BookTagUtil, and any
     * other non-empty tag passes 0.
     */
    private void setBookTag(TextView tv, String mTag) {
        if (TextUtils.isEmpty(mTag)) {
            tv.setVisibility(View.GONE);
        } else {
            int resId = 0;
            if (mTag.equals("finish")) {
                resId = 13;
            } else if (mTag.equals("free")) {
                resId = 10;
            } else if (mTag.equals("vip")) {
                resId = 14;
            } else if (mTag.equals("discount")) {
                resId = 11;
            }
            Utility.BookTagUtil.setTag(tv, resId);

        }
    }

    /**
     * Holder for one gallery cover; all its setup happens in bind.
     */
    public class BookViewHolder extends RecyclerView.ViewHolder {
        public BookViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * A null model leaves the recycled view as it was. The size is set here because the item
         * view is inflated with no parent and so carries no layout params of its own. The cover
         * URL is built from the book id parsed as a long, so the id must be a decimal number or
         * Long.parseLong throws NumberFormatException.
         */
        public void bind(final GuessLikeBookModel bookModel) {
            if (bookModel == null) {
                return;
            }
            int cover_width = ReaderApplication.getContext().getResources().getDimensionPixelOffset(R.dimen.feed_page_gallery_item_cover_width);
            int cover_height = ReaderApplication.getContext().getResources().getDimensionPixelOffset(R.dimen.feed_page_gallery_item_cover_height);
            ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(cover_width, cover_height);
            itemView.setLayoutParams(params);
            ImageView img = itemView.findViewById(R.id.iv_book_cover);
            TextView tv_book_tag = itemView.findViewById(R.id.tv_book_tag);
            tv_book_tag.getPaint().setAntiAlias(true);
            ViewGroup.LayoutParams param = tv_book_tag.getLayoutParams();
            if (param != null) {
                param.width = Utility.dip2px(28);
                tv_book_tag.setLayoutParams(param);
            }
            setBookTag(tv_book_tag, bookModel.getBookTag());
            itemView.findViewById(R.id.img_mask).setVisibility(View.GONE);

            long bookId = Long.parseLong(bookModel.getBookId());
            ImageLoader3.with(getEvnetListener().getFromActivity()).displayImage(Utility.getCoverUrl(bookId), img, ImageOptions.getInstance().getCoverOptions());

            // The match is by book id, so any looped copy of the selected book also opens it.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // only the centred (selected) cover opens the book
                    if (bookModel.getBookId().equals(selectedItem.getBookId())) {
                        goBookDetail(bookModel);
                    }
                }
            });
        }
    }

    /**
     * Adapter that repeats the book list forty times to make the gallery seem endless. getBook
     * maps any position back with a modulo, e.g. position 125 with six books gives index 5.
     */
    public class BookGalleryAdapter extends RecyclerView.Adapter<BookViewHolder> {

        public ArrayList<GuessLikeBookModel> books;

        public BookGalleryAdapter(ArrayList<GuessLikeBookModel> items) {
            this.books = items;
        }

        public GuessLikeBookModel getBook(int position) {
            if (books != null && books.size() > 0) {
                return books.get(position % books.size());
            }
            return null;
        }

        @Override
        public int getItemCount() {
            // Counts from guessLikeBookModels, the same list object configGalleryType passes in as
            // books.
            return guessLikeBookModels.size() * 40;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public BookViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = View.inflate(ReaderApplication.getContext(), R.layout.fancy_gallery_item_layout, null);
            return new BookViewHolder(view);
        }

        @Override
        public void onBindViewHolder(BookViewHolder holder, int position) {
            holder.bind(getBook(position));
        }


    }

    /**
     * Opens the book's detail page on tap. Any exception from the navigation or stat calls is
     * swallowed.
     */
    private void bindClickListener(final View view, final GuessLikeBookModel book) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    goBookDetail(book);
                } catch (Exception e) {

                }
            }
        });
    }

    // 跳转到书籍详情
    private void goBookDetail(GuessLikeBookModel book) {
        ReaderNavigator.openBookDetail(getEvnetListener()
                .getFromActivity(), book.getBookId(), book.getStatParams(), null, null);
        iGuessLikeBookStat.onItemClick(book);
    }

    /**
     * Sends an exposure event, skipping books with no stat params. The page name and page id
     * depend on an exact class-name match with the dynamic recommend page, which checks the class
     * itself rather than any subclass. Only that page supplies its own jump page id. The "dis"
     * value is the current time in milliseconds as a string.
     */
    private void rdmShow(String stat) {
        if (TextUtils.isEmpty(stat)) {
            return;
        }
        HashMap<String, String> map = new HashMap<String, String>();
        if (getBindPage().getClass().getName().equals(NativeServerPageOfFeedDynamicRecommend.class.getName())) {
            map.put("pn", "pn_featured_feed_flow");
            map.put("pdid", ((NativeServerPageOfFeedDynamicRecommend) getBindPage()).getJumpPageId());
        } else {
            map.put("pn", "pn_featured_feed");
            map.put("pdid", "pn_featured_feed");
        }
        map.put("dis", System.currentTimeMillis() + "");
        map.put("stat_params", stat);
        RDM.stat("event_feed_exposure", map, ReaderApplication.getApp());
    }

    /**
     * Same payload as rdmShow, sent as a click event instead of an exposure.
     */
    private void rdmClick(String stat) {
        if (TextUtils.isEmpty(stat)) {
            return;
        }
        HashMap<String, String> map = new HashMap<String, String>();
        if (getBindPage().getClass().getName().equals(NativeServerPageOfFeedDynamicRecommend.class.getName())) {
            map.put("pn", "pn_featured_feed_flow");
            map.put("pdid", ((NativeServerPageOfFeedDynamicRecommend) getBindPage()).getJumpPageId());
        } else {
            map.put("pn", "pn_featured_feed");
            map.put("pdid", "pn_featured_feed");
        }
        map.put("dis", System.currentTimeMillis() + "");
        map.put("stat_params", stat);
        RDM.stat("event_feed_click", map, ReaderApplication.getApp());
    }

    /**
     * Click reporter used by goBookDetail. It sends the RDM click with the book's stat params and
     * counts a card click in StatManager.
     */
    private FeedRecommendGuessLikeBookItemView.BookItemListener iGuessLikeBookStat = new FeedRecommendGuessLikeBookItemView.BookItemListener() {
        @Override
        public void onItemClick(GuessLikeBookModel book) {
            rdmClick(book.getStatParams());
            StatManager.statCardClick((FeedRecommendGuessLikeCard.this));
        }
    };

    /**
     * Animates the view's "x" property between absolute positions. A null view gives a null
     * animator.
     */
    private ObjectAnimator getObjectAnimator(View view,float start,float end) {
        if (view == null) return null;
        return ObjectAnimator.ofFloat(view,"x",start,end);
    }

    /**
     * Rebuilds the slot references from rlBookGroup's current children and binds a more-button
     * popup to each one. It runs after the config step, after each slide animation and after each
     * supply, so item_0, item_1, item_2 and bookSize always follow the latest child order. With
     * zero children it hides the group and sets the background to a fixed 145dp height.
     */
    private void refreshView() {
        item_0 = item_1 = item_2 = null;
        if (rlBookGroup == null) {
            return;
        }
        bookSize = rlBookGroup.getChildCount();
        if (bookSize == 0) {//没数据的时候只显示背景
            rlBookGroup.setVisibility(View.GONE);
            ViewGroup.LayoutParams ivBackgroundParams = ivBackground.getLayoutParams();
            ivBackgroundParams.height = Utility.dip2px(145);
            ivBackground.setLayoutParams(ivBackgroundParams);
        } else if (bookSize > 0) {
            item_0 = rlBookGroup.getChildAt(0);
            ImageView iv_item_0_more = item_0.findViewById(R.id.iv_book_more);
            // For the common card the button is hidden, though its click listener is still set.
            if (this.getCardId().equals(GUESS_LIKE_COMMON)) {
                iv_item_0_more.setVisibility(View.GONE);
            }
            iv_item_0_more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View view) {
                    CardEventListener listener = getEvnetListener();
                    if (listener == null) {
                        return;
                    }
                    final Activity activity = listener.getFromActivity();
                    if (activity == null) {
                        return;
                    }
                    // Builds a popup anchored to the tapped button. The more-content view inside
                    // reports the outcome of a dislike, an add-to-shelf or a supplied replacement
                    // book through the listener below.
                    final PopupBase popup = new PopupBase(activity);

                    LayoutInflater inflater = LayoutInflater.from(activity);

                    final View popupView = inflater.inflate(R.layout.feed_recommend_guess_like_left_popupview_down_layout, null);

                    FeedRecommendGuessLikeMoreContentView moreContentView = (FeedRecommendGuessLikeMoreContentView) popupView.findViewById(R.id.rl_feed_recommend_guess_like_more_content);
                    moreContentView.setListener(new FeedRecommendGuessLikeMoreContentView.DislikeListener() {
                        @Override
                        public void onDislikeReason(boolean success, String bid, String bName, String reasonToast) {
                            if (success) {
                                if (!TextUtils.isEmpty(reasonToast)) {
                                    ReaderToast.makeText(ReaderApplication.getApp(), reasonToast, Toast.LENGTH_SHORT).show();
                                }

                                // Removes child 0 and model 0 together so that the indexes stay
                                // aligned. The later children shift down one index while the old
                                // item_1 and item_2 references still point at them, and those
                                // references drive the slide animations.
                                if (!isSingleBook) {//多本书过滤item_0后
                                    if (item_0 != null) {
                                        item_0.setVisibility(View.GONE);
                                    }
                                    if (rlBookGroup.getChildCount() > 0) {
                                        rlBookGroup.removeViewAt(0);
                                    }
                                    if (guessLikeBookModels.size() > 0) {
                                        guessLikeBookModels.remove(0);
                                    }
                                } else {//单本书过滤item_0_view后
                                    // A single book slides off to the left instead of being
                                    // removed. Its view and model are replaced later, when
                                    // supplyBook receives a new book, and the animation's end
                                    // triggers refreshView.
                                    ObjectAnimator item_0_remove_animator = getObjectAnimator(item_0,0,-1080);
                                    animatorSet.play(item_0_remove_animator);
                                    animatorSet.setDuration(500);
                                    animatorSet.start();
                                    animatorSet.addListener(animatorListener);

                                }
                                // bookSize is still the count before the removal. From 2, the
                                // former centre view slides to the left slot; from 3, the centre
                                // and right views each slide one slot left. From 1 in multi-book
                                // mode there is nothing to slide, so the slots are rebuilt at
                                // once.
                                if (bookSize == 1) {
                                    if (!isSingleBook) refreshView();
                                } else if (bookSize == 2) {
                                    //入场
                                    ObjectAnimator item_1_motion_animator = getObjectAnimator(item_1,item_1_left,item_0_left);
                                    animatorSet.play(item_1_motion_animator);
                                    animatorSet.setDuration(500);
                                    animatorSet.start();
                                    animatorSet.addListener(animatorListener);
                                } else if (bookSize == 3) {
                                    //入场
                                    ObjectAnimator item_1_motion_animator = getObjectAnimator(item_1,item_1_left,item_0_left);
                                    ObjectAnimator item_2_motion_animator = getObjectAnimator(item_2,item_2_left,item_1_left);
                                    animatorSet.play(item_1_motion_animator).with(item_2_motion_animator);
                                    animatorSet.setDuration(500);
                                    animatorSet.start();
                                    animatorSet.addListener(animatorListener);
                                }

                                if (popup != null) {
                                    popup.dismiss();
                                }
                                // Notifies the listener of the removal and records a stat with the
                                // disliked book's name and id.
                                Bundle bundle = new Bundle();
                                bundle.putString("KEY_ACTION", "action_feed_recommend_guess_like_remove");
                                listener.doFunction(bundle);
                                statItemClick(bName, "bid", bid, -1);
                            }
                        }
                        @Override
                        public void onAddToShelf(boolean success, String bid, String bName) {
                            if (success) {
                                if (popup != null) {
                                    popup.dismiss();
                                }
                                statItemClick(bName, "bid", bid, -1);
                            }
                        }
                        @Override
                        public void onSupplyData(JSONObject item) {
                            supplyBook(item);
                        }
                        // Always allows a replacement book, which arrives through onSupplyData and
                        // supplyBook.
                        @Override
                        public boolean shouldSupply() {
                            return true;
                    }
                    });
                    // Binds the popup to model 0, the book shown in this slot. If binding fails
                    // the exception is printed and the popup still opens.
                    try {
                        GuessLikeBookModel book = guessLikeBookModels.get(0);
                        int position = 0;
                        moreContentView.bindWithPosition(book, position);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    View contentView = new View(activity);
                    contentView.setBackgroundColor(0x80141414);
                    popup.setBackdropView(contentView);
                    popup.setAnchorToken(view.getWindowToken());
                    popup.setContentView(popupView);
                    popup.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
                    popup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
                    popup.setOutsideTouchable(true);
                    popup.setFocusable(true);
                    popup.setBackgroundDrawable(new BitmapDrawable());
                    // Each slot uses its own popup layout and horizontal offset. The offsets grow
                    // from the left slot to the right slot, and all three popups use the same
                    // vertical offset.
                    int xoff = -(Utility.dip2px(57)+32);
                    int yoff = -(Utility.dip2px(6));
                    popup.showAsDropDown(view, xoff, yoff);
                }
            });
        }
        // Centre slot: its dislike removes child 1 and model 1. From two books the slots are
        // rebuilt at once; from three, the right view slides into the centre position and the
        // rebuild waits for the animation to end.
        if (bookSize > 1) {
            item_1 = rlBookGroup.getChildAt(1);
            ImageView iv_item_1_more = item_1.findViewById(R.id.iv_book_more);
            if (this.getCardId().equals(GUESS_LIKE_COMMON)) {
                iv_item_1_more.setVisibility(View.GONE);
            }
            iv_item_1_more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View view) {
                    CardEventListener listener = getEvnetListener();
                    if (listener == null) {
                        return;
                    }
                    final Activity activity = listener.getFromActivity();
                    if (activity == null) {
                        return;
                    }
                    final PopupBase popup = new PopupBase(activity);

                    LayoutInflater inflater = LayoutInflater.from(activity);

                    final View popupView = inflater.inflate(R.layout.feed_recommend_guess_like_center_popupview_down_layout, null);

                    FeedRecommendGuessLikeMoreContentView moreContentView = (FeedRecommendGuessLikeMoreContentView) popupView.findViewById(R.id.rl_feed_recommend_guess_like_more_content);
                    moreContentView.setListener(new FeedRecommendGuessLikeMoreContentView.DislikeListener() {
                        @Override
                        public void onDislikeReason(boolean success, String bid, String bName, String reasonToast) {
                            if (success) {
                                if (!TextUtils.isEmpty(reasonToast)) {
                                    ReaderToast.makeText(ReaderApplication.getApp(), reasonToast, Toast.LENGTH_SHORT).show();
                                }
                                item_1.setVisibility(View.GONE);
                                if (rlBookGroup.getChildCount() > 1) {
                                    rlBookGroup.removeViewAt(1);
                                }
                                if (guessLikeBookModels.size() > 1) {
                                    guessLikeBookModels.remove(1);
                                }
                                if (bookSize == 2) {
                                    refreshView();
                                } else if (bookSize == 3) {
                                    //入场
                                    ObjectAnimator item_2_motion_animator = getObjectAnimator(item_2,item_2_left,item_1_left);
                                    animatorSet.play(item_2_motion_animator);
                                    animatorSet.setDuration(500);
                                    animatorSet.start();
                                    animatorSet.addListener(animatorListener);
                                }

                                if (popup != null) {
                                    popup.dismiss();
                                }
                                Bundle bundle = new Bundle();
                                bundle.putString("KEY_ACTION", "action_feed_recommend_guess_like_remove");
                                listener.doFunction(bundle);
                                statItemClick(bName, "bid", bid, -1);
                            }
                        }
                        @Override
                        public void onAddToShelf(boolean success, String bid, String bName) {
                            if (success) {
                                if (popup != null) {
                                    popup.dismiss();
                                }
                                statItemClick(bName, "bid", bid, -1);
                            }
                        }
                        @Override
                        public void onSupplyData(JSONObject item) {
                            supplyBook(item);
                        }
                        @Override
                        public boolean shouldSupply() {
                            return true;
                        }
                    });
                    try {
                        GuessLikeBookModel book = guessLikeBookModels.get(1);
                        int position = 1;
                        moreContentView.bindWithPosition(book, position);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    View contentView = new View(activity);
                    contentView.setBackgroundColor(0x80141414);
                    popup.setBackdropView(contentView);
                    popup.setAnchorToken(view.getWindowToken());
                    popup.setContentView(popupView);
                    popup.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
                    popup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
                    popup.setOutsideTouchable(true);
                    popup.setFocusable(true);
                    popup.setBackgroundDrawable(new BitmapDrawable());
                    int xoff = -(Utility.dip2px(131)+32);
                    int yoff = -(Utility.dip2px(6));
                    popup.showAsDropDown(view, xoff, yoff);
                }
            });
        }

        // Right slot: nothing sits to its right, so its dislike removes child 2 and model 2 and
        // rebuilds immediately, after notifying the listener.
        if (bookSize > 2) {
            item_2 = rlBookGroup.getChildAt(2);
            ImageView iv_item_2_more = item_2.findViewById(R.id.iv_book_more);
            if (this.getCardId().equals(GUESS_LIKE_COMMON)) {
                iv_item_2_more.setVisibility(View.GONE);
            }
            iv_item_2_more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View view) {
                    CardEventListener listener = getEvnetListener();
                    if (listener == null) {
                        return;
                    }
                    final Activity activity = listener.getFromActivity();
                    if (activity == null) {
                        return;
                    }
                    final PopupBase popup = new PopupBase(activity);

                    LayoutInflater inflater = LayoutInflater.from(activity);

                    final View popupView = inflater.inflate(R.layout.feed_recommend_guess_like_right_popupview_down_layout, null);

                    FeedRecommendGuessLikeMoreContentView moreContentView = (FeedRecommendGuessLikeMoreContentView) popupView.findViewById(R.id.rl_feed_recommend_guess_like_more_content);
                    moreContentView.setListener(new FeedRecommendGuessLikeMoreContentView.DislikeListener() {
                        @Override
                        public void onDislikeReason(boolean success, String bid, String bName, String reasonToast) {
                            if (success) {
                                if (!TextUtils.isEmpty(reasonToast)) {
                                    ReaderToast.makeText(ReaderApplication.getApp(), reasonToast, Toast.LENGTH_SHORT).show();
                                }
                                if (item_2 != null) {
                                    item_2.setVisibility(View.GONE);
                                }
                                if (rlBookGroup.getChildCount() > 2) {
                                    rlBookGroup.removeViewAt(2);
                                }
                                if (guessLikeBookModels.size() > 2) {
                                    guessLikeBookModels.remove(2);
                                }
                                Bundle bundle = new Bundle();
                                bundle.putString("KEY_ACTION", "action_feed_recommend_guess_like_remove");
                                listener.doFunction(bundle);
                                refreshView();
                                if (popup != null) {
                                    popup.dismiss();
                                }
                                statItemClick(bName, "bid", bid, -1);
                            }
                        }
                        @Override
                        public void onAddToShelf(boolean success, String bid, String bName) {
                            if (success) {
                                if (popup != null) {
                                    popup.dismiss();
                                }
                                statItemClick( bName, "bid", bid, -1);
                            }
                        }
                        @Override
                        public void onSupplyData(JSONObject item) {
                            supplyBook(item);
                        }
                        @Override
                        public boolean shouldSupply() {
                            return true;
                        }
                    });
                    try {
                        GuessLikeBookModel book = guessLikeBookModels.get(2);
                        int position = 2;
                        moreContentView.bindWithPosition(book, position);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    View contentView = new View(activity);
                    contentView.setBackgroundColor(0x80141414);
                    popup.setBackdropView(contentView);
                    popup.setAnchorToken(view.getWindowToken());
                    popup.setContentView(popupView);
                    popup.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
                    popup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
                    popup.setOutsideTouchable(true);
                    popup.setFocusable(true);
                    popup.setBackgroundDrawable(new BitmapDrawable());
                    int xoff = -(Utility.dip2px(201)+32);
                    int yoff = -(Utility.dip2px(6));
                    popup.showAsDropDown(view, xoff, yoff);
                }
            });
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_feed_recommend_guess_like_title || id == R.id.tv_feed_recommend_guess_like_intro
                || id == R.id.tv_feed_recommend_guess_like_title2 || id == R.id.tv_feed_recommend_guess_like_intro2) {
            ReaderNavigator.openGuessLike(getEvnetListener()
                    .getFromActivity(), null, null, null);
            statItemClick(mTitle, "jump", "", -1);
        }
    }

    /**
     * Shows the selected gallery book's name, and its author when the model's extra is a
     * BookAuthorData. For any other extra the author text keeps the previous book's value.
     */
    private void updateBookInfo(GuessLikeBookModel book) {
        if (book == null) {
            return;
        }
        View cardView = getCardRootView();
        TextView title = (TextView) ViewFinder.find(cardView, R.id.tv_gallery_book_name);
        title.setText(book.getTitle());
        TextView intro = (TextView) ViewFinder.find(cardView, R.id.tv_gallery_book_intro);
        IntHolder item = book.getExtra();
        if (item instanceof BookAuthorData) {
            String author = ((BookAuthorData) item).leftText;
            intro.setText(author);
        }
    }

    /**
     * Returns null only for a null object. Otherwise it always returns a model, even when ext_info
     * is missing, in which case only the id, original JSON and stat params are filled. stat_params
     * is stored as its JSON string, with "alg" copied out as well. A dislike reason's toast is
     * read with a null fallback, so a missing toast is null rather than an empty string.
     */
    public GuessLikeBookModel parseGuessLikeBookModel(JSONObject object) {
        if (object == null) return null;
        GuessLikeBookModel bookModel = new GuessLikeBookModel(null);
        String itemId = object.optString("item_id");
        bookModel.setBookId(itemId);
        bookModel.setOriginJson(object);

        JSONObject statParams = object.optJSONObject("stat_params");
        if (statParams != null) {
            bookModel.setStatParams(statParams.toString());
            String alg = statParams.optString("alg");
            bookModel.setAlg(alg);
        }

        JSONObject extInfo = object.optJSONObject("ext_info");
        if (extInfo != null) {
            String cover = extInfo.optString("cover");
            bookModel.setCover(cover);

            String author = extInfo.optString("author");
            bookModel.setAuthor(author);

            String title = extInfo.optString("title");
            bookModel.setTitle(title);

            String intro = extInfo.optString("intro");
            bookModel.setIntro(intro);

            String qUrl = extInfo.optString("qurl");
            bookModel.setQurl(qUrl);
            String origin = extInfo.optString("origin");
            bookModel.setOrigin(origin);

            String cornermark = extInfo.optString("cornermark");
            bookModel.setCornerMark(cornermark);

            JSONObject ranking = extInfo.optJSONObject("rankInfo");
            bookModel.setRankInfo(ranking);

            JSONArray dislikearray = extInfo.optJSONArray("dislikereason");
            if (dislikearray != null && dislikearray.length() > 0) {
                ArrayList<FileInfo> dislikereasons = new ArrayList<FileInfo>();
                for (int index = 0; index < dislikearray.length(); index++) {
                    JSONObject itemObj = dislikearray.optJSONObject(index);
                    FileInfo model = new FileInfo();
                    model.setReasonName(itemObj.optString("reason_name"));
                    model.setReasonId(itemObj.optInt("reason_id"));
                    model.setToast(itemObj.optString("toast", null));
                    dislikereasons.add(model);
                }
                bookModel.setDislikeReasons(dislikereasons);
            }

            String extinfo = extInfo.optString("extinfo");
            int corType = extInfo.optInt("corType");
            String corContent = extInfo.optString("corContent");

            // corType comes from optInt, so a missing value is 0 and takes the default branch.
            // Types 1 and 4 give plain content and type 3 gives highlighted content.
            switch (corType) {
                case 1:
                case 4:
                    bookModel.getCornerInfo().setPlainContent(extinfo, corContent);
                    break;
                case 3:
                    bookModel.getCornerInfo().setHighlightContent(extinfo, corContent);
                    break;
                case 2: {
                    String finalRead = null;
                    String finalUpdate = null;
                    // Only an exact two-part split fills both values. "12,34" gives "12" and "34",
                    // while "12" or a missing corContent, which splits to one empty part, leaves
                    // both null.
                    String[] strings = corContent.split(",");
                    if (strings.length == 2) {
                        finalRead = strings[0];
                        finalUpdate = strings[1];
                    }
                    bookModel.getCornerInfo().setSplitContent(extinfo, "", finalRead, finalUpdate);
                    break;
                }
                default:
                    bookModel.getCornerInfo().setDefaultContent(extinfo, corContent);
                    break;

            }
        }
        return bookModel;
    }

    /**
     * Adds the replacement book a popup delivered. Nothing happens if the listener or its activity
     * is gone, or if the parsed model is null.
     */
    private void supplyBook(JSONObject item) {
        CardEventListener listener = getEvnetListener();
        if (listener == null) {
            return;
        }
        final Activity activity = listener.getFromActivity();
        if (activity == null) {
            return;
        }
        GuessLikeBookModel supply_book = parseGuessLikeBookModel(item);
        if (supply_book != null) {
            if (isSingleBook) {//只有一本书的情况
                // Replaces rather than appends. The old single view and model are removed, and the
                // new single view fades in over 500ms from alpha 0. This relies on item_0 having
                // been set by an earlier refreshView.
                item_0.setVisibility(View.GONE);
                rlBookGroup.removeViewAt(0);
                if (guessLikeBookModels.size() > 0) {
                    guessLikeBookModels.remove(0);
                }
                FeedRecommendGuessLikeSingleBookItemView singleBookItemView = new FeedRecommendGuessLikeSingleBookItemView(activity);
                GuessLikeBookModel single_model = supply_book;
                singleBookItemView.setViewData(single_model);
                this.bindClickListener(singleBookItemView, single_model);

                RelativeLayout.LayoutParams layoutParams_single = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                layoutParams_single.setMargins(0, 0, 0, 0);

                singleBookItemView.setAlpha(0);
                rlBookGroup.addView(singleBookItemView, layoutParams_single);
                singleBookItemView.animate().alpha(1).setDuration(500);

                guessLikeBookModels.add(single_model);
                refreshView();
            } else {
                // The count is read again because the dislike already removed a child. The new
                // book goes into the first empty slot, e.g. three books with the left one disliked
                // leave two children, so the replacement is aligned right. The model is appended,
                // which keeps list order matched to child order for those slot cases.
                bookSize = rlBookGroup.getChildCount();
                if (bookSize == 1) {
                    FeedRecommendGuessLikeBookItemView item_1_view = new FeedRecommendGuessLikeBookItemView(activity);
                    item_1_view.setViewData(supply_book);
                    this.bindClickListener(item_1_view, supply_book);
                    RelativeLayout.LayoutParams layoutParams_1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                    layoutParams_1.addRule(RelativeLayout.CENTER_HORIZONTAL);
                    layoutParams_1.setMargins(0, 0, 0, Utility.dip2px(20));
                    rlBookGroup.addView(item_1_view, layoutParams_1);
                } else if (bookSize == 2) {
                    FeedRecommendGuessLikeBookItemView item_2_view = new FeedRecommendGuessLikeBookItemView(activity);
                    item_2_view.setViewData(supply_book);
                    this.bindClickListener(item_2_view, supply_book);
                    RelativeLayout.LayoutParams layoutParams_2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                    layoutParams_2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    layoutParams_2.setMargins(0, 0, 0, Utility.dip2px(20));
                    rlBookGroup.addView(item_2_view, layoutParams_2);
                }
                guessLikeBookModels.add(supply_book);
                refreshView();
            }

        }
    }

    /**
     * Shared by every animation run on animatorSet. When one ends it calls refreshView, so slot
     * references and more-button bindings match the children after the removal.
     */
    public Animator.AnimatorListener animatorListener = new Animator.AnimatorListener() {
        @Override
        public void onAnimationStart(Animator animation) {

        }

        @Override
        public void onAnimationEnd(Animator animation) {
            refreshView();
        }

        @Override
        public void onAnimationCancel(Animator animation) {

        }

        @Override
        public void onAnimationRepeat(Animator animation) {

        }
    };
}
