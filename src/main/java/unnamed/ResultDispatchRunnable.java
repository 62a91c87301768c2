/*
 * When run, passes the result to its owner and only then marks the request identified by key as
 * finished.
 */
package unnamed;

public final class ResultDispatchRunnable implements Runnable {
    public final ErrorReporter2 owner;
    public final PushResult result;
    public final String key;

    public ResultDispatchRunnable(ErrorReporter2 owner, PushResult result, String key) {
        this.owner = owner;
        this.result = result;
        this.key = key;
    }

    public final void run() {
        this.owner.dispatchResult(this.result);
        ErrorReporter2.finishRequest(this.owner, this.key);
    }
}
