package unnamed;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * The speech player's data source: sentences handed in (submitHolder) wait in order until the
 * player takes them in batches (nextBatch). While started, the queue itself is the sink that takes
 * them; stopped, it takes none.
 */
public abstract class SentenceQueue implements PlaybackController {
    public final LinkedList<SentenceHolder> sentences = new LinkedList<SentenceHolder>();
    public SentenceQueue sink;
    public SessionState session;
    public DataStateListener errorListener;
    public List<TtsInputHolder> callbacks = new ArrayList<TtsInputHolder>();
    public List<DataCallback> listeners = new ArrayList<DataCallback>();
    public boolean remote;

    public abstract void submitHolder(SentenceHolder holder);

    public abstract SentenceHolder nextBatch() throws InterruptedException;

    public void enqueue(SentenceHolder sentence) {
        synchronized (sentences) {
            sentences.add(sentence);
        }
    }

    @Override
    public void start() {
        sink = this;
    }

    @Override
    public SessionState obtainSession(boolean create) {
        if (session == null && create) {
            session = new SessionState();
        }
        return session;
    }

    @Override
    public void stop() {
        sink = null;
        synchronized (sentences) {
            sentences.clear();
        }
    }

    @Override
    public void release() {
        stop();
        session = null;
        callbacks.clear();
        listeners.clear();
    }

    @Override
    public void setErrorListener(DataStateListener errorListener) {
        this.errorListener = errorListener;
    }

    @Override
    public void addCallback(TtsInputHolder callback) {
        callbacks.add(callback);
        // the player hears that text is there to speak
        if (errorListener != null) {
            errorListener.prepared();
        }
    }

    @Override
    public void addListener(DataCallback dataCallback) {
        listeners.add(dataCallback);
    }

    @Override
    public void removeCallback(TtsInputHolder callback) {
        callbacks.remove(callback);
    }

    @Override
    public boolean isActive() {
        return sink != null;
    }

    @Override
    public boolean isRemote() {
        return remote;
    }
}
