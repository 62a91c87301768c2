/*
 * Wraps a response holding a request id and a boolean Data result.
 */
package com.tencent.zx.api.dto.message;

public class ClearAudioBean {
    private Response Response;

    public Response getResponse() {
        return Response;
    }

    public void setResponse(Response response) {
        Response = response;
    }

    public class Response {
        private String RequestId;
        /**
         * Data is a primitive boolean, so an absent value reads as false; the request id accessors
         * are spelled Requestid.
         */
        private boolean Data;

        public boolean getData() {
            return Data;
        }

        public String getRequestid() {
            return RequestId;
        }

        public void setData(boolean data) {
            Data = data;
        }

        public void setRequestid(String requestId) {
            RequestId = requestId;
        }
    }
}
