package unnamed;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Keeps the last answer of a server address in a file of the reader's cache folder, so a page can
 * be shown again without the network. The third argument of saveCache is told when it is saved
 * (null: nobody waits).
 */
public class CacheManager {
    public static final CacheManager instance = new CacheManager();

    public static CacheManager getInstance() {
        return instance;
    }

    public File getCache(String key) {
        File file = fileOf(key);
        return file.isFile() ? file : null;
    }

    public void saveCache(String key, InputStream in, Runnable done) throws IOException {
        File file = fileOf(key);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
            }
        }
        if (done != null) {
            done.run();
        }
    }

    public File fileOf(String key) {
        return new File(DbConstants.rootDataDir + "cache/" + Integer.toHexString(String.valueOf(key).hashCode()));
    }
}
