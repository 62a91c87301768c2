package unnamed;

import android.app.Activity;
import android.widget.Toast;

import com.qq.reader.R;
import com.qq.reader.common.readertask.ordinal.ReaderProtocolTask;
import com.qq.reader.module.sns.fansclub.task.FansSignInTask;

import org.json.JSONObject;

/**
 * The fans club's daily sign-in: its state (0 not signed today, 1 signing, 2 signed), the text of
 * the sign buttons for it, and the request (FansSignInTask) that signs the reader in for a book.
 * The result is told by a toast; no dialog is shown.
 */
public class FansClubSignHelper {
    public static volatile int signState;

    /** Hears the end of a sign request; each method is optional. */
    public interface SignCallback {
        default void onSignSuccess(JSONObject result) {
        }

        default void onSignFailed(String msg) {
        }
    }

    public static int getSignState() {
        return signState;
    }

    public static void setSignState(int state) {
        signState = state;
    }

    public static String getSignText() {
        int res = signState == 2 ? R.string.fansclub_signed : signState == 1 ? R.string.fansclub_signing
                : R.string.fansclub_sign;
        return ReaderApplication.getContext().getString(res);
    }

    /** This helper tells results by toast only, so no sign dialog is ever up. */
    public static boolean isSignDialogShowing() {
        return false;
    }

    /** Signs the reader in for book bookId unless done today; the server's code 0 means signed. */
    public static void sign(final Activity activity, long bookId, int ctype, final SignCallback callback) {
        if (signState == 2) {
            ReaderToast.makeText(activity, activity.getString(R.string.fansclub_signed), Toast.LENGTH_SHORT).show();
            return;
        }
        signState = 1;
        FansSignInTask task = new FansSignInTask(new ProtocolTaskListener() {
            @Override
            public void onConnectionError(ReaderProtocolTask t, Exception exc) {
                done(activity, null, callback);
            }

            @Override
            public void onConnectionRecieveData(ReaderProtocolTask t, String data, long time) {
                JSONObject json = null;
                try {
                    json = new JSONObject(data);
                } catch (Exception e) {
                    // not json: a failure
                }
                done(activity, json, callback);
            }
        }, bookId);
        ReaderTaskExecutor.getInstance().execute(task);
    }

    public static void done(final Activity activity, final JSONObject json, final SignCallback callback) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (json != null && json.optInt("code", -1) == 0) {
                    signState = 2;
                    ReaderToast.makeText(activity, activity.getString(R.string.fansclub_sign_success), Toast.LENGTH_SHORT).show();
                    if (callback != null) {
                        callback.onSignSuccess(json);
                    }
                } else {
                    signState = 0;
                    String msg = json == null ? "" : json.optString("msg");
                    ReaderToast.makeText(activity, msg.isEmpty() ? activity.getString(R.string.fansclub_sign_failed) : msg, Toast.LENGTH_SHORT).show();
                    if (callback != null) {
                        callback.onSignFailed(msg);
                    }
                }
            }
        });
    }
}
