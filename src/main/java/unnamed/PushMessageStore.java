/*
 * Singleton that keeps an in-memory list of keyed counters and stores string extras in the
 * mipush_extra preference file. Counter methods find entries by building a KeyedItem2 with only
 * the key set and matching it against the list through contains, equals and remove. Every counter
 * method locks the list, while the extras methods lock the store instance.
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class PushMessageStore {
    public volatile static PushMessageStore instance;
    public Context context;
    public List<KeyedItem2> items = new ArrayList<KeyedItem2>();

    public PushMessageStore(Context context) {
        // The application context is kept in preference to the caller's; the given context is the
        // fallback when it is null.
        this.context = context.getApplicationContext();
        if (this.context == null) {
            this.context = context;
        }
    }

    /**
     * Only the first call's context is used. instance is volatile so the double-checked creation
     * publishes a fully built store.
     */
    public static PushMessageStore getInstance(Context context) {
        if (instance == null) {
            synchronized (PushMessageStore.class) {
                if (instance == null) {
                    instance = new PushMessageStore(context);
                }
            }
        }
        return instance;
    }

    /**
     * Returns 0 for an unknown key; after contains succeeds, the loop repeats the match to read
     * the stored version.
     */
    public int getCount(String str) {
        synchronized (items) {
            KeyedItem2 keyedItem3 = new KeyedItem2();
            keyedItem3.key = str;
            if (items.contains(keyedItem3)) {
                for (KeyedItem2 keyedItem5 : items) {
                    if (keyedItem5.equals(keyedItem3)) {
                        return keyedItem5.version;
                    }
                }
            }
            return 0;
        }
    }

    public synchronized String getExtra(com.xiaomi.mipush.sdk.av str) {
        // The argument's name() is the preference key, and a missing key reads as an empty string.
        return context.getSharedPreferences("mipush_extra", 0).getString(str.name(), "");
    }

    public synchronized void setExtra(com.xiaomi.mipush.sdk.av str, String str2) {
        context.getSharedPreferences("mipush_extra", 0).edit().putString(str.name(), str2).commit();
    }

    /**
     * Replaces any entry for the key with a new one at version 0 and moves it to the end of the
     * list.
     */
    public void resetCount(String str) {
        synchronized (items) {
            KeyedItem2 keyedItem3 = new KeyedItem2();
            keyedItem3.version = 0;
            keyedItem3.key = str;
            if (items.contains(keyedItem3)) {
                items.remove(keyedItem3);
            }
            items.add(keyedItem3);
        }
    }

    public boolean containsItem(String str) {
        synchronized (items) {
            KeyedItem2 keyedItem3 = new KeyedItem2();
            keyedItem3.key = str;
            if (items.contains(keyedItem3)) {
                return true;
            }
            return false;
        }
    }

    /**
     * An existing entry is incremented in place; for a missing key the probe itself is incremented
     * and added.
     */
    public void increaseCount(String str) {
        synchronized (items) {
            KeyedItem2 keyedItem3 = new KeyedItem2();
            keyedItem3.key = str;
            if (items.contains(keyedItem3)) {
                for (KeyedItem2 next : items) {
                    if (keyedItem3.equals(next)) {
                        keyedItem3 = next;
                        break;
                    }
                }
            }
            keyedItem3.version++;
            // Removing before adding moves the key's entry to the end of the list.
            items.remove(keyedItem3);
            items.add(keyedItem3);
        }
    }

    public void removeItem(String str) {
        synchronized (items) {
            KeyedItem2 keyedItem3 = new KeyedItem2();
            keyedItem3.key = str;
            if (items.contains(keyedItem3)) {
                items.remove(keyedItem3);
            }
        }
    }
}
