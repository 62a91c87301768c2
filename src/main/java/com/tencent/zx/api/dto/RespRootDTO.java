/*
 * Outermost wrapper: two plain text fields, errmsg and message, sit beside a RespDTO<T> that
 * carries the data, the request id and the error.
 */
package com.tencent.zx.api.dto;

public class RespRootDTO<T> {

    private String errmsg;
    private String message;
    /**
     * Only this field starts with a capital letter, while errmsg and message are lowercase, so the
     * three names differ in case as written.
     */
    private RespDTO<T> Response;


    public String getErrmsg() {
        return errmsg;
    }

    public String getMessage() {
        return message;
    }

    public RespDTO<T> getResponse() {
        return Response;
    }

    public void setErrmsg(String errmsg) {
        this.errmsg = errmsg;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setResponse(RespDTO<T> response) {
        Response = response;
    }


    /**
     * Uses RespDTO.toString for Response, which in turn prints Data and the ErrorDTO.
     */
    @Override
    public String toString() {
        return "RespRootDTO{" +
                "Response=" + Response +
                ", errmsg='" + errmsg + '\'' +
                ", message='" + message + '\'' +
                '}';
    }
}
