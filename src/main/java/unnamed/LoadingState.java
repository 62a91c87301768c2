/*
 * Maps each action to the state that follows loading: 2 or 4 lead to PlayingState, 3 to
 * PausedState, 5 to ActiveState, 7 keeps this state, and any other action gives PendingState.
 */
package unnamed;

/**
 * The engine is loading the next sentences while playing.
 */
public class LoadingState extends PlayState {
    public LoadingState() {
        super(7);
    }

    @Override
    public PlayState nextState(EngineContext context, int action) {
        switch (action) {
            case 2:
            case 4:
                return new PlayingState();
            case 3:
                return new PausedState();
            case 5:
                return new ActiveState();
            case 7:
                return this;
        }
        return new PendingState();
    }
}
