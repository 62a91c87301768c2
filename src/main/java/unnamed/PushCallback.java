/*
 * Receives a list of push messages together with from and category strings.
 */
package unnamed;

import com.xiaomi.push.gm;

import java.util.List;

public interface PushCallback {
    void onMessages(List<gm> messages, String from, String category);
}
