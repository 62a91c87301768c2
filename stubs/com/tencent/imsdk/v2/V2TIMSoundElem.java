// Stand-in for the Tencent IM SDK (not served): voice body of a message.
package com.tencent.imsdk.v2;

import com.tencent.imsdk.message.SoundElement;

public class V2TIMSoundElem extends V2TIMElem {
    private final SoundElement element;

    V2TIMSoundElem(SoundElement element) { this.element = element; }

    public String getPath() { return element.getSoundFilePath(); }
    public String getUUID() { return element.getSoundUUID(); }
    public int getDataSize() { return element.getSoundFileSize(); }
    public int getDuration() { return element.getSoundDuration(); }

    /**
     * Hands over the URL the element already holds, where the SDK asks the server for it.
     */
    public void getUrl(V2TIMValueCallback<String> callback) {
        V2TIMCloud.done(callback, element.getSoundDownloadUrl());
    }

    public void downloadSound(String path, V2TIMDownloadCallback callback) {
        V2TIMCloud.download(element.getSoundDownloadUrl(), path, callback);
    }
}
