/*
 * Holds one paragraph comment for display: the note and its User (paired in NoteInfo), paging
 * flags, a list of ReplyItem replies and a reply total. Callers mostly read through flat accessors
 * such as getNoteBid or getUserNickname. These go through getNote or getUser and fall back to a
 * sentinel (-1, an empty string or false) when noteInfo or the nested object is null, so callers
 * need no null checks of their own. ReplyItem applies the same pattern to its three User
 * references. Agree counts and agree flags can be changed in place through the add, reduce and
 * setAgreed methods, without rebuilding the object.
 */
package com.qq.reader.module.readpage.business.paragraphcomment.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Top-level container. Only authority, the paging flags, isManager, isShowChapter, noteInfo and
 * totalReply take part in Java serialization, because replyDetailList is transient.
 */
public class CommentDetail implements Serializable {

    /**
     * Kept as the raw value given to setAuthority; nothing in this class interprets it.
     */
    private long authority;

    /**
     * Set from an int by setIsHaveNext, where only 1 counts as true.
     */
    private boolean isHaveNext;

    /**
     * Set from an int by setIsHavePre with the same rule: only 1 gives true.
     */
    private boolean isHavePre;

    /**
     * Set directly as a boolean, unlike the two paging flags, which are converted from ints.
     */
    private boolean isManager;

    /**
     * Kept as a raw int; unlike the paging flags, it gets no conversion or check here.
     */
    private int isShowChapter;

    /**
     * Source for every getNote* and getUser* accessor; while it is null, all of them return their
     * sentinel value.
     */
    private NoteInfo noteInfo;

    /**
     * Java serialization skips this field. A deserialized CommentDetail holds null here, because
     * field initializers do not run for a Serializable class during deserialization.
     * setReplyDetailList can also store null.
     */
    private transient List<ReplyItem> replyDetailList = new ArrayList();

    /**
     * Stored apart from replyDetailList; nothing here ties it to the list's size.
     */
    private int totalReply;

    /**
     * Profile of one account attached to a note or a reply, kept as plain fields with getters and
     * setters.
     */
    public static class User implements Serializable {

        /**
         * Pinned so that serialized User objects stay readable after compatible edits to the
         * class, instead of relying on a computed identifier.
         */
        private static final long serialVersionUID = -306560101152809618L;

        private int activelevel;

        private String activename;

        /**
         * Treated as a flag by isUserAdmin and the ReplyItem admin checks, where only 1 means
         * admin.
         */
        private int admin;

        private String centerAuthorId;

        private int fanslevel;

        private String fansname;

        private String icon;

        /**
         * Stored as a boolean but written through setIsBanned, which takes an int.
         */
        private boolean isBanned;

        /**
         * The outer class and ReplyItem read this private field directly, not through getIsauthor,
         * which nesting allows. They treat only 1 as author.
         */
        private int isauthor;

        private String nickname;

        /**
         * The wrapping accessors return -1 in place of this value when the User itself is absent.
         */
        private long uid;

        public int getActivelevel() {
            return this.activelevel;
        }

        public String getActivename() {
            return this.activename;
        }

        public int getAdmin() {
            return this.admin;
        }

        public String getCenterAuthorId() {
            return this.centerAuthorId;
        }

        public int getFanslevel() {
            return this.fanslevel;
        }

        public String getFansname() {
            return this.fansname;
        }

        public String getIcon() {
            return this.icon;
        }

        public int getIsauthor() {
            return this.isauthor;
        }

        public String getNickname() {
            return this.nickname;
        }

        public long getUid() {
            return this.uid;
        }

        public boolean isBanned() {
            return this.isBanned;
        }

        public void setActivelevel(int value) {
            this.activelevel = value;
        }

        public void setActivename(String value) {
            this.activename = value;
        }

        public void setAdmin(int value) {
            this.admin = value;
        }

        public void setCenterAuthorId(String value) {
            this.centerAuthorId = value;
        }

