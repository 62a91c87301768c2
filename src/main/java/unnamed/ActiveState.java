/*
 * Playback state that stops the engine on entry, reports an online or local stop depending on the
 * data source, and picks the next state from an action code.
 */
package unnamed;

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
    public PlayState nextState(EngineContext player, int action) {
        // Action 1 yields a StateSelector, 2 and 4 go to playing, 3 to paused, 5 keeps this same
        // instance, and any other code falls to PendingState.
        if (action != 1) {
            if (action == 2) {
                return new PlayingState();
            }
            if (action == 3) {
                return new PausedState();
            }
            if (action == 4) {
                return new PlayingState();
            }
            if (action == 5) {
                return this;
            }
            return new PendingState();
        }
        return new StateSelector();
    }
}
