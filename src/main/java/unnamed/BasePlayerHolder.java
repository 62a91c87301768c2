/*
 * Holds at most one DataCallback player: start builds and starts a fresh one, seekTo forwards only
 * while one exists, and stop releases it and clears the field.
 */
package unnamed;

public abstract class BasePlayerHolder {
    public DataCallback player;

    public void seekTo(int progress) {
        DataCallback iMediaPlayer = this.player;
        if (iMediaPlayer != null) {
            iMediaPlayer.seekTo(progress);
        }
    }

    public DataCallback getPlayer() {
        return this.player;
    }

    public void start(PlaybackControl playerFactory, int streamType) {
        // Stream type and control are set before start so the new player begins with them.
        this.player = new DataCallbackImpl();
        this.player.setStreamType(streamType);
        this.player.setPlaybackControl(playerFactory);
        this.player.start();
    }

    public void stop() {
        if (this.player != null) {
            this.player.release();
            this.player = null;
        }
    }
}
