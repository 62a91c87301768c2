// Stand-in for the Tencent map SDK tools (not served): the answer to a map web-service request.
package com.tencent.map.tools.net.http;

public interface HttpResponseListener<T> {

    void onSuccess(int statusCode, T object);

    void onFailure(int statusCode, String message, Throwable throwable);
}
