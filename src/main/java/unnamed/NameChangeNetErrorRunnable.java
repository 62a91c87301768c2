/*
 * Reports the generic network-error text to the name-change callback after the request itself
 * failed; posted by NameChangeListener on the updater's Handler and skipped when the callback is
 * null.
 */
package unnamed;

import com.qq.reader.R;

public class NameChangeNetErrorRunnable implements Runnable {
    public final NameChangeListener listener;

    public NameChangeNetErrorRunnable(NameChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        if (listener.callback != null) {
            listener.callback.onFailure(ReaderApplication.getContext().getResources()
                    .getString(R.string.common_net_error));
        }
    }
}
