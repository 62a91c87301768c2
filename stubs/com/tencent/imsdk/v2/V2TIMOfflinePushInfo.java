// Stand-in for the Tencent IM SDK (not served): the push title/description/extra a message carries.
package com.tencent.imsdk.v2;

import java.io.Serializable;

public class V2TIMOfflinePushInfo implements Serializable {
    private String title;
    private String desc;
    private byte[] ext;
    private boolean disablePush;
    private String androidOPPOChannelID;

    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getDesc() { return desc; }
    public void setDesc(String desc) { this.desc = desc; }
    public byte[] getExt() { return ext; }
    public void setExt(byte[] ext) { this.ext = ext; }
    public boolean isDisablePush() { return disablePush; }
    public void disablePush(boolean disable) { this.disablePush = disable; }
    public String getAndroidOPPOChannelID() { return androidOPPOChannelID; }
    public void setAndroidOPPOChannelID(String id) { this.androidOPPOChannelID = id; }
}
