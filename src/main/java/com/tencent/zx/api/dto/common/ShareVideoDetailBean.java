/*
 * Holds three strings for one shared video, a signature, a sub-application id and an address, each
 * kept as given by its setter and returned unchanged by its getter.
 */
package com.tencent.zx.api.dto.common;

public class ShareVideoDetailBean {
    private String Sign;
    private String SubAppId;
    private String Url;

    public String getSign() {
        return Sign;
    }

    public String getSubAppId() {
        return SubAppId;
    }

    public String getUrl() {
        return Url;
    }

    public void setSign(String Sign) {
        this.Sign = Sign;
    }

    public void setSubAppId(String SubAppId) {
        this.SubAppId = SubAppId;
    }

    public void setUrl(String Url) {
        this.Url = Url;
    }
}
