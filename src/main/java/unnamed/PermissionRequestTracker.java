package unnamed;

import android.os.SystemClock;

/**
 * Tells whether a permission request was answered by the user or refused by the system at once
 * (the user chose never to be asked again): an answer that comes back faster than a person can
 * read the system's dialog means the dialog was not shown, and only the settings can grant it.
 */
public class PermissionRequestTracker {
    /** Answers quicker than this (ms) were given without a dialog. */
    public static final long MIN_ANSWER_TIME = 400;

    public long requestTime;
    public long answerTime = -1;

    /** A request is about to be made. */
    public void markRequesting() {
        requestTime = SystemClock.elapsedRealtime();
        answerTime = -1;
    }

    /** The request's answer came. */
    public void onRequestResult() {
        answerTime = requestTime == 0 ? -1 : SystemClock.elapsedRealtime() - requestTime;
    }

    /** The last request was refused without a dialog: only the app's settings can grant it. */
    public boolean shouldGoToSettings() {
        return answerTime >= 0 && answerTime < MIN_ANSWER_TIME;
    }

    public boolean canRequestAgain() {
        return !shouldGoToSettings();
    }
}
