/*
 * Loads a book's signature card from the catalog given to setCatalog. load shows the date at once,
 * then fetches both images on a new thread and posts them to the main thread. A generation counter
 * is raised by each load and by cancel, so a posted result is applied only if nothing newer came
 * after it.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import com.bumptech.glide.Glide;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Loads the author's signature card of a book (its catalog): the two images through Glide off the
 * main thread and the signing date; the listener gets them on the main thread.
 */
public class SignaturePresenter {
    public final Context context;
    public final SignatureListener listener;
    public final Handler main = new Handler(Looper.getMainLooper());
    public BookCatalog2 catalog;
    public volatile int generation;

    public SignaturePresenter(Context context, SignatureListener listener) {
        // The application context is kept, so the presenter holds no activity.
        this.context = context.getApplicationContext();
        this.listener = listener;
    }

    public void setCatalog(BookCatalog2 catalog) {
        this.catalog = catalog;
    }

    public void load() {
        final BookCatalog2 c = catalog;
        if (c == null) {
            // With no catalog there is no card, and no date or images are sent.
            listener.onFinished();
            return;
        }
        listener.setDate(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(c.time)));
        // This load's number; a later load or cancel makes it stale.
        final int current = ++generation;
        new Thread(new Runnable() {
            public void run() {
                final Bitmap avatar = fetch(c.firstImageUrl);
                final Bitmap stamp = fetch(c.secondImageUrl);
                main.post(new Runnable() {
                    public void run() {
                        // A stale result is dropped, so an older load can never overwrite a newer
                        // one.
                        if (current != generation) {
                            return;
                        }
                        // An image that failed or had no address is skipped, and the listener
                        // keeps whatever it showed before.
                        if (avatar != null) {
                            listener.setAvatar(avatar);
                        }
                        if (stamp != null) {
                            listener.setStamp(stamp);
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * Glide's get() blocks until the image is decoded, which is why load calls this only on its
     * worker thread. Any failure gives null.
     */
    public Bitmap fetch(String url) {
        if (url == null || url.isEmpty()) {
            return null;
        }
        try {
            return Glide.with(context).asBitmap().load(url).submit().get();
        } catch (Exception e) {
            return null;
        }
    }

    /** Results still on the way are dropped. */
    public void cancel() {
        generation++;
    }
}
