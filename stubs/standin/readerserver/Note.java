// Stand-in for the bundled reader's own server (not served): a note a user made on a book's text
// (the selected text and the user's words on it). A note with words is a public paragraph comment:
// it counts on its paragraph, is listed there, and others like, reply to and report it.
package standin.readerserver;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public final class Note {

    /** The note's id (the reader's BizId / paraCmtId). */
    public final String id;
    public final long bookId;
    public final long userId;
    /** The chapter's server id (Ccid) and its number (ChapterIndex). */
    public long ccid;
    public int chapterIndex;
    public String chapterTitle;
    public int paragraphOffset;
    /** The user's words; empty for a plain highlight. */
    public String content;
    public String selectedContent;
    public long startUuid;
    public long endUuid;
    public long startOffset;
    public long endOffset;
    public final long createTime;
    public long updateTime;
    /** Users who liked the note. */
    public final Set<Long> likes = new LinkedHashSet<>();
    /** Replies to the note and to its replies, oldest first. */
    public final List<Reply> replies = new ArrayList<>();
    /** Report types users gave it. */
    public final List<Integer> reports = new ArrayList<>();

    Note(String id, long bookId, long userId, long time) {
        this.id = id;
        this.bookId = bookId;
        this.userId = userId;
        this.createTime = time;
        this.updateTime = time;
    }

    /** Whether the note is a public comment (has words). */
    public boolean isComment() {
        return content != null && !content.isEmpty();
    }

    /** The reply with this id, or null. */
    public Reply reply(String replyId) {
        for (Reply r : replies) {
            if (r.id.equals(replyId)) {
                return r;
            }
        }
        return null;
    }

    /** A reply to the note (repliedId = the note's id) or to one of its replies. */
    public static final class Reply {
        public final String id;
        public final String repliedId;
        public final long userId;
        public final String content;
        public final long createTime;
        public final Set<Long> likes = new LinkedHashSet<>();
        public final List<Integer> reports = new ArrayList<>();

        Reply(String id, String repliedId, long userId, String content, long createTime) {
            this.id = id;
            this.repliedId = repliedId;
            this.userId = userId;
            this.content = content;
            this.createTime = createTime;
        }
    }
}
