/*
 * Shows one recommended book on the read end page from a CardModel that bindViewModel supplies and
 * parseData then fills. attachView does nothing until that model exists. It makes the book view
 * open the book and the right icon open a popup with dislike and add-to-shelf choices. The popup
 * sits below the icon, or above it when it would run past the screen bottom. A confirmed dislike
 * sends a removal action keyed by the card id, which parseData sets to the book id, and records a
 * click stat.
 */
package com.qq.reader.module.readpage.business.endpage.view.card;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.qq.reader.R;
import com.qq.reader.common.utils.Utility;
import com.qq.reader.module.bookstore.qnative.card.BaseCard;
import com.qq.reader.module.bookstore.qnative.card.bookview.SingleBookItemView;
import com.qq.reader.module.bookstore.qnative.page.NativeBasePage;
import com.qq.reader.module.feed.widget.FeedRecommendGuessLikeMoreContentView;

import org.json.JSONObject;

import unnamed.DbConstants;
import unnamed.ReaderApplication;
import unnamed.CardModel;
import unnamed.ToastUtil2;
import unnamed.CardEventListener;
import unnamed.Logger2;
import unnamed.BookViewBinder;
import unnamed.CardStatInfo;
import unnamed.PopupBase;
import unnamed.ReaderNavigator;
import unnamed.ViewFinder;
import unnamed.CardData;

public class ReadEndPageMoreGuessULikeCard extends BaseCard {
    /**
     * Only bindViewModel assigns this, so parseData and attachView skip all their work while it is
     * null.
     */
    private CardModel mCardModel;
    private View divider;
    /**
     * Stays -1 until setPos is called; handleDivider shows the divider only for position 0.
     */
    private int mPos;
    private String mTagId;

    public ReadEndPageMoreGuessULikeCard(NativeBasePage nativeBasePage, String tagId) {
        super(nativeBasePage, tagId);
        this.mTagId = "";
        this.mPos = -1;
        this.mDataState = 1001;
    }

    /**
     * Connects one popup content view to the model's bind data and routes its callbacks to this
     * card. The click handler calls it for the down layout and again for the up layout when that
     * is chosen, so whichever view is shown has its own listener bound to the same popup.
     */
    private void setMoreContent(View view, final PopupBase popupBase) {
        FeedRecommendGuessLikeMoreContentView feedRecommendGuessLikeMoreContentView = (FeedRecommendGuessLikeMoreContentView) view.findViewById(R.id.rl_feed_recommend_guess_like_more_content);
        feedRecommendGuessLikeMoreContentView.setListener(new FeedRecommendGuessLikeMoreContentView.DislikeListener() {
            @Override
            public boolean shouldSupply() {
                return false;
            }

            @Override
            public void onSupplyData(JSONObject jSONObject) {
            }

            @Override
            public void onDislikeReason(boolean z, String str, String str2, String str3) {
                // Only a confirmed choice acts. It closes the popup, shows the returned message if
                // it is non-empty, and asks the event listener to remove the item whose bid equals
                // this card's id.
                if (z) {
                    if (popupBase != null) {
                        popupBase.dismiss();
                    }
                    if (!TextUtils.isEmpty(str3)) {
                        ToastUtil2.makeText(ReaderApplication.getContext(), str3, 0).show();
                    }
                    Bundle bundle = new Bundle();
                    bundle.putString("KEY_ACTION", "action_feed_recommend_info_flow_remove");
                    bundle.putString("bid", ReadEndPageMoreGuessULikeCard.this.getCardId());
                    ReadEndPageMoreGuessULikeCard.this.getEvnetListener().doFunction(bundle);
                    ReadEndPageMoreGuessULikeCard.this.statItemClick(str2, "bid", str, -1);
                }
            }

            @Override
            public void onAddToShelf(boolean z, String str, String str2) {
                // A confirmed add-to-shelf only closes the popup and records the click stat;
                // unlike a dislike, it does not ask for the item's removal.
                if (z) {
                    if (popupBase != null) {
                        popupBase.dismiss();
                    }
                    ReadEndPageMoreGuessULikeCard.this.statItemClick(str2, "bid", str, -1);
                }
            }
        });
        // Binding runs after the listener is installed, so callbacks from the bound content reach
        // the handlers above.
        feedRecommendGuessLikeMoreContentView.bind(this.mCardModel.getBindData());
    }

    @Override
    public int getResLayoutId() {
        return R.layout.qr_card_layout_single_book_without_title;
    }

    @Override
    public void analysisStatData(JSONObject jSONObject) {
        super.analysisStatData(jSONObject);
    }

