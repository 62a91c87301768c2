// Stand-in for the vivo push SDK's internal preference store (the base of the tree's copy VivoPushManager): opens
// the named SharedPreferences of the context it is given.
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceStore {
    public Context context;
    public SharedPreferences preferences;

    public void openPreferences(Context context, String name) {
        this.preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }
}
