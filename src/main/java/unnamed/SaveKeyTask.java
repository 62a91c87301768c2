/*
 * Action task that reads a key parameter and opens the reader through ReaderNavigator with it,
 * type 14 and the jump parameters. It requires the network and adds no extra actions.
 */
package unnamed;

import android.app.Activity;

import java.util.List;
import java.util.Map;

public class SaveKeyTask extends ActionTask {
    public SaveKeyTask(Activity activity, String server, String qurl) {
        super(activity, server, qurl);
    }

    @Override // unnamed.ActionTask
    public boolean handleUrl() throws Exception {
        Map<String, String> params = getParams();
        // A null parameter map, or one without key, makes handleUrl return false and opens
        // nothing.
        if (params == null || !params.containsKey("key")) {
            return false;
        }
        String key = params.get("key");
        ReaderNavigator.openWithKey(getActivity(), key, 14, getJumpParams());
        return true;
    }

    @Override // unnamed.ActionTask
    public void addActions(List<String> list) {
    }

    @Override // unnamed.ActionTask
    public boolean requiresNetwork() {
        return true;
    }
}
