package unnamed;

public class PausedState extends PlayState {
    public PausedState() {
        super(3);
    }

    @Override
    public void onEnter(EngineContext context) {
        context.pause();
    }

    /**
     * Action 2 (play) or 4 resumes (playing when data is there, else waiting for it), 5 stops, 1 selects anew.
     */
    @Override
    public PlayState nextState(EngineContext context, int action) {
        switch (action) {
            case 1:
                return new StateSelector();
            case 3:
                return this;
            case 2:
            case 4:
                return context.isDataSatisfied() ? new PlayingState() : new DataWaitState();
            case 5:
                return new ActiveState();
        }
        return new PendingState();
    }
}
