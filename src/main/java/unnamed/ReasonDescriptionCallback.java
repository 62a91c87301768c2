/*
 * Takes the text typed in the report description dialog, stores it under "desc" in the report
 * bundle and runs the listener's report task with it.
 */
package unnamed;

import android.os.Bundle;

public class ReasonDescriptionCallback implements ReportMenuDialog.DescriptionCallback {
    public final ReportReasonListener listener;
    public final Bundle bundle;

    public ReasonDescriptionCallback(ReportReasonListener listener, Bundle bundle){
        this.listener = listener;
        this.bundle     = bundle;
    }

    @Override
    public void onDescription(String description) {
        bundle.putString("desc", description);
        listener.dialog.runTask(listener.reportType, bundle);
    }
}
