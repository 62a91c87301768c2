/*
 * Times each request through the rest of the OkHttp chain and logs its path with the milliseconds
 * under the net tag.
 */
package unnamed;

import com.qq.reader.component.logger.Logger;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Logs how long each request took.
 */
public class TimingInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        long start = System.currentTimeMillis();
        Response response = chain.proceed(request);
        // If proceed throws, nothing is logged.
        Logger.d("net", request.url().encodedPath() + " " + (System.currentTimeMillis() - start) + " ms");
        return response;
    }
}
