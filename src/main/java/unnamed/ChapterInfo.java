package unnamed;

import org.json.JSONObject;

/** A chapter a pay page answer names (the one before or after): its id and name. */
public class ChapterInfo implements java.io.Serializable {
    public int chapterId;
    public String chapterName;

    public static ChapterInfo parse(JSONObject json) {
        if (json == null) {
            return null;
        }
        ChapterInfo c = new ChapterInfo();
        c.chapterId = json.optInt("chapterId");
        c.chapterName = json.optString("chapterName");
        return c;
    }
}
