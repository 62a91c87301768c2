package unnamed;

/**
 * The server's record of a note's words (its paragraph comment), kept beside the note by its key.
 */
public class ServerNoteComment {
    public String noteKey;
    public long bookId;
    public String content;
    public String userName;

    public ServerNoteComment(String noteKey, long bookId, String content, String userName) {
        this.noteKey = noteKey;
        this.bookId = bookId;
        this.content = content;
        this.userName = userName;
    }

    public String getNoteKey() {
        return noteKey;
    }
}
