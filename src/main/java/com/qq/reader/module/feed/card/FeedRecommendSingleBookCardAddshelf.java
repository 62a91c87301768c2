/*
 * Displays one recommended book as a feed card with its own add-to-shelf button, a "more" popup
 * for dislike and add-to-shelf, and a tap that opens the book. bindViewModel stores a
 * FeedRecommendCardModel or RankCardItem, parseData fills it from JSON, and attachView wires the
 * views, sets the divider and sends the exposure stat. attachView and parseData do nothing until a
 * model is bound. Pressing the button sends the book to JSAddToBookShelf, commits a
 * StatisticsManager event and disables the button. Unlike the plain single-book card, tapping the
 * book never starts a card exchange.
 */
package com.qq.reader.module.feed.card;
import unnamed.ReaderApplication;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.Toast;

import com.qq.reader.R;
import com.qq.reader.common.monitor.RDM;
import com.qq.reader.common.stat.commstat.StatisticsManager;
import com.qq.reader.common.utils.Utility;
import com.qq.reader.common.web.js.JSAddToBookShelf;
import com.qq.reader.module.bookstore.qnative.card.bookview.SingleBookItemViewWithAddShelf;
import com.qq.reader.module.bookstore.qnative.card.cardtitle.UnifyCardTitle;
import com.qq.reader.module.bookstore.qnative.page.NativeBasePage;
import com.qq.reader.module.feed.data.impl.FeedBaseCard;
import com.qq.reader.module.feed.subtab.dynamic.NativeServerPageOfFeedDynamicRecommend;
import com.qq.reader.module.feed.subtab.recommend.page.NativeServerPageOfFeedRecommend;
import com.qq.reader.module.feed.widget.FeedRecommendGuessLikeMoreContentView;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AppConfig;
import unnamed.BaseCardItem;
import unnamed.CardModel;
import unnamed.CardStatInfo;
import unnamed.CardUtils;
import unnamed.DeviceStatData;
import unnamed.FeedRecommendCardModel;
import unnamed.JumpPage;
import com.qq.reader.component.logger.Logger;
import unnamed.MessageEventListener;
import unnamed.PopupBase;
import unnamed.RankCardItem;
import unnamed.ReaderNavigator;
import unnamed.ToastUtil2;
import unnamed.ViewFinder;

public class FeedRecommendSingleBookCardAddshelf extends FeedBaseCard implements Handler.Callback {
    /**
     * Empty means the rdm stats choose "pn" and "pdid" from the page class; a non-empty tag sends
     * "pn_feed_label" with this tag as "pdid".
     */
    private String mTagId = "";
    /**
     * Null until bindViewModel accepts one of the two supported model types; add2Shelf, the stats
     * and the divider all read it.
     */
    private BaseCardItem mCardModel;
    /**
     * Set in attachView and required by handleDivider, so handleDivider must run after attachView.
     */
    private View divider;
    /**
     * The add-to-shelf button inside the book view, looked up on each attachView.
     */
    private Button mBottomBtns_Add2shelf;
    /**
     * Stays -1 unless setPos is called; used as the position in the JumpPage stats.
     */
    private int mPos = -1;

    @Override
    public boolean handleMessage(Message msg) {
        // No message is handled; returning false leaves every message unconsumed.
        return false;
    }

    public FeedRecommendSingleBookCardAddshelf(NativeBasePage bindPage, String cardId) {
        super(bindPage, cardId);
        mDataState = 1001;
    }

    @Override
    public void analysisStatData(JSONObject rootData) {
        super.analysisStatData(rootData);
    }


    @Override
    public boolean parseData(JSONObject json) throws Exception {
        // With no model bound, the JSON is ignored but true is still returned. Stat info and the
        // column id are taken after bind, so they match the new data.
        if (mCardModel != null) {
            mCardModel.bind(json);
            mCardStatInfo = new CardStatInfo(mCardModel.getColumnId());
            this.setColumnId(mCardModel.getColumnId());
        }
        return true;
    }

