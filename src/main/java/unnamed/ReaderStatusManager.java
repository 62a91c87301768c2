package unnamed;

/** Whether the reader screen is being left. */
public class ReaderStatusManager {
    public static ReaderStatusManager instance;

    public boolean exit;

    public static synchronized ReaderStatusManager getInstance() {
        if (instance == null) {
            instance = new ReaderStatusManager();
        }
        return instance;
    }

    public void setExit(boolean exit) {
        this.exit = exit;
    }

    public boolean isExit() {
        return exit;
    }

    public void reset() {
        exit = false;
    }

    /** Drops the state kept for the screen left. */
    public static synchronized void clearCache() {
        instance = null;
    }
}
