/*
 * Delivers the server's failure message to the signature-edit caller when run;
 * SignatureChangeListener posts it on the updater's Handler, and a null callback makes it do
 * nothing.
 */
package unnamed;

public class SignatureChangeErrorRunnable implements Runnable {
    public final SignatureChangeListener listener;
    public final String msg;

    public SignatureChangeErrorRunnable(SignatureChangeListener listener, String msg) {
        this.listener = listener;
        this.msg = msg;
    }

    @Override
    public void run() {
        if (listener.callback != null) {
            listener.callback.onFailure(msg);
        }
    }
}
