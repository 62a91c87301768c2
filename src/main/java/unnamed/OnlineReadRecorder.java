package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/** Remembers when each online book (by its record key) was last read, in preferences "online_read". */
public class OnlineReadRecorder {
    public final SharedPreferences prefs;

    public OnlineReadRecorder(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences("online_read", Context.MODE_PRIVATE);
    }

    public static OnlineReadRecorder getInstance(Context context) {
        return new OnlineReadRecorder(context);
    }

    public void record(String key) {
        if (key != null) {
            prefs.edit().putLong(key, System.currentTimeMillis()).apply();
        }
    }

    public long getLastReadTime(String key) {
        return prefs.getLong(key, 0L);
    }
}
