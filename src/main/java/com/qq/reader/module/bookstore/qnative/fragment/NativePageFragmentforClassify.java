package com.qq.reader.module.bookstore.qnative.fragment;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The store's category list (CategoryPage): its page's cards in a list that loads more. The
 * forms of the list (labels, NativePageFragmentforLabel) say which of the answer's tags is first
 * (parseFirstTagId), which tab shows first (getDefaultTagIndex) and the statistics events of their
 * items' showing and clicks.
 */
public class NativePageFragmentforClassify extends NativePageFragmentForCanLoadMore {

    /** The id of the answer's first category ("category": [{id}]), 0 when there is none. */
    public int parseFirstTagId(JSONObject response) {
        JSONArray array = response.optJSONArray("category");
        JSONObject first = array != null ? array.optJSONObject(0) : null;
        return first != null ? first.optInt("id") : 0;
    }

    public String getExposureEventId() {
        return "event_C272";
    }

    public String getClickEventId() {
        return "event_C271";
    }

    public int getDefaultTagIndex() {
        return 0;
    }
}
