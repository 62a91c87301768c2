/*
 * Stores values as files in one folder, each named by the transformer's form of its key. save
 * writes into a ".tmp" file beside the target, renames it into place, then trims the folder,
 * deleting the oldest-modified files first.
 */
package unnamed;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.Comparator;

/**
 * A folder of cached answers, one file a key (named by the transformer); once the files pass the
 * size cap (or, when given, the count cap) the oldest go.
 */
public class FileCache {
    public final File dir;
    public final StringTransformer transformer;
    public final long maxSize;
    /**
     * Zero or less means no count cap; maxSize always applies to the total bytes of every file in
     * the folder.
     */
    public final int maxCount;

    /** Told how many bytes of a value are written so far. */
    public interface CopyListener {
        void onBytesCopied(long copied);
    }

    public FileCache(File dir, StringTransformer transformer, long maxSize, int maxCount) {
        this.dir = dir;
        this.transformer = transformer;
        this.maxSize = maxSize;
        this.maxCount = maxCount;
    }

    public File get(String key) {
        return new File(dir, transformer.transform(key));
    }

    /**
     * Closes in in every case. If copying throws, the exception propagates and the target is not
     * replaced. Returns whether the rename succeeded.
     */
    public boolean save(String key, InputStream in, CopyListener listener) throws IOException {
        File file = get(key);
        File temp = new File(dir, file.getName() + ".tmp");
        OutputStream out = new FileOutputStream(temp);
        try {
            byte[] buffer = new byte[8192];
            long copied = 0;
            // Stops when read returns zero or -1. After each chunk the listener hears the running
            // total, e.g. 8192, then 16384.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
                copied += n;
                if (listener != null) {
                    listener.onBytesCopied(copied);
                }
            }
        } finally {
            out.close();
            in.close();
        }
        boolean saved = temp.renameTo(file);
        trim();
        return saved;
    }

    public void put(String key, InputStream in, CopyListener listener) throws IOException {
        save(key, in, listener);
    }

    private void trim() {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        Arrays.sort(files, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                return Long.compare(a.lastModified(), b.lastModified());
            }
        });
        long size = 0;
        for (File f : files) {
            size += f.length();
        }
        int count = files.length;
        // Always spares the newest file. With maxSize 100 and files of 40, 40 and 40 bytes, oldest
        // first: 120 > 100, so the oldest is deleted; 80 remains and the loop stops.
        for (int i = 0; i < files.length - 1 && (size > maxSize || maxCount > 0 && count > maxCount); i++) {
            size -= files[i].length();
            count--;
            files[i].delete();
        }
    }
}
