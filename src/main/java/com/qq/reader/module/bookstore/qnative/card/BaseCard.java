package com.qq.reader.module.bookstore.qnative.card;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.qq.reader.R;
import com.qq.reader.common.monitor.RDM;
import com.qq.reader.module.bookstore.qnative.page.NativeBasePage;
import com.tencent.zx.api.util.SPUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.CardConstants;
import unnamed.CardEventListener;
import unnamed.CardItem3;
import unnamed.CardStatInfo;
import unnamed.ImageLoader3;
import unnamed.ReaderApplication;
import unnamed.ViewClickListener;

/**
 * 卡片的基类: one block of a card page. parseData fills its items from the server's JSON; the
 * host inflates getResLayoutId() and hands the view to attachView(View), which binds the items
 * to it. What the user does on the card goes to the page's host (getEvnetListener().doFunction).
 */
public abstract class BaseCard {
    public String cardId;
    public NativeBasePage bindPage;
    public CardEventListener eventListener;
    public View rootView;
    public List<CardItem3> itemList = new ArrayList<CardItem3>();
    public int dataState;
    /**
     * The card's indent level in a list (0 for a top-level card).
     */
    public float mUILevel = 0;
    /** How many items the card shows at most. */
    public int mDispaly = 1;
    public CardStatInfo mCardStatInfo;
    public String columnId;
    public int categoryType;
    /** Until when the card's data may be shown without asking the server again (0: ask now). */
    public long expiredTime;
    /** The book whose page holds the card (set by the page before the card parses). */
    public long mFromBid;

    public BaseCard(NativeBasePage page, String cardId) {
        this.bindPage = page;
        this.cardId = cardId;
    }

    public abstract int getResLayoutId();

    /** Whether the host inflates the layout with the list as its parent (so its layout_ sizes hold). */
    public boolean isInflateViewWithParent() {
        return false;
    }

    public abstract boolean parseData(JSONObject json) throws Exception;

