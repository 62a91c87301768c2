/*
 * A mutable pair of an untyped payload and a boolean flag, which stay null and false until their
 * setters are called.
 */
package com.valbelix.config;

public class ValueHolder {

    private Object payload;
    private boolean flag;

    public Object getPayload() {
        return payload;
    }

    public boolean getFlag() {
        return flag;
    }

    public void setPayload(Object payload) {
        this.payload = payload;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }
}
