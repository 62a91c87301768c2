/*
 * Plain holder of two chat settings. The first is whether read state is shown, which is on by
 * default. The second is the signed-in user's avatar URL, which is empty until ProfileManager sets
 * it after login.
 */
package com.tencent.qcloud.tim.uikit.config;

/**
 * General settings of the chat kit.
 */
public class GeneralConfig {

    private boolean showRead = true;
    private String userFaceUrl = "";

    public boolean isShowRead() {
        return showRead;
    }

    public void setShowRead(boolean showRead) {
        this.showRead = showRead;
    }

    public String getUserFaceUrl() {
        return userFaceUrl;
    }

    public void setUserFaceUrl(String userFaceUrl) {
        this.userFaceUrl = userFaceUrl;
    }
}
