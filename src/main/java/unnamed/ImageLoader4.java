package unnamed;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/** Shows one of the app's own pictures (a drawable) in an image view, loaded off the main thread. */
public class ImageLoader4 {
    public static void load(Context context, ImageView view, int resId) {
        Glide.with(context).load(resId).into(view);
    }
}
