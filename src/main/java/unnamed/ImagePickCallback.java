/*
 * Receives an image picker's result: the chosen image, or a cancel.
 */
package unnamed;

import com.ypx.imagepicker.bean.ImageItem;

public interface ImagePickCallback {
   void onImagePicked(ImageItem item);

   void onPickCancelled();
}
