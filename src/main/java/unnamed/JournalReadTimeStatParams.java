package unnamed;

/** The reading time of a journal (periodical) issue: the time tracker of the issue pid. */
public class JournalReadTimeStatParams extends ReadTimeTracker {
    public final String pid;

    public JournalReadTimeStatParams(String pid) {
        this.pid = pid;
    }

    public String getPid() {
        return pid;
    }
}
