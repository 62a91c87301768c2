package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import java.util.Map;
import java.util.WeakHashMap;

import androidx.core.content.ContextCompat;

import com.qq.reader.appconfig.Config;

/**
 * The reader's skin: whether it is dark (night), the drawables of the skin, and whether images are
 * still being loaded for it (then screens wait before they refresh their dialogs).
 */
public class ImageLoadHelper {
    /** The one helper (its members are static; screens touch it to have it loaded). */
    public static final ImageLoadHelper instance = new ImageLoadHelper();

    /** Drawable options: the skin as set, or the current theme (night drawables are dimmed). */
    public static final int defaultOptions = 0;
    public static int currentTheme = 0;
    public static final int NIGHT_ALPHA = 0x99;

    public static volatile int loading;
    /** The drawable option of a popup's background. */
    public static final int POPUP_STYLE = 1;
    /** The view of each shown dialog whose background was set from the skin. */
    public static final Map<Dialog, View> backgrounds = new WeakHashMap<>();

    public static boolean isNightMode() {
        return Config.UserConfig.nightMode;
    }

    /** An image of the page dimmed in the night skin. */
    public static void applyStyle(ImageView v) {
        if (v != null) v.setImageAlpha(isNightMode() ? NIGHT_ALPHA : 0xFF);
    }

    /** The dark skin is the night mode's. */
    public static boolean isDarkTheme() {
        return isNightMode();
    }

    /** Images of the skin are still loading. */
    public static boolean isBusy() {
        return loading > 0;
    }

    /** Drawable id of the skin; in the dark skin it is drawn dimmed. */
    public static Drawable getDrawable(int id, int options) {
        loading++;
        try {
            Drawable d = ContextCompat.getDrawable(ReaderApplication.getContext(), id);
            if (d != null && isDarkTheme()) {
                d = d.mutate();
                d.setAlpha(NIGHT_ALPHA);
            }
            return d;
        } finally {
            loading--;
        }
    }

    public static Drawable getThemedDrawable(int id, int theme) {
        return getDrawable(id, theme);
    }

    /** Gives a dialog's view the skin's drawable resId as its background. */
    public static void setupBackground(Context context, Dialog dialog, int resId, View view) {
        setupBackgroundWithStyle(context, dialog, resId, view, defaultOptions);
    }

    public static void setupBackgroundWithStyle(Context context, Dialog dialog, int resId, View view, int style) {
        if (view != null) {
            view.setBackground(getThemedDrawable(resId, style));
            backgrounds.put(dialog, view);
        }
    }

    /** Drops the background set for the dialog once it is gone. */
    public static void releaseBackground(Context context, Dialog dialog, int resId) {
        View view = backgrounds.remove(dialog);
        if (view != null) {
            view.setBackground(null);
        }
    }

    /** Paints an icon in one colour (its shape kept). */
    public static void tintImageView(ImageView view, int color) {
        if (view != null) {
            view.setColorFilter(color, android.graphics.PorterDuff.Mode.SRC_IN);
        }
    }
}
