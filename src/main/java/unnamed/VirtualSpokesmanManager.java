/*
 * Fetches three spokesman URLs from the server and stores them in Config.SpokesmanSettings.
 * requestSpokesmanUrls submits a task with priority 1. Its listener parses the response and calls
 * applyUrls, which copies bookUrl, audioUrl and cartoonUrl from spokesmanUrlVo into slots 0, 1 and
 * 2.
 */
package unnamed;

import android.text.TextUtils;

import com.qq.reader.appconfig.Config;
import com.qq.reader.common.readertask.ReaderTask;
import com.qq.reader.common.readertask.ordinal.ReaderProtocolTask;
import com.qq.reader.common.readertask.protocol.RequestVirtualSpokesmanTask;

import org.json.JSONObject;

public class VirtualSpokesmanManager {
    /**
     * Created lazily in getInstance without locking.
     */
    public static VirtualSpokesmanManager instance;

    class SpokesmanResponseListener implements ProtocolTaskListener {
        SpokesmanResponseListener() {
        }

        @Override
        public void onConnectionRecieveData(ReaderProtocolTask task, String str, long j) {
            try {
                // An empty response is turned into an exception so it takes the same path as bad
                // JSON: onConnectionError, which only prints the stack trace.
                if (TextUtils.isEmpty(str)) {
                    throw new NullPointerException("'str' is null or empty");
                }
                VirtualSpokesmanManager.applyResponse(VirtualSpokesmanManager.this, new JSONObject(str));
            } catch (Exception e) {
                onConnectionError(task, e);
            }
        }

        @Override
        public void onConnectionError(ReaderProtocolTask task, Exception e) {
            e.printStackTrace();
        }
    }

    public static void applyResponse(VirtualSpokesmanManager manager, JSONObject response) {
        manager.applyUrls(response);
    }

    public static VirtualSpokesmanManager getInstance() {
        if (instance == null) {
            instance = new VirtualSpokesmanManager();
        }
        return instance;
    }

    public final void applyUrls(JSONObject response) {
        JSONObject urls = response.optJSONObject("spokesmanUrlVo");
        // Without spokesmanUrlVo nothing is written and the previously stored URLs stay. A key
        // missing inside it overwrites that slot with the "" default.
        if (urls != null) {
            String bookUrl = urls.optString("bookUrl", "");
            String audioUrl = urls.optString("audioUrl", "");
            String cartoonUrl = urls.optString("cartoonUrl", "");
            Config.SpokesmanSettings.setSpokesmanUrl(0, bookUrl);
            Config.SpokesmanSettings.setSpokesmanUrl(1, audioUrl);
            Config.SpokesmanSettings.setSpokesmanUrl(2, cartoonUrl);
        }
    }

    public void requestSpokesmanUrls() {
        ReaderTask requestVirtualSpokesmanTask = new RequestVirtualSpokesmanTask(new SpokesmanResponseListener());
        requestVirtualSpokesmanTask.setPriority(1);
        ReaderTaskExecutor.getInstance().execute(requestVirtualSpokesmanTask);
    }
}
