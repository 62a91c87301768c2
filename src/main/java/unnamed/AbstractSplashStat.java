/*
 * Builds a map for one splash-module event from the given event name and id, the shared timeout
 * and openType fields and any extras, then sends it through RDM.stat with the application context;
 * any exception is printed, not thrown.
 */
package unnamed;

import com.qq.reader.common.monitor.RDM;

import java.util.HashMap;
import java.util.Map;

public abstract class AbstractSplashStat implements StatSink {
   public int openType = 0;
   public String timeout = "normal";
   public AdItem adSlot;

   public void reportStat(String key, String eventName, String eventId, Map<String, String> extras) {
      try {
         Map<String, String> map = new HashMap();
         map.put("cl", eventName);
         map.put("aid", eventId);
         map.put("module", "splash");
         map.put("timeout", this.timeout);
         map.put("opentype", String.valueOf(this.openType));
         // Extras go in last, so an extra using a key such as timeout replaces the value set
         // above.
         if (extras != null && extras.size() > 0) {
            map.putAll(extras);
         }

         RDM.stat(key, true, map, ReaderApplication.getApp());
      } catch (Exception e) {
         e.printStackTrace();
      }

   }
}
