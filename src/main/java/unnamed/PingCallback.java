package unnamed;

/**
 * Told by PingRunner when a ping of a host starts (the header line) and when it ends (the exit
 * status and the command's output, or a failure line).
 */
public interface PingCallback {
    void onStart(String text);

    void onResult(int status, String text);
}
