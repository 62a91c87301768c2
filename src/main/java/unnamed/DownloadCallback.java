package unnamed;

import java.io.File;

/**
 * Events of one APK download, called on the main thread in this order: start, downloading (any
 * number of times), then exactly one of done, error or cancel.
 */
public interface DownloadCallback {

    void start();

    /**
     * @param max      total bytes (-1 when the server sends no length)
     * @param progress bytes received so far
     */
    void downloading(int max, int progress);

    void done(File apk);

    void cancel();

    void error(Exception e);
}
