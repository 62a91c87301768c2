/*
 * Adapts a java.io.File to the BookFile tree, opening content through the reader manager's
 * provider and listing non-hidden entries as new wrappers. The first getChildren result comes from
 * the base class and is kept in the children field, so later calls reuse it.
 */
package unnamed;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class FileFilter2 extends BookFile {
    public final File file;
    public List<BookFile> children;

    public FileFilter2(String path) {
        this(new File(path));
    }

    public FileFilter2(File file) {
        this.file = file;
        initialize();
    }


    @Override
    public List<BookFile> getChildren() {
        if (children == null) {
            children = super.getChildren();
        }
        return children;
    }

    @Override
    public List<BookFile> loadChildren() {
        File[] dirs = file.listFiles();
        // listFiles returns null for a non-directory or an I/O error; both cases, like an empty
        // directory, yield an empty list.
        if (dirs == null || dirs.length == 0) {
            return Collections.emptyList();
        }
        List<BookFile> files = new ArrayList<>(dirs.length);
        for (File file : dirs) {
            // skip hidden entries
            if (file.getName().startsWith(".")) {
                continue;
            }
            files.add(new FileFilter2(file));
        }
        return files;
    }

    @Override
    public boolean exists() {
        return file.exists();
    }

    @Override
    public InputStream openStream() throws IOException {
        return ReaderManager.getInstance().getProvider().open(file);
    }

    @Override
    public String getName() {
        // Directories report their full path as their name, while plain files report only the last
        // path segment.
        return isDirectory() ? getPath() : file.getName();
    }

    @Override
    public BookFile getParentFile() {
        // Only plain files get a parent wrapper here; a directory always returns null.
        if (isDirectory()) return null;
        return new FileFilter2(file.getParent());
    }

    @Override
    public String getPath() {
        return file.getPath();
    }

    @Override
    public boolean isDirectory() {
        return file.isDirectory();
    }

    @Override
    public long getLength() {
        // For a missing file this is 0, and for a directory the value is unspecified.
        return file.length();
    }

    @Override
    public FileFilter2 toFileFilter() {
        return this;
    }
}