    @Override
    public void attachView() {
        if (this.mCardModel != null) {
            final View cardRootView = getCardRootView();
            ImageView imageView = (ImageView) ViewFinder.find(cardRootView, R.id.iv_right_icon);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View anchor) {
                    CardEventListener cardEventListener = ReadEndPageMoreGuessULikeCard.this.getEvnetListener();
                    if (cardEventListener != null) {
                        Activity fromActivity = cardEventListener.getFromActivity();
                        if (fromActivity != null) {
                            // A new popup and new content views are built on every tap of the
                            // icon.
                            final PopupBase pin = new PopupBase(fromActivity);
                            View down = LayoutInflater.from(fromActivity).inflate(R.layout.feed_recommend_guess_like_right_popupview_down_layout, null);
                            View up = LayoutInflater.from(fromActivity).inflate(R.layout.feed_recommend_guess_like_right_popupview_up_layout, null);
                            // The down layout is always filled first, because its measured height
                            // decides which layout is shown.
                            ReadEndPageMoreGuessULikeCard.this.setMoreContent(down, pin);
                            int[] loc = new int[2];
                            anchor.getLocationOnScreen(loc);
                            View popupViewContainer = new View(fromActivity);
                            popupViewContainer.setBackgroundColor(-2146167788);
                            pin.setMaskView(popupViewContainer);
                            pin.setWindowToken(anchor.getWindowToken());
                            pin.setOutsideTouchable(true);
                            pin.setFocusable(true);
                            pin.setBackgroundDrawable(new BitmapDrawable());
                            pin.setSoftInputMode(16);
                            // Passing 0 for both specs means MeasureSpec.UNSPECIFIED, so
                            // getMeasuredHeight gives the content's natural height.
                            down.measure(0, 0);
                            // -2 is ViewGroup.LayoutParams.WRAP_CONTENT, so the popup takes the
                            // size of its content.
                            pin.setWidth(-2);
                            pin.setHeight(-2);
                            // Show the popup above the icon when it would not fit below it
                            if (loc[1] + down.getMeasuredHeight() >= DbConstants.screenHeight) {
                                // With a screen height of 1920, an icon at y=1600 and content 400
                                // high give 2000 >= 1920, so the up layout is used. An icon at
                                // y=1400 gives 1800, so the down layout is used.
                                ReadEndPageMoreGuessULikeCard.this.setMoreContent(up, pin);
                                pin.setContentView(up);
                                // The y offset subtracts the down layout's measured height plus
                                // 6dp to lift the popup above the anchor. Both branches shift it
                                // left by 213dp plus 32px.
                                pin.showAsDropDown(anchor, -(Utility.dp2px(213.0f) + 32), -Utility.dp2px(6.0f) - down.getMeasuredHeight());
                                // Returning here keeps the below-anchor display from also running.
                                return;
                            }
                            pin.setContentView(down);
                            pin.showAsDropDown(anchor, -(Utility.dp2px(213.0f) + 32), -Utility.dp2px(6.0f));
                        }
                    }
                }
            });
            BookViewBinder.bind(imageView, this.mCardModel.getBookData());
            SingleBookItemView singleBookItemView = (SingleBookItemView) ViewFinder.find(cardRootView, R.id.single_book_content);
            singleBookItemView.setViewData(this.mCardModel.getBookData());
            singleBookItemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The model and listener are checked again at click time, since they can
                    // change after the view was attached.
                    if (ReadEndPageMoreGuessULikeCard.this.mCardModel != null && ReadEndPageMoreGuessULikeCard.this.getEvnetListener() != null) {
                        try {
                            ReaderNavigator.openBook(ReadEndPageMoreGuessULikeCard.this.getEvnetListener().getFromActivity(), ReadEndPageMoreGuessULikeCard.this.mCardModel.getBookId(), ReadEndPageMoreGuessULikeCard.this.mCardModel.getTitle(), null, null);
                        } catch (Exception e) {
                        }
                    }
                }
            });
            Logger2.log(getCardId());
            // The divider is looked up on each attach, and handleDivider depends on it being set.
            this.divider = ViewFinder.find(cardRootView, R.id.qr_card_common_divider);
            handleDivider();
            cardExposure();
        }
    }

    /**
     * Must run only after attachView has found the divider, because it dereferences the field.
     */
    public void handleDivider() {
        if (this.mPos == 0) {
            this.divider.setVisibility(0);
        } else {
            this.divider.setVisibility(8);
        }
    }

    @Override
    public void bindViewModel(CardData vm) {
        // Other CardData types are ignored, and any earlier model is kept.
        if (vm instanceof CardModel) {
            this.mCardModel = (CardModel) vm;
        }
    }

    public void setPos(int pos) {
        this.mPos = pos;
    }

    public void setTagId(String tagId) {
        this.mTagId = tagId;
    }

    @Override
    public boolean parseData(JSONObject jSONObject) throws Exception {
        // bindViewModel has to come first. Without a model nothing is parsed, yet true is still
        // returned.
        if (this.mCardModel != null) {
            this.mCardModel.parseJson(jSONObject);
            this.mCardStatInfo = new CardStatInfo(this.mCardModel.getStatInfo());
            // The card id becomes the book id, which the dislike removal bundle sends as bid.
            setCardId(this.mCardModel.getBookId());
        }
        return true;
    }

    /**
     * Maps source codes 0 to 5 to fixed tags; for example, 3 gives 12. Any other value, including
     * negatives, gives 0, the same as 0.
     */
    public int getCoverTag(int from) {
        switch (from) {
            case 0:
                return 0;
            case 1:
                return 16;
            case 2:
                return 10;
            case 3:
                return 12;
            case 4:
                return 14;
            case 5:
                return 11;
            default:
                return 0;
        }
    }
}
