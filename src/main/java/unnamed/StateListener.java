package unnamed;

/**
 * Start and stop hooks; setListener supplies the Callback2 instance.
 */
public interface StateListener {
    void onStart();

    void setListener(Callback2 listener);

    void onStop();
}
