package unnamed;

import android.content.Context;

import java.io.File;
import java.io.IOException;

/** Opens a file cache in a folder (made if missing), capped at maxSize bytes and maxCount files (0: no count cap). */
public class CacheFactory {
    public static FileCache open(Context context, StringTransformer transformer, long maxSize, int maxCount,
                                 String path) throws IOException {
        File dir = new File(path);
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("cannot make " + path);
        }
        return new FileCache(dir, transformer, maxSize, maxCount);
    }
}
