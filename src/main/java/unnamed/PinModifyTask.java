/*
 * Changes a user's PIN by posting a JSON body (user id, old PIN, new PIN and SdkContext.appId) to
 * the updatePin path on the SdkContext host and port, then turns the JSON reply into a
 * ResultCallback3 call. A reply code of 200 reports success with 1000 and the data field, and 2010
 * reports a wrong PIN with the remaining tries taken from data. Other codes pass the server
 * message through. An empty reply gives 17, a transport failure gives 16, and an exception while
 * building or parsing gives 9 through onExcption.
 */
package unnamed;

import android.text.TextUtils;

import org.json.JSONObject;

public final class PinModifyTask implements Runnable {

    public final String userId;

    public final String oldPin;

    public final String newPin;

    public final ResultCallback3 callback;

    public PinModifyTask(String userId, String oldPwd, String newPwd,
                         ResultCallback3 callback) {
        this.userId = userId;
        this.oldPin = oldPwd;
        this.newPin = newPwd;
        this.callback = callback;
    }

    @Override
    public void run() {
        try {
            String reqJson = CertRequestUtils.buildChangePasswordJson(userId, oldPin, newPin, SdkContext.appId);
            String reqUrl = CertRequestUtils.buildUrl(SdkContext.host, SdkContext.port, "/mcm/api/updatePin");
            boolean debug = SdkContext.debug;

            SdkContext.request(reqUrl, "application/json", reqJson, "POST", new SdkContext.ResponseCallback() {
                @Override
                public void onResponse(String resp) {
                    try {
                        if (TextUtils.isEmpty(resp)) {
                            callback.onFail(17, "服务端无响应！");
                            return;
                        }
                        if (SdkContext.debug) {
                            String log = "Pin Modify Return Json: " + resp;
                        }
                        JSONObject j = new JSONObject(resp);
                        // Stays 0 when the reply has no code field, so such a reply falls to the
                        // last branch and is reported as a failure carrying the server message,
                        // which may be null.
                        int code = 0;
                        if (j.has("code")) {
                            code = j.getInt("code");
                        }
                        String message = j.has("message") ? j.getString("message") : null;
                        String data = j.has("data") ? j.getString("data") : null;
                        if (code == 200) {
                            callback.onSuccess(1000, data);
                        } else if (code == 2010) {
                            // An empty or missing data field is shown as 0 remaining attempts
                            // rather than a blank count.
                            String remain = TextUtils.isEmpty(data) ? "0" : data;
                            callback.onFail(code, "用户PIN码错误，剩余" + remain + "次机会！");
                        } else {
                            callback.onFail(code, message);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        callback.onExcption(9, "功能异常！");
                    }
                }

                @Override
                public void onFail(int code, String res) {
                    // The transport's own code only goes into the message text; the caller always
                    // receives 16 as the code.
                    callback.onFail(16, SdkContext.errorMessage(code, res));
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            callback.onExcption(9, "功能异常！");
        }
    }
}
