/*
 * Declares one callback that receives an activity and a message and returns a boolean.
 */
package unnamed;

import android.app.Activity;
import android.os.Message;

public interface ActivityMessageListener {

    boolean handleActivityMessage(Activity activity, Message message);
}
