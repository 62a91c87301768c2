/*
 * Shows a dialog with two reading modes. Tapping either button cancels the dialog and then
 * notifies the optional ModeListener; the TTS button first saves TTS mode in the user settings.
 * The dialog is built only if the inherited one is null, but the button lookups and listeners are
 * always set up, so they rely on the dialog holding the readmodedlg layout.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.qq.reader.R;
import com.qq.reader.appconfig.Config;
import com.qq.reader.view.BaseDialog;

@Deprecated
public class ReadModeDialog extends BaseDialog {
    public Button autoModeButton;
    public Button ttsModeButton;
    public ModeListener listener;

    public ReadModeDialog(Activity activity) {
        
        if (dialog == null) {
            initDialog(activity, null, R.layout.readmodedlg, true, false, true);
        }

        autoModeButton = (Button) dialog.findViewById(R.id.mode_auto);
        autoModeButton.setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
                ReadModeDialog.this.cancel();
                // If setListener was never called, listener is null and the tap only closes the
                // dialog.
                if (listener != null) {
                    listener.onAutoMode();
                }
            }
        });

        ttsModeButton = (Button) dialog.findViewById(R.id.mode_tts);
        ttsModeButton.setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
            	// The setting is written before cancel and before the callback, so the listener
            	// already finds TTS mode stored.
            	Config.UserSettings.setTtsMode(ReadModeDialog.this.getContext(), true);
                ReadModeDialog.this.cancel();
                if (listener != null) {
                    listener.onTtsMode();
                }
            }
        });

        ImageView newImgView = (ImageView) dialog.findViewById(R.id.mode_tts_new);
        
    }

    public void setListener(ModeListener listener) {
        this.listener = listener;
    }

    @Override
    public void show() {
        super.show();

    }

    /**
     * Callback for the chosen mode; each button tap runs exactly one of these methods.
     */
    public interface ModeListener {
        public void onTtsMode();

        public void onAutoMode();
    }
    
}
