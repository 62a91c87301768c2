package unnamed;

import com.qq.reader.component.logger.Logger;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.EventListener;

/**
 * Logs the calls to the hosts that have an IPv4/IPv6 pair (ApiHostRegistry) and how they ended.
 */
public class HostEventListener extends EventListener {
    public long start;

    @Override
    public void callStart(Call call) {
        start = System.currentTimeMillis();
    }

    @Override
    public void callEnd(Call call) {
        Logger.d("net", call.request().url().host() + " done in " + (System.currentTimeMillis() - start) + " ms");
    }

    @Override
    public void callFailed(Call call, IOException ioe) {
        Logger.w("net", call.request().url().host() + " failed: " + ioe);
    }
}
