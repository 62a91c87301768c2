package unnamed;

import android.content.Context;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import com.qq.reader.component.logger.Logger;

public class PhoneCallPauser {
    // controller created when listening starts
    public PlaybackController2 playbackController;

    // check if pause was caused by call
    public boolean pausedByCall = false;

    // pauses playback while the phone rings or a call is active,
    // and resumes it once the call is over
    public PhoneStateListener phoneStateListener = new PhoneStateListener() {

        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            switch (state) {
                // pausedByCall is set only if playback was actually playing, so idle acts only on
                // a pause made by this listener.
                case TelephonyManager.CALL_STATE_OFFHOOK:
                    // a call is active
                    if(TtsPlayerManager.getInstance().isPlaying()) {
                        TtsPlayerManager.getInstance().pausePlayback();
                        pausedByCall = true;
                    }
                    break;

                case TelephonyManager.CALL_STATE_RINGING:
                    // phone is ringing right now
                    if(TtsPlayerManager.getInstance().isPlaying()) {
                        TtsPlayerManager.getInstance().pausePlayback();

                        // maintain a flag saying its pause/play by call
                        pausedByCall = true;
                    }
                    break;

                case TelephonyManager.CALL_STATE_IDLE:
                    // no call any more
                    if(pausedByCall) {
                        // call had ended and now we start playback again
                        TtsPlayerManager.getInstance().suspendPlayback();

                        // do not forget to reset a flag on this one
                        pausedByCall = false;
                    }
                    break;
            }
        }
    };

    /**
     * stops the playback controller;
     */
    public void release() {
        try {
            final TelephonyManager telephonyManager  = (TelephonyManager) ReaderApplication.getApp().getSystemService(Context.TELEPHONY_SERVICE);
            telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
        }catch (Exception e){
            Logger.d("permission", e.toString());
        }
        // Stopping does nothing when startListening has never run, since stopPlayback checks for a null
        // controller.
        stopPlayback();
    }

    /**
     * registers the call state listener and starts the playback controller;
     */
    public void startListening() {

        try {
            // get access to telephony service
            final TelephonyManager telephonyManager  = (TelephonyManager) ReaderApplication.getApp().getSystemService(Context.TELEPHONY_SERVICE);
                // Registration failures, for example a missing phone permission, are only logged;
                // the controller is still created and started.
                telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);

        }catch (Exception e){
            Logger.d("permission", e.toString());
        }

        // Each call creates a new controller and assigns it to playbackController.
        createController();
        startPlayback();
    }

    /**
     * for creating a playback controller
     */
    public final void createController() {
        playbackController = new PlaybackController2(ReaderApplication.getApp());
    }

    /**
     * for starting a playback
     */
    public final void startPlayback() {
        // Null until createController has run.
        if (playbackController != null) {
            playbackController.start();
        }
    }

    /**
     * for stopping a playback
     */
    public final void stopPlayback() {
        if (playbackController != null) {
            playbackController.stop();
        }
    }
}
