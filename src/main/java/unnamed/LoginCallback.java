package unnamed;

/**
 * Given to LoginHelper.login by a screen that sends the user to sign in.
 */
public interface LoginCallback {
}
