package unnamed;

import java.util.ArrayList;
import java.util.List;

/** The filter tags of a page; pages with the same tags belong to one group. */
public class ActionTagList {
    public List<ActionTag> tags = new ArrayList<ActionTag>();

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

    public static class ActionTag {
        public String tagId;
    }
}
