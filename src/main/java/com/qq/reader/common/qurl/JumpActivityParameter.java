package com.qq.reader.common.qurl;

/** How a screen opened from an address is started: for a result (request code) and with intent flags. */
public class JumpActivityParameter {
    public int requestCode = -1;
    public int flag;

    public JumpActivityParameter setRequestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    public JumpActivityParameter setFlag(int flag) {
        this.flag = flag;
        return this;
    }
}
