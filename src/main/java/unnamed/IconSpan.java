package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

/**
 * An icon inside a line of text (hot note, author note, ...), centred on the line.
 */
public class IconSpan extends ImageSpan {

    public IconSpan(Context context, int resId) {
        super(context, resId, ALIGN_CENTER);
    }

    public IconSpan(Drawable drawable) {
        super(drawable, ALIGN_CENTER);
    }
}
