package unnamed;

import com.qq.reader.common.monitor.RDM;

import java.util.HashMap;
import java.util.Map;

/**
 * Statistics of the pay page shown in place of a chapter not yet paid for.
 */
public class PayPageReporter {
    public static void reportPayPage(long bookId, boolean freeBook) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("bid", String.valueOf(bookId));
        params.put("free", freeBook ? "1" : "0");
        RDM.stat("event_pay_page_shown", params, ReaderApplication.getContext());
    }
}
