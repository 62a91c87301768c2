/*
 * Receives the outcome of a ChangeUserNameTask and turns it into one runnable posted on the owning
 * UserProfileUpdater's Handler: success when the reply's code is 0, the server's msg for any other
 * code, and a generic network-error message when the request fails or the body isn't valid JSON.
 * After these paths it clears the updater's name-updating flag, which changeUserName set before
 * starting the task, so a new rename can begin. With a cleared Handler nothing is posted, but the
 * flag is still reset.
 */
package unnamed;

import com.qq.reader.common.readertask.ordinal.ReaderProtocolTask;

import org.json.JSONException;
import org.json.JSONObject;

public class NameChangeListener implements ProtocolTaskListener {
    public final UserProfileUpdater updater;
    public final UserProfileUpdater.UserInfoCallback callback;
    public final String name;

    public NameChangeListener(UserProfileUpdater updater, UserProfileUpdater.UserInfoCallback userInfoCallback, String name) {
        this.updater = updater;
        callback = userInfoCallback;
        this.name = name;
    }

    @Override
    public void onConnectionError(ReaderProtocolTask task, Exception reason) {
        if (UserProfileUpdater.getHandler(updater) != null) {
            UserProfileUpdater.getHandler(updater).post(new NameChangeNetErrorRunnable(this));
        }
        UserProfileUpdater.getNameUpdatingFlag(updater).set(false);
    }

    @Override
    public void onConnectionRecieveData(ReaderProtocolTask task,
                                        String result, long time) {
        try {
            JSONObject jsonObject = new JSONObject(result);
            String msg = jsonObject.optString("msg");
            // A missing code defaults to -1, so a reply without one is reported as a failure
            // carrying msg, which may be empty.
            int code = jsonObject.optInt("code", -1);
            if (code == 0) {
                if (UserProfileUpdater.getHandler(updater) != null) {
                    UserProfileUpdater.getHandler(updater).post(new NameChangeSuccessRunnable(this));
                }

            } else {
                if (UserProfileUpdater.getHandler(updater) != null) {
                    UserProfileUpdater.getHandler(updater).post(new NameChangeErrorRunnable(this, msg));
                }

            }
        } catch (JSONException e) {
            if (UserProfileUpdater.getHandler(updater) != null) {
                UserProfileUpdater.getHandler(updater).post(new NameChangeJsonErrorRunnable(this));
            }

        }
        UserProfileUpdater.getNameUpdatingFlag(updater).set(false);

    }
}
