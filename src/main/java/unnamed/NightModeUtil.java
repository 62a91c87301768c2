package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.PorterDuff;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.qq.reader.appconfig.Config;

/**
 * The night mask of a screen or dialog: in night mode a dark translucent view lies over its
 * content (or over one view of it), so the bright parts of its layout are dimmed.
 */
public class NightModeUtil {
    public static final int MASK_COLOR = 0x99000000;

    public final Activity activity;
    public Dialog dialog;
    public boolean enabled;
    public int maskViewId;
    public View mask;

    public NightModeUtil(Activity activity, boolean enabled) {
        this.activity = activity;
        this.enabled = enabled;
    }

    public NightModeUtil(Dialog dialog, Activity activity, boolean enabled) {
        this(activity, enabled);
        this.dialog = dialog;
    }

    /** A fragment's mask lies over its activity's window. */
    public NightModeUtil(Fragment fragment, boolean enabled) {
        this(fragment.getActivity(), enabled);
    }

    /** The page came to the front: the mask as the night mode says now. */
    public void show() {
        update();
    }

    /** The page went behind another: no mask of its own. */
    public void hide() {
        dismissNightMask();
    }

    public Window window() {
        return dialog != null ? dialog.getWindow() : activity.getWindow();
    }

    /** The view the mask covers (0: the whole content). */
    public void setMaskViewId(int id) {
        this.maskViewId = id;
        update();
    }

    public void setNightModeLayout(int id) {
        setMaskViewId(id);
    }

    public void applyToView(int id) {
        setMaskViewId(id);
    }

    /** Night on: the mask is shown; off: taken away. */
    public void applyNightMode(boolean night) {
        if (!enabled) {
            dismissNightMask();
            return;
        }
        if (night) {
            showMask();
        } else {
            dismissNightMask();
        }
    }

    /** The mask as the reader's night mode says now. */
    public void update() {
        applyNightMode(Config.UserConfig.nightMode);
    }

    public void refresh() {
        update();
    }

    public void showMask() {
        Window w = window();
        if (w == null) {
            return;
        }
        View target = maskViewId != 0 ? w.findViewById(maskViewId) : w.getDecorView();
        ViewGroup host = target instanceof ViewGroup ? (ViewGroup) target
                : target != null && target.getParent() instanceof ViewGroup ? (ViewGroup) target.getParent() : null;
        if (host == null || (mask != null && mask.getParent() == host)) {
            return;
        }
        dismissNightMask();
        mask = new View(activity);
        mask.setBackgroundColor(MASK_COLOR);
        mask.setClickable(false);
        host.addView(mask, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void dismissNightMask() {
        if (mask != null && mask.getParent() instanceof ViewGroup) {
            ((ViewGroup) mask.getParent()).removeView(mask);
        }
        mask = null;
    }

    /** A picture dimmed by the mask's colour in night mode, shown as it is by day. */
    public static void applyMask(ImageView view) {
        if (Config.UserConfig.nightMode) {
            view.setColorFilter(MASK_COLOR, PorterDuff.Mode.SRC_ATOP);
        } else {
            view.clearColorFilter();
        }
    }

    /** The dialog went away: its mask with it. */
    public void onDialogCancel() {
        dismissNightMask();
    }
}
