package unnamed;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.qq.reader.appconfig.Config;

/**
 * The reader's skin: whether it is dark (night), the drawables of the skin, and whether images are
 * still being loaded for it (then screens wait before they refresh their dialogs).
 */
public class ImageLoadHelper {
    /** Drawable options: the skin as set, or the current theme (night drawables are dimmed). */
    public static final int defaultOptions = 0;
    public static int currentTheme = 0;
    public static final int NIGHT_ALPHA = 0x99;

    public static volatile int loading;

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
}
