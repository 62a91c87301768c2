package unnamed;

import org.json.JSONObject;

/**
 * One fan of a book's fans rank: place, user, fans level and fans value; whether it is the signed-in
 * user (current) and whether that user may challenge the top three (canPk). Places order by rank.
 */
public class FansRankInfo implements Comparable<FansRankInfo> {
    private int rank;
    private long userId;
    private long bookId;
    private String nickname;
    private String avatarUrl;
    private int gender;
    private int level;
    private long fansValue;
    private String actionTag;
    private boolean current;
    private boolean canPk;

    public void parseData(JSONObject json) {
        rank = json.optInt("rank");
        userId = json.optLong("uid");
        bookId = json.optLong("bid");
        nickname = json.optString("nickname");
        avatarUrl = json.optString("icon");
        gender = json.optInt("gender");
        level = json.optInt("fanslevel");
        fansValue = json.optLong("fansvalue");
        canPk = json.optBoolean("canPk");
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

    public String getName() {
        return nickname;
    }

    public String getNickName() {
        return nickname;
    }

    public String getAvatar() {
        return avatarUrl;
    }

    public long getValue() {
        return fansValue;
    }

    /** Sets the fans value (a value bought on top of it is added by the caller). */
    public void addValue(long value) {
        fansValue = value;
    }

    public void setCurrent(boolean current) {
        this.current = current;
    }

    public boolean isCurrent() {
        return current;
    }

    public boolean canPk() {
        return canPk;
    }

    @Override
    public int compareTo(FansRankInfo other) {
        return Integer.compare(rank, other.rank);
    }
}
