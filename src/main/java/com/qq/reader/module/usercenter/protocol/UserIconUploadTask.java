/*
 * Uploads an avatar image as the raw request body to the icon upload URL, sending only the first
 * item of the upload list and ignoring the rest.
 */
package com.qq.reader.module.usercenter.protocol;

import com.qq.reader.common.readertask.ordinal.ReaderUploadTask;

import java.io.File;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import unnamed.UrlConfig;
import unnamed.UploadListener;
import unnamed.UploadItem;

public class UserIconUploadTask extends ReaderUploadTask {

    public UserIconUploadTask(List<UploadItem> uploadBeanList,
                              UploadListener uploadListener) {
        super(uploadBeanList, uploadListener);
        setUrl(UrlConfig.userIconUploadUrl);
    }

    /**
     * Streams the first item's file under that item's own MIME type; returns null when the list is
     * null or empty.
     */
    @Override
    public RequestBody getRequestBody() {

        if (mUploadBeanList != null && mUploadBeanList.size() > 0) {
            return RequestBody.create(MediaType.parse(mUploadBeanList.get(0).getMimeType()), new File(mUploadBeanList.get(0).getFilePath()));
        }
        return null;

    }

    /**
     * Content-Type is put after the base headers so that it replaces any value they set;
     * Content-Length is the first file's size on disk and is left out when the list is null or
     * empty.
     */
    @Override
    public void refreshHeader(HashMap<String, String> headerMap) {
        super.refreshHeader(headerMap);
        headerMap.put("Content-Type", "application/octet-stream");
        if (mUploadBeanList == null || mUploadBeanList.size() <= 0) {
            return;
        }
        UploadItem info = mUploadBeanList.get(0);
        File file = new File(info.getFilePath());
        headerMap.put("Content-Length", String.valueOf(file.length()));
    }
}
