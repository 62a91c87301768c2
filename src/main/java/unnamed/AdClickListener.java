/*
 * Handles a tap on the floating menu ad. When the dialog's activity is a ReaderPageActivity, it
 * reads the reported chapter id and logs one of two click events, chosen by the runnable's
 * isPrimary flag. It then opens the ad's link through URLCenter, taking all data from the
 * AdShowRunnable that attached it.
 */
package unnamed;

import android.view.View;

import com.qq.reader.activity.ReaderPageActivity;
import com.qq.reader.common.monitor.RDM;
import com.qq.reader.common.qurl.URLCenter;

public class AdClickListener implements View.OnClickListener {
        public final AdShowRunnable runnable;

        public AdClickListener(AdShowRunnable runnable) {
            this.runnable = runnable;
        }

        @Override
        public void onClick(View v) {
            // Stays 0 when the activity is null or not a ReaderPageActivity; in that case no click
            // event is logged, but the link is still opened.
            int chapterId = 0;
            try {
                if (this.runnable.dialog.getActivity() != null && (this.runnable.dialog.getActivity() instanceof ReaderPageActivity)) {
                    chapterId = ((ReaderPageActivity) this.runnable.dialog.getActivity()).getReportChapterId();
                    if (this.runnable.isPrimary) {
                        RDM.stat("event_Z701", this.runnable.params, this.runnable.dialog.getActivity());
                    } else {
                        RDM.stat("event_Z646", this.runnable.params, this.runnable.dialog.getActivity());
                    }
                }
                String nativeUrl = this.runnable.adItem.linkUrl;
                // Only this position gets the chapter appended, e.g. linkUrl "page?x=1" with
                // chapterId 12 becomes "page?x=1&chapterId=12".
                if (this.runnable.adItem.positionId.equals("103844")) {
                    nativeUrl = new StringBuilder().append(nativeUrl).append("&chapterId=").append(chapterId).toString();
                }
                URLCenter.excuteURL(this.runnable.dialog.getActivity(), nativeUrl);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
