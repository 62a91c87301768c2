/*
 * Runnable that delivers one captured LogEntry's tag, message and detail, plus the relay's
 * context, to the relay's log listener when it is run.
 */
package unnamed;

public final class LogDispatcher implements Runnable {
    public final LogRelay relay;
    public final LogEntry entry;

    public LogDispatcher(LogRelay relay, LogEntry entry) {
        this.relay = relay;
        this.entry = entry;
    }

    @Override // java.lang.Runnable
    public final void run() {
        LogRelay relay = this.relay;
        relay.logListener.onLog(LogRelay.getContext(relay), this.entry.getTag(), this.entry.getMessage(), this.entry.getDetail());
    }
}
