package unnamed;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/** A file a book refers to (an image or a style sheet beside it). */
public class BookFile {
    public final String path;
    /** Whether a reader has opened the book in the file. */
    public boolean opened;

    public BookFile(String path) {
        this.path = path;
    }

    /** The file at path; null when no such file exists. */
    public static BookFile fromPath(String path) {
        return path != null && new File(path).isFile() ? new BookFile(path) : null;
    }

    public String getPath() {
        return path;
    }

    public void setOpened(boolean opened) {
        this.opened = opened;
    }

    public InputStream openInputStream() throws IOException {
        return new FileInputStream(path);
    }
}
