/*
 * Holds one shared OkHttpClient in a static field: setClient replaces it, getClient creates a
 * default client when none is set, and both are synchronized. The execute methods run requests
 * synchronously on the caller's thread. request builds a client with its own timeouts, and
 * openConnection is a separate HttpURLConnection path that only sets headers.
 */
package unnamed;

import android.content.Context;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * The reader's HTTP client: the OkHttp client set at start (ReaderApplication.initOkHttp), or a
 * plain one until then.
 */
public class NetworkRequest {
    public static OkHttpClient client;

    public static synchronized void setClient(OkHttpClient okHttpClient) {
        client = okHttpClient;
    }

    public static synchronized OkHttpClient getClient() {
        // A call made before setClient gets a default client; a later setClient replaces it for
        // later calls only.
        if (client == null) {
            client = new OkHttpClient();
        }
        return client;
    }

    public static Response execute(Request request) throws IOException {
        return getClient().newCall(request).execute();
    }

    public static Response execute(String url, String request, String method, Map<String, String> headers,
                                   String contentType) throws IOException {
        Request.Builder builder = new Request.Builder().url(url);
        if (headers != null) {
            builder.headers(Headers.of(headers));
        }
        // Only POST gets a body, with a null body sent as empty text. Any other method leaves the
        // builder's default GET.
        if ("POST".equalsIgnoreCase(method)) {
            builder.post(RequestBody.create(MediaType.parse(contentType), request == null ? "" : request));
        }
        return execute(builder.build());
    }

    /**
     * A request with its own connect and read timeouts (milliseconds); only whether it is answered
     * counts, the answer is closed unread.
     */
    public static void request(String url, String request, String method, Map<String, String> headers,
                                   String contentType, Object tag, Object cache, long connectTimeout,
                                   long readTimeout) throws IOException {
        Request.Builder builder = new Request.Builder().url(url);
        if (headers != null) {
            builder.headers(Headers.of(headers));
        }
        if ("POST".equalsIgnoreCase(method)) {
            builder.post(RequestBody.create(MediaType.parse(contentType), request == null ? "" : request));
        }
        // newBuilder keeps the shared client's settings, so only the two timeouts differ for this
        // call.
        OkHttpClient c = getClient().newBuilder().connectTimeout(connectTimeout, TimeUnit.MILLISECONDS)
                .readTimeout(readTimeout, TimeUnit.MILLISECONDS).build();
        c.newCall(builder.build()).execute().close();
    }

    public static HttpURLConnection openConnection(String url, Map<String, String> headers, Context context)
            throws IOException {
        // openConnection only creates the connection object and does not connect; the caller
        // connects and reads it.
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        if (headers != null) {
            for (Map.Entry<String, String> e : headers.entrySet()) {
                conn.setRequestProperty(e.getKey(), e.getValue());
            }
        }
        return conn;
    }
}
