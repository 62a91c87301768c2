package unnamed;

import org.json.JSONObject;

/** The user's growth level ("growlevel" of the level answer): level, stars, count and the gap to the next grade. */
public class DownloadCategory {
    public int level;
    public int stars;
    public long count;
    public long gapCount;

    /** A null object leaves every value 0. */
    public void parse(JSONObject json) {
        if (json == null) {
            return;
        }
        level = json.optInt("level");
        stars = json.optInt("stars");
        count = json.optLong("count");
        gapCount = json.optLong("gapCount");
    }

    public int getLevel() {
        return level;
    }

    public int getStars() {
        return stars;
    }

    public long getCount() {
        return count;
    }

    public long getGapCount() {
        return gapCount;
    }
}
