package unnamed;

import java.util.List;

/**
 * The speech player: runs the PlayState machine and leaves the engine work to its subclasses.
 */
public abstract class EngineContext implements DataStateListener {
    public PlayState curState = new PendingState();

    public TtsEventListener listener;

    public PlaybackController dataSource;

    /**
     * A new player is selected at once, so its first play starts the engine.
     */
    public EngineContext(TtsEventListener listener) {
        this.listener = listener;
        changeState(1);
    }

    public TtsEventListener getListener() {
        return listener;
    }

    public PlaybackController getDataSource() {
        return dataSource;
    }

    public PlayState getCurState() {
        return curState;
    }

    public int getState() {
        return curState.getCode();
    }

    /**
     * Moves to the state the current one names for the action; a new state is entered and told to
     * its listener.
     */
    public void changeState(int action) {
        PlayState next = curState.nextState(this, action);
        if (next != curState) {
            curState = next;
            next.onEnter(this);
            next.notifyListener(this);
        }
    }

    public abstract void initEngine();

    public abstract boolean isEngineInited();

    public abstract void play();

    public abstract void pause();

    public abstract void stop();

    public abstract boolean setSpeed(int speed);

    public abstract boolean setVoice(String name);

    /** Which engine this is. */
    public abstract int getTTSType();

    public abstract List<ItemInfo> getVoices();

    public void setDataSource(PlaybackController dataSource) {
        this.dataSource = dataSource;
    }

    /** The data source's session: the sentence being spoken; null before one. */
    public SessionState getCurResult() {
        return dataSource != null ? dataSource.obtainSession(false) : null;
    }

    /** The producer hears the data source's blocks of text. */
    public void setDataProducer(DataCallback producer) {
        if (dataSource != null) {
            dataSource.addListener(producer);
        }
    }

    /** Speaks the current sentence again. */
    public void repeat() {
        SessionState result = getCurResult();
        if (result != null && result.getSession() != null) {
            dataSource.addCallback(result.getSession());
        }
        changeState(2);
    }

    public void destory() {
        changeState(5);
        dataSource = null;
    }
}
