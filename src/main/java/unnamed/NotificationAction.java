package unnamed;

/**
 * Click hook of a download notification (NotificationConfig.clickAction); the app sets none.
 */
public interface NotificationAction {
}
