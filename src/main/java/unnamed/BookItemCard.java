/*
 * Extends a book item with an id, title, author and corner-mark label read from JSON. The label is
 * turned into a numeric corner-mark type, which applyLayout stores on cardInfo after the
 * superclass layout.
 */
package unnamed;

import android.text.TextUtils;

import com.qq.reader.common.utils.Utility;

import org.json.JSONObject;

public class BookItemCard extends BookItem {
    public String author;
    public long itemId;
    public String title;
    public String cornerMark;

    /**
     * Returns -1 instead of throwing for any id that cannot be parsed, such as the empty string
     * that a missing "item_id" yields, and logs the exception message.
     */
    public static long parseLongOrDefault(String id) {
        try {
            return Long.parseLong(id);
        } catch (Exception e) {
            Logger2.log(e.getMessage());
            return -1;
        }
    }

    @Override
    public void applyLayout(int left, int width, int height, boolean isFeedLayout) {
        super.applyLayout(left, width, height, isFeedLayout);
        this.cardInfo.cornerMarkType = this.getCornerMarkType();
    }

    @Override
    public String getAuthor() {
        return author;
    }

    @Override
    public long getItemId() {
        return itemId;
    }

    @Override
    public void parseData(JSONObject json) {
        super.parseData(json);
        if (json == null) {
            return;
        }
        itemId = parseLongOrDefault(json.optString("item_id"));
        JSONObject extInfo = json.optJSONObject("ext_info");
        // If ext_info is absent or empty, title, author and cornerMark keep their previous values.
        if (extInfo != null && extInfo.length() > 0) {
            title = extInfo.optString("title");
            author = extInfo.optString("author");
            cornerMark = extInfo.optString("cornermark");
        }
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public int getCornerMarkType() {
        // Maps the label to a code: "finish" gives 13, "free" 10, "vip" 14 and "discount" 11. Null
        // or any other label gives 0.
        return TextUtils.equals(cornerMark, "finish") ? 13 :
                TextUtils.equals(cornerMark, "free") ? 10 :
                        TextUtils.equals(cornerMark, "vip") ? 14 :
                                TextUtils.equals(cornerMark, "discount") ? 11 : 0;
    }

    @Override
    public String getFormattedItemId() {
        return Utility.bidToString(itemId);
    }
}
