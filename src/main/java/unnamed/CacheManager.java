package unnamed;

import android.content.Context;
import android.os.Handler;

import com.qq.reader.module.bookstore.qnative.page.NativeBasePage;
import com.qq.reader.module.bookstore.qnative.storage.task.BaseNativeDataTask;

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

    /**
     * Loads a card page with its own data task; the handler gets the task's messages (500000 the
     * page loaded). removeCache: the kept answer of the page's address is dropped first. Returns
     * whether the page is shown already (never: the answer comes later).
     */
    public boolean loadPage(Context context, NativeBasePage page, Handler handler, boolean removeCache) {
        if (page == null) {
            return false;
        }
        if (removeCache && page.getPageUrl() != null) {
            fileOf(page.getPageUrl()).delete();
        }
        BaseNativeDataTask task = page.createDataTask();
        task.mContext = context;
        task.setActivityHandler(handler);
        task.loadData();
        return false;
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
