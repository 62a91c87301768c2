package unnamed;

import android.widget.ImageView;

/**
 * A callback to be invoked when the photo is tapped.
 */
public interface PhotoTapListener {

    /**
     * @param view - View the user tapped.
     */
    public void onPhotoTap(ImageView view, float x, float y);
    
}
