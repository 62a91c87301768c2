package unnamed;

/**
 * The speech player: runs the PlayState machine and leaves the engine work to its subclasses.
 */
public abstract class EngineContext implements DataStateListener {
    public PlayState curState = new PendingState();

    public TtsEventListener listener;

    public PlaybackController dataSource;

    public EngineContext(TtsEventListener listener) {
        this.listener = listener;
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
}
