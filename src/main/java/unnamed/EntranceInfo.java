package unnamed;

import java.util.List;

/**
 * The comment square's row of entrances (the server's card object, read by Gson): its items, each
 * with an icon, a title, a type (1 book help, 2 forum, 3 salon) and the address it opens.
 */
public class EntranceInfo {
    public List<EntranceItem> items;

    public List<EntranceItem> getItems() {
        return items;
    }

    public static class EntranceItem {
        public String iconUrl;
        public String title;
        public int type;
        public String qurl;

        public String getIconUrl() {
            return iconUrl;
        }

        public String getTitle() {
            return title;
        }

        public int getType() {
            return type;
        }

        public String getQurl() {
            return qurl;
        }
    }
}
