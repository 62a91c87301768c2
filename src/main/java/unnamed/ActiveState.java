package unnamed;

/**
 * State with code 5.
 */
public class ActiveState extends PlayState {
    public ActiveState() {
        super(5);
    }

    @Override
    public void onEnter(EngineContext player) {
        player.stop();
        if (player.getDataSource().isRemote()) {
            PlaybackControl2.onOnlineStop();
        } else {
            PlaybackControl2.onLocalStop();
        }
    }

    @Override
    public PlayState nextState(EngineContext player, int i) {
        if (i != 1) {
            if (i == 2) {
                return new PlayingState();
            }
            if (i == 3) {
                return new PausedState();
            }
            if (i == 4) {
                return new PlayingState();
            }
            if (i == 5) {
                return this;
            }
            return new PendingState();
        }
        return new StateSelector();
    }
}
