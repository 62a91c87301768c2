/*
 * Passes the requested new name to the callback's onSuccess when run, after the server answered
 * with code 0; does nothing with a null callback.
 */
package unnamed;

public class NameChangeSuccessRunnable implements Runnable {
    public final NameChangeListener listener;

    public NameChangeSuccessRunnable(NameChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        if (listener.callback != null) {
            listener.callback.onSuccess(listener.name);
        }
    }
}
