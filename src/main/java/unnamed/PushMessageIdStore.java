/*
 * Detects repeat push message ids per subKey. Ids are cached in a static map of queues, loaded
 * from SharedPreferences the first time a key is used. Each new id is appended, the queue is
 * trimmed, and it is written back with a synchronous commit.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.xiaomi.push.service.XMPushService;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;
import java.util.Queue;

public class PushMessageIdStore {
	public static Object LOCK = new Object();
	public static Map<String, Queue<String>> queues = new HashMap<String, Queue<String>>();

	private static final String FILE_NAME = "push_message_ids";

	// 返回true表示该消息id已记录过；每个key最多保留最近的25个id
	public static boolean checkAndRecordMessageId(XMPushService service, String subKey, String messageId) {
		// One static lock guards both the cache map and the preference writes, so concurrent calls
		// cannot interleave a read with a write.
		synchronized (LOCK) {
			SharedPreferences sp = service.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
			Queue<String> q = queues.get(subKey);
			if (q == null) {
				String strIds = sp.getString(subKey, "");
				String[] ids =  strIds.split(",");
				q = new LinkedList<String>();
				for (String id : ids) {
					q.add(id);
				}
				queues.put(subKey, q);
			}
			if (q.contains(messageId)) {
				return true;
			}
			q.add(messageId);

			if (q.size() > 25) {
				q.poll();
			}
			// The stored string is what RandomStrings.join builds, which the load step above
			// splits on commas.
			String strMessageIds = RandomStrings.join(q, ",");
			SharedPreferences.Editor editor = sp.edit();
			editor.putString(subKey, strMessageIds);
			editor.commit();
			return false;
		}
	}
}
