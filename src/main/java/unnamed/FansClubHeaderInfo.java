/*
 * Holds the fans club header's values in public fields with plain getters. The constructor sets
 * the book id, name and author. parseData then overwrites each field the json supplies, passing
 * the field's current value as the fallback of every opt call, so absent keys change nothing.
 */
package unnamed;

import org.json.JSONObject;

/**
 * The fans club's head (NativeBookstoreFansClubActivity, FansclubHeaderWrapper): the book and its
 * author, the club's counts, rank and level, the reader's sign state and fan days. Made from the
 * launch extras first, then filled from the header's json (parseData).
 */
public class FansClubHeaderInfo {
    public long bookId;
    public String bookName;
    public String authorName;
    public String authorId;
    /**
     * String fields not set by the constructor start as null and stay null unless the json has
     * their key.
     */
    public String bgText;
    public String levelUrl;
    public String milestoneInfo;
    /**
     * Numeric and boolean fields start at 0 or false, so a json without their keys leaves them
     * reporting 0 or false.
     */
    public int level;
    public long commentCount;
    public long fansCount;
    public int rank;
    public int rankChange;
    public boolean supportEnabled;
    public int signState;
    public int milestoneFlag;
    public int fansKeepDays;
    public int freeFansKeepDays;

    public FansClubHeaderInfo(long bookId, String bookName, String authorName) {
        this.bookId = bookId;
        this.bookName = bookName;
        this.authorName = authorName;
    }

    /** Takes what the json holds; what it leaves out keeps its value. */
    public void parseData(JSONObject json) {
        // With a null json, every field keeps the value it already has.
        if (json == null) {
            return;
        }
        // A json without bid keeps the constructor's bookId; for example, a header from the launch
        // extras with id 42 still reports 42.
        bookId = json.optLong("bid", bookId);
        // The fallback is used only when the key is missing, so a key holding an empty string
        // replaces a name set earlier.
        bookName = json.optString("bookName", bookName);
        authorName = json.optString("authorName", authorName);
        authorId = json.optString("authorId", authorId);
        bgText = json.optString("bgText", bgText);
        levelUrl = json.optString("levelUrl", levelUrl);
        milestoneInfo = json.optString("milestoneInfo", milestoneInfo);
        level = json.optInt("level", level);
        commentCount = json.optLong("commentCount", commentCount);
        fansCount = json.optLong("fansCount", fansCount);
        rank = json.optInt("rank", rank);
        rankChange = json.optInt("rankChange", rankChange);
        supportEnabled = json.optBoolean("supportEnabled", supportEnabled);
        signState = json.optInt("signState", signState);
        milestoneFlag = json.optInt("milestoneFlag", milestoneFlag);
        fansKeepDays = json.optInt("fansKeepDays", fansKeepDays);
        freeFansKeepDays = json.optInt("freeFansKeepDays", freeFansKeepDays);
    }

    /**
     * The getters return fields as they are; a null string is not turned into an empty one.
     */
    public long getBookId() {
        return bookId;
    }

    public String getBookName() {
        return bookName;
    }

    public String getAuthorName() {
        return authorName;
    }

    public String getAuthorId() {
        return authorId;
    }

    public String getBgText() {
        return bgText;
    }

    public String getLevelUrl() {
        return levelUrl;
    }

    public String getMilestoneInfo() {
        return milestoneInfo;
    }

    public int getLevel() {
        return level;
    }

    public long getCommentCount() {
        return commentCount;
    }

    public long getFansCount() {
        return fansCount;
    }

    public int getRank() {
        return rank;
    }

    public int getRankChange() {
        return rankChange;
    }

    public boolean isSupportEnabled() {
        return supportEnabled;
    }

    public int getSignState() {
        return signState;
    }

    public int getMilestoneFlag() {
        return milestoneFlag;
    }

    public int getFansKeepDays() {
        return fansKeepDays;
    }

    public int getFreeFansKeepDays() {
        return freeFansKeepDays;
    }
}
