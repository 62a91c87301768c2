/*
 * Handles a chosen report reason: closes the menu, saves the reason text and code in the dialog's
 * bundle, then reports at once or first asks for a description.
 */
package unnamed;

import android.os.Bundle;

public class ReportReasonListener implements BaseActionMenu.ActionMenuListener {
    public final int reportType;

    public final ReportMenuDialog dialog;


    public ReportReasonListener(ReportMenuDialog dialog, int reportType){
        this.dialog = dialog;
        this.reportType = reportType;

    }

    @Override
    public boolean onMenuItemClick(int reason, Bundle bundle) {
        dialog.cancel();
        Bundle reportBundle = dialog.getOrCreateBundle();
        reportBundle.putString("reason", dialog.getReasonText(reason));
        reportBundle.putInt("reason_type", reason);
        // Type/reason pairs 100/5, 101/9 and 102/5 open the description dialog seeded with the
        // reason text; every other pair runs the task directly.
        if (reportType == 100 && reason == 5 || reportType == 101 && reason == 9 || reportType == 102 && reason == 5) {
            final String reasonText = dialog.getReasonText(reason);
            ReportMenuDialog.ReportDialog reportDialog = dialog.new ReportDialog(dialog.activity, reasonText, new ReasonDescriptionCallback(this, reportBundle));
            reportDialog.show();
        } else {
            dialog.runTask(reportType, reportBundle);
        }
        return false;
    }
}
