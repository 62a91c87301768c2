/*
 * Holds the current user's reading gene data in a process-wide singleton, fetched from the server
 * by queryGene and mirrored as the raw response JSON in a file cache under the user cache key. A
 * non-zero code, parse failure or connection error falls back to that cached copy, and every
 * successful parse also stores the sex field in the user config. The stored listener is cleared
 * after it is called; if neither source yields data it is never called.
 */
package unnamed;

import android.text.TextUtils;

import com.qq.reader.appconfig.Config;
import com.qq.reader.common.readertask.ordinal.ReaderProtocolTask;
import com.qq.reader.common.readertask.protocol.QueryUserReadGeneTask;
import com.qq.reader.component.logger.Logger;
import com.qq.reader.cservice.cloud.CloudActionManager;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class ReadingGeneCache extends AccountAwareComponent {

    public static volatile ReadingGeneCache instance;
    public GeneData geneData = null;
    public FileCache cache;
    public ReadingGeneListener listener;

    public interface ReadingGeneListener {
        void onLoaded(GeneData data);
    }

    public ReadingGeneCache() {
        initCache();
    }

    /**
     * Double-checked locking: the volatile field lets a thread skipping the lock see a fully built
     * instance.
     */
    public static ReadingGeneCache getInstance() {
        if (instance == null) {
            synchronized (CloudActionManager.class) {
                if (instance == null) {
                    instance = new ReadingGeneCache();
                }
            }
        }

        return instance;
    }

    @Override
    public void release() {
        // Drops the data and the singleton, so the next getInstance builds a fresh object whose
        // constructor reopens the cache.
        synchronized (GeneData.class) {
            this.geneData = null;
            Logger.d("ReadingGeneCache", "onChangeAccount");
            instance = null;
        }
    }

    /**
     * Returns the cached JSON text for the current user's key, or null when the cache is
     * unavailable, the file is missing or reading throws.
     */
    public final String readCache() {
        String content = null;
        String key = Config.UserConfig.getUserCacheKey(ReaderApplication.getApp());
        try {
            // Retries opening the cache in case initCache failed in the constructor.
            if (this.cache == null) {
                initCache();
            }
            if (this.cache != null) {
                File f = this.cache.get(key);
                if (f == null || !f.exists()) {
                    return null;
                }
                FileInputStream in = new FileInputStream(f);
                byte[] buffer = new byte[in.available()];
                in.read(buffer);
                content = StringCodec.decode(buffer, "UTF-8");
                in.close();
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return content;
    }

    /** The genes held, else those of the cache (null when none). */
    public GeneData getGeneData() {
        // A null result is not remembered, so each call rereads the cache until data appears.
        if (geneData == null) {
            geneData = loadGeneData();
        }
        return geneData;
    }

    /**
     * Parses the cached JSON without storing it in geneData; returns null on an empty cache or
     * invalid JSON.
     */
    public GeneData loadGeneData() {
        String cached = readCache();
        if (!TextUtils.isEmpty(cached)) {
            try {
                JSONObject json = new JSONObject(cached);
                Config.UserConfig.setUserSex(ReaderApplication.getApp(), json.optInt("sex"));
                return new GeneData(json);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return null;
    }

    public void queryGene(ReadingGeneListener lis) {
        // A second call before the response replaces the listener, so only the latest one is
        // notified.
        this.listener = lis;
        QueryUserReadGeneTask task = new QueryUserReadGeneTask(new ProtocolTaskListener() {
            @Override
            public void onConnectionError(ReaderProtocolTask aBaseNetTask, Exception mException) {
                mException.printStackTrace();
                loadFromCache();
            }

            @Override
            public void onConnectionRecieveData(ReaderProtocolTask aBaseNetTask, String response, long aReceiveTime) {
                Logger.d("ccc", "str " + response);
                try {
                    JSONObject json = new JSONObject(response);
                    // A missing code defaults to -1, so such a response counts as a failure and
                    // falls back to the cache.
                    int code = json.optInt("code", -1);
                    if (code == 0) {
                        Config.UserConfig.setUserSex(ReaderApplication.getApp(), json.optInt("sex"));
                        geneData = new GeneData(json);
                        if (listener != null) {
                            listener.onLoaded(geneData);
                            listener = null;
                        }
                        // The raw response text is saved, the same JSON that loadFromCache and
                        // loadGeneData later parse.
                        saveToCache(response);
                    } else {
                        loadFromCache();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    loadFromCache();
                }
            }
        });

        ReaderTaskExecutor.getInstance().execute(task);
    }

    public final void loadFromCache() {
        // On an empty cache or bad JSON nothing happens: geneData keeps its value and the listener
        // stays set without a call.
        String cached = readCache();
        if (!TextUtils.isEmpty(cached)) {
            try {
                JSONObject json = new JSONObject(cached);
                Config.UserConfig.setUserSex(ReaderApplication.getApp(), json.optInt("sex"));
                geneData = new GeneData(json);
                if (listener != null) {
                    listener.onLoaded(geneData);
                    listener = null;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Opens the file cache in a directory named by DbConstants.selectedTagKey under the app's
     * external cache directory; any failure leaves cache null for readCache and saveToCache to
     * retry.
     */
    public final void initCache() {
        try {
            File ex = new File(ReaderApplication.getApp().getExternalCacheDir(),
                DbConstants.selectedTagKey);
            this.cache = CacheFactory.open(ReaderApplication.getApp(),
                new IdentityStringTransformer(), 10 * 1024 * 1024, 0,
                ex.getAbsolutePath());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void saveToCache(String value) {
        ByteArrayInputStream in = new ByteArrayInputStream(value.getBytes());
        String key = Config.UserConfig.getUserCacheKey(ReaderApplication.getApp());
        try {
            if (cache == null) {
                initCache();
            }
            if (cache != null) {
                boolean res = cache.save(key, in, null);
                if (!res) {
                    Logger.d("ReadingGeneCache",
                        "PerferenceCache save Data Error ");
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
