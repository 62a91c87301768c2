package unnamed;

/**
 * A note as the notes list shows it: its range (position, text, sync state) and the server's
 * comment record on it, if there is one.
 */
public class NoteItem {
    public ChapterRange chapterRange;
    public ServerNoteComment comment;
}
