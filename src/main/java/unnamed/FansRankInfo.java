package unnamed;

import org.json.JSONObject;

/** One fan of a book's fans rank: place, user, fans level and fans value. */
public class FansRankInfo {
    private int rank;
    private long userId;
    private long bookId;
    private String nickname;
    private String avatarUrl;
    private int gender;
    private int level;
    private long fansValue;
    private String actionTag;

    public void parseData(JSONObject json) {
        rank = json.optInt("rank");
        userId = json.optLong("uid");
        bookId = json.optLong("bid");
        nickname = json.optString("nickname");
        avatarUrl = json.optString("icon");
        gender = json.optInt("gender");
        level = json.optInt("fanslevel");
        fansValue = json.optLong("fansvalue");
    }

    public int getRank() {
        return rank;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public long getUserId() {
        return userId;
    }

    public long getBookId() {
        return bookId;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public int getGender() {
        return gender;
    }

    public int getLevel() {
        return level;
    }

    public long getFansValue() {
        return fansValue;
    }

    /** The rank tab (week, month, total) this place belongs to. */
    public void setActionTag(String actionTag) {
        this.actionTag = actionTag;
    }
}
