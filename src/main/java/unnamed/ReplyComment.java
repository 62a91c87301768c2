/*
 * Holds one reply comment as Gson maps it from JSON, with each field bound to its key by
 * @SerializedName. Renaming a field therefore leaves parsing unchanged, but editing an annotation
 * changes which key is read. Several int fields are raw flags that the boolean accessors
 * interpret. Only the two content strings can be replaced after parsing. A key missing from the
 * JSON leaves its field at the Java default of 0, false or null.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

public class ReplyComment {
    @SerializedName("agree")
    private long agree;
    @SerializedName("bookChapterName")
    private String bookChapterName;
    @SerializedName("bookId")
    private long bookId;
    @SerializedName("bookName")
    private String bookName;
    @SerializedName("chapterName")
    private String chapterName;
    @SerializedName("createTime")
    private String createTime;
    @SerializedName("createTimeStamp")
    private long createTimeStamp;
    /**
     * The key delOriginal fills deleteOriginal. isDeleteOriginal treats any nonzero value as true,
     * so 2 also counts.
     */
    @SerializedName("delOriginal")
    private int deleteOriginal;
    @SerializedName("fansLevel")
    private int fansLevel;
    @SerializedName("icon")
    private String icon;
    @SerializedName("isAgree")
    private int isAgree;
    @SerializedName("isAuthor")
    private boolean isAuthor;
    @SerializedName("isManager")
    private boolean isManager;
    /**
     * Bound to the key replyedAuthor; the "is" prefix exists only in the Java name.
     */
    @SerializedName("replyedAuthor")
    private boolean isReplyedAuthor;
    @SerializedName("nick")
    private String nick;
    @SerializedName("originalContent")
    private String originalContent;
    /**
     * The key paraCmtId fills the field named paraCommentId.
     */
    @SerializedName("paraCmtId")
    private String paraCommentId;
    @SerializedName("paragraphOffset")
    private int paragraphOffset;
    /**
     * Zero means private. Because a missing key leaves this int at 0, a reply without pub reads as
     * private.
     */
    @SerializedName("pub")
    private int pub;
    @SerializedName("repedUid")
    private String repedUid;
    @SerializedName("replyCount")
    private long replyCount;
    @SerializedName("replyContent")
    private String replyContent;
    @SerializedName("replyedAuthorId")
    private String replyedAuthorId;
    @SerializedName("replyedNick")
    private String replyedNick;
    @SerializedName("replyedReplayAuthor")
    private boolean replyedReplayAuthor;
    @SerializedName("replyedReplayAuthorId")
    private String replyedReplayAuthorId;
    @SerializedName("replyedReplayNick")
    private String replyedReplayNick;
    @SerializedName("replyedReplayedUin")
    private String replyedReplayedUin;
    @SerializedName("startCid")
    private int startCid;
    @SerializedName("uin")
    private long uin;
    @SerializedName("showMonthTag")
    private int showMonthTag;
    /**
     * Only exactly 1 counts, so isShowAuthorTag returns false for 0, for 2 or when the key is
     * missing.
     */
    @SerializedName("showAuthorTag")
    private int showAuthorTag;
    @SerializedName("topNoteId")
    private String topNoteId;

    public long getAgree() {
        return agree;
    }

    public String getBookChapterName() {
        return bookChapterName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getIcon() {
        return icon;
    }

    public String getNick() {
        return nick;
    }

    public String getOriginalContent() {
        return originalContent;
    }

    public String getParaCommentId() {
        return paraCommentId;
    }

    public String getReplyedAuthorId() {
        return replyedAuthorId;
    }

    public String getReplyContent() {
        return replyContent;
    }

    public long getReplyCount() {
        return replyCount;
    }

    public String getRepedUid() {
        return repedUid;
    }

    public String getReplyedNick() {
        return replyedNick;
    }

    public String getReplyedReplayAuthorId() {
        return replyedReplayAuthorId;
    }

    public String getReplyedReplayedUin() {
        return replyedReplayedUin;
    }

    public String getReplyedReplayNick() {
        return replyedReplayNick;
    }

    public String getTopNoteId() {
        return topNoteId;
    }

    public boolean isDeleteOriginal() {
        return deleteOriginal != 0;
    }

    public boolean isPrivate() {
        return pub == 0;
    }

    public boolean isReplyedAuthor() {
        return isReplyedAuthor;
    }

    public boolean isReplyedReplayAuthor() {
        return replyedReplayAuthor;
    }

    /**
     * Only the original and reply content have setters; every other field keeps its parsed value.
     */
    public void setOriginalContent(String str) {
        originalContent = str;
    }

    public void setReplyContent(String str) {
        replyContent = str;
    }

    public boolean isShowAuthorTag() {
        return showAuthorTag == 1;
    }

}
