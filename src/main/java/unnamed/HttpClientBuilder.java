/*
 * Wraps an OkHttpClient.Builder behind chained setters whose timeouts are given in milliseconds;
 * each returns this, and build() produces the client from everything set so far.
 */
package unnamed;

import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

public class HttpClientBuilder {

    public OkHttpClient.Builder builder;

    public HttpClientBuilder() {
        builder = new OkHttpClient.Builder();
    }

    /**
     * For example, 5000 sets a five-second connect timeout; the read and write timeouts below use
     * the same unit.
     */
    public HttpClientBuilder connectTimeout(long connectTimeout) {
        builder.connectTimeout(connectTimeout, TimeUnit.MILLISECONDS);
        return this;
    }

    public HttpClientBuilder readTimeout(long readTimeout) {
        builder.readTimeout(readTimeout, TimeUnit.MILLISECONDS);
        return this;
    }

    public HttpClientBuilder writeTimeout(long writeTimeout) {
        builder.writeTimeout(writeTimeout, TimeUnit.MILLISECONDS);
        return this;
    }

    /**
     * A NoSuchMethodError from an OkHttp lacking this two-argument method is swallowed, leaving
     * the builder's SSL settings untouched.
     */
    public HttpClientBuilder setSslSocketFactory(SSLSocketFactory sslSocketFactory, X509TrustManager x509TrustManager) {
        try {
            builder.sslSocketFactory(sslSocketFactory, x509TrustManager);
        } catch (NoSuchMethodError ignored) {
        }
        return this;
    }

    public HttpClientBuilder addInterceptor(Interceptor interceptor) {
        // Null is rejected here with a plain message before it reaches OkHttp.
        if (interceptor == null) {
            throw new IllegalArgumentException("interceptor == null");
        }
        builder.addInterceptor(interceptor);
        return this;
    }

    public OkHttpClient build() {
        return builder.build();
    }
}