        public void setFanslevel(int value) {
            this.fanslevel = value;
        }

        public void setFansname(String value) {
            this.fansname = value;
        }

        public void setIcon(String value) {
            this.icon = value;
        }

        /**
         * Converts the int flag: 1 gives true, while 0 or any other value gives false.
         */
        public void setIsBanned(int value) {
            this.isBanned = value == 1;
        }

        public void setIsauthor(int value) {
            this.isauthor = value;
        }

        public void setNickname(String value) {
            this.nickname = value;
        }

        public void setUid(long value) {
            this.uid = value;
        }
    }

    /**
     * Data of the note itself: book and chapter ids, the text span it is tied to, its content,
     * counts and agree state. Fields are public, so code can write them directly or through the
     * setNote* setters, which only assign.
     */
    public static class ParagraphNote implements Serializable {

        /**
         * Changed in place by the outer addAgreeCount and reduceAgreeCount through getAgreeCount2
         * and setAgreeCount2.
         */
        public int agreeCount;

        /**
         * Display text for the count. The outer add and reduce methods leave it unchanged, so code
         * that changes the count must refresh this string itself if it is shown.
         */
        public String agreeStr;

        public long bid;

        public String bookName;

        public int bookType;

        public long cid;

        public long createTime;

        public String createTimeStr;

        /**
         * Read by getNoteEndOffset, which returns -1 when there is no note.
         */
        public int endOffset;

        /**
         * Read by the outer isNoteAgreed, which tests for exactly 1, and written by the outer
         * setAgreed.
         */
        public int agreeStatus; // 0:未点赞；1:已点赞

        public String content;

        public String lineContent;

        public String lineId;

        public String noteId;

        public int paragraphOffset;

        public int replyCount;

        public String replyCountStr;

        /**
         * Read by getNoteStartOffSet, which returns -1 when there is no note; there is no check
         * here that it is below endOffset.
         */
        public int startOffset;

        public long startUuid;

        public long uid;

        public long uuid;

        public String chapterName;

        /**
         * Read by both getNoteIsVisitor and isNoteVisitor; the two differ only in what they return
         * when the note is missing.
         */
        public boolean visitor;

        /**
         * isNotePrivate compares this field with 1, so an unset field (0) counts as private.
         */
        public int visibility;  // 可见性 1 公开，其他为私有

        /**
         * All fields start at Java defaults (0, null, false) until they are set.
         */
        public ParagraphNote() {

        }

        public void setNoteBid(long value) {
            this.bid = value;
        }

        public void setNoteBookName(String value) {
            this.bookName = value;
        }

        public void setNoteBookType(int value) {
            this.bookType = value;
        }

        public void setNoteCid(long value) {
            this.cid = value;
        }

        public void setNoteCreateTime(long value) {
            this.createTime = value;
        }

        public void setNoteCreateTimeStr(String value) {
            this.createTimeStr = value;
        }

        public void setNoteEndOffset(int value) {
            this.endOffset = value;
        }

        /**
         * No range check: values other than 0 and 1 are stored as given, and isNoteAgreed then
         * reads them as not agreed.
         */
        public void setAgreeStatus(int value) {
            this.agreeStatus = value;
        }

        public void setNoteIsVisitor(boolean value) {
            this.visitor = value;
        }

        public void setNoteLineContent(String value) {
            this.lineContent = value;
        }

        public void setNoteLineId(String value) {
            this.lineId = value;
        }

        public void setNoteCommentContent(String value) {
            this.content = value;
        }

        public void setNoteId(String value) {
            this.noteId = value;
        }

        public void setNoteParagraphOffset(int value) {
            this.paragraphOffset = value;
        }

        public void setVisibility(int value) {
            this.visibility = value;
        }

        public void setNoteReplyCount(int value) {
            this.replyCount = value;
        }

        public void setNoteReplyCountStr(String value) {
            this.replyCountStr = value;
        }

        public void setNoteStartOffset(int value) {
            this.startOffset = value;
        }

