/*
 * Times each call through the chain and reports one event_net_request action carrying the
 * request's host, whether it succeeded and the elapsed milliseconds.
 */
package unnamed;

import com.qq.reader.common.monitor.RDM;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Reports each request's host and outcome to the reader's statistics.
 */
public class MonitorInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        long start = System.currentTimeMillis();
        Map<String, String> params = new HashMap<String, String>();
        params.put("host", request.url().host());
        try {
            Response response = chain.proceed(request);
            // Success follows Response.isSuccessful, so any status outside 200–299 is reported as
            // a failure.
            RDM.onUserAction("event_net_request", response.isSuccessful(), System.currentTimeMillis() - start,
                    0L, params, null);
            return response;
        } catch (IOException e) {
            // A call that throws is reported as unsuccessful, and the IOException is then rethrown
            // so the caller still sees it.
            RDM.onUserAction("event_net_request", false, System.currentTimeMillis() - start, 0L, params, null);
            throw e;
        }
    }
}
