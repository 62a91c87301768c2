/*
 * parse fills one tag class from its JSON object. Each object in "tags" becomes a TagItem, in
 * array order. The getters then read the parsed values.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * One class of tags of the store's tag page (StackNewTagCard): its name, id and icon, its tags,
 * how many show before "more" (showCount) and how many there are (total).
 */
public class TagCardModel {
    public String name;
    public String id;
    public String icon;
    public int total;
    public int showCount;
    public List<TagItem> items = new ArrayList<TagItem>();

    public void parse(JSONObject json) {
        name = json.optString("name");
        id = json.optString("id");
        icon = json.optString("icon");
        // Clearing first means a second parse replaces the tags rather than adding to them.
        items.clear();
        JSONArray tags = json.optJSONArray("tags");
        if (tags != null) {
            for (int i = 0; i < tags.length(); i++) {
                JSONObject tag = tags.optJSONObject(i);
                if (tag != null) {
                    TagItem item = new TagItem();
                    item.setTagName(tag.optString("name"));
                    item.setTagId(tag.optString("id"));
                    item.url = tag.optString("qurl");
                    // The index is the position in the JSON array, so skipped entries leave gaps;
                    // if entry 1 is not an object, the items hold indices 0 and 2.
                    item.setIndex(i);
                    items.add(item);
                }
            }
        }
        // Without these keys, both counts fall back to the number of tags parsed; for example, 4
        // parsed tags give total 4 and showCount 4.
        total = json.optInt("total", items.size());
        showCount = json.optInt("showCount", items.size());
    }

    public List<TagItem> getItems() {
        return items;
    }

    public String getName() {
        return name;
    }

    public String getId() {
        return id;
    }

    public String getIcon() {
        return icon;
    }

    public int getTotal() {
        return total;
    }

    public int getShowCount() {
        return showCount;
    }
}