        public void setNoteStartUuid(long value) {
            this.startUuid = value;
        }

        public void setNoteUid(long value) {
            this.uid = value;
        }

        public void setNoteUuid(long value) {
            this.uuid = value;
        }

        public void setNoteChapterName(String value) {
            this.chapterName = value;
        }

        public int getAgreeCount2() {
            return this.agreeCount;
        }

        public String getAgreeStr2() {
            return this.agreeStr;
        }

        public long getBid() {
            return this.bid;
        }

        public String getBookName() {
            return this.bookName;
        }

        public int getBookType() {
            return this.bookType;
        }

        public long getCid() {
            return this.cid;
        }

        public long getCreateTime2() {
            return this.createTime;
        }

        public String getCreateTimeStr2() {
            return this.createTimeStr;
        }

        public int getEndOffset() {
            return this.endOffset;
        }

        public int getAgreeStatus() {
            return this.agreeStatus;
        }

        public String getLineContent() {
            return this.lineContent;
        }

        public String getLineId() {
            return this.lineId;
        }

        public String getCommentContent() {
            return this.content;
        }

        public String getNoteId3() {
            return this.noteId;
        }

        public int getParagraphOffset() {
            return this.paragraphOffset;
        }

        public int getVisibility() {
            return visibility;
        }

        public int getReplyCount2() {
            return this.replyCount;
        }

        public String getReplyCountStr2() {
            return this.replyCountStr;
        }

        public int getStartOffset() {
            return this.startOffset;
        }

        public long getStartUuid() {
            return this.startUuid;
        }

        public long getUid2() {
            return this.uid;
        }

        public long getUuid() {
            return this.uuid;
        }

        public String getChapterName() {
            return this.chapterName;
        }

        public boolean isVisitor2() {
            return this.visitor;
        }

        /**
         * The outer add and reduce methods call this after reading getAgreeCount2; for example, 7
         * becomes 8 or 6.
         */
        public void setAgreeCount2(int value) {
            this.agreeCount = value;
        }

        public void setAgreeStr2(String value) {
            this.agreeStr = value;
        }
    }

    /**
     * Pairs a note with the User shown for it. Either half may be null, and the outer getNote and
     * getUser check both this object and the half they need.
     */
    public static class NoteInfo implements Serializable {

        public CommentDetail.ParagraphNote note;

        public CommentDetail.User user;

        public NoteInfo() {

        }

        /**
         * Called by the outer getNote only after it has checked noteInfo for null.
         */
        public CommentDetail.ParagraphNote getNote2() {
            return this.note;
        }

        public CommentDetail.User getUser2() {
            return this.user;
        }

        public void setNote(CommentDetail.ParagraphNote value) {
            this.note = value;
        }

        public void setUser(CommentDetail.User value) {
            this.user = value;
        }
    }

    /**
     * One reply: its content, counts, agree flag, a status value and three User references
     * (originalUser, replyOriginalUser, replyRepliedOriginalUser). Each reference has its own
     * null-safe accessors that return -1, an empty string or false when that User is null.
     */
    public static class ReplyItem implements Serializable {

        /**
         * Candidate values for status. This class only stores and returns status and never
         * compares it with these constants.
         */
        public static final int STATUS_CHECK_EARLY_REPLY = 1;

        public static final int STATUS_CHECK_INBETWEEN_REPLY = 2;

        public static final int STATUS_NORMAL = 0; //正常显示

        private int agreeCount;

        private String agreeStr;

        private long createTime;

        private String createTimeStr;

        /**
         * Int flag that isAgreed reads as true only when it is 1; both setAgreed and setIsAgree
         * write it.
         */
        private int isAgree;

        private boolean isVisitor;

        private int noteLevel;

        private String originalContent;

        /**
         * May be null; every originalUser accessor below checks for that before reading.
         */
        private User originalUser;

        private String paraCmtId;

        private int replyCount;

        private String replyCountStr;

        private String replyOriginalContent;

        private User replyOriginalUser;

