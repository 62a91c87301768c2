package unnamed;

/**
 * A file fetched from getUrl() into folder + fileName by a BaseDownloadManager: its state and
 * sizes as the fetch goes, and the end it hands on through onTaskEnded.
 */
public abstract class DownloadTask2 {
    public static final int STATE_WAITING = 10;
    public static final int STATE_STARTED = 20;
    public static final int STATE_FAILED = 30;
    public static final int STATE_FINISHED = 40;

    public final int type;
    public final String folder;
    public final String fileName;
    public final long version;
    public volatile int state = STATE_WAITING;
    public volatile long totalSize;
    public volatile long currentSize;

    public DownloadTask2(int type, String folder, String fileName, long version) {
        this.type = type;
        this.folder = folder;
        this.fileName = fileName;
        this.version = version;
    }

    public int getState() {
        return state;
    }

    public long getTotalSize() {
        return totalSize;
    }

    public long getCurrentSize() {
        return currentSize;
    }

    public String getFilePath() {
        return folder + fileName;
    }

    public abstract String getUrl();

    public abstract void reset();

    public abstract String getDescription();

    public abstract void cancel();

    /** Called on the manager's thread just before the fetch. */
    public abstract void start();

    /** Called once the fetch ended, whole (success) or not. */
    public abstract void onTaskEnded(DownloadTask2 task, boolean success);
}
