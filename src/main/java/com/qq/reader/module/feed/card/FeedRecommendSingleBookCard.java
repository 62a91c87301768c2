/*
 * Displays one recommended book as a feed card with an optional title, a "more" popup for dislike
 * and add-to-shelf, and a tap that opens the book. bindViewModel must run before parseData and
 * attachView, because both do nothing while the model is null. parseData fills that model from
 * JSON, and attachView then wires every view, sets the divider and sends the exposure stat.
 * Tapping the book on any page except the dynamic recommend page starts the shared exchange
 * controller. The host later polls isNeedExchange and calls parserExchangeData, which asks the
 * listener to add a card and then resets the controller.
 */
package com.qq.reader.module.feed.card;
import unnamed.ReaderApplication;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import com.qq.reader.R;
import com.qq.reader.common.monitor.RDM;
import com.qq.reader.common.utils.Utility;
import com.qq.reader.module.bookstore.qnative.card.bookview.SingleBookItemView;
import com.qq.reader.module.bookstore.qnative.card.cardtitle.UnifyCardTitle;
import com.qq.reader.module.bookstore.qnative.page.NativeBasePage;
import com.qq.reader.module.feed.data.impl.FeedBaseCard;
import com.qq.reader.module.feed.subtab.dynamic.NativeServerPageOfFeedDynamicRecommend;
import com.qq.reader.module.feed.subtab.recommend.page.NativeServerPageOfFeedRecommend;
import com.qq.reader.module.feed.widget.FeedRecommendGuessLikeMoreContentView;

import java.util.HashMap;

import org.json.JSONObject;

import unnamed.AppConfig;
import unnamed.BaseCardItem;
import unnamed.UrlConfig;
import unnamed.CardModel;
import unnamed.CardStatInfo;
import unnamed.ExchangeCard;
import unnamed.ExchangeController;
import unnamed.FeedRecommendCardModel;
import unnamed.JumpPage;
import com.qq.reader.component.logger.Logger;
import unnamed.MessageEventListener;
import unnamed.PopupBase;
import unnamed.RankCardItem;
import unnamed.ReaderNavigator;
import unnamed.ToastUtil2;
import unnamed.ViewFinder;

public class FeedRecommendSingleBookCard extends FeedBaseCard implements ExchangeCard {
    /**
     * Empty means the rdm stats choose "pn" and "pdid" from the page class; any other value sends
     * "pn_feed_label" with this tag as "pdid".
     */
    private String mTagId = "";
    /**
     * Null until bindViewModel accepts a FeedRecommendCardModel or a RankCardItem; the concrete
     * type also decides the divider rule and whether dislike reasons are bound.
     */
    private BaseCardItem mCardModel;
    /**
     * Looked up in attachView; handleDivider dereferences it, so it must run only after attachView
     * has set it.
     */
    private View divider;
    /**
     * Stays -1 unless setPos is called; passed as the position to the JumpPage click and exposure
     * stats.
     */
    private int mPos = -1;
    //交换卡片相关信息
    public ExchangeController exchangeContoller = new ExchangeController();

    public FeedRecommendSingleBookCard(NativeBasePage bindPage, String cardId) {
        super(bindPage, cardId);
        mDataState = 1001;
    }

    @Override
    public void analysisStatData(JSONObject rootData) {
        super.analysisStatData(rootData);
    }


