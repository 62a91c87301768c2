package unnamed;

/** The actions and extra of the read-aloud notification's buttons (TtsFakeService). */
public class NotificationActions {
    public static final String PLAY_PAUSE_ACTION = "com.qq.reader.tts.notification.PLAY_PAUSE";
    public static final String CLOSE_ACTION = "com.qq.reader.tts.notification.CLOSE";
    public static final String EXTRA_KEY = "notification_button";
    public static final String CLOSE_VALUE = "close";
}
