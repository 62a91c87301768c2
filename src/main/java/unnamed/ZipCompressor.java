/*
 * Picks a reader for a zip entry by its compression method, stored (0) or deflated (8) as in the
 * zip format, and throws ZipException for any other method. Deflators return to a shared pool
 * through recycle, and create resets them for the next entry.
 */
package unnamed;

import format.epub.zip.Deflator;
import format.epub.zip.ZipException;

import java.io.IOException;
import java.util.LinkedList;
import java.util.Queue;

public abstract class ZipCompressor {
    // Released Deflator instances kept for reuse
    public static Queue<Deflator> pool = new LinkedList();

    public abstract int available() throws IOException;

    public abstract int position() throws IOException;

    public abstract int read(byte[] buffer, int offset, int length) throws IOException;

    public static ZipCompressor create(ZipDataReader zipDataReader, ZipEntryParser zipEntryParser) throws IOException {
        int i = zipEntryParser.compressionMethod;
        if (i == 0) {
            return new StoredCompressor(zipDataReader, zipEntryParser);
        }
        if (i != 8) {
            throw new ZipException("Unsupported method of compression");
        }
        // The pool is a plain LinkedList, so every access locks on it.
        synchronized (pool) {
            if (!pool.isEmpty()) {
                Deflator deflator = pool.poll();
                deflator.reset(zipDataReader, zipEntryParser);
                return deflator;
            }
        }
        return new Deflator(zipDataReader, zipEntryParser);
    }

    /**
     * Other compressors are ignored. A recycled Deflator must not be used again, since create may
     * hand it to another entry.
     */
    public static void recycle(ZipCompressor zipCompressor) {
        if (zipCompressor instanceof Deflator) {
            synchronized (pool) {
                pool.add((Deflator) zipCompressor);
            }
        }
    }
}
