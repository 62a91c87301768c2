/*
 * Main-thread step that turns a fetched notice into the manager's dialog and shows it, reusing the
 * callback's activity, stage mask and order.
 */
package unnamed;

import com.qq.reader.view.dialog.UserNoticeDialog;

public class ShowNoticeRunnable implements Runnable {

    public final ChannelVersionCallback outer;
    public final String content;
    public final int versionNo;

    public ShowNoticeRunnable(ChannelVersionCallback outer, String content, int versionNo) {
        this.outer = outer;
        this.content = content;
        this.versionNo = versionNo;
    }

    @Override
    public void run() {
        // A dialog that is already pending wins, and the notice is dropped rather than replacing
        // it.
        if (outer.manager.dialog == null) {
            outer.manager.dialog = new UserNoticeDialog(outer.activity, content, versionNo);
            outer.manager.showAdv(outer.activity, outer.flags, outer.stages);
        }
    }
}
