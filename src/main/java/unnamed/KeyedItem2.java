/*
 * Versioned keyed item whose equality depends only on the key. An object with an empty or null key
 * is never equal to anything, and the version is ignored.
 */
package unnamed;

import android.text.TextUtils;

public class KeyedItem2 {
    public int version = 0;
    public String key = "";

    @Override public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if ((obj instanceof KeyedItem2)) {
            KeyedItem2 item = (KeyedItem2) obj;
            if (!TextUtils.isEmpty(item.key)) {
                return item.key.equals(this.key);
            }
        }
        return false;
    }
}
