package unnamed;

import com.qq.reader.module.feed.activity.tabfragment.AbsTabContainerFragment;

/**
 * A feed tab's page as its tab container (AbsTabContainerFragment) drives it: the header height
 * it lays out under, how far it scrolled (the header fades in with it) and the container itself.
 */
public interface FeedFragmentCallback {
    void setHeaderHeight(int headerHeight);

    /** Whether the header above the page fades with its scrolling (else it stays opaque). */
    boolean isAlphaHeaderEnabled();

    int getScrolledY();

    void setTabContainer(AbsTabContainerFragment container);
}
