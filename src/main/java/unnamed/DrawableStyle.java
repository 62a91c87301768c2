/*
 * Holds an id, -1 until set, and a name; both drawable factory methods return null.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;

public class DrawableStyle {

    public int    id   = -1;
    public String name;

    public Drawable createDrawable(Context pContext, float pDensity) {
        return null;
    }

    public Drawable createAltDrawable(Context pContext, float pDensity) {
        return null;
    }
}
