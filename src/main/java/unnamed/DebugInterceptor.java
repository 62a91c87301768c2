package unnamed;

import com.qq.reader.component.logger.Logger;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Logs each request and the status of its answer (debug builds).
 */
public class DebugInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Response response = chain.proceed(request);
        Logger.d("net", request.method() + " " + request.url() + " -> " + response.code());
        return response;
    }
}