    /** Fills the card from its data (a JSON object): what parseData answers, false when it fails. */
    public boolean fillData(Object data) {
        mOrginCardJsonOjb = data;
        try {
            return parseData((JSONObject) data);
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Binds the items to getCardRootView().
     */
    public abstract void attachView();

    /** The data the card was filled from (fillData). */
    public Object mOrginCardJsonOjb;

    public Object getOrginCardJsonOjb() {
        return mOrginCardJsonOjb;
    }

    /** Writes what the user changed on the card into its data before the page is cached again. */
    public boolean reSaveDataBuild(JSONObject json) throws JSONException {
        return false;
    }

    public void attachView(View root) {
        rootView = root;
        attachView();
    }

    /**
     * Binds the card again to the view it shows in; nothing while it has none.
     */
    public void refresh() {
        if (rootView != null) {
            attachView();
        }
    }

    /**
     * The card's items go to the page's cache again (after the user changed one, e.g. a like).
     */
    public void doReSave() throws JSONException {
        if (bindPage != null) {
            bindPage.saveToCache();
        }
    }

    public void onCardShouldDestroy() {
        rootView = null;
    }

    /** The card's place in its page (-1 outside one). */
    public int getPosition() {
        return bindPage != null ? bindPage.cards.indexOf(this) : -1;
    }

    public View getCardRootView() {
        return rootView;
    }

    public NativeBasePage getBindPage() {
        return bindPage;
    }

    public CardEventListener getEvnetListener() {
        return eventListener;
    }

    public void setEventListener(CardEventListener listener) {
        eventListener = listener;
    }

    public List<CardItem3> getItemList() {
        return itemList;
    }

    public void addItem(CardItem3 item) {
        itemList.add(item);
    }

    public String getCardId() {
        return cardId;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    public int getDataState() {
        return dataState;
    }

    public void setDataState(int state) {
        dataState = state;
    }

    public float getUILevel() {
        return mUILevel;
    }

    /** Where the card stands in its page's list (the page orders its cards by it). */
    public void setUILevel(float level) {
        mUILevel = level;
    }

    public void setExpiredTime(long expiredTime) {
        this.expiredTime = expiredTime;
    }

    /** The card's data is to be asked for again with its page. */
    public void setInvalidData() {
        expiredTime = 0;
    }

    public void setColumnId(String columnId) {
        this.columnId = columnId;
    }

    public void setCategoryType(int categoryType) {
        this.categoryType = categoryType;
    }

    public int getCategoryType() {
        return categoryType;
    }

    /** The card's data is out of date (its expiry time passed, or it was marked invalid). */
    public boolean isExpired() {
        return System.currentTimeMillis() > expiredTime;
    }

    /** The cover flags of the card's books (CardConstants). */
    public int mBookCoverType = CardConstants.DEFAULT_CARD_TYPE;

    public int getBookCoverType() {
        return mBookCoverType;
    }

    public void setBookCoverType(int bookCoverType) {
        mBookCoverType = bookCoverType;
    }

    /** The index of the last item shown, -1 before the first pick. */
    public int mLastRandomEndPos = -1;

    /**
     * count indexes out of size items, going on after the last ones picked (wrapping round); the
     * first pick, or a renewed one, starts at a random item. For example, count 3 of 5 after index 3
     * gives 4, 0, 1.
     */
    public int[] getRandomListIndex(int count, int size, boolean renew) {
        count = Math.min(count, size);
        if (count <= 0) {
            return new int[0];
        }
        int start = (renew || mLastRandomEndPos < 0) ? new Random().nextInt(size) : (mLastRandomEndPos + 1) % size;
        int[] indexes = new int[count];
        for (int i = 0; i < count; i++) {
            indexes[i] = (start + i) % size;
        }
        mLastRandomEndPos = indexes[count - 1];
        return indexes;
    }


    /** Reads what the card's statistics records carry from its data (a card that has some). */
    public void analysisStatData(JSONObject json) {
    }

    /** The card is shown on its page: reports the card's exposure (a card with items reports them too). */
    public void cardExposure() {
        statColumnExposure();
    }

    /** The card came into view. */
    public void statColumnExposure() {
        stat("column_exposure", null, null, null, -1);
    }

    public void statItemExposure(String dataType, String dataId, int position) {
        stat("item_exposure", null, dataType, dataId, position);
    }

    public void statItemExposure(String action, String dataType, String dataId, int position) {
        stat("item_exposure", action, dataType, dataId, position);
    }

    public void statItemClick(String dataType, String dataId, int position) {
        stat("item_click", null, dataType, dataId, position);
    }

    public void statItemClick(String action, String dataType, String dataId, int position) {
        stat("item_click", action, dataType, dataId, position);
    }

    /** One statistics record of the card: its page, column, what was shown or tapped, and where. */
    public void stat(String event, String action, String dataType, String dataId, int position) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("action", action);
        params.put("dt", dataType);
        params.put("did", dataId);
        params.put("x2", String.valueOf(position));
        stat(event, params);
    }

    /** One statistics record of the card with the given values, and the card's page and column. */
    public void stat(String event, Map<String, String> params) {
        params.put("pdid", bindPage != null ? bindPage.pageId : null);
        params.put("cl", columnId != null ? columnId : mCardStatInfo != null ? mCardStatInfo.getId() : null);
        RDM.stat(event, params, ReaderApplication.getContext());
    }

    /**
     * Signed in: the app keeps the user's id ("BizId") once the user signed in.
     */
    public boolean isLogin() {
        return !TextUtils.isEmpty((String) SPUtils.get(ReaderApplication.getContext(), "BizId", ""));
    }

    /**
     * Shows the user's (authorId's) icon in the avatar view; a tap on it goes to listener when one
     * is given.
     */
    public void setAvatarImage(ImageView avatar, String iconUrl, String authorId, ViewClickListener listener) {
        if (avatar == null) {
            return;
        }
        ImageLoader3.with(avatar.getContext()).display(iconUrl, avatar);
        if (listener != null) {
            avatar.setOnClickListener(listener);
        }
    }

    /**
     * The mark of a user's activity level; 0 (no image) below level 1.
     */
    public static int getActivityLevelIconId(int level) {
        return level > 0 ? R.drawable.user_level_active : 0;
    }

    /**
     * The mark of a user's fan level; 0 (no image) below level 1.
     */
    public static int getFanLevelIconId(int level) {
        return level > 0 ? R.drawable.user_level_fans : 0;
    }

    /** The card's place among the cards its list shows, and the kind of the card shown before it. */
    public int indexOnPage;
    public String lastCardName;

    public void setIndexOnPage(int indexOnPage) {
        this.indexOnPage = indexOnPage;
    }

    public void setLastCardName(String lastCardName) {
        this.lastCardName = lastCardName;
    }

    public String getLastCardName() {
        return lastCardName;
    }

    /** Makes the card's view from its layout (in parent, not attached) and binds the card to it. */
    public View inflateView(Context context, ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(getResLayoutId(), parent, false);
        attachView(view);
        return view;
    }
}
