// Stand-in for the bundled reader's own server (not served): one user's clock-in on a chapter (one
// per user and chapter), numbered in the order the chapter's readers clocked in.
package standin.readerserver;

import java.util.LinkedHashSet;
import java.util.Set;

public final class ClockIn {

    public final String id;
    public final long bookId;
    /** The chapter's server id (uuid). */
    public final long chapterUuid;
    public final long userId;
    /** 1 for the chapter's first clock-in, and so on. */
    public final int index;
    public final String content;
    public final long createTime;
    /** Users who agreed with (liked) the clock-in. */
    public final Set<Long> agrees = new LinkedHashSet<>();

    ClockIn(String id, long bookId, long chapterUuid, long userId, int index, String content, long createTime) {
        this.id = id;
        this.bookId = bookId;
        this.chapterUuid = chapterUuid;
        this.userId = userId;
        this.index = index;
        this.content = content;
        this.createTime = createTime;
    }
}
