/*
 * Holds one MessageNotificationManager in a static field, null until assigned.
 */
package unnamed;

import com.qq.reader.module.qmessage.data.manager.MessageNotificationManager;

public class MessageNotificationHolder {
    public static MessageNotificationManager manager = null;
}
