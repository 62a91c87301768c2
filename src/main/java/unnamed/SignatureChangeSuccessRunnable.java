/*
 * Passes the submitted signature text to the callback's onSuccess when run, after the server
 * answered with code 0; does nothing with a null callback.
 */
package unnamed;

public class SignatureChangeSuccessRunnable implements Runnable {
    public final SignatureChangeListener listener;

    public SignatureChangeSuccessRunnable(SignatureChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        if (listener.callback != null) {
            listener.callback.onSuccess(listener.signature);
        }
    }
}
