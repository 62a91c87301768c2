/*
 * Holds one paragraph comment on a book's text and its nested replies, filled from a server JSON
 * object. parseData reads the comment fields and converts the reply text with ReplySpanUtil. It
 * builds a ThemeConfig border when one is present and appends one Reply, filled by
 * Reply.parseData2, for each entry of "replyList". collect writes the bid, author flag, start
 * chapter and hot flags into a DataSet for statistics.
 */
package com.qq.reader.module.readpage.business.paragraphcomment.model;

import android.text.TextUtils;

import com.qq.reader.statistics.data.DataSet;

import java.io.Serializable;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ChapterRange;
import unnamed.DataCollector;
import unnamed.ReplySpanUtil;
import unnamed.ThemeConfig;
import unnamed.CardItem3;

public class ParagraphComment extends CardItem3 implements DataCollector, Serializable {


    /**
     * One reply under the comment; parseData2 fills it from JSON, and copyFrom duplicates another
     * reply field by field.
     */
    public static class Reply {

        public long authorId;
        public long uin;
        public String paraCmtId;
        public long creatTime;
        public String replyContent;
        public String userName;
        public int replayedIsManito;
        public int isManito;
        public long replayedUin;
        public String replayedUserName;
        public int replayedAuthorId;
        public String userIcon;


        /**
         * Missing numeric keys become -1 and missing strings become an empty string, so -1 marks
         * an absent id or flag; a null object returns early and leaves every field unchanged.
         */
        public void parseData2(JSONObject jObject) {
            if (jObject == null) return;
            authorId = jObject.optLong("authorId", -1);
            isManito = jObject.optInt("isManito", -1);
            replayedAuthorId = jObject.optInt("replayedAuthroId", -1);
            replayedIsManito = jObject.optInt("replayedIsManito", -1);
            uin = jObject.optLong("uin", -1);
            replayedUin = jObject.optLong("replayedUin", -1);
            creatTime = jObject.optLong("creatTime", -1);
            paraCmtId = jObject.optString("paraCmtId", "");
            replayedUserName = jObject.optString("replayedUserName", "");
            replyContent = jObject.optString("replyContent", "");
            userName = jObject.optString("userName", "");
            userIcon = jObject.optString("userIcon");

        }

        /**
         * Copies all twelve fields, so reply must not be null; the strings are shared references.
         */
        public void copyFrom(Reply reply) {
            authorId = reply.authorId;
            isManito = reply.isManito;
            replayedAuthorId = reply.replayedAuthorId;
            replayedIsManito = reply.replayedIsManito;
            uin = reply.uin;
            replayedUin = reply.replayedUin;
            paraCmtId = reply.paraCmtId;
            replayedUserName = reply.replayedUserName;
            replyContent = reply.replyContent;
            userName = reply.userName;
            creatTime = reply.creatTime;
            userIcon = reply.userIcon;
        }

        public long getAuthorId() {
            return authorId;
        }

        public String getParaCmtId() {
            return paraCmtId;
        }

        public String getReplyContent() {
            return replyContent;
        }

        public long getUin() {
            return uin;
        }

        public String getUserName() {
            return userName;
        }

        /**
         * Any positive value counts, so the -1 that parseData2 stores for a missing "isManito"
         * returns false.
         */
        public boolean isAuthor() {
            return this.isManito > 0;
        }

        public void setParaCmtId(String paraCmtId) {
            this.paraCmtId = paraCmtId;
        }

        public void setReplyContent(String replyContent) {
            this.replyContent = replyContent;
        }

        public void setUin(long uin) {
            this.uin = uin;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }
    }


    public String id;
    public String bid;
    public long creatTime;
    public int agreeCount;
    public int replyCount;
    public String replyContent;
    public int isReply;
    public int pub;
    public String replyNickName;
    public boolean isReplyAuthor;
    public String replyAuthorId;
    public String originalContent;
    public int startUuid;
    public int startCid;
    public int endUuid;
    public int endCid;
    public int paragraphOffset;
    public int startOffset;
    public int endOffset;
    public int isAgree;
    public long uin;
    public long replyUin;
    public long replyReplyUin;
    public int fansLevel;
    public int activityLevel;
    public int isAuthor;
    public int isAdmin;
    public String userName;
    public String userIcon;
    public String lineContent;
    public String topNoteId;
    public int isLocked;
    public long authorId;
    public boolean isHotNote;
    public int vipType;
    public boolean isExpand; // 是否已经展开

    public boolean isSuperHotNote = false;

    public ChapterRange mNote;

    public ParagraphComment() {
    }

