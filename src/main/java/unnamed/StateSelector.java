/*
 * PlayState of type 1 that does nothing on entry and picks the next state from a type code and the
 * engine context.
 */
package unnamed;

public class StateSelector extends PlayState {

    public StateSelector() {
        super(1);
    }

    @Override
    public void onEnter(EngineContext context) {
    }

    @Override
    public PlayState createState(EngineContext context, int type) {
        // For type 2 the checks run in order: engine not initialized, then data not satisfied,
        // else playing. Type 5 gives ActiveState, and any other value gives PendingState.
        if (type == 2) {
            if (!context.isEngineInited()) {
                return new InitEngineState();
            }
            if (!context.isDataSatisfied()) {
                return new DataWaitState();
            }
            return new PlayingState();
        } else if (type != 5) {
            return new PendingState();
        } else {
            return new ActiveState();
        }
    }
}