    @Override
    public void attachView() {

        if (mCardModel == null) {
            return;
        }
        UnifyCardTitle unifyCardTitle = (UnifyCardTitle) ViewFinder.findView(getCardRootView(), R.id.card_title);
        // The title is shown only when the model has title info; the popup listener is attached
        // either way.
        if (mCardModel.getTitleInfo() != null) {
            unifyCardTitle.setVisibility(View.VISIBLE);
            unifyCardTitle.setTitleInfo(mCardModel.getTitleInfo());
        } else {
            unifyCardTitle.setVisibility(View.GONE);
        }
        unifyCardTitle.setRightIconClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MessageEventListener listener = getEvnetListener();
                if (listener == null) {
                    return;
                }
                Activity activity = listener.getFromActivity();
                if (activity == null) {
                    return;
                }
                //更多
                final PopupBase popupMore = new PopupBase(activity);
                // Both popup layouts are inflated per tap. The down layout is wired and measured
                // first as the default; the up layout is wired only when the popup must open
                // upward.
                View rlMoreContentView = LayoutInflater.from(activity).inflate(R.layout.feed_recommend_guess_like_right_popupview_down_layout, null);
                View rlMoreContentView1 = LayoutInflater.from(activity).inflate(R.layout.feed_recommend_guess_like_right_popupview_up_layout, null);
                setMoreContent(rlMoreContentView, popupMore);
                //view的位置
                int[] locationsShare = new int[2];
                v.getLocationOnScreen(locationsShare);
                View bgView = new View(activity);
                bgView.setBackgroundColor(0x80141414);
                popupMore.setBackgroundView(bgView);
                popupMore.setWindowToken(v.getWindowToken());
                popupMore.setOutsideTouchable(true);
                popupMore.setFocusable(true);
                popupMore.setBackgroundDrawable(new BitmapDrawable());
                popupMore.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                int width = 0;
                int height = 0;
                // Measure specs of 0 mean UNSPECIFIED, so the view reports its wanted height for
                // the fit test below.
                rlMoreContentView.measure(width, height);
                popupMore.setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
                popupMore.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
                // show the popup above the icon when it would not fit below
                if (locationsShare[1] + rlMoreContentView.getMeasuredHeight() >= AppConfig.screenHeight) {
                    setMoreContent(rlMoreContentView1, popupMore);
                    popupMore.setContentView(rlMoreContentView1);
                    // Example: icon top 1000, measured height 400, screen 1300. Since 1400 >=
                    // 1300, the popup opens upward, raised by 6dp plus the down layout's 400px.
                    // The x offset in both branches moves it left by 213dp plus 32px.
                    popupMore.showAsDropDown(v, -(Utility.dp2px(213.0f) + 32), -Utility.dp2px(6.0f)
                            - rlMoreContentView.getMeasuredHeight());
                } else {
                    popupMore.setContentView(rlMoreContentView);
                    // The popup fits below the icon, so only the 6dp upward nudge applies.
                    popupMore.showAsDropDown(v, -(Utility.dp2px(213.0f) + 32), -Utility.dp2px(6.0f));
                }
            }
        });

        final SingleBookItemViewWithAddShelf singleItemView = (SingleBookItemViewWithAddShelf) ViewFinder.findView(getCardRootView(), R.id.single_book_content);
        singleItemView.setViewData(mCardModel.getBookItem());
        // Shows the add button. A fresh DeviceStatData is bound to it through CardUtils.bindStat
        // before its click handler is set.
        singleItemView.setAddVisable(true);
        mBottomBtns_Add2shelf = (Button) ViewFinder.findView(singleItemView, R.id.bt_add_shelf);
        DeviceStatData data = new DeviceStatData();
        CardUtils.bindStat(mBottomBtns_Add2shelf, data);
        mBottomBtns_Add2shelf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button is disabled right after add2Shelf returns, whatever the add outcome,
                // so a second press cannot add the book again.
                add2Shelf();
                singleItemView.setButtonEnable(false);
            }
        });

        singleItemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The jump needs the listener's activity and the model's book id, so a tap does
                // nothing without both.
                if (mCardModel == null || getEvnetListener() == null) {
                    return;
                }

                try {
                    // A click here starts no exchange. Exceptions are logged and skip the click
                    // stats.
                    ReaderNavigator.jump(getEvnetListener().getFromActivity(), mCardModel.getBookId(), mCardModel.getStatParams(), null, null);
                    rdmClick(mCardModel.getStatParams());
                    if (getBindPage() instanceof JumpPage) {
                        statItemClick("jump", "bid", mCardModel.getBookId(), mPos);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // The divider lookup must come before handleDivider; the exposure stat goes out last, once
        // the card is fully wired.
        Logger.i(getCardId());
        divider = ViewFinder.findView(getCardRootView(), R.id.qr_card_common_divider);

        handleDivider();

        cardExposure();

    }

    @Override
    public void bindViewModel(CardModel cardModel) {
        // Any other model type is ignored, leaving the earlier model (or null) bound.
        if (cardModel instanceof FeedRecommendCardModel) {
            mCardModel = (FeedRecommendCardModel) cardModel;
        } else if (cardModel instanceof RankCardItem) {
            mCardModel = (RankCardItem) cardModel;

        }

    }

    @Override
    public int getResLayoutId() {
        return R.layout.qr_card_layout_single_book_with_adbt;
    }

    /**
     * Dislike reasons are bound only for a FeedRecommendCardModel; a RankCardItem model binds none.
     */
    private void setMoreContent(final View view, final PopupBase popup) {
        // Runs once per popup layout; each listener closes the popup it was given.
        FeedRecommendGuessLikeMoreContentView rlMoreContentView = (FeedRecommendGuessLikeMoreContentView) view.findViewById(R.id.rl_feed_recommend_guess_like_more_content);
        rlMoreContentView.setListener(new FeedRecommendGuessLikeMoreContentView.DislikeListener() {
            @Override
            public boolean shouldSupply() {
                // Returning false means no extra data is supplied, and onSupplyData stays empty.
                return false;
            }

            @Override
            public void onSupplyData(JSONObject data) {
                return;
            }

            @Override
            public void onAddToShelf(boolean isSuccess, String bid, String alg) {
                if (isSuccess) {
                    if (popup != null) {
                        popup.dismiss();
                    }

                    statItemClick(alg, "bid", bid, -1);
                }
            }

            @Override
            public void onDislikeReason(boolean isSuccess, String bid, String alg, String taoastStr) {
                if (isSuccess) {
                    if (popup != null) {
                        popup.dismiss();
                    }

                    if (!TextUtils.isEmpty(taoastStr)) {
                        ToastUtil2.makeText(ReaderApplication.getContext(), taoastStr, Toast.LENGTH_SHORT).show();
                    }
                    Bundle cardEventBundle = new Bundle();
                    cardEventBundle.putString("KEY_ACTION", "action_feed_recommend_info_flow_remove");
                    cardEventBundle.putString("bid", getCardId());
                    getEvnetListener().doFunction(cardEventBundle);

                    statItemClick(alg, "bid", bid, -1);
                }
            }
        });
        if (mCardModel instanceof FeedRecommendCardModel) {
            rlMoreContentView.bind(((FeedRecommendCardModel)mCardModel).getDislikeReasons());
        }

    }

    /**
     * Builds a JSON object with the book's id, title and author for JSAddToBookShelf. A JSON error
     * is printed and the partly filled object is still sent. The stat commit is separate, so its
     * failure cannot undo the add; it records the bid and stat params with event type 4.
     */
    private void add2Shelf() {
        JSONObject jsbook = new JSONObject();
        try {
            jsbook.put("id", mCardModel.getBookId());
            jsbook.put("title", mCardModel.getBookItem().getTitle());
            jsbook.put("author", mCardModel.getBookItem().getAuthor());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        JSAddToBookShelf jsAddToBookShelf = new JSAddToBookShelf(getEvnetListener().getFromActivity());
        jsAddToBookShelf.add(jsbook.toString());

        try {
            String bid = mCardModel.getBookId();
            String statparams = mCardModel.getStatParams();
            StatisticsManager statisticsManager = StatisticsManager.getInstance();
            statisticsManager.setBid(bid);
            statisticsManager.setStatParams(statparams);
            statisticsManager.setEventType(4);
            statisticsManager.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Empty stat params send nothing. Exact class-name matching means a subclass of either feed
     * page gets neither "pn" nor "pdid"; "dis" is the send time in milliseconds.
     */
    private void rdmShow(String statparams) {

        if (TextUtils.isEmpty(statparams)) {
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        if (TextUtils.isEmpty(mTagId)) {

            if (getBindPage().getClass().getName().equals(NativeServerPageOfFeedDynamicRecommend.class.getName())) {
                params.put("pn", "pn_featured_feed_flow");
                params.put("pdid", ((NativeServerPageOfFeedDynamicRecommend) getBindPage()).getJumpPageId());
            } else if (getBindPage().getClass().getName().equals(NativeServerPageOfFeedRecommend.class.getName())) {
                params.put("pn", "pn_featured_feed");
                params.put("pdid", "pn_featured_feed");
            }
        } else {

            params.put("pn", "pn_feed_label");
            params.put("pdid", mTagId);
        }
        params.put("dis", "" + System.currentTimeMillis());
        params.put("stat_params", statparams);
        RDM.stat("event_feed_exposure", params, ReaderApplication.getContext());
    }

    /**
     * Chooses "pn" and "pdid" the same way as rdmShow, but reports the click event.
     */
    private void rdmClick(String statparams) {

        if (TextUtils.isEmpty(statparams)) {
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        if (TextUtils.isEmpty(mTagId)) {
            if (getBindPage().getClass().getName().equals(NativeServerPageOfFeedDynamicRecommend.class.getName())) {
                params.put("pn", "pn_featured_feed_flow");
                params.put("pdid", ((NativeServerPageOfFeedDynamicRecommend) getBindPage()).getJumpPageId());
            } else if (getBindPage().getClass().getName().equals(NativeServerPageOfFeedRecommend.class.getName())) {
                params.put("pn", "pn_featured_feed");
                params.put("pdid", "pn_featured_feed");
            }

        } else {

            params.put("pn", "pn_feed_label");
            params.put("pdid", mTagId);
        }
        params.put("dis", "" + System.currentTimeMillis());
        params.put("stat_params", statparams);
        RDM.stat("event_feed_click", params, ReaderApplication.getContext());
    }

    @Override
    public void cardExposure() {
        try {
            //rdm统计
            if (getBindPage() instanceof NativeServerPageOfFeedRecommend) {
                NativeServerPageOfFeedRecommend page = (NativeServerPageOfFeedRecommend) getBindPage();
                if (page != null && page.isShowBgp()) {
                    rdmShow(mCardModel.getStatParams());
                }
            } else if (getBindPage() instanceof JumpPage) {
                statItemExposure("jump", "bid", mCardModel.getBookId(), mPos);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A feed model hides the divider only at position 1, while a rank item always hides it. Other
     * or null models leave its visibility as it was.
     */
    public void handleDivider() {
        if (mCardModel instanceof FeedRecommendCardModel) {
            if (getPosition() == 1) {
                divider.setVisibility(View.GONE);
            } else {
                divider.setVisibility(View.VISIBLE);
            }
        } else if (mCardModel instanceof RankCardItem) {
            divider.setVisibility(View.GONE);
        }
    }

    /**
     * Used by the rdm stats; an empty tag falls back to page-based names.
     */
    public void setTagId(String tagId) {
        this.mTagId = tagId;
    }

    /**
     * Only the JumpPage stats read this position.
     */
    public void setPos(int pos) {
        mPos = pos;
    }
}