    /**
     * jo must not be null. Keys without an explicit default fall back to 0 or an empty string.
     * Replies are appended without clearing replyList, so parsing twice into one object doubles
     * the list.
     */
    @Override
    public void parseData(JSONObject jo) {
        bid = jo.optString("bid");
        id = jo.optString("paraCmtId");
        creatTime = jo.optLong("createTime");
        agreeCount = jo.optInt("agree");
        replyContent = ReplySpanUtil.htmlToPlainText(jo.optString("replyContent"));
        replyCount = jo.optInt("replyCount");
        isReply = jo.optInt("isReply");
        replyNickName = jo.optString("replyedNick");
        replyAuthorId = jo.optString("replyedAuthorId");
        isReplyAuthor = jo.optBoolean("replyedAuthor", false);

        originalContent = jo.optString("originalContent");
        pub = jo.optInt("pub");
        startUuid = jo.optInt("startUuid");
        startCid = jo.optInt("startCid");
        endUuid = jo.optInt("endUuid");
        endCid = jo.optInt("endCid");
        paragraphOffset = jo.optInt("paragraphOffset");
        startOffset = jo.optInt("startOffset");
        endOffset = jo.optInt("endOffset");
        isAgree = jo.optInt("isAgree", 0);

        uin = jo.optLong("uin");
        replyUin = jo.optLong("replayedUin");
        replyReplyUin = jo.optLong("replyedReplayedUin");

        userIcon = jo.optString("icon");
        userName = jo.optString("nick");
        fansLevel = jo.optInt("fansLevel");
        activityLevel = jo.optInt("activeLevel");
        isAuthor = jo.optInt("isManito");
        isAdmin = jo.optInt("isManager");

        lineContent = jo.optString("lineContent");
        topNoteId = jo.optString("topNoteId");
        isLocked = jo.optInt("isLocked");

        authorId = jo.optLong("authorId", 0);
        // Only an exact 1 counts: a value of 2 or a missing key gives false, and "isBestNote"
        // below works the same way.
        isHotNote = jo.optInt("isHotNote", 0) == 1;
        isSuperHotNote = jo.optInt("isBestNote", 0) == 1;

        vipType = jo.optInt("usermonth"); // 用户的vip类型
        // A non-empty "border" value fills a new ThemeConfig from the object under that key and
        // turns hasBorder on; without one, both keep their current values (null and false on a new
        // object).
        if (!TextUtils.isEmpty(jo.optString("border"))) {
            border = new ThemeConfig();
            border.populate(jo.optJSONObject("border"));
            hasBorder = true;
        }

        JSONArray ja = jo.optJSONArray("replyList");
        // Each index adds one Reply: if getJSONObject throws, the trace is printed and a Reply
        // with Java defaults (0 and null) is still added, so the list grows by exactly the array
        // length.
        if ((ja != null) && (ja.length() > 0)) {
            int length = ja.length();
            for (int i = 0; i < length; i++) {
                Reply reply = new Reply();
                try {
                    reply.parseData2(ja.getJSONObject(i));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                replyList.add(reply);
            }
        }
    }


    /**
     * Only isAuthor == 1 reports author_comment; 0 from a missing key gives user_comment. Example:
     * isAuthor 1, startCid 12, isSuperHotNote true, isHotNote false gives comment_type
     * author_comment, chapterid 12, top_comment 1, ishot 0.
     */
    @Override
    public void collect(DataSet dataSet) {
        dataSet.put2("pdid", "other_idea");
        dataSet.put2("dt", "bid");
        dataSet.put2("did", bid);
        JSONObject jo = new JSONObject();
        try {
            jo.put("comment_type", isAuthor == 1 ? "author_comment" : "user_comment");
            jo.put("chapterid", startCid);
            jo.put("top_comment", isSuperHotNote ? 1 : 0);
            jo.put("ishot", isHotNote ? 1 : 0);
            dataSet.put2("param", jo.toString());

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private ThemeConfig border;

    public ThemeConfig getBorder() {
        return border;
    }

    public void setBorder(ThemeConfig border) {
        this.border = border;
    }

    public boolean isHasBorder() {
        return hasBorder;
    }

    public void setHasBorder(boolean hasBorder) {
        this.hasBorder = hasBorder;
    }

    /**
     * setBorder does not touch this flag, so a caller that sets a border directly must also call
     * setHasBorder.
     */
    private boolean hasBorder = false; // 是否有边框

    /**
     * Returns the list itself, not a copy, so a caller's changes show up in this object.
     */
    public List<Reply> getReplyList() {
        return replyList;
    }


    private List<Reply> replyList = new LinkedList<Reply>();
}
