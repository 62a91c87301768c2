/*
 * Keeps the last gene list response on disk under one key and refreshes it through
 * QueryReadGeneListTask. requestGeneList reads the cached version, sends it with the query, and on
 * a different version stores the whole response and calls GeneListUpdater.onUpdated. The disk
 * cache opens lazily on the first read or write, and a failed open leaves it null so the next call
 * tries again. getInstance hands out one shared instance.
 */
package unnamed;

import android.text.TextUtils;

import com.qq.reader.common.readertask.ordinal.ReaderProtocolTask;
import com.qq.reader.common.readertask.protocol.QueryReadGeneListTask;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

import org.json.JSONObject;

public class GeneListCache {
    /**
     * The single key under which the response is stored and later read back by readCache.
     */
    public static String cacheKey = "genelist";

    public FileCache diskCache;

    /**
     * A static entry point that the listener in requestGeneList uses to store a response.
     */
    public static void saveContent(GeneListCache geneListCache, String content) {
        geneListCache.writeCache(content);
    }

    public static GeneListCache instance = null;

    public static GeneListCache getInstance() {
        if (instance == null) {
            synchronized (GeneListCache.class) {
                if (instance == null) {
                    instance = new GeneListCache();
                }
            }
        }
        return instance;
    }

    public final String readCache() {
        String content = null;
        try {
            if (this.diskCache == null) {
                initCache();
            }
            FileCache fileCache = this.diskCache;
            if (fileCache != null) {
                File cacheFile = fileCache.get(cacheKey);
                // No cache or no stored file gives null, which getCachedVersion turns into version
                // "0".
                if (cacheFile == null || !cacheFile.exists()) {
                    return null;
                }
                FileInputStream fileInputStream = new FileInputStream(cacheFile);
                // The whole file is read into one buffer and decoded as UTF-8.
                byte[] buffer = new byte[fileInputStream.available()];
                fileInputStream.read(buffer);
                content = StringCodec.decode(buffer, "UTF-8");
                fileInputStream.close();
                return content;
            }
            return null;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return content;
        } catch (IOException e) {
            e.printStackTrace();
            // Returns null unless the failure came after decoding, as from close, in which case
            // the decoded text is returned.
            return content;
        }
    }

    public String getCachedContent() {
        return readCache();
    }

    /**
     * Sends the cached version (or "0") with the request. The callback gets false on a connection
     * error or a non-zero "code". It gets true when the version matches or new content was saved.
     * A response that fails to parse gets false.
     */
    public void requestGeneList(final Callback2 callback) {
        // Read once before the task starts; the same value is sent with the request and compared
        // with the response's version.
        final String cachedVersion = getCachedVersion();
        final QueryReadGeneListTask queryReadGeneListTask = new QueryReadGeneListTask(new ProtocolTaskListener() {

            @Override
            public void onConnectionError(ReaderProtocolTask readerProtocolTask, Exception exc) {
                exc.printStackTrace();
                Callback2 resultCallback = callback;
                if (resultCallback != null) {
                    resultCallback.onResult(false);
                }
            }

            @Override
            public void onConnectionRecieveData(ReaderProtocolTask readerProtocolTask, String data, long time) {
                try {
                    JSONObject json = new JSONObject(data);
                    int code = json.optInt("code", -1);
                    // A missing version becomes "-1". With nothing cached, "0" is compared against
                    // "-1", so such a response is stored.
                    String version = json.optString("version", "-1");
                    if (code != 0) {
                        Callback2 resultCallback = callback;
                        if (resultCallback != null) {
                            resultCallback.onResult(false);
                            return;
                        }
                        return;
                    }
                    // If the cache holds "12" and the response says "12", true is reported without
                    // writing. If the response says "13", it is stored, and "13" becomes the next
                    // cachedVersion.
                    if (cachedVersion.equals(version)) {
                        Callback2 resultCallback = callback;
                        if (resultCallback != null) {
                            resultCallback.onResult(true);
                            return;
                        }
                        return;
                    }
                    // The raw response text is stored, not just the list, so getCachedVersion
                    // later reads the version from it.
                    GeneListCache.saveContent(GeneListCache.this, data);
                    GeneListUpdater.onUpdated();
                    Callback2 resultCallback = callback;
                    if (resultCallback != null) {
                        resultCallback.onResult(true);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Callback2 resultCallback = callback;
                    if (resultCallback != null) {
                        resultCallback.onResult(false);
                    }
                }
            }
        }, cachedVersion);
        ReaderTaskExecutor.getInstance().execute(queryReadGeneListTask);
    }

    public final String getCachedVersion() {
        // Falls back to "0" when there is no cache, the text is empty, the JSON cannot be parsed
        // or the "version" field is missing.
        String version = "0";
        String cached = readCache();
        if (!TextUtils.isEmpty(cached)) {
            try {
                version = new JSONObject(cached).optString("version", version);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return version;
    }

    public final void initCache() {
        File file = new File(DbConstants.cacheDir);
        try {
            // A failure leaves diskCache null, so readCache and writeCache call this again next
            // time.
            this.diskCache = CacheFactory.open(ReaderApplication.getApp(), new IdentityStringTransformer(), 10485760L, 0, file.getAbsolutePath());
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * A null content throws before the cache is touched. If the cache cannot be opened, the write is
     * dropped silently.
     */
    public final void writeCache(String content) {
        // getBytes uses the platform default charset, which is UTF-8 on Android and matches the
        // UTF-8 decode in readCache.
        ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(content.getBytes());
        try {
            if (this.diskCache == null) {
                initCache();
            }
            FileCache fileCache = this.diskCache;
            if (fileCache != null) {
                fileCache.put(cacheKey, byteArrayInputStream, null);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Gets one call per request outcome; a null callback is skipped on every path.
     */
    public interface Callback2 {
        void onResult(boolean success);
    }
}
