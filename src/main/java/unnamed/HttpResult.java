/*
 * Wraps an OkHttp Response and answers status, error-text and body queries from it, treating a
 * null response as a failure with code -1. parseBody and getBodyString both read the body, which
 * OkHttp lets be consumed only once.
 */
package unnamed;

import java.io.IOException;

import okhttp3.Response;

public class HttpResult {

    public Response response;

    public HttpResult(boolean successful, int code, Response response) {
        this.response = response;
    }

    public int getCode() {
        if (this.response != null) {
            return this.response.code();
        }
        return -1;
    }

    public String getErrorMessage() {
        // Returns null on success; with no response, the message is a fixed text.
        if (isSuccessful()) {
            return null;
        }
        if (this.response == null) {
            return "rawResponse is null";
        }
        return this.response.message();
    }

    public <T> T parseBody(Class<T> clz, ResponseBodyAdapter.Factory factory) {
        ResponseBodyAdapter responseBodyAdapter;
        // Without a factory, DefaultBodyAdapter is used; a factory that returns no adapter leads
        // to IllegalArgumentException.
        if (factory == null) {
            responseBodyAdapter = new DefaultBodyAdapter().forClass(clz);
        } else {
            responseBodyAdapter = factory.forClass(clz);
        }
        if (responseBodyAdapter == null) {
            throw new IllegalArgumentException("ResponseBodyAdapter should not be null.");
        }
        Object converted;
        try {
            try {
                converted = responseBodyAdapter.convert(this.response.body());
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
        } catch (Throwable throwable) {
            // When conversion fails, clz.newInstance() runs first. If it throws, that
            // RuntimeException replaces the original failure; otherwise the original is rethrown.
            try {
                clz.newInstance();
            } catch (IllegalAccessException e) {
                throw new RuntimeException(e);
            } catch (InstantiationException e) {
                throw new RuntimeException(e);
            }
            throw throwable;
        }
        try {
            // A null conversion becomes a new instance of clz, so clz needs an accessible
            // no-argument constructor.
            return converted == null ? clz.newInstance() : (T) converted;
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        } catch (InstantiationException e) {
            throw new RuntimeException(e);
        }
    }

    public String getBodyString() {
        String sb = "";
        try {
            if (this.response != null && this.response.body() != null) {
                // Returns an empty string when there is no response or body, or when reading
                // fails.
                return this.response.body().string();
            }
            return sb;
        } catch (IOException e) {
            return sb;
        }
    }

    public boolean isSuccessful() {
        return this.response != null && this.response.isSuccessful();
    }
}
