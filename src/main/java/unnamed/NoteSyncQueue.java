/*
 * Holds notes waiting for upload and sends them in one batch. flush snapshots and empties the
 * locked list, then dispatches each note to NoteManager by its status.
 */
package unnamed;

import com.qq.reader.module.readpage.business.note.NoteManager;
import com.qq.reader.module.readpage.business.paragraphcomment.model.ParagraphComment;

import java.util.ArrayList;
import java.util.List;

/**
 * Notes waiting to be synced with the server; flush sends each by its status (2 add, 3 modify,
 * 4 delete, 6 old note migrating) through NoteManager.
 */
public class NoteSyncQueue {
    public final List<ChapterRange> pending = new ArrayList<>();

    public synchronized boolean isEmpty() {
        return pending.isEmpty();
    }

    public synchronized void enqueue(ChapterRange note) {
        pending.add(note);
    }

    public void flush() {
        List<ChapterRange> notes;
        // Snapshot and clear run under the lock and the sends run outside it, so enqueue isn't
        // held up by sending; notes added meanwhile wait for the next flush.
        synchronized (this) {
            notes = new ArrayList<>(pending);
            pending.clear();
        }
        NoteManager manager = NoteManager.getInstance();
        // Notes leave the queue before sending and every listener passed is null, so a failed send
        // is not re-queued here.
        for (ChapterRange note : notes) {
            switch (note.getStatus()) {
                case 2:
                    manager.commitAddNote(note, null, null);
                    break;
                case 3:
                case 6:
                    // NoteUpdateTask sends the comment's bid as the note's BizId.
                    ParagraphComment comment = new ParagraphComment();
                    comment.bid = note.getNoteKey();
                    comment.replyContent = note.getCommentContent();
                    manager.updateNote(comment, note, null, null);
                    break;
                case 4:
                    manager.deleteNoteRemote(manager.getAccountKey(), note.getBookId(),
                            note.getNoteKey(), note.getRowId(), null);
                    break;
                // Any other status leaves the queue without a request.
                default:
                    break;
            }
        }
    }
}
