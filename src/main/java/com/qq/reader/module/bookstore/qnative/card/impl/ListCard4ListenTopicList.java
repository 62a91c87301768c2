/*
 * Builds a list card of listen-topic rows from the "adList" array in the card's JSON, using its
 * own row layout and one ListenTopicListItem per entry.
 */
package com.qq.reader.module.bookstore.qnative.card.impl;

import com.qq.reader.R;
import com.qq.reader.module.bookstore.qnative.page.NativeBasePage;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.CardItem3;
import unnamed.ListenTopicListItem;

public class ListCard4ListenTopicList extends ListCardCommon {
    public ListCard4ListenTopicList(NativeBasePage nativeBasePage, String id) {
        super(nativeBasePage, id);
    }

    @Override
    public int getCardItemLayoutId() {
        return R.layout.nativestore_listentopiclist_item;
    }

    @Override
    public CardItem3 createListItem() {
        return new ListenTopicListItem();
    }

    @Override
    public boolean parseData(JSONObject jsonObject) throws Exception {
        JSONArray jsonArray = jsonObject.optJSONArray("adList");
        if (null != jsonArray) {
            int length = jsonArray.length();
            // Items are cleared only when adList exists. An absent array keeps the earlier items,
            // while an empty array clears them and returns false.
            getItemList().clear();
            if (length > 0) {
                for (int i = 0; i < length; i++) {
                    // getJSONObject throws JSONException for an element that is not an object, and
                    // the exception leaves this method through its throws clause.
                    JSONObject optObject = jsonArray.getJSONObject(i);
                    CardItem3 part = createListItem();
                    part.parseData(optObject);
                    addItem(part);
                }
                return true;
            }
        }
        return false;
    }
}
