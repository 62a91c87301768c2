/*
 * Visibility controller that reacts to a matched page by queueing message 1250 on its handler.
 * Handling that message posts the message's Runnable, but only while the page is matched and
 * neither force-hidden nor disabled. Only page id 109 counts as a match.
 */
package unnamed;

import android.content.Context;
import android.os.Message;

public class PageMessageHandler extends VisibilityController {
    public PageMessageHandler(Context context) {
    }

    @Override
    public void onPageMatched(BaseTextPage page, EventArgs args) {
        getHandler().sendEmptyMessage(1250);
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 1250:
                if (this.pageMatched && !this.forceHidden && !this.disabled) {
                    getHandler().post((Runnable) msg.obj);
                }
                // Returns true even when nothing is posted, so the superclass never sees message
                // 1250.
                return true;
            default:
                return super.handleMessage(msg);
        }
    }

    @Override
    public boolean matchesPage(int pageId) {
        return pageId == 109;
    }
}
