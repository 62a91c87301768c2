package unnamed;

import android.app.Dialog;
import android.content.Context;

/**
 * A dialog over the whole reading screen; its theme (fullscreen_dim_dialog) lays it out full size.
 */
public class FullscreenDialog extends Dialog {

    public FullscreenDialog(Context context, int theme) {
        super(context, theme);
    }
}
