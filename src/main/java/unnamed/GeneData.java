package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * A reader's reading genes as the gene page shows them: the share of each kind of book (circles),
 * the reading counts (stats), the latest moves of the genes (actions) and the share card (user).
 */
public class GeneData {
    public List<CircleItem> circles = new ArrayList<>();
    public List<ActionItem> actions = new ArrayList<>();
    public StatsItem stats;
    public UserItem user;

    public GeneData(JSONObject json) {
        JSONArray circleArray = json.optJSONArray("genes");
        for (int i = 0; circleArray != null && i < circleArray.length(); i++) {
            JSONObject item = circleArray.optJSONObject(i);
            if (item != null) {
                CircleItem circle = new CircleItem();
                circle.id = item.optInt("id");
                circle.category = item.optString("name");
                circle.percent = item.optInt("percent");
                circles.add(circle);
            }
        }
        JSONArray actionArray = json.optJSONArray("actions");
        for (int i = 0; actionArray != null && i < actionArray.length(); i++) {
            JSONObject item = actionArray.optJSONObject(i);
            if (item != null) {
                ActionItem action = new ActionItem();
                action.bookName = item.optString("bookName");
                action.dateTime = item.optString("time");
                action.actionType = item.optString("action");
                action.category = item.optString("category");
                action.trend = item.optInt("trend");
                actions.add(action);
            }
        }
        JSONObject statsJson = json.optJSONObject("stats");
        if (statsJson != null) {
            stats = new StatsItem();
            stats.bookCount = statsJson.optString("bookCount", "0");
            stats.dayCount = statsJson.optString("dayCount", "0");
            stats.totalWordCount = statsJson.optString("totalWords", "0");
            stats.dayWordCount = statsJson.optString("dayWords", "0");
        }
        JSONObject userJson = json.optJSONObject("user");
        if (userJson != null) {
            user = new UserItem();
            user.qqId = userJson.optString("qqid");
            user.url = userJson.optString("icon");
            user.text = userJson.optString("text");
            user.extra = userJson.optString("extra");
        }
    }

    /** One gene: a kind of book and its share (0..100) of the reading. */
    public static class CircleItem {
        public int id;
        public String category;
        public int percent;
    }

    /** A move of a gene: the book that made it, when, what happened and to which kind (trend 0 down). */
    public static class ActionItem {
        public String bookName;
        public String dateTime;
        public String actionType;
        public String category;
        public int trend;
    }

    public static class StatsItem {
        public String bookCount;
        public String dayCount;
        public String totalWordCount;
        public String dayWordCount;
    }

    /** The share card: whose genes (qqId), its picture, words and time. */
    public static class UserItem {
        public String qqId;
        public String url;
        public String text;
        public String extra;
    }
}
