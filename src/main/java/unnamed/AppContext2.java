/*
 * Gives access to the Android context, package name, app config, session key and string lookups.
 */
package unnamed;

import android.content.Context;

public interface AppContext2
{
    String getString(String id, String value);

    String getString(final String s);

    Context getContext();
    
    String getPackageName();
    
    AppConfig getConfig();

    String getSessionKey();
}
