/*
 * Builds and shows a multi-picture share dialog for a chapter range, in paragraph mode when the
 * mode is 2 and highlight mode otherwise. The chosen type is added to each collected statistics
 * data set under pdid, the dialog dismisses itself when the user goes on to share, and show
 * records a stat event before displaying it.
 */
package unnamed;

import android.app.Activity;
import android.text.TextUtils;

import com.qq.reader.common.monitor.RDM;
import com.qq.reader.component.logger.Logger;
import com.qq.reader.statistics.data.DataSet;

public class ShareDialogController {

    public Activity activity;
    public ChapterRange data;
    public int mode;
    public MultiPicShareDialog dialog;

    public ShareDialogController(Activity act, ChapterRange d, int m) {
        data = d;
        mode = m;
        activity = act;
        MultiPicShareDialog.SharePageProvider sh;
        final String type;
        // Any mode other than 2, including unknown values, falls through to highlight sharing.
        if (m == 2) {
            // 段评
            sh = new ParagraphSharePageProvider(d);
            type = "paragraph";
        } else {
            // 划线
            sh = new HighlightSharePageProvider(d);
            type = "highlight";
        }
        dialog = new MultiPicShareDialog(act, sh, 1024) {
            @Override
            public void collect(DataSet dataSet) {
                Logger.i("TAG", "got all the data set");
                dataSet.put2("pdid", type);
                super.collect(dataSet);
            }
        };
        dialog.setGotoShareListener(new GotoShareListener() {
            @Override
            public void onGotoShare() {
                MultiPicShareDialog dia = getDialog(ShareDialogController.this);
                dia.dismiss();
            }
        });
    }

    public void sendComment(String comment) {
        // Null or empty comments leave the dialog's statistics untouched.
        if (!TextUtils.isEmpty(comment)) {
            ((StatisticalDialog) dialog.getDialog()).setStatistical(new StatEvent(comment));
        }
    }

    public void show() {
        RDM.stat("event_B196", null, activity);
        dialog.show();
    }

    public static MultiPicShareDialog getDialog(ShareDialogController controller) {
        return controller.dialog;
    }

}
