/*
 * Lets a caller add drawables to, and remove them from, an implementing holder.
 */
package unnamed;

import android.graphics.drawable.Drawable;

public interface DrawableHolder {
    void remove(Drawable drawable);

    void add(Drawable drawable);
}
