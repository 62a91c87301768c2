package unnamed;

import com.qq.reader.module.feed.activity.tabfragment.AbsTabContainerFragment;

/**
 * A feed tab's page as its tab container (AbsTabContainerFragment) drives it: the header height
 * it lays out under, how far it scrolled (the header fades in with it) and the container itself.
 */
public interface FeedFragmentCallback {
    void setHeaderHeight(int headerHeight);

    /** Whether the header above the page fades with its scrolling (else it stays opaque). */
    default boolean isAlphaHeaderEnabled() {
        return false;
    }

    int getScrolledY();

    void setTabContainer(AbsTabContainerFragment container);

    /** The user tapped the tab that is showing again. */
    default void onTabClickAgain(String tabId) {
    }

    /** The app's sign-in events, which a tab showing the user's content follows. */
    default void onLogin() {
    }

    default void onLogout() {
    }

    default void onLoginCancel() {
    }

    default void onLoginFailed(String message) {
    }

    default void onLoginStateChanged(String state) {
    }

    default void onAccountChanged() {
    }

    /** The page's script asked for another native view of the tab. */
    default void onNativeViewChanged(String nativeView) {
    }

    /** The bookshelf, the skin, or a book's sync (from the tab tabId on screen) changed. */
    default void onShelfChanged() {
    }

    default void onSkinChanged() {
    }

    default void onBookSynced(String tabId) {
    }

    /** How far the page's header scrolls before it is hidden (0: it has none). */
    default int getMinVisibleHeight() {
        return 0;
    }
}
