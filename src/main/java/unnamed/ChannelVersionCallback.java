/*
 * Handles the reply to the daily notice request by reading data[0].ads[0].controlParams.versionNo.
 * When that value is positive and differs from the locally stored version, it posts a
 * ShowNoticeRunnable with the advert's content to the manager's main-thread handler. A non-zero
 * code, a missing level or a parse error ends handling quietly, and connection errors are ignored.
 */
package unnamed;

import android.app.Activity;

import com.qq.reader.common.readertask.ordinal.ReaderProtocolTask;

import org.json.JSONArray;
import org.json.JSONObject;

public class ChannelVersionCallback implements ProtocolTaskListener {

    public final ChannelAdvManager manager;
    public final int localVersion;
    public final Activity activity;
    public final int flags;
    public final int[] stages;

    public ChannelVersionCallback(ChannelAdvManager manager, int localVersion, Activity activity, int flags, int[] stages) {
        this.manager = manager;
        this.localVersion = localVersion;
        this.activity = activity;
        this.flags = flags;
        this.stages = stages;
    }

    @Override
    public void onConnectionRecieveData(ReaderProtocolTask task, String response, long statusCode) {
        try {
            JSONObject json = new JSONObject(response);
            int code = json.optInt("code");
            if (code != 0) {
                return;
            }
            JSONArray data = json.optJSONArray("data");
            if (data == null || data.length() == 0) {
                return;
            }
            // getJSONArray throws when ads is absent, and a missing first data object fails on the
            // call; both land in the catch.
            JSONArray ads = data.optJSONObject(0).getJSONArray("ads");
            if (ads == null || ads.length() == 0) {
                return;
            }
            JSONObject adv = ads.optJSONObject(0);
            if (adv == null) {
                return;
            }
            JSONObject controlParams = adv.optJSONObject("controlParams");
            if (controlParams == null) {
                return;
            }
            int versionNo = controlParams.optInt("versionNo");
            // For example, local 3 and remote 4 show the notice, while remote 0 or remote 3 does
            // not.
            if (versionNo > 0 && localVersion != versionNo) {
                // 需要弹窗
                String content = adv.optString("content");
                manager.handler.post(new ShowNoticeRunnable(this, content, versionNo));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onConnectionError(ReaderProtocolTask task, Exception exception) {
    }
}
