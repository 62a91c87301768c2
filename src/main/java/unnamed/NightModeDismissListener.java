package unnamed;

import android.content.DialogInterface;

import com.qq.reader.appconfig.Config;

/**
 * Told when a reader dialog closes: the night mode the dialog may have switched is applied again
 * through the screen's night-mode helper.
 */
public abstract class NightModeDismissListener implements DialogInterface.OnDismissListener {

    public abstract NightModeUtil getNightModeHelper();

    @Override
    public void onDismiss(DialogInterface dialog) {
        NightModeUtil helper = getNightModeHelper();
        if (helper != null) {
            helper.applyNightMode(Config.UserConfig.nightMode);
        }
    }
}
