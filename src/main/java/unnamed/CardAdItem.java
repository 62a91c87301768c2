/*
 * Parses a JSON ad card into a new instance holding a link, a list of title/description pairs and
 * a list of bid strings, and rotates the current position in each list. parseFromJson accepts only
 * input whose "uistyle" is 9 and which has a "content" object. advanceCursors then moves both
 * indices forward one step per call, wrapping to 0 at the end of each list.
 */
package unnamed;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class CardAdItem extends CardBase{
    public String qurl;
    /**
     * Both indices start at 0, and advanceCursors keeps them within the size of their list.
     */
    public int itemIndex = 0;
    public int bidIndex = 0;

    public ArrayList<StringPair2> items;
    public ArrayList<String> bids;

    /**
     * Mutates the given card in place and returns that same object; input of another type is
     * returned untouched. A list that is null or has one entry keeps its index. For example, with
     * 3 items and index 2, next is 3, which equals count, so the index wraps to 0.
     */
    @Override
    public CardBase advanceCursors(final CardBase input) {
        if (input instanceof CardAdItem) {
            final CardAdItem data = (CardAdItem)input;
            final ArrayList<StringPair2> items = data.getItems();
            if (null != items) {
                final int curr = data.getItemIndex();
                final int count = data.getItems().size();
                if (count > 1) {
                    final int next = curr + 1;
                    data.setItemIndex(next == count ? 0 : next);  // get_next
                }
            }
            final ArrayList<String> bids = data.getBids();
            if (null != bids) {
                final int bidsCount = bids.size();
                final int bidCurr = data.getBidIndex();
                if (bidsCount > 1) {
                    final int bidNext = bidCurr + 1;
                    data.setBidIndex(bidNext == bidsCount ? 0 : bidNext);  // get_next
                }
            }
            return data;
        }
        return input;
    }

    /**
     * Writes uiStyle and positionId onto this receiver before the style check, so rejected input
     * still overwrites them. A missing "uistyle" reads as 0 and is rejected.
     */
    @Override
    public CardBase parseFromJson(final JSONObject json) {
        if (null == json) {
            return null;
        }
        uiStyle = json.optInt("uistyle");
        positionId = json.optString("positionId");
        if (9 != uiStyle) {
            return null;
        }
        final JSONObject obj = json.optJSONObject("content");
        if (null == obj) {
            return null;
        }
        CardAdItem view = new CardAdItem();
        view.qurl = obj.optString("qurl");
        final JSONArray items = obj.optJSONArray("info");
        // A missing or empty "info" array leaves items null rather than an empty list, which is
        // why advanceCursors checks for null.
        if (null != items && items.length() > 0) {
            final ArrayList<StringPair2> list = new ArrayList<>();
            for (int index = 0; index < items.length(); ++index) {
                final StringPair2 pair = new StringPair2();
                final JSONObject item = items.optJSONObject(index);
                pair.first = item.optString("title");
                pair.second = item.optString("desc");
                list.add(pair);
            }
            view.items = list;
        }
        final JSONArray bids = obj.optJSONArray("bids");
        if (null != bids && bids.length() > 0) {
            final ArrayList<String> bidsArray = new ArrayList<>();
            for (int i = 0; i < bids.length(); ++i) {
                // optString yields an empty string for a missing entry and the text form for a
                // non-string one.
                bidsArray.add(bids.optString(i));
            }
            view.bids = bidsArray;
        }
        // Copies the values parsed above from the receiver onto the returned instance.
        view.uiStyle = this.uiStyle;
        view.positionId = this.positionId;
        return view;
    }

    public ArrayList<String> getBids() {
        return this.bids;
    }

    public int getBidIndex() {
        return this.bidIndex;
    }

    public ArrayList<StringPair2> getItems() {
        return this.items;
    }

    public int getItemIndex() {
        return this.itemIndex;
    }

    public String getQurl() {
        return this.qurl;
    }

    public void setBidIndex(final int bidIndex) {
        this.bidIndex = bidIndex;
    }

    public void setItemIndex(final int itemIndex) {
        this.itemIndex = itemIndex;
    }
}
