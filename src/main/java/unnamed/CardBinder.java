package unnamed;

import android.view.View;

/**
 * Fills a section's title view (the layout a CardBuilder binds) once it is inflated; the second
 * argument is the section's type.
 */
public interface CardBinder {
    void bind(View itemView, int type);
}
