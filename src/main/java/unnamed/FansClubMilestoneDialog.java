package unnamed;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.qq.reader.R;
import com.qq.reader.view.BaseDialog;

/**
 * The fans club's milestone (FansClubMilestoneHelper found one): type 1 the reader's fan days
 * rose, type 2 a month passed as a free fan; the count of days and the server's words on it.
 */
public class FansClubMilestoneDialog extends BaseDialog {

    public FansClubMilestoneDialog(Activity activity) {
        initDialog(activity, null, R.layout.fansclub_milestone_dialog, POSITION_CENTER, true);
        findViewById(R.id.fansclub_milestone_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public void setData(int type, int count, String info) {
        int res = type == 2 ? R.string.fansclub_milestone_free_days : R.string.fansclub_milestone_fan_days;
        ((TextView) findViewById(R.id.fansclub_milestone_title)).setText(getContext().getString(res, count));
        TextView infoView = (TextView) findViewById(R.id.fansclub_milestone_info);
        infoView.setText(info);
        infoView.setVisibility(TextUtils.isEmpty(info) ? View.GONE : View.VISIBLE);
    }
}
