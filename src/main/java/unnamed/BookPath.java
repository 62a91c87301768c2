package unnamed;

import java.io.File;

/** The folder of a book's chapter files (an online book: its folder named after the book id). */
public class BookPath {
    public final String path;

    public BookPath(String path) {
        this.path = path;
    }

    /** The folder the chapter files are in. */
    public File getDir() {
        File f = new File(path);
        return f.isDirectory() ? f : f.getParentFile();
    }

    public String getPath() {
        return path;
    }
}
