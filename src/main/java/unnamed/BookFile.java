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

    /** The file or folder at path; null when nothing is there. */
    public static BookFile createByPath(String path) {
        return path != null && new File(path).exists() ? new BookFile(path) : null;
    }

    public long getSize() {
        return new File(path).length();
    }

    /** The last part of the path. */
    public String getName() {
        return new File(path).getName();
    }

    /** What follows the name's last '.', in lower case; empty when it has none. */
    public String getExtension() {
        String name = getName();
        int dot = name.lastIndexOf('.');
        return dot < 0 ? "" : name.substring(dot + 1).toLowerCase(java.util.Locale.ROOT);
    }

    /** Whether the path is a folder whose files children() lists. */
    public boolean isContainer() {
        return new File(path).isDirectory();
    }

    /** The files directly in this folder; empty for a plain file. */
    public java.util.List<BookFile> children() {
        java.util.List<BookFile> list = new java.util.ArrayList<>();
        File[] files = new File(path).listFiles();
        if (files != null) {
            for (File f : files) {
                list.add(new BookFile(f.getPath()));
            }
        }
        return list;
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