    @Override
    public boolean parseData(JSONObject json) throws Exception {
        // With no model bound, the JSON is ignored and true is still returned. The column id is
        // read after bind so that the stat info and the card's column id come from the freshly
        // bound data.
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

        // The title is shown only when the model carries title info; the right-icon listener below
        // is attached either way.
        UnifyCardTitle unifyCardTitle = (UnifyCardTitle) ViewFinder.findView(getCardRootView(), R.id.card_title);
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
                // Both layouts are inflated on every tap. The down layout is wired first because
                // it is the default and is the one measured for the fit test; the up layout is
                // wired only if it is used.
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
                // Passing 0 as both measure specs means UNSPECIFIED with size 0, so the view
                // measures at its wanted size and getMeasuredHeight becomes usable below.
                rlMoreContentView.measure(width, height);
                popupMore.setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
                popupMore.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
                // show the popup above the icon when it would not fit below
                if (locationsShare[1] + rlMoreContentView.getMeasuredHeight() >= AppConfig.screenHeight) {
                    setMoreContent(rlMoreContentView1, popupMore);
                    popupMore.setContentView(rlMoreContentView1);
                    // Example: icon top at y=1700, measured height 300, screen height 1920. Since
                    // 2000 >= 1920, the up layout is used and lifted by 6dp plus 300px, sized by
                    // the down layout's measured height. The x offset shifts the popup left by
                    // 213dp plus 32px in both branches.
                    popupMore.showAsDropDown(v, -(Utility.dp2px(213.0f) + 32), -Utility.dp2px(6.0f)
                            - rlMoreContentView.getMeasuredHeight());
                } else {
                    popupMore.setContentView(rlMoreContentView);
                    // Fits below: only a 6dp upward nudge is applied.
                    popupMore.showAsDropDown(v, -(Utility.dp2px(213.0f) + 32), -Utility.dp2px(6.0f));
                }
            }
        });

        final SingleBookItemView singleItemView = (SingleBookItemView) ViewFinder.findView(getCardRootView(), R.id.single_book_content);
        singleItemView.setViewData(mCardModel.getBookItem());

        singleItemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both the model and the listener are needed here, because the jump uses the
                // listener's activity and the model's book id.
                if (mCardModel == null || getEvnetListener() == null) {
                    return;
                }
                try {
                    if (!(getBindPage() instanceof NativeServerPageOfFeedDynamicRecommend)) {
                        //控制交换卡片
                        ExchangeController controller = exchangeContoller;
                        // The controller starts only when it is not already running, so repeated
                        // taps do not restart it; the second argument is 3 * 1000, that is 3000.
                        if (controller != null && !controller.isRunning()) {
                            exchangeContoller.startExchange(getExchangeUrl(), 3 * 1000);
                        }
                    }
                    // The jump comes before the stats, so an exception from the jump is caught and
                    // the click stats are skipped.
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

        // The divider is looked up before handleDivider uses it, and the exposure stat is sent
        // last, after the card is fully wired.
        Logger.i(getCardId());
        divider = ViewFinder.findView(getCardRootView(), R.id.qr_card_common_divider);

        handleDivider();

        cardExposure();

    }

    @Override
    public void bindViewModel(CardModel cardModel) {
        // Any other model type is ignored and leaves the previous model (or null) in place.
        if (cardModel instanceof FeedRecommendCardModel) {
            mCardModel = (FeedRecommendCardModel) cardModel;
        } else if (cardModel instanceof RankCardItem) {
            mCardModel = (RankCardItem) cardModel;

        }

    }

    @Override
    public void doAnimation(View ivAnimationBook) {

    }

    @Override
    public int getResLayoutId() {
        return R.layout.qr_card_layout_single_book;
    }

    /**
     * Wires the dislike and add-to-shelf panel inside one popup layout. Dislike reasons are
     * bound only when the model is a FeedRecommendCardModel.
     */
    private void setMoreContent(final View view, final PopupBase popup) {
        // Called once per inflated layout. Each listener dismisses the popup passed in, so
        // whichever layout ends up shown closes its own popup.
        FeedRecommendGuessLikeMoreContentView rlMoreContentView = (FeedRecommendGuessLikeMoreContentView) view.findViewById(R.id.rl_feed_recommend_guess_like_more_content);
        rlMoreContentView.setListener(new FeedRecommendGuessLikeMoreContentView.DislikeListener() {
            @Override
            public boolean shouldSupply() {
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
            rlMoreContentView.bind(((FeedRecommendCardModel) mCardModel).getDislikeReasons());
        }

    }

    /**
     * An empty stat string sends nothing. The page check compares exact class names, so a page
     * that is a subclass of either feed page gets no "pn" or "pdid"; "dis" is the send time in
     * milliseconds.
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
     * Same page-name selection as rdmShow, but the result is logged as the click event.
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
     * For a feed model, the divider is hidden only at position 1 and shown elsewhere. A rank item
     * always hides it, and any other or null model leaves it unchanged.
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

    public void setTagId(String tagId) {
        this.mTagId = tagId;
    }

    public void setPos(int pos) {
        mPos = pos;
    }

    // 以下为交换功能

    @Override
    public boolean isNeedExchange() {
        ExchangeController controller = exchangeContoller;
        // Reports whether an exchange is due at the current time; a null controller never is.
        return controller != null && controller.isExchangeDue(System.currentTimeMillis());
    }

    public boolean enableExchange() {
        return false;
    }

    public String getExchangeUrl() {
        // Example: alg "a1" and book id "123" give BASE_URL +
        // "getTabRealAppend?alg=a1&srcbid=123"; the values are appended without encoding, and a
        // bound model is required.
        return UrlConfig.BASE_URL + "getTabRealAppend" + "?" + "alg=" + getStatAlg() + "&srcbid=" + mCardModel.getBookId();
    }

    @Override
    public boolean isAnimationReady() {
        return false;
    }

    @Override
    public void parserExchangeData(int cardPosition) {
        // Asks the listener to insert a card at cardPosition using the controller's book data. The
        // controller is reset and marked exchanged even when there is no listener;
        // setExchanged(true) comes after reset().
        Bundle cardEventBundles = new Bundle();
        cardEventBundles.putString("KEY_ACTION", "action_feed_recommend_add_card");
        cardEventBundles.putString("function_type", "PARA_TYPE_ADD_CARD");
        cardEventBundles.putString("book_date", exchangeContoller.getBookDate());
        cardEventBundles.putInt("cardPosition", cardPosition);
        if (getEvnetListener() != null) {
            getEvnetListener().doFunction(cardEventBundles);
        }
        exchangeContoller.reset();
        exchangeContoller.setExchanged(true);

    }
}
