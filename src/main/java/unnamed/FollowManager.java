/*
 * Sends a follow or unfollow request for one id through ReaderTaskExecutor and turns the JSON
 * reply into a follow state. isFollow tells whether the id is followed now, so true sends an
 * unfollow. The reply is read on whatever thread delivers it, and the outcome is posted to the
 * main looper. There a success first broadcasts the change and then calls onSuccess; any failure
 * calls onFailed.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.qq.reader.common.readertask.ordinal.ReaderProtocolTask;
import com.qq.reader.common.readertask.ordinal.ReaderProtocolJSONTask;
import com.qq.reader.module.usercenter.protocol.FollowTask;
import com.qq.reader.module.usercenter.protocol.UnFollowTask;

import org.json.JSONObject;

/**
 * Follows or unfollows a reader or an author (userType) on the reader's server; the card that
 * asked is told the new state (0 not followed, 1 followed, 2 both follow each other) on the main
 * thread, and the follow lists hear of the change (broadcast_follow_state_change, itemId).
 */
public class FollowManager {
    public static final String ACTION_FOLLOW_STATE_CHANGE = "broadcast_follow_state_change";
    public static FollowManager instance;

    /**
     * Both methods default to doing nothing, so a caller overrides only the ones it needs.
     */
    public interface FollowResultCallback {
        default void onSuccess(int newStatus) {
        }

        default void onFailed(String msg) {
        }
    }

    public static synchronized FollowManager getInstance() {
        if (instance == null) {
            instance = new FollowManager();
        }
        return instance;
    }

    /**
     * type is sent as text along with the id. callback must be non-null, since both outcomes call
     * it.
     */
    public void changeFollowState(final Activity activity, int type, final String id, String userType,
                                  final boolean isFollow, int from, final FollowResultCallback callback) {
        final Handler main = new Handler(Looper.getMainLooper());
        ProtocolTaskListener listener = new ProtocolTaskListener() {
            @Override
            public void onConnectionRecieveData(ReaderProtocolTask task, String data, long time) {
                int code = -1;
                // When the reply has no "status", the assumed state is the opposite of the current
                // one: 0 after an unfollow, 1 after a follow.
                int status = isFollow ? 0 : 1;
                String msg = null;
                try {
                    JSONObject json = new JSONObject(data);
                    code = json.optInt("code", -1);
                    status = json.optInt("status", status);
                    msg = json.optString("msg");
                } catch (Exception e) {
                    // Data that is not JSON leaves code at -1, so the exception's message is
                    // reported as the failure.
                    msg = e.getMessage();
                }
                // Only code 0 counts as success; e.g. {"code":0,"status":2} after a follow gives
                // onSuccess(2).
                final boolean ok = code == 0;
                final int newStatus = status;
                final String failure = msg;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (ok) {
                            // Without an activity no broadcast is sent, but the callback still
                            // hears the result.
                            if (activity != null) {
                                activity.sendBroadcast(new Intent(ACTION_FOLLOW_STATE_CHANGE).putExtra("itemId", id));
                            }
                            callback.onSuccess(newStatus);
                        } else {
                            callback.onFailed(failure);
                        }
                    }
                });
            }

            @Override
            public void onConnectionError(ReaderProtocolTask task, final Exception e) {
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onFailed(e.getMessage());
                    }
                });
            }
        };
        ReaderProtocolJSONTask task = isFollow ? new UnFollowTask(listener, id, String.valueOf(type))
                : new FollowTask(listener, id, String.valueOf(type));
        ReaderTaskExecutor.getInstance().execute(task);
    }

}
