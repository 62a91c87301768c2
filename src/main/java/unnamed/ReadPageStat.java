/*
 * Sends one RDM event for a page turned with a volume key, carrying the book id and a free flag of
 * "1" or "0".
 */
package unnamed;

import com.qq.reader.common.monitor.RDM;

import java.util.HashMap;
import java.util.Map;

/**
 * Statistics of the reading page.
 */
public class ReadPageStat {
    public static void reportVolumeKeyTurn(long bookId, boolean freeBook) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("bid", String.valueOf(bookId));
        params.put("free", freeBook ? "1" : "0");
        RDM.stat("event_volume_key_turn", params, ReaderApplication.getContext());
    }
}