        private User replyRepliedOriginalUser;

        /**
         * setStatus accepts any int, not only the STATUS_* values.
         */
        private int status;


        /**
         * Adds one in place with no upper check, so 9 becomes 10; agreeStr is not updated.
         */
        public void addAgreeCount() {
            this.agreeCount++;
        }

        /**
         * Widens the int field to long, so the result never exceeds Integer.MAX_VALUE.
         */
        public long getAgreeCount() {
            return this.agreeCount;
        }

        public String getAgreeStr() {
            return this.agreeStr;
        }

        public long getCreateTime() {
            return this.createTime;
        }

        public String getCreateTimeStr() {
            return this.createTimeStr;
        }

        public int getNoteLevel() {
            return this.noteLevel;
        }

        public String getOriginalContent() {
            return this.originalContent;
        }

        public CommentDetail.User getOriginalUser() {
            return this.originalUser;
        }

        /**
         * Every originalUser accessor follows one pattern: numeric fields give -1 and text fields
         * give an empty string when originalUser is null. A present user whose field is null still
         * yields null.
         */
        public int getOriginalUserActivelevel() {
            if (this.originalUser != null) {
                return this.originalUser.getActivelevel();
            }
            return -1;
        }

        public String getOriginalUserActivename() {
            if (this.originalUser != null) {
                return this.originalUser.getActivename();
            }
            return "";
        }

        public String getOriginalUserAuthorId() {
            if (this.originalUser != null) {
                return this.originalUser.getCenterAuthorId();
            }
            return "";
        }

        public int getOriginalUserFanslevel() {
            if (this.originalUser != null) {
                return this.originalUser.getFanslevel();
            }
            return -1;
        }

        public String getOriginalUserFansname() {
            if (this.originalUser != null) {
                return this.originalUser.getFansname();
            }
            return "";
        }

        public String getOriginalUserIcon() {
            if (this.originalUser != null) {
                return this.originalUser.getIcon();
            }
            return "";
        }

        public String getOriginalUserNickname() {
            if (this.originalUser != null) {
                return this.originalUser.getNickname();
            }
            return "";
        }

        public long getOriginalUserUid() {
            if (this.originalUser != null) {
                return this.originalUser.getUid();
            }
            return -1L;
        }

        public String getParaCmtId() {
            return this.paraCmtId;
        }

        public int getReplyCount() {
            return this.replyCount;
        }

        public String getReplyCountStr() {
            return this.replyCountStr;
        }

        public String getReplyOriginalContent() {
            return this.replyOriginalContent;
        }

        public CommentDetail.User getReplyOriginalUser() {
            return this.replyOriginalUser;
        }

        /**
         * Same fallback pattern for replyOriginalUser: -1 for levels and uid, an empty string for
         * text.
         */
        public int getReplyOriginalUserActivelevel() {
            if (this.replyOriginalUser != null) {
                return this.replyOriginalUser.getActivelevel();
            }
            return -1;
        }

        public String getReplyOriginalUserActivename() {
            if (this.replyOriginalUser != null) {
                return this.replyOriginalUser.getActivename();
            }
            return "";
        }

        public String getReplyOriginalUserAuthorId() {
            if (this.replyOriginalUser != null) {
                return this.replyOriginalUser.getCenterAuthorId();
            }
            return "";
        }

        public int getReplyOriginalUserFanslevel() {
            if (this.replyOriginalUser != null) {
                return this.replyOriginalUser.getFanslevel();
            }
            return -1;
        }

        public String getReplyOriginalUserFansname() {
            if (this.replyOriginalUser != null) {
                return this.replyOriginalUser.getFansname();
            }
            return "";
        }

        public String getReplyOriginalUserIcon() {
            if (this.replyOriginalUser != null) {
                return this.replyOriginalUser.getIcon();
            }
            return "";
        }

        public String getReplyOriginalUserNickname() {
            if (this.replyOriginalUser != null) {
                return this.replyOriginalUser.getNickname();
            }
            return "";
        }

