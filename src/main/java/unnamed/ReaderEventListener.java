/*
 * Callback pair told when an event, given by type and name, starts and stops.
 */
package unnamed;

import android.content.Context;

public interface ReaderEventListener {

    void onStart(Context context, String eventType, String eventName);

    void onStop(Context context,  String eventType,  String eventName);
}
