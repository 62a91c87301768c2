package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;

import com.qq.reader.plugin.audiobook.core.TtsMediaButtonReceiver;

/**
 * While read aloud runs, hears the headset key and the audio output going away
 * (TtsMediaButtonReceiver); started and stopped with the call listener.
 */
public class PlaybackController2 {
    public final Context context;
    public TtsMediaButtonReceiver receiver;

    public PlaybackController2(Context context) {
        this.context = context;
    }

    public void start() {
        if (receiver == null) {
            receiver = new TtsMediaButtonReceiver();
            IntentFilter filter = new IntentFilter(AudioManager.ACTION_AUDIO_BECOMING_NOISY);
            filter.addAction(Intent.ACTION_MEDIA_BUTTON);
            context.registerReceiver(receiver, filter);
        }
    }

    public void stop() {
        if (receiver != null) {
            context.unregisterReceiver(receiver);
            receiver = null;
        }
    }
}