        public long getReplyOriginalUserUid() {
            if (this.replyOriginalUser != null) {
                return this.replyOriginalUser.getUid();
            }
            return -1L;
        }

        public CommentDetail.User getReplyRepliedOriginalUser() {
            return this.replyRepliedOriginalUser;
        }

        /**
         * Same fallback pattern for replyRepliedOriginalUser, kept apart from the other two users.
         */
        public int getReplyRepliedOriginalUserActivelevel() {
            if (this.replyRepliedOriginalUser != null) {
                return this.replyRepliedOriginalUser.getActivelevel();
            }
            return -1;
        }

        public String getReplyRepliedOriginalUserActivename() {
            if (this.replyRepliedOriginalUser != null) {
                return this.replyRepliedOriginalUser.getActivename();
            }
            return "";
        }

        public String getReplyRepliedOriginalUserAuthorId() {
            if (this.replyRepliedOriginalUser != null) {
                return this.replyRepliedOriginalUser.getCenterAuthorId();
            }
            return "";
        }

        public int getReplyRepliedOriginalUserFanslevel() {
            if (this.replyRepliedOriginalUser != null) {
                return this.replyRepliedOriginalUser.getFanslevel();
            }
            return -1;
        }

        public String getReplyRepliedOriginalUserFansname() {
            if (this.replyRepliedOriginalUser != null) {
                return this.replyRepliedOriginalUser.getFansname();
            }
            return "";
        }

        public String getReplyRepliedOriginalUserIcon() {
            if (this.replyRepliedOriginalUser != null) {
                return this.replyRepliedOriginalUser.getIcon();
            }
            return "";
        }

        public String getReplyRepliedOriginalUserNickname() {
            if (this.replyRepliedOriginalUser != null) {
                return this.replyRepliedOriginalUser.getNickname();
            }
            return "";
        }

        public long getReplyRepliedOriginalUserUid() {
            if (this.replyRepliedOriginalUser != null) {
                return this.replyRepliedOriginalUser.getUid();
            }
            return -1L;
        }

        public int getStatus() {
            return this.status;
        }

        /**
         * Only isAgree == 1 counts, so 0, 2 or any other value reads as not agreed.
         */
        public boolean isAgreed() {
            return this.isAgree == 1;
        }

        public boolean isOriginalUserAdmin() {
            // False when the user is missing as well as when its admin value is anything other
            // than 1.
            return this.originalUser != null && this.originalUser.getAdmin() == 1;
        }

        /**
         * Reads isauthor directly and returns false when the user is missing or the flag is not
         * exactly 1.
         */
        public boolean isOriginalUserAuthor() {
            return (this.originalUser != null) && (this.originalUser.isauthor == 1);
        }

        /**
         * A missing originalUser is reported as not banned. Only originalUser has a banned check;
         * the other two users have none.
         */
        public boolean isOriginalUserBanned() {
            if (this.originalUser != null) {
                return this.originalUser.isBanned();
            }
            return false;
        }

        /**
         * Same rule as isOriginalUserAdmin, applied to replyOriginalUser.
         */
        public boolean isReplyOriginalUserAdmin() {
            return (this.replyOriginalUser != null) && (this.replyOriginalUser.getAdmin() == 1);
        }

        public boolean isReplyOriginalUserAuthor() {
            return (this.replyOriginalUser != null) && (this.replyOriginalUser.isauthor == 1);
        }

        public boolean isReplyRepliedOriginalUserAdmin() {
            return (this.replyRepliedOriginalUser != null) && (this.replyRepliedOriginalUser.getAdmin() == 1);
        }

        public boolean isReplyRepliedOriginalUserAuthor() {
            return (this.replyRepliedOriginalUser != null) && (this.replyRepliedOriginalUser.isauthor == 1);
        }

        public boolean isVisitor() {
            return this.isVisitor;
        }

