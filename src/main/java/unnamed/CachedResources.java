/*
 * Wraps a Resources object so that each drawable it loads is also stored in the DrawableCache
 * singleton under the context and resource id.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import java.lang.ref.WeakReference;

public class CachedResources extends ResourcesWrapper {
    /**
     * The reference is weak, so the wrapper does not keep the Context alive.
     */
    public final WeakReference<Context> contextRef;

    public CachedResources(Context context, Resources resources) {
        super(resources);
        contextRef = new WeakReference<Context>(context);
    }

    @Override
    public Drawable getDrawable(int id) throws Resources.NotFoundException {
        Drawable drawable = super.getDrawable(id);
        Context context = contextRef.get();
        // Once the context has been collected, drawables are still returned but are no longer
        // cached.
        if (drawable != null && context != null) {
            DrawableCache.getInstance().put(context, id, drawable);
        }
        return drawable;
    }
}
