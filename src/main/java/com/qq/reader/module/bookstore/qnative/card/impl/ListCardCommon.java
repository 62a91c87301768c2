/*
 * parseData and fillData both end in parseList, which rebuilds itemList from the JSON entries.
 * attachView then inflates one row per item into list_card_container and lets feed items bind
 * their row and clicks. Subclasses decide the row layout and the item type, so a new list only
 * needs those two methods.
 */
package com.qq.reader.module.bookstore.qnative.card.impl;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.qq.reader.R;
import com.qq.reader.module.bookstore.qnative.card.BaseCard;
import com.qq.reader.module.bookstore.qnative.page.NativeBasePage;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.BaseFeedItem;
import unnamed.CardConstants;
import unnamed.CardItem3;

/**
 * A store card that shows a server list as rows: each entry of the list (fillData with a JSON
 * array, or parseData with one under "list") becomes the item createListItem makes, and each item
 * binds its own row (getCardItemLayoutId) and click.
 */
public abstract class ListCardCommon extends BaseCard {
    public ListCardCommon(NativeBasePage page, String cardId) {
        super(page, cardId);
    }

    public abstract int getCardItemLayoutId();

    public abstract CardItem3 createListItem();

    @Override
    public int getResLayoutId() {
        return R.layout.qr_card_layout_listcard;
    }

    @Override
    public boolean fillData(Object data) {
        if (data instanceof JSONArray) {
            // The raw array becomes the card's source, and the statistics get an empty object
            // because a bare array has no stat fields of its own.
            mOrginCardJsonOjb = data;
            analysisStatData(new JSONObject());
            return parseList((JSONArray) data);
        }
        return super.fillData(data);
    }

    @Override
    public boolean parseData(JSONObject json) throws Exception {
        analysisStatData(json);
        return parseList(json.optJSONArray("list"));
    }

    public boolean parseList(JSONArray array) {
        // The list is cleared first, so a second parse replaces the items instead of adding to
        // them. A null array leaves the card empty and rejected.
        itemList.clear();
        if (array == null) {
            return false;
        }
        for (int i = 0; i < array.length(); i++) {
            JSONObject obj = array.optJSONObject(i);
            // Entries that are not objects are skipped, so [1, {...}] yields one item.
            if (obj == null) {
                continue;
            }
            CardItem3 item = createListItem();
            item.parseData(obj);
            // Feed items get a hook once their fields are read.
            if (item instanceof BaseFeedItem) {
                ((BaseFeedItem) item).onParseDataFinish();
            }
            addItem(item);
        }
        // The card is kept only if at least one entry became an item.
        return !itemList.isEmpty();
    }

    @Override
    public void attachView() {
        View root = getCardRootView();
        if (root == null) {
            return;
        }
        ViewGroup container = (ViewGroup) root.findViewById(R.id.list_card_container);
        // Rows are rebuilt on every attach, so binding the card again never stacks old rows under
        // new ones.
        container.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(root.getContext());
        for (int i = 0; i < itemList.size(); i++) {
            CardItem3 item = itemList.get(i);
            // The row is inflated against the container without being attached, so it takes its
            // layout params from the container; addView below attaches it.
            View row = inflater.inflate(getCardItemLayoutId(), container, false);
            // Only feed items bind data and clicks; rows of any other item type stay as inflated.
            if (item instanceof BaseFeedItem) {
                ((BaseFeedItem) item).bindView(row, i, false);
                ((BaseFeedItem) item).bindClickView(this, row, i, getEvnetListener());
            }
            container.addView(row);
        }
    }
}
