/*
 * Builds a BaseDialog from the custom progress layout and exposes its loading text and title; its
 * cancel button cancels the dialog. Views are looked up only when the inherited dialog is still
 * null, so these fields stay null if BaseDialog already made one. Touch events are ignored and key
 * presses are not marked as handled.
 */
package unnamed;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.qq.reader.R;
import com.qq.reader.view.BaseDialog;

public class ProgressDialog2 extends BaseDialog implements DialogEventListener {
    public TextView loadingText;
    public Button cancelButton;
    public TextView titleText;
    public View bottomPart;

    public ProgressDialog2(Activity activity) {
        
        if (dialog == null) {
            initDialog(activity, null, R.layout.custom_progress_dialog, 1, true);
            // Tapping cancel calls dialog.cancel(), which closes the dialog as a cancellation
            // rather than a plain dismiss.
            cancelButton = (Button) dialog.findViewById(R.id.comm_progress_dialog_cancel);
            cancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.cancel();
                }
            });
            loadingText = (TextView) dialog.findViewById(R.id.custom_progress_dialog_loading_text);
            titleText = (TextView) dialog.findViewById(R.id.comm_progress_dialog_title);
            bottomPart = dialog.findViewById(R.id.comm_progress_dialog_bottompart);
            dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
    }

    public TextView getLoadingText() {
        return loadingText;
    }

    public void setTitle(String title) {
        titleText.setText(title);
    }

    @Override
    public void onTouchEvent(MotionEvent event) {
        // do nothing
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returns false for every key code, so this listener consumes no key press.
        return false;
    }
}
