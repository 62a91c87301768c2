package unnamed;

/**
 * Style hook of a download notification (NotificationConfig.style); the app sets none.
 */
public interface NotificationStyle {
}
