package unnamed;

import android.app.Activity;
import android.net.Uri;

import com.qq.reader.common.qurl.JumpActivityParameter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A handler of one server of the reader's own addresses,
 * "uniteqqreader://nativepage/SERVER/ACTION?k=v": made for one address (qurl) of its server, it
 * names the actions it takes (addActions) and opens the screen of the address's action
 * (handleUrl), reading the action (the address's last path segment), its parameters (decoded)
 * and the address itself.
 */
public abstract class ActionTask {
    private final Activity activity;
    private final String qurl;
    private final String action;
    private final Map<String, String> params = new HashMap<String, String>();
    private JumpActivityParameter jumpParams;

    public ActionTask(Activity activity, String server, String qurl) {
        this.activity = activity;
        this.qurl = qurl;
        Uri uri = Uri.parse(qurl == null ? "" : qurl);
        this.action = uri.getLastPathSegment();
        if (uri.isHierarchical()) {
            for (String name : uri.getQueryParameterNames()) {
                params.put(name, uri.getQueryParameter(name));
            }
        }
    }

    /** Adds the names of the actions this handler takes. */
    public abstract void addActions(List<String> actions);

    /** Opens the screen of the address's action; false when the action is not this handler's. */
    public abstract boolean handleUrl() throws Exception;

    /** Whether the action needs the network. */
    public boolean requiresNetwork() {
        return false;
    }

    public Activity getActivity() {
        return activity;
    }

    public String getAction() {
        return action;
    }

    public Map<String, String> getParams() {
        return params;
    }

    public String getQurl() {
        return qurl;
    }

    /** How the screen opened from the address is started: the caller's parameter, else a new one each call. */
    public JumpActivityParameter getJumpParams() {
        return jumpParams != null ? jumpParams : new JumpActivityParameter();
    }

    public void setJumpParams(JumpActivityParameter jumpParams) {
        this.jumpParams = jumpParams;
    }
}
