// Stand-in for the Tencent IM SDK (not served): searchLocalMessages' answer. With a conversationID
// the total counts matched messages (one item, one page of them, newest first); without, it counts
// matched conversations (one item each, holding its newest match).
package com.tencent.imsdk.v2;

import java.util.List;

public class V2TIMMessageSearchResult {
    private final int totalCount;
    private final List<V2TIMMessageSearchResultItem> items;

    V2TIMMessageSearchResult(int totalCount, List<V2TIMMessageSearchResultItem> items) {
        this.totalCount = totalCount;
        this.items = items;
    }

    public int getTotalCount() { return totalCount; }
    public List<V2TIMMessageSearchResultItem> getMessageSearchResultItems() { return items; }
}
