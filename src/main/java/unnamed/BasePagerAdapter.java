package unnamed;

import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

/**
 * The base of the reader's view pagers (banners, notices, previews): each subclass makes and recycles its own pages.
 */
public abstract class BasePagerAdapter extends PagerAdapter {

    /** Shows the image at url in a page's view; a tap on it goes to listener. */
    public void setImage(ImageView view, String url, View.OnClickListener listener) {
        ImageLoader3.with(view.getContext()).loadImage(url, view);
        view.setOnClickListener(listener);
    }
}
