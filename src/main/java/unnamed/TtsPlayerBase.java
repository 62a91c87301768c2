/*
 * Abstract base for a playback control that forwards its calls to a BasePlayerHolder. attach
 * starts the holder with this object and a preciseness value, detach stops it, and switchSpecial
 * seeks it and logs the value under SPECIAL.
 */
package unnamed;

import com.qq.reader.module.tts.manager.TTSSourceManager;

public abstract class TtsPlayerBase implements PlaybackControl{

    public boolean enabled;

    public StateListener listener;

    /**
     * Not set here; it must be assigned before switchSpecial, getCurrentState, attach or detach,
     * which all dereference it.
     */
    public BasePlayerHolder player;

    public TtsPlayerBase(StateListener listener, boolean enabled) {
        this.listener = listener;
        this.enabled = enabled;
    }

    @Override
    public boolean isEnabled() {
        return enabled;
    }


    @Override
    public void dispatchEvent(TtsInputHolder callback) {
        // Hands the callback to the listener given at construction rather than storing it here.
        listener.setListener(callback);
    }

    public void switchSpecial(int method){
    player.seekTo(method);
    TTSSourceManager.getInstance().printLog("SPECIAL",String.valueOf(method));
    }

    public DataCallback getCurrentState() {
        return this.player.getPlayer();
    }

    public void attach(int preciseness) {
       player.start(this,preciseness);
    }

    public void detach(){
        player.stop();
    }


}
