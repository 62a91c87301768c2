/*
 * HttpClient2 implementation that runs OkHttp calls on an injected Executor. execute2 hands bw.c a
 * Callable, which checks connectivity first, builds the request from the caller's builder,
 * executes it synchronously and wraps the response in an HttpResult. Failures surface as
 * HttpsException, with the boolean false when there is no network and true when the call itself
 * threw an IOException.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.huawei.agconnect.https.HttpsException;

import java.io.IOException;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class HttpsNetworkClient implements HttpClient2 {
    public Context context;
    public OkHttpClient httpClient;
    public Executor executor;

    public HttpsNetworkClient(Context context, OkHttpClient okHttpClient, Executor executor) {
        this.context = context;
        this.httpClient = okHttpClient;
        this.executor = executor;
    }

    public static Context getContext(HttpsNetworkClient client) {
        return client.context;
    }

    public static boolean isNetworkAvailable(Context context) {
        return checkNetworkConnected(context);
    }

    public static OkHttpClient getHttpClient(HttpsNetworkClient client) {
        return client.httpClient;
    }

    /**
     * Returns false for a null context, a missing ConnectivityManager, no active network, or an
     * active network that is not connected; "connectivity" is the platform's connectivity service
     * name.
     */
    public static boolean checkNetworkConnected(Context context) {
        NetworkInfo activeNetworkInfo;
        if (context != null) {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getApplicationContext().getSystemService("connectivity");
            return (connectivityManager == null || (activeNetworkInfo = connectivityManager.getActiveNetworkInfo()) == null || !activeNetworkInfo.isConnected()) ? false : true;
        }
        return false;
    }

    @Override
    public Task5<HttpResult> execute2(final RequestBuilder2 requestBuilder2) {
        return bw.c(this.executor, new Callable<HttpResult>() {
            public HttpResult executeRequest() throws Exception {
                // Connectivity is checked before building the request, so a missing network fails
                // fast without touching OkHttp.
                if (!HttpsNetworkClient.isNetworkAvailable(HttpsNetworkClient.getContext(HttpsNetworkClient.this))) {
                    throw new HttpsException(false, "There's no network");
                }
                Request request = requestBuilder2.getRequestBuilder().build();
                try {
                    Response response = HttpsNetworkClient.getHttpClient(HttpsNetworkClient.this).newCall(request).execute();
                    // Any HTTP status, including error codes, comes back as a normal HttpResult;
                    // only an IOException from the call is turned into an exception.
                    return new HttpResult(true, response.code(), response);
                } catch (IOException e) {
                    throw new HttpsException(true, e);
                }
            }

            @Override
            public HttpResult call() throws Exception {
                return executeRequest();
            }
        });
    }
}
