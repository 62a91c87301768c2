package unnamed;

import android.widget.ImageView;

/**
 * Receives taps outside the photo, along with the tapped ImageView.
 */
public interface OutsidePhotoTapListener {
    /**
     * Called for a tap outside the photo.
     *
     * @param view - The view object
     */
    void onOutsidePhotoTap(ImageView view);
}
