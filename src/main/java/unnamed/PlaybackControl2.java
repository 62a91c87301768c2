/*
 * Each public method records one statistic through stat: a play or stop event with online set to
 * "1" for the online or remote case and "0" for the local one.
 */
package unnamed;

import com.qq.reader.common.monitor.RDM;

import java.util.HashMap;

/**
 * Statistics of read-aloud starts and stops, online and local.
 */
public class PlaybackControl2 {
    public static void onRemotePlay() {
        stat("event_tts_play", true);
    }

    public static void onLocalPlay() {
        stat("event_tts_play", false);
    }

    public static void onOnlineStop() {
        stat("event_tts_stop", true);
    }

    public static void onLocalStop() {
        stat("event_tts_stop", false);
    }

    /**
     * A new map is built for every report, so no report shares its parameters with another.
     */
    private static void stat(String event, boolean online) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("online", online ? "1" : "0");
        RDM.stat(event, params, ReaderApplication.getContext());
    }
}
