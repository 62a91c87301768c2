/*
 * Carries an error's code and message as two strings that may be null, set and read through plain
 * accessors.
 */
package com.tencent.zx.api.dto;

public class ErrorDTO {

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


    /**
     * Prints both fields in quotes; a null field shows as the text null inside the quotes, e.g.
     * Code='null'.
     */
    @Override
    public String toString() {
        return "ErrorDTO{" +
                "Code='" + Code + '\'' +
                ", Message='" + Message + '\'' +
                '}';
    }

}
