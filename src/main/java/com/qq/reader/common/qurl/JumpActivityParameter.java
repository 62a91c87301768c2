package com.qq.reader.common.qurl;

/** How a screen opened from an address is started: for a result (request code), with intent flags, and whether leaving it goes back to the main screen. */
public class JumpActivityParameter {
    public int requestCode = -1;
    public int flag;
    public boolean needBackMainAct;
    /** The reader address the screen is opened from. */
    public String qurl;

    public JumpActivityParameter setRequestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    public JumpActivityParameter setFlag(int flag) {
        this.flag = flag;
        return this;
    }

    public JumpActivityParameter setQurl(String qurl) {
        this.qurl = qurl;
        return this;
    }

    public JumpActivityParameter setNeedBackMainAct(boolean needBackMainAct) {
        this.needBackMainAct = needBackMainAct;
        return this;
    }
}
