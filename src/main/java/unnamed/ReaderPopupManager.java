/*
 * Builds the panel in code as a vertical white column holding a brightness slider and a night mode
 * toggle, shown at the bottom of the screen. A drag sets the window brightness at once and stores
 * it under the key of the current mode. A tap on the toggle saves the flipped mode, relabels the
 * toggle through refresh and then tells the listener. The constructor calls refresh last because
 * it needs nightView to exist.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.qq.reader.appconfig.Config;
import com.qq.reader.view.BaseDialog;

/**
 * The brightness and night mode panel: the window brightness (a slider, 0.05–1, kept apart for day
 * and night as Utility.getBrightnessLevel reads it) and a night mode switch, which is saved and told
 * to the OnNightModeListener.
 */
public class ReaderPopupManager extends BaseDialog {

    public interface OnNightModeListener {
        void onNightModeChanged();
    }

    public OnNightModeListener nightModeListener;
    public final TextView nightView;

    public ReaderPopupManager(final Activity activity) {
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(0xFFFFFFFF);
        SeekBar brightness = new SeekBar(activity);
        brightness.setMax(100);
        float currentBrightness = activity.getWindow().getAttributes().screenBrightness;
        // The slider counts hundredths of screenBrightness, so 0.42 starts it at 42; a negative
        // window value means none is set, and the slider then starts at the midpoint, 50.
        brightness.setProgress(currentBrightness >= 0 ? Math.round(currentBrightness * 100) : 50);
        brightness.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only drags by the user are applied, so setting the progress in code neither
                // changes nor stores the brightness.
                if (fromUser) {
                    android.view.WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
                    // Progress 0 through 5 all give 0.05 and progress 60 gives 0.6, so the window
                    // is never set fully dark.
                    lp.screenBrightness = Math.max(0.05f, progress / 100f);
                    activity.getWindow().setAttributes(lp);
                    // The key follows the mode at the moment of the drag, so day and night levels
                    // are kept apart.
                    Config.putFloat(activity, Config.UserConfig.nightMode ? "night_brightness" : "brightness",
                            lp.screenBrightness);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        root.addView(brightness);
        nightView = new TextView(activity);
        nightView.setPadding(24, 24, 24, 24);
        nightView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The mode is saved before the label is refreshed and before the listener is told.
                Config.UserConfig.saveNightMode(activity, !Config.UserConfig.nightMode);
                refresh();
                if (nightModeListener != null) {
                    nightModeListener.onNightModeChanged();
                }
            }
        });
        root.addView(nightView);
        initDialog(activity, root, 0, POSITION_BOTTOM, true);
        refresh();
    }

    public void refresh() {
        nightView.setText(Config.UserConfig.nightMode ? "日间模式" : "夜间模式");
    }

    public void setOnNightModeListener(OnNightModeListener listener) {
        this.nightModeListener = listener;
    }
}
