/*
 * Reports the generic network-error text to the signature callback when the reply could not be
 * parsed; SignatureChangeListener posts it on the updater's Handler, and a null callback skips it.
 */
package unnamed;

import com.qq.reader.R;

public class SignatureChangeJsonErrorRunnable implements Runnable {
    public final SignatureChangeListener listener;

    public SignatureChangeJsonErrorRunnable(SignatureChangeListener listener) {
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
