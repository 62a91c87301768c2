// Stand-in for the Tencent IM SDK (not served): file body of a message.
package com.tencent.imsdk.v2;

import com.tencent.imsdk.message.FileElement;

public class V2TIMFileElem extends V2TIMElem {
    private final FileElement element;

    V2TIMFileElem(FileElement element) { this.element = element; }

    public String getPath() { return element.getFilePath(); }
    public String getFileName() { return element.getFileName(); }
    public String getUUID() { return element.getFileUUID(); }
    public int getFileSize() { return element.getFileSize(); }

    public void getUrl(V2TIMValueCallback<String> callback) {
        V2TIMCloud.done(callback, element.getFileDownloadUrl());
    }

    public void downloadFile(String path, V2TIMDownloadCallback callback) {
        V2TIMCloud.download(element.getFileDownloadUrl(), path, callback);
    }
}
