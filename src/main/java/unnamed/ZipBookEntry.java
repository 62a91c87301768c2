/*
 * Presents the entries of a zip archive as BookFile children and serves their streams and sizes.
 * Parsed archives are kept in a static cache keyed by the archive file, but only for files that
 * report themselves as cacheable, and all cache access synchronizes on the map. Each entry reopens
 * its archive through openZip on every stream or size request, so a non-cacheable archive is
 * parsed anew each time.
 */
package unnamed;

import format.epub.zip.ZipFile;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public final class ZipBookEntry extends FileNode {
    public static HashMap<BookFile, ZipFile> zipCache =
            new HashMap<BookFile, ZipFile>();


    public static void clearCache() {
        synchronized (zipCache) {
            zipCache.clear();
        }
    }

    /**
     * An unreadable archive and an empty archive both yield an immutable empty list.
     */
    public static List<BookFile> listChildren(BookFile bookFile) {
        try {
            Collection<ZipEntryParser> entries = openZip(bookFile).readEntries();

            if (!entries.isEmpty()) {
                final ArrayList<BookFile> children = new ArrayList<BookFile>(entries.size());
                for (ZipEntryParser entry : entries) {
                    children.add(new ZipBookEntry(bookFile, entry.fileName));
                }
                return children;
            }
        } catch (IOException e) {
            // an unreadable archive is treated as having no entries
        }
        return Collections.emptyList();
    }

    public static ZipFile openZip(final BookFile bookFile) throws IOException {
        synchronized (zipCache) {
            ZipFile zip = bookFile.isCacheable() ? zipCache.get(bookFile) : null;
            if (zip == null) {
                // The provider reopens the archive's own stream whenever the zip reader needs
                // data.
                zip = new ZipFile(new ZipFile.StreamProvider() {
                    @Override
                    public InputStream openStream() throws IOException {
                        return bookFile.openStream();
                    }

                    @Override
                    public String getPath() {
                        return bookFile.getPath();
                    }
                });
                if (bookFile.isCacheable()) {
                    // Entries are read before caching, so a read failure throws before the zip
                    // enters the cache.
                    zip.readEntries();
                    zipCache.put(bookFile, zip);
                }
            }
            return zip;
        }
    }


    public static void evictZip(BookFile bookFile) {
        synchronized (zipCache) {
            zipCache.remove(bookFile);
        }
    }

    public ZipBookEntry(BookFile parent, String name) {
        super(parent, name);
    }


    @Override
    public boolean exists() {
        // Checks membership by comparing paths against every child of the parent, which lists the
        // archive again.
        for (BookFile po : getParent().getChildren()) {
            if (po.getPath().equals(getPath())) {
                return true;
            }
        }
        return false;
    }


    @Override
    public InputStream openStream() throws IOException {
        return openZip(parent).getInputStream(name);
    }


    @Override
    public long getSize() {
        try {
            return openZip(parent).getEntrySize(name);
        } catch (IOException e) {
            // A read failure reports size 0, the same as an empty entry.
            return 0;
        }
    }
}
