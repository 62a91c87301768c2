/*
 * Downloads one file over HTTP on its own thread into the shared download folder, or skips the
 * transfer when an MD5 is set and the file already there matches it, ignoring case. Setters fill
 * url, fileName and md5 before start(), and Task.run then reads them from the download thread. The
 * volatile running and cancelled flags of the single Task are the only state both threads touch,
 * and every event goes through post to the config's callbacks.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads one APK: create, set url/file name/md5/config, start. The file goes to the download
 * folder; a file already there whose MD5 matches is reported done without downloading again. Events
 * reach the config's actions on the main thread.
 */
public class UpdateManager {

    private final Context context;
    /**
     * Tied to the main looper, so callbacks run on the UI thread in the order the download thread
     * posted them.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private NotificationConfig config = new NotificationConfig();
    private String url;
    private String fileName = "update.apk";
    private String md5;
    private int smallIcon;
    private final Task task = new Task();

    private UpdateManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static UpdateManager create(Context context) {
        return new UpdateManager(context);
    }

    static File getDownloadDir(Context context) {
        File base = context.getExternalCacheDir();
        if (base == null) {
            base = context.getCacheDir();
        }
        return new File(base, "apk");
    }

    public UpdateManager setConfig(NotificationConfig config) {
        this.config = config;
        return this;
    }

    public UpdateManager setUrl(String url) {
        this.url = url;
        return this;
    }

    public UpdateManager setFileName(String fileName) {
        this.fileName = fileName;
        return this;
    }

    public UpdateManager setMd5(String md5) {
        this.md5 = md5;
        return this;
    }

    public UpdateManager setSmallIcon(int smallIcon) {
        this.smallIcon = smallIcon;
        return this;
    }

    public Task getTask() {
        return task;
    }

    public void start() {
        // A start while running is true is ignored; finish clears running, so the same Task can be
        // started again after any outcome.
        if (task.running) {
            return;
        }
        task.running = true;
        // Reset here, so a cancel() made before this start has no effect on the new run.
        task.cancelled = false;
        new Thread(task::run, "apk-download").start();
    }

    public void cancel() {
        task.cancelled = true;
    }

    /**
     * The running download.
     */
    public class Task {
        private volatile boolean running;
        private volatile boolean cancelled;

        public boolean isRunning() {
            return running;
        }

        private void run() {
            post(DownloadCallback::start);
            File dir = getDownloadDir(context);
            FileUtilsHelper.ensureDirectory(dir.getPath());
            File apk = new File(dir, fileName);
            try {
                // On the MD5 shortcut the callbacks still get start first and then done with the
                // existing file, and never a downloading event.
                if (!TextUtils.isEmpty(md5) && apk.exists() && md5.equalsIgnoreCase(FileUtilsHelper.computeMd5(apk))) {
                    finish(callback -> callback.done(apk));
                    return;
                }
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                connection.setConnectTimeout(20000);
                connection.setReadTimeout(20000);
                int code = connection.getResponseCode();
                if (code != HttpURLConnection.HTTP_OK) {
                    connection.disconnect();
                    throw new IOException("HTTP " + code);
                }
                int max = connection.getContentLength();
                // FileOutputStream truncates any existing file of that name, such as one whose MD5
                // did not match, so writing begins from byte zero.
                try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(apk)) {
                    byte[] buffer = new byte[8192];
                    int progress = 0;
                    int len;
                    while ((len = in.read(buffer)) != -1) {
                        // Checked after each read and before writing, so a cancelled download
                        // drops the chunk just read; a stalled read ends only through the
                        // 20-second read timeout.
                        if (cancelled) {
                            break;
                        }
                        out.write(buffer, 0, len);
                        progress += len;
                        // A fresh final copy per chunk keeps each event's value: full 8192-byte
                        // reads of a 20000-byte body post 8192, 16384 and 20000, with max -1 when
                        // the server sends no length.
                        int current = progress;
                        post(callback -> callback.downloading(max, current));
                    }
                } finally {
                    connection.disconnect();
                }
                if (cancelled) {
                    apk.delete();
                    finish(DownloadCallback::cancel);
                } else {
                    finish(callback -> callback.done(apk));
                }
            } catch (Exception e) {
                // Any failure ends here as one error event, including a non-200 answer reported as
                // "HTTP 404" and a null or malformed url.
                finish(callback -> callback.error(e));
            }
        }

        private void finish(Event event) {
            running = false;
            post(event);
        }
    }

    private interface Event {
        void fire(DownloadCallback callback);
    }

    private void post(Event event) {
        handler.post(() -> {
            // config is read when the Runnable runs, so a setConfig made in between changes who
            // hears events already posted.
            for (DownloadCallback callback : config.getActions()) {
                event.fire(callback);
            }
        });
    }
}
