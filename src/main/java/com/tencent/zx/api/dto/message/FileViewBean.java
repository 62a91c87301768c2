/*
 * Wraps a response envelope. A Response holds a Data string, a RequestId and an Error, and the
 * Error holds a Code and a Message; all of them are reached through getters and setters.
 */
package com.tencent.zx.api.dto.message;

public class FileViewBean {

    private Response response;

    public Response getResponse() {
        return response;
    }

    public void setResponse(Response response) {
        this.response = response;
    }


    /**
     * Response and Error are inner classes, not static ones. Each instance therefore needs an
     * enclosing FileViewBean and is created as bean.new Response().
     */
    public class Response {
        private String Data;
        /**
         * Inside this class the type name Error refers to the nested FileViewBean.Error, not
         * java.lang.Error.
         */
        private Error Error;
        private String RequestId;

        public String getData() {
            return Data;
        }

        public Error getError() {
            return Error;
        }

        public String getRequestId() {
            return RequestId;
        }

        public void setData(String data) {
            Data = data;
        }

        public void setError(Error error) {
            Error = error;
        }

        public void setRequestId(String requestId) {
            RequestId = requestId;
        }
    }


    public class Error {
        private String Code;
        private String Message;

        public String getCode() {
            return Code;
        }

        public String getMessage() {
            return Message;
        }

        public void setCode(String code) {
            Code = code;
        }

        public void setMessage(String message) {
            Message = message;
        }
    }
}
