/*
 * Wraps a response holding a request id and a string Data payload, read through getResponse.
 */
package com.tencent.zx.api.dto.message;

import java.io.Serializable;

public class BeginReadBean implements Serializable {
    private Response Response;

    public Response getResponse() {
        return Response;
    }

    public void setResponse(Response response) {
        Response = response;
    }

    /**
     * Response is an inner, non-static class, so creating one directly needs an enclosing
     * BeginReadBean instance.
     */
    public class Response {
        private String RequestId;
        private String Data;

        public String getData() {
            return Data;
        }

        public String getRequestId() {
            return RequestId;
        }

        public void setData(String data) {
            Data = data;
        }

        public void setRequestId(String requestId) {
            RequestId = requestId;
        }
    }
}