        /**
         * Subtracts one with no floor, so a count of 0 becomes -1; agreeStr stays as it was.
         */
        public void reduceAgreeCount() {
            this.agreeCount--;
        }

        public void setAgreeCount(int value) {
            this.agreeCount = value;
        }

        public void setAgreeStr(String value) {
            this.agreeStr = value;
        }

        /**
         * Writes the same isAgree field as setIsAgree, so the two have the same effect.
         */
        public void setAgreed(int value) {
            this.isAgree = value;
        }

        public void setCreateTime(long value) {
            this.createTime = value;
        }

        public void setCreateTimeStr(String value) {
            this.createTimeStr = value;
        }

        public void setIsAgree(int value) {
            this.isAgree = value;
        }

        public void setIsVisitor(boolean value) {
            this.isVisitor = value;
        }

        public void setNoteLevel(int value) {
            this.noteLevel = value;
        }

        public void setOriginalContent(String value) {
            this.originalContent = value;
        }

        public void setOriginalUser(CommentDetail.User value) {
            this.originalUser = value;
        }

        public void setParaCmtId(String value) {
            this.paraCmtId = value;
        }

        public void setReplyCount(int value) {
            this.replyCount = value;
        }

        public void setReplyCountStr(String value) {
            this.replyCountStr = value;
        }

        public void setReplyOriginalContent(String value) {
            this.replyOriginalContent = value;
        }

        public void setReplyOriginalUser(CommentDetail.User value) {
            this.replyOriginalUser = value;
        }

        public void setReplyRepliedOriginalUser(CommentDetail.User value) {
            this.replyRepliedOriginalUser = value;
        }

        public void setStatus(int value) {
            this.status = value;
        }
    }

    /**
     * Does nothing when noteInfo or its note is null. Otherwise it reads the note's count and
     * writes it back plus one, for example 3 becomes 4. The display string agreeStr is not
     * touched.
     */
    public void addAgreeCount() {
        ParagraphNote note = getNote();
        if (note != null) {
            note.setAgreeCount2(note.getAgreeCount2() + 1);
        }
    }

    /**
     * Returns the note's count widened to long, so the result is -1, not 0, when there is no note.
     */
    public long getAgreeCount() {
        return getNoteAgreeCount();
    }

    public long getAuthority() {
        return this.authority;
    }

    public boolean getIsHaveNext() {
        return this.isHaveNext;
    }

    public boolean getIsHavePre() {
        return this.isHavePre;
    }

    public int getIsShowChapter() {
        return this.isShowChapter;
    }

    /**
     * Shared null guard for every getNote* accessor: returns null when noteInfo is null or holds
     * no note.
     */
    public ParagraphNote getNote() {
        if (this.noteInfo == null) {
            return null;
        }
        return this.noteInfo.getNote2();
    }

    /**
     * -1 means no note; a note with zero agrees returns 0.
     */
    public int getNoteAgreeCount() {
        ParagraphNote note = getNote();
        if (note != null) {
            return note.getAgreeCount2();
        }
        return -1;
    }

    /**
     * When there is no note, text accessors of the note return an empty string; when the note
     * exists, its field is returned as is, even if null.
     */
    public String getNoteAgreeStr() {
        ParagraphNote note = getNote();
        if (note != null) {
            return note.getAgreeStr2();
        }
        return "";
    }

    /**
     * Numeric ids such as bid, cid, uid and the uuids fall back to -1 when there is no note.
     */
    public long getNoteBid() {
        ParagraphNote note = getNote();
        if (note != null) {
            return note.getBid();
        }
        return -1L;
    }

    public String getNoteBookName() {
        ParagraphNote note = getNote();
        if (note != null) {
            return note.getBookName();
        }
        return "";
    }

    public int getNoteBookType() {
        ParagraphNote note = getNote();
        if (note != null) {
            return note.getBookType();
        }
        return -1;
    }


    /**
     * An empty string here means there is no note, or the note holds an empty name.
     */
    public String getNoteChapterName() {
        ParagraphNote note = getNote();
        if (note != null) {
            return note.getChapterName();
        }
        return "";
    }

