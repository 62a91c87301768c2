/*
 * Reports start, event and error statistics, each as a string map with a context.
 */
package unnamed;

import android.content.Context;

import java.util.HashMap;

public interface StatReporter {
    void reportStart(Context context, HashMap<String, String> map);

    void reportEvent(Context context, HashMap<String, String> map);

    void reportError(Context context, HashMap<String, String> map);
}
