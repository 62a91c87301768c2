/*
 * Shows a one-off tip dialog built from a fixed layout with a night mask; its confirm and close
 * buttons both just dismiss it, and each show() records through Config.UserConfig that the tip was
 * displayed.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

import com.qq.reader.R;
import com.qq.reader.appconfig.Config;
import com.qq.reader.view.BaseDialog;

public class AdvReadOpenedTipDialog extends BaseDialog implements View.OnClickListener {
    public AdvReadOpenedTipDialog(Activity activity) {
        // The view is built and the buttons bound only while the inherited dialog is unset;
        // bindButtons must follow initDialog because it looks up views in dialog.
        if (dialog == null) {
            initDialog(activity, null, R.layout.qr_layout_adv_read_opened_tip, 0, false);
            setEnableNightMask(true);
            bindButtons();
        }
    }

    public final void bindButtons() {
        View btnPositive = dialog.findViewById(R.id.btn_i_know);
        View btnClose = dialog.findViewById(R.id.close_btn);
        if (btnPositive != null) {
            btnPositive.setOnClickListener(this);
        }
        if (btnClose != null) {
            btnClose.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_i_know || id == R.id.close_btn) {
            // Dismisses only while showing and while the host activity is not finishing, so a
            // click during teardown does nothing.
            if (null != dialog && dialog.isShowing()
                    && !getActivity().isFinishing()) {
                dialog.dismiss();
            }
        }
    }

    @Override
    public void show() {
        super.show();
        Config.UserConfig.markAdvReadOpenedTipShown();
    }
}
