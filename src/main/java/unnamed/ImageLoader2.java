/*
 * Contract for loading a sized image into an ImageView and for locating an image's file.
 */
package unnamed;

import android.content.Context;
import android.widget.ImageView;

import java.io.File;

public interface ImageLoader2 {
    void loadImage(int imageSize, Object url,
                   ImageView iv);
    File getImageFile(Context ctx, Object url);
}
