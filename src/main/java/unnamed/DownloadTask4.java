/*
 * Performs one HTTP GET into a ".tmp" file next to filePath and renames it into place on
 * completion. It publishes a 0 to 100 progress value along the way. DownloadManager calls download
 * on its worker thread and may change state from other threads. The volatile state is checked
 * before each buffer is written, and that check is how pause or removal stops a transfer.
 */
package unnamed;

import com.qq.reader.common.download.task.state.TaskStateEnum;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * A file fetched from url into filePath. It is written to a ".tmp" file beside it and moved in
 * place when complete; a pause or removal stops the transfer.
 */
public class DownloadTask4 {
    public String url;
    public String filePath;
    /**
     * Starts as Prepared, the only state in which DownloadManager.runTask will begin the download.
     */
    public volatile TaskStateEnum state = TaskStateEnum.Prepared;
    public int progress;
    public int taskType;

    /**
     * The path doubles as the identity that DownloadManager uses to reject duplicates.
     */
    public String getTaskId() {
        return filePath;
    }

    public TaskStateEnum getState() {
        return state;
    }

    public int getTaskType() {
        return taskType;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getFilePath() {
        return filePath;
    }

    public int getProgress() {
        return progress;
    }

    /** Fetches the file; false when the task was paused or removed on the way. */
    public boolean download() throws IOException {
        File target = new File(filePath);
        File tmp = new File(filePath + ".tmp");
        if (target.getParentFile() != null) {
            target.getParentFile().mkdirs();
        }
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        try {
            // Any status other than 200, partial content included, is an IOException, which
            // DownloadManager reports as Failed.
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + conn.getResponseCode() + " for " + url);
            }
            // This is -1 when the server sends no length. Progress then stays 0 until the final
            // 100.
            long total = conn.getContentLengthLong();
            long done = 0;
            // FileOutputStream truncates the ".tmp" file, so a restarted task always downloads
            // from the first byte.
            try (InputStream in = conn.getInputStream(); FileOutputStream out = new FileOutputStream(tmp)) {
                byte[] buf = new byte[8192];
                int n;
                while ((n = in.read(buf)) != -1) {
                    // Returning here leaves the partial ".tmp" file in place and the target
                    // untouched.
                    if (state != TaskStateEnum.Started) {
                        return false;
                    }
                    out.write(buf, 0, n);
                    done += n;
                    // Multiplying as a long avoids int overflow on large files. Example: 4096 of
                    // 8192 bytes gives 50.
                    progress = total > 0 ? (int) (done * 100 / total) : 0;
                }
            }
        } finally {
            conn.disconnect();
        }
        progress = 100;
        // The target appears only by this rename, so a partly written file never sits at filePath.
        // A failed move is an IOException, which DownloadManager reports as Failed.
        if (!tmp.renameTo(target)) {
            throw new IOException("Could not move " + tmp + " to " + target);
        }
        return true;
    }
}
