/*
 * Picks the next play state while playback waits for data. Actions 2 and 4 move to playing only
 * once the context reports the data satisfied, and otherwise keep this same instance.
 */
package unnamed;

/**
 * Playing, but waiting for the data source to deliver sentences.
 */
public class DataWaitState extends PlayState {
    public DataWaitState() {
        super(4);
    }

    @Override
    public PlayState nextState(EngineContext context, int action) {
        switch (action) {
            case 2:
            case 4:
                return context.isDataSatisfied() ? new PlayingState() : this;
            case 3:
                return new PausedState();
            case 5:
                return new ActiveState();
        }
        // Any action other than 2, 3, 4 or 5 falls through to a new pending state.
        return new PendingState();
    }
}
