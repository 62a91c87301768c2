/*
 * Receives the outcome of a UserCenterEditSignatureTask and posts one runnable on the owning
 * UserProfileUpdater's Handler: success for code 0, the server's msg for other codes, and a
 * generic network-error message when the request fails. It mirrors NameChangeListener, except that
 * its catch takes any Exception thrown while reading the reply, not only JSON errors, and reports
 * it as the network-error text. Each path ends by clearing the updater's signature-updating flag
 * set by editSignature; with a cleared Handler nothing is posted but the flag is still reset.
 */
package unnamed;

import com.qq.reader.common.readertask.ordinal.ReaderProtocolTask;

import org.json.JSONObject;

public class SignatureChangeListener implements ProtocolTaskListener {
    public final UserProfileUpdater updater;
    public final UserProfileUpdater.UserInfoCallback callback;
    public final String signature;

    public SignatureChangeListener(UserProfileUpdater updater, UserProfileUpdater.UserInfoCallback userInfoCallback, String signature) {
        this.updater = updater;
        callback = userInfoCallback;
        this.signature = signature;
    }

    @Override
    public void onConnectionError(ReaderProtocolTask task, Exception reason) {
        if (UserProfileUpdater.getHandler(updater) != null) {
            UserProfileUpdater.getHandler(updater).post(new SignatureChangeNetErrorRunnable(this));
        }
        UserProfileUpdater.getSignatureUpdatingFlag(updater).set(false);
    }

    @Override
    public void onConnectionRecieveData(ReaderProtocolTask task,
                                        String result, long time) {
        try {
            JSONObject jsonObject = new JSONObject(result);
            // A missing code defaults to -1, so such a reply is reported as a failure with msg,
            // possibly empty.
            int code = jsonObject.optInt("code", -1);
            String msg = jsonObject.optString("msg");
            if ((code == 0)) {

                if (UserProfileUpdater.getHandler(updater) != null) {
                    UserProfileUpdater.getHandler(updater).post(new SignatureChangeSuccessRunnable(this));
                }

            } else {

                if (UserProfileUpdater.getHandler(updater) != null) {
                    UserProfileUpdater.getHandler(updater).post(new SignatureChangeErrorRunnable(this, msg));
                }
            }

        } catch (Exception e) {

            if (UserProfileUpdater.getHandler(updater) != null) {
                UserProfileUpdater.getHandler(updater).post(new SignatureChangeJsonErrorRunnable(this));
            }
        }
        UserProfileUpdater.getSignatureUpdatingFlag(updater).set(false);
    }
}
