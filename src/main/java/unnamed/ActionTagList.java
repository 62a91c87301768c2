package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/** The filter tags of a page; pages with the same tags belong to one group. */
public class ActionTagList {
    public List<ActionTag> tags = new ArrayList<ActionTag>();
    /** The group the tags belong to (a rank's favor, "1" to "4"). */
    public String prefer;
    /** The ranks a rank page can be switched to, in the server's order (a rank page's filter). */
    public List<RankSortItem> sortItems = new ArrayList<RankSortItem>();

    public String getKey() {
        return prefer;
    }

    public void setPrefer(String prefer) {
        this.prefer = prefer;
    }

    /** Marks the tag of this id selected, and no other. */
    public void setSelectedId(String id) {
        for (ActionTag tag : tags) {
            tag.selected = tag.tagId != null && tag.tagId.equals(id);
        }
    }

    /** The id of the selected tag; null when none is. */
    public String getCheckedValue() {
        for (ActionTag tag : tags) {
            if (tag.selected) {
                return tag.tagId;
            }
        }
        return null;
    }

    public void addAll(ActionTagList other) {
        if (other != null) {
            tags.addAll(other.tags);
        }
    }

    /** The same tags (by id) in the same order. */
    public boolean isSameAs(ActionTagList other) {
        if (other == null || other.tags.size() != tags.size()) {
            return false;
        }
        for (int i = 0; i < tags.size(); i++) {
            String id = tags.get(i).tagId;
            String otherId = other.tags.get(i).tagId;
            if (id == null ? otherId != null : !id.equals(otherId)) {
                return false;
            }
        }
        return true;
    }

    public List<ActionTag> getTags() {
        return tags;
    }

    /** The ranks shown as tabs (the leaderboard strip). */
    public List<RankSortItem> getItems() {
        return sortItems;
    }

    /** The ranks offered in the sort menu (RankInfoSelectedView). */
    public List<RankSortItem> getSortItems() {
        return sortItems;
    }

    /** Reads the tags of a config answer: {"tags":[{"id":..,"tag":..},..]}. */
    public void parse(JSONObject json) {
        tags.clear();
        JSONArray array = json.optJSONArray("tags");
        for (int i = 0; array != null && i < array.length(); i++) {
            JSONObject item = array.optJSONObject(i);
            if (item != null) {
                ActionTag tag = new ActionTag();
                tag.tagId = item.optString("id");
                tag.tag = item.optString("tag");
                tags.add(tag);
            }
        }
    }

    public static class ActionTag {
        public String tagId;
        /** The tag a page is asked with (KEY_ACTIONTAG). */
        public String tag;
        public boolean selected;
    }

    /** A rank of a rank page: its name, and the tag and id a page is asked with (KEY_ACTIONTAG, KEY_ACTIONID). */
    public static class RankSortItem {
        public String title;
        public String actionTag;
        public String actionId;
        public boolean selected;
    }
}
