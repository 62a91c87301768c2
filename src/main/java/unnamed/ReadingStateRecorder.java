package unnamed;

import android.content.Context;
import android.content.Intent;

/**
 * Remembers the intent of a reading page sent to the background, so a restart can open the book
 * again (ReaderRestorer); a reading page that finishes clears it.
 */
public class ReadingStateRecorder {
    public static final String PREFS = "reader_state";
    public static final String KEY = "intent";

    public static void saveOnPause(Intent intent, Context context) {
        if (intent == null) {
            return;
        }
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
                .putString(KEY, intent.toUri(Intent.URI_INTENT_SCHEME)).apply();
    }

    public static void clear(Context context) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().remove(KEY).apply();
    }

    public static String get(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(KEY, null);
    }
}
