/*
 * Generic envelope that pairs a payload of type T with a request id and an optional ErrorDTO;
 * RespRootDTO nests one under its Response field.
 */
package com.tencent.zx.api.dto;

import java.io.Serializable;

public class RespDTO<T> implements Serializable {

    /**
     * Public, unlike the other two fields, so it can be assigned directly as well as through
     * setData.
     */
    public T Data;
    private String RequestId;
    private ErrorDTO Error;


    public T getData() {
        return Data;
    }

    public ErrorDTO getError() {
        return Error;
    }

    public String getRequestId() {
        return RequestId;
    }

    public void setData(T data) {
        Data = data;
    }

    public void setError(ErrorDTO errorDTO) {
        Error = errorDTO;
    }

    public void setRequestId(String requestId) {
        RequestId = requestId;
    }

    /**
     * Prints the Error field under the label ErrorDTO and relies on ErrorDTO.toString for its
     * contents.
     */
    @Override
    public String toString() {
        return "RespDTO{" +
                "Data=" + Data +
                ", RequestId='" + RequestId + '\'' +
                ", ErrorDTO=" + Error +
                '}';
    }
}
