/*
 * ThreadFactory that gives each thread it creates the same fixed name and marks it daemon, so
 * these threads do not keep the JVM running.
 */
package unnamed;

import java.util.concurrent.ThreadFactory;

public final class NamedThreadFactory implements ThreadFactory {
    public final String threadName;

    public NamedThreadFactory(String name) {
        this.threadName = name;
    }

    @Override
    public final Thread newThread(Runnable r) {
        Thread thread = new Thread(r);
        thread.setName(this.threadName);
        thread.setDaemon(true);
        return thread;
    }
}