    public long getNoteCid() {
        ParagraphNote note = getNote();
        if (note != null) {
            return note.getCid();
        }
        return -1L;
    }

    public String getNoteCommentContent() {
        ParagraphNote note = getNote();
        if (note != null) {
            return note.getCommentContent();
        }
        return "";
    }

    /**
     * Returns -1 when there is no note; otherwise the stored time, unconverted.
     */
    public long getNoteCreateTime() {
        ParagraphNote note = getNote();
        if (note != null) {
            return note.getCreateTime2();
        }
        return -1L;
    }

    public String getNoteCreateTimeStr() {
        ParagraphNote note = getNote();
        if (note != null) {
            return note.getCreateTimeStr2();
        }
        return "";
    }


    /**
     * Offsets return -1 without a note, which a valid offset of 0 or more cannot be confused with.
     */
    public int getNoteEndOffset() {
        ParagraphNote note = getNote();
        if (note != null) {
            return note.getEndOffset();
        }
        return -1;
    }

    public String getNoteId() {
        ParagraphNote note = getNote();
        if (note != null) {
            return note.getNoteId3();
        }
        return "";
    }

    public NoteInfo getNoteInfo() {
        return this.noteInfo;
    }

    /**
     * Returns false when there is no note, while isNoteVisitor returns true in the same case.
     */
    public boolean getNoteIsVisitor() {
        ParagraphNote note = getNote();
        if (note != null) {
            return note.isVisitor2();
        }
        return false;
    }

    public String getNoteLineContent() {
        ParagraphNote note = getNote();
        if (note != null) {
            return note.getLineContent();
        }
        return "";
    }

    public String getNoteLineId() {
        ParagraphNote note = getNote();
        if (note != null) {
            return note.getLineId();
        }
        return "";
    }

    /**
     * -1 when there is no note, like the other offset accessors.
     */
    public int getNoteParagraphOffset() {
        ParagraphNote note = getNote();
        if (note != null) {
            return note.getParagraphOffset();
        }
        return -1;
    }

    public int getNoteReplyCount() {
        ParagraphNote note = getNote();
        if (note != null) {
            return note.getReplyCount2();
        }
        return -1;
    }

    public String getNoteReplyCountStr() {
        ParagraphNote note = getNote();
        if (note != null) {
            return note.getReplyCountStr2();
        }
        return "";
    }

    public int getNoteStartOffSet() {
        ParagraphNote note = getNote();
        if (note != null) {
            return note.getStartOffset();
        }
        return -1;
    }

    public long getNoteStartUuid() {
        ParagraphNote note = getNote();
        if (note != null) {
            return note.getStartUuid();
        }
        return -1L;
    }

    public long getNoteUid() {
        ParagraphNote note = getNote();
        if (note != null) {
            return note.getUid2();
        }
        return -1L;
    }

    public long getNoteUuid() {
        ParagraphNote note = getNote();
        if (note != null) {
            return note.getUuid();
        }
        return -1L;
    }

    /**
     * Returns the stored list itself, not a copy, so edits through it change this object. It is
     * null after deserialization or after setReplyDetailList(null).
     */
    public List<ReplyItem> getReplyDetailList() {
        return this.replyDetailList;
    }

    public int getTotalReply() {
        return this.totalReply;
    }

    /**
     * Does for the User half of noteInfo what getNote does for the note, and returns null when
     * either is missing.
     */
    public User getUser() {
        if (this.noteInfo == null) {
            return null;
        }
        return this.noteInfo.getUser2();
    }

    /**
     * User level accessors return -1 without a user; the text accessors below return an empty
     * string.
     */
    public int getUserActivelevel() {
        User user = getUser();
        if (user != null) {
            return user.getActivelevel();
        }
        return -1;
    }

    public String getUserActivename() {
        User user = getUser();
        if (user != null) {
            return user.getActivename();
        }
        return "";
    }

