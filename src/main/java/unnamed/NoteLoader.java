/*
 * Pages through the server's note list for one book. load picks the time version, fetch runs one
 * NotesFetchTask per page and calls itself with the server's cursor until none comes back, and
 * toItem turns each record into a note item. Items from all pages collect in the loader's items
 * list, which the final onLoaded receives along with the last page's Total and TimeVersion. A
 * connection error or an unparsable answer ends the chain with onFailed.
 */
package unnamed;

import com.qq.reader.common.readertask.ordinal.ReaderProtocolTask;
import com.qq.reader.common.readertask.protocol.NotesFetchTask;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Fetches the user's notes of a book from the server page by page (NotesFetchTask) and hands them
 * over as note items with the server's total and time version.
 */
public class NoteLoader {

    /**
     * Ends a load: onLoaded after the last page, or onFailed at the first error.
     */
    public interface NoteLoadCallback {
        void onLoaded(long bookId, int count, long maxUploadTime, List<NoteItem> items);

        void onFailed();
    }

    public final int type;
    public final long updateTime;
    public final long bookId;
    public final int localCount;
    /**
     * Read only by load, so it must be set before load is called.
     */
    public boolean forceRemote;
    /**
     * Collects records across all pages and is never cleared here, so a second load on the same
     * loader appends to the first load's items.
     */
    public final List<NoteItem> items = new ArrayList<>();

    public NoteLoader(int type, long updateTime, long bookId, int localCount) {
        this.type = type;
        this.updateTime = updateTime;
        this.bookId = bookId;
        this.localCount = localCount;
    }

    public void setForceRemote(boolean forceRemote) {
        this.forceRemote = forceRemote;
    }

    public void load(NoteLoadCallback callback) {
        // A forced load asks for every note; otherwise only those changed after the last sync.
        fetch(forceRemote ? 0 : (int) updateTime, null, callback);
    }

    /**
     * timeVersion stays the same for every page of one load; load passes a null cursor for the
     * first page.
     */
    public void fetch(final int timeVersion, String cursor, final NoteLoadCallback callback) {
        ReaderTaskExecutor.getInstance().execute(new NotesFetchTask(bookId, timeVersion, cursor,
                new ProtocolTaskListener() {
                    @Override
                    public void onConnectionError(ReaderProtocolTask task, Exception e) {
                        callback.onFailed();
                    }

                    @Override
                    public void onConnectionRecieveData(ReaderProtocolTask task, String str, long time) {
                        JSONObject data;
                        try {
                            // A parse failure, or a missing Response or Data object, ends the load
                            // with onFailed; items from earlier pages stay in the list.
                            data = new JSONObject(str).getJSONObject("Response").getJSONObject("Data");
                        } catch (Exception e) {
                            callback.onFailed();
                            return;
                        }
                        JSONArray list = data.optJSONArray("List");
                        // A missing List adds nothing, and the page still counts as parsed.
                        for (int i = 0; list != null && i < list.length(); i++) {
                            items.add(toItem(list.optJSONObject(i)));
                        }
                        // optString gives an empty string when Cursor is missing, which ends
                        // paging; a non-empty cursor fetches the next page on a new task.
                        String next = data.optString("Cursor");
                        if (next.length() > 0) {
                            fetch(timeVersion, next, callback);
                        } else {
                            // Total and TimeVersion come from the last page only and are 0 when
                            // absent.
                            callback.onLoaded(bookId, data.optInt("Total"), data.optLong("TimeVersion"), items);
                        }
                    }
                }));
    }

    /** One note record of the answer: a synced note and the server's comment on it. */
    public NoteItem toItem(JSONObject o) {
        int chapterIndex = o.optInt("ChapterIndex");
        // The record carries a single ChapterIndex, which is passed for both chapter arguments of
        // the constructor.
        ChapterRange range = new ChapterRange(0, 0, o.optLong("Cbid"), chapterIndex,
                o.optLong("StartOffset"), chapterIndex, o.optLong("EndOffset"),
                o.optString("SelectedContent"));
        range.noteKey = o.optString("BizId");
        range.ccid = o.optLong("Ccid");
        range.endUuid = o.optLong("EndUuid");
        range.chapterTitle = o.optString("ChapterTitle");
        range.paragraphOffset = o.optInt("ParagraphOffset");
        range.commentContent = o.optString("CommentContent");
        // committed and status 1 mark the note as already on the server; NoteSyncQueue.flush acts
        // only on statuses 2, 3, 4 and 6, so such a note is not sent back.
        range.committed = true;
        range.status = 1;
        NoteItem item = new NoteItem();
        item.chapterRange = range;
        // The comment record reuses the range's key, book id and comment text, adding only
        // UserName.
        item.comment = new ServerNoteComment(range.noteKey, range.bookId, range.commentContent,
                o.optString("UserName"));
        return item;
    }
}
