package unnamed;

/**
 * State with code 5.
 */
public class ActiveState extends PlayState {
    public ActiveState() {
        super(5);
    }

    @Override
    public void onStop(PlayerContext player) {
        player.stop();
        if (player.getDataSource().isOnline()) {
            PlaybackControl2.onOnlineStop();
        } else {
            PlaybackControl2.onLocalStop();
        }
    }

    @Override
    public PlayState nextState(PlayerContext player, int i) {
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
