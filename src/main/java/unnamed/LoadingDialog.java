/*
 * A loading dialog built from a layout with a message text view and a Lottie progress animation,
 * which the back key cannot close by default. The constructor sets up views only when the
 * inherited dialog is still null, and dismissal stops the animation.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.qq.reader.R;
import com.qq.reader.common.utils.Utility;
import com.qq.reader.view.BaseDialog;

public class LoadingDialog extends BaseDialog {
    public LottieAnimationView progressView;
    public TextView messageView;

    public LoadingDialog(Activity activity) {
        if (dialog == null) {
            initDialog(activity, null, R.layout.login_loading_dialog, 0, false, false, true);
            getNightModeUtil().setNightModeLayout(R.id.login_loading_layout);
            messageView = (TextView) dialog.findViewById(R.id.login_loading_msg);
            progressView = (LottieAnimationView) dialog.findViewById(R.id.login_loading_progressBar);
            Utility.initLottieView(activity, progressView);
            // Swallow the back key so the loading dialog cannot be dismissed.
            dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    // Returning true consumes the back key on both its down and up events; other
                    // keys pass through to default handling.
                    return event.getKeyCode() == KeyEvent.KEYCODE_BACK;
                }
            });
        }
    }

    public void setMessage(String msg) {
        // Both view fields stay null if the constructor found a dialog already set.
        if (messageView != null) {
            messageView.setText(msg);
        }
    }

    @Override
    public void onDismiss() {
        super.onDismiss();
        if (progressView != null) {
            progressView.cancelAnimation();
        }
    }

    public void setOnKeyListener(DialogInterface.OnKeyListener onKeyListener) {
        // A null listener is ignored, leaving the back-blocking listener in place.
        if (onKeyListener != null) {
            dialog.setOnKeyListener(onKeyListener);
        }
    }
}
