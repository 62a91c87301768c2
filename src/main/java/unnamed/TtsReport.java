package unnamed;

import com.qq.reader.common.monitor.RDM;

import java.util.HashMap;

/**
 * Statistics of the read-aloud session (type 1: the session reached its end).
 */
public class TtsReport {
    public static void report(int type) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("type", String.valueOf(type));
        RDM.stat("event_tts_report", params, ReaderApplication.getContext());
    }
}
