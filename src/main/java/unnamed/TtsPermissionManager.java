package unnamed;

import android.app.Activity;

/**
 * Whether a book may be read aloud. The reader's server would mark books whose rights forbid it;
 * this app's servers send no such mark, so every book may be read aloud.
 */
public class TtsPermissionManager {
    public static TtsPermissionManager instance;

    public static synchronized TtsPermissionManager getInstance() {
        if (instance == null) {
            instance = new TtsPermissionManager();
        }
        return instance;
    }

    public boolean isTtsAllowed(Activity activity, long bookId) {
        return true;
    }
}
