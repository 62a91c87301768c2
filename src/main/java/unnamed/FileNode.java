/*
 * Represents a named entry inside a parent BookFile, with path "parentPath:name". The static
 * helpers accept only parents whose type, masked with 0xff00, equals 256; their children are
 * listed and resolved as ZipBookEntry objects, while other parents give an empty list or null.
 * resolveChild cleans the name with normalizePath first. getRoot climbs getParent links to the
 * nearest FileFilter2 ancestor.
 */
package unnamed;

import java.util.Collections;
import java.util.List;

public abstract class FileNode extends BookFile {
    public final BookFile parent;
    public final String name;

    public FileNode(BookFile parent, String name) {
        this.parent = parent;
        this.name = name;
        // Called after both final fields are assigned, so init already sees parent and name.
        init();
    }

    public static List<BookFile> listChildren(BookFile parent) {
        if ((parent.type & 0xff00) != 256)
            return Collections.emptyList();

        return ZipBookEntry.listChildren(parent);
    }

    public static FileNode resolveChild(BookFile parent, String name) {
        if (parent == null)
            return null;
        name = normalizePath(name);
        if ((parent.type & 0xff00) != 256) {
            return null;
        }
        return new ZipBookEntry(parent, name);
    }

    /**
     * Removes leading "./" and every "/./", then folds each "dir/../" pair. "./a/./b/../c" becomes
     * "a/./b/../c", then "a/b/../c", then "a/c". A "/../" at index 0 stops the folding and is
     * kept.
     */
    public static String normalizePath(String path) {
        // 清除./
        while (path.startsWith("./"))
            path = path.substring(2);
        // 清除/./
        int found = path.lastIndexOf("/./");
        while (found != -1) {
            path = path.substring(0, found) + path.substring(found + 2);
            found = path.lastIndexOf("/./");
        }
        // 清除/../
        found = path.indexOf("/../");
        while (found > 0) {
            int prevSep = path.lastIndexOf('/', found - 1);
            if (prevSep == -1) {
                path = path.substring(found + 4);
                found = path.indexOf("/../");
                continue;
            }
            path = path.substring(0, prevSep) + path.substring(found + 3);
            found = path.indexOf("/../");
        }
        return path;
    }

    @Override
    public boolean isExternal() {
        return false;
    }

    @Override
    public FileFilter2 getRoot() {
        BookFile root = parent;
        while (root != null && !(root instanceof FileFilter2))
            root = root.getParent();
        // Null when no ancestor is a FileFilter2.
        return (FileFilter2) root;
    }

    @Override
    public BookFile getParent() {
        return parent;
    }

    @Override
    public String getPath() {
        return parent.getPath() + ":" + name;
    }

    @Override
    public String getName() {
        return name;
    }
}
