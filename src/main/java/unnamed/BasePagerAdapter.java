package unnamed;

import androidx.viewpager.widget.PagerAdapter;

/**
 * The base of the reader's view pagers (banners, notices, previews): each subclass makes and recycles its own pages.
 */
public abstract class BasePagerAdapter extends PagerAdapter {
}