    public String getUserAuthorId() {
        User user = getUser();
        if (user != null) {
            return user.getCenterAuthorId();
        }
        return "";
    }

    public int getUserFanslevel() {
        User user = getUser();
        if (user != null) {
            return user.getFanslevel();
        }
        return -1;
    }

    public String getUserFansname() {
        User user = getUser();
        if (user != null) {
            return user.getFansname();
        }
        return "";
    }

    public String getUserIcon() {
        User user = getUser();
        if (user != null) {
            return user.getIcon();
        }
        return "";
    }

    public String getUserNickname() {
        User user = getUser();
        if (user != null) {
            return user.getNickname();
        }
        return "";
    }

    /**
     * -1 when noteInfo or its user is null.
     */
    public long getUserUid() {
        User user = getUser();
        if (user != null) {
            return user.getUid();
        }
        return -1L;
    }

    public boolean isManager() {
        return this.isManager;
    }

    /**
     * True only when a note exists and its agreeStatus is exactly 1.
     */
    public boolean isNoteAgreed() {
        ParagraphNote note = getNote();
        return note != null && note.getAgreeStatus() == 1;
    }

    /**
     * False when there is no note; otherwise any visibility other than 1, for example 0 or 2,
     * counts as private.
     */
    public boolean isNotePrivate() {
        ParagraphNote note = getNote();
        return note != null && note.getVisibility() != 1;
    }

    /**
     * Returns true when there is no note, the opposite default to getNoteIsVisitor.
     */
    public boolean isNoteVisitor() {
        ParagraphNote note = getNote();
        if (note != null) {
            return note.isVisitor2();
        }
        return true;
    }

    /**
     * True only with a user whose admin value is exactly 1.
     */
    public boolean isUserAdmin() {
        User user = getUser();
        return (user != null) && (user.getAdmin() == 1);
    }

    /**
     * Reads isauthor directly; a missing user or any value other than 1 gives false.
     */
    public boolean isUserAuthor() {
        User user = getUser();
        return (user != null) && (user.isauthor == 1);
    }

    /**
     * A missing user reads as not banned.
     */
    public boolean isUserBanned() {
        User user = getUser();
        if (user != null) {
            return user.isBanned();
        }
        return false;
    }

    /**
     * Does nothing without a note. Otherwise it subtracts one with no floor, so 0 becomes -1.
     * agreeStr is not changed.
     */
    public void reduceAgreeCount() {
        ParagraphNote note = getNote();
        if (note != null) {
            note.setAgreeCount2(note.getAgreeCount2() - 1);
        }
    }

    /**
     * Writes the note's agreeStatus, which isNoteAgreed then reads. It does nothing when there is
     * no note and leaves the agree count unchanged.
     */
    public void setAgreed(int value) {
        ParagraphNote note = getNote();
        if (note != null) {
            note.setAgreeStatus(value);
        }
    }

    public void setAuthority(long value) {
        this.authority = value;
    }

    /**
     * Only 1 sets true; 0 or any other value sets false.
     */
    public void setIsHaveNext(int value) {
        this.isHaveNext = value == 1;
    }

    /**
     * Same conversion as setIsHaveNext: only 1 gives true.
     */
    public void setIsHavePre(int value) {
        this.isHavePre = value == 1;
    }

    public void setIsManager(boolean value) {
        this.isManager = value;
    }

    public void setIsShowChapter(int value) {
        this.isShowChapter = value;
    }

    /**
     * Replaces the object behind every getNote* and getUser* accessor; passing null makes all of
     * them return their sentinel values.
     */
    public void setNoteInfo(NoteInfo value) {
        this.noteInfo = value;
    }

    /**
     * Stores the given reference without copying, so the caller's list and this object share later
     * edits.
     */
    public void setReplyDetailList(List<ReplyItem> value) {
        this.replyDetailList = value;
    }

    /**
     * Not checked against the size of replyDetailList.
     */
    public void setTotalReply(int value) {
        this.totalReply = value;
    }
}
