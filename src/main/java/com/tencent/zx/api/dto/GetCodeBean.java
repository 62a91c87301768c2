/*
 * Models a reply nested three levels deep: the outer bean holds a Response, which holds a
 * RequestId and a Data, and the Data carries a Code and a Location. Both nested classes are inner
 * (not static), so each instance is tied to an enclosing GetCodeBean.
 */
package com.tencent.zx.api.dto;

public class GetCodeBean {

    private GetCodeBean.Response Response;

    public GetCodeBean.Response getResponse() {
        return Response;
    }

    public void setResponse(GetCodeBean.Response Response) {
        this.Response = Response;
    }

    /**
     * As a non-static inner class, it can only be built with an enclosing GetCodeBean instance, as
     * in outer.new Response().
     */
    public class Response {
        private Data Data;
        private String RequestId;


        public Data getData() {
            return Data;
        }

        /**
         * The accessor pair is spelled Requestid while the field is RequestId, so tools that take
         * property names from accessors see requestid.
         */
        public String getRequestid() {
            return RequestId;
        }

        public void setData(Data data) {
            this.Data = data;
        }

        public void setRequestid(String requestid) {
            this.RequestId = requestid;
        }
    }

    /**
     * Also a non-static inner class of GetCodeBean, declared beside Response rather than inside
     * it, even though Response refers to it.
     */
    public class Data {

        private String Code;
        private String Location;

        public String getCode() {
            return Code;
        }

        public String getLocation() {
            return Location;
        }

        public void setCode(String code) {
            this.Code = code;
        }

        public void setLocation(String location) {
            this.Location = location;
        }
    }
}
