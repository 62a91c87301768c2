/*
 * Play state with id 2. On entry it tells PlaybackControl2 whether the data source is remote or
 * local, then starts engine playback.
 */
package unnamed;

public class PlayingState extends PlayState {
    public PlayingState() {
        super(2);
    }

    @Override // unnamed.PlayState
    public void onEnter(EngineContext engineContext) {
        if (engineContext.getDataSource().isRemote()) {
            PlaybackControl2.onRemotePlay();
        } else {
            PlaybackControl2.onLocalPlay();
        }
        engineContext.play();
    }

    @Override // unnamed.PlayState
    public PlayState nextState(EngineContext engineContext, int i) {
        if (i != 2) {
            if (i != 3) {
                if (i == 4) {
                    return this;
                }
                if (i == 5) {
                    return new ActiveState();
                }
                if (i == 7) {
                    return new LoadingState();
                }
                return new PendingState();
            }
            return new PausedState();
        }
        return this;
    }
}
