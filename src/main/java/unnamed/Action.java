/*
 * Represents one pending image request: it pairs the request data and its display options (cache,
 * fade, error drawable or resource) with a target held only weakly. Subclasses implement complete,
 * which receives the bitmap and where it was loaded from, and error. Every field except cancelled
 * and willReplay is fixed at construction.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.squareup.picasso.Picasso;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;

public abstract class Action<T> {
    public final boolean noCache;
    public final boolean noFade;
    public final String key;
    public final Drawable errorDrawable;
    public final int errorResId;
    public final Picasso picasso;
    /**
     * Null when no target was given. Otherwise it is a TargetReference, so getTarget also returns
     * null once the target has been garbage-collected.
     */
    public final WeakReference<T> target;
    public final Object tag;
    public final PicassoRequestData request;
    public boolean cancelled;
    public boolean willReplay;

    public Action(Picasso picasso, T target, PicassoRequestData request, boolean noCache, boolean noFade, int errorResId,
                  Drawable errorDrawable, String key, Object tag) {
        this.picasso = picasso;
        this.request = request;
        // Registered with picasso.referenceQueue, so the reference is enqueued after its target is
        // collected. Its action field lets whoever polls that queue find the action that lost its
        // target.
        this.target = target == null ? null : new TargetReference<>(this, target, picasso.referenceQueue);
        this.noCache = noCache;
        this.noFade = noFade;
        this.errorResId = errorResId;
        this.errorDrawable = errorDrawable;
        this.key = key;
        // A null tag falls back to the action itself, so getTag never returns null.
        this.tag = tag != null ? tag : this;
    }

    public void cancel() {
        this.cancelled = true;
    }

    public abstract void complete(Bitmap bitmap, Picasso.LoadedFrom loadedFrom);

    public abstract void error();

    public String getKey() {
        return key;
    }

    public Picasso getPicasso() {
        return picasso;
    }

    public Picasso.Priority getPriority() {
        return request.priority;
    }

    public PicassoRequestData getRequest() {
        return request;
    }

    public Object getTag() {
        return tag;
    }

    public T getTarget() {
        return target == null ? null : target.get();
    }

    public boolean isCancelled() {
        return cancelled;
    }

    public boolean willReplay() {
        return willReplay;
    }

    public static class TargetReference<M> extends WeakReference<M> {
        public final Action action;

        public TargetReference(Action action, M referent, ReferenceQueue<? super M> queue) {
            super(referent, queue);
            this.action = action;
        }
    }
}
