package unnamed;

/**
 * Whether the open book may turn its pages by itself: started when a chapter opened, stopped when
 * it failed to open. ReaderPageSwither reads isRunning() before turning on its own.
 */
public class AutoReadController {
    public volatile boolean running;

    public void start() {
        running = true;
    }

    public void stop() {
        running = false;
    }

    public boolean isRunning() {
        return running;
    }
}
