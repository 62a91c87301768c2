/*
 * Uploads one feedback file to a storage URL supplied by a CosToken, using an HTTP PUT with the
 * file as the raw body. Headers are rebuilt through refreshHeader, which also asks the token to
 * refresh. On a 200 reply the item gets its public URL before the base class's onFinish runs.
 */
package com.qq.reader.module.feedback;

import com.qq.reader.common.readertask.ordinal.ReaderUploadTask;

import java.io.File;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import unnamed.CosToken;
import unnamed.HostConfig;
import unnamed.UploadItem;
import unnamed.UploadListener;

public class FeedbackCosUploadTask extends ReaderUploadTask {
    private CosToken token;

    public FeedbackCosUploadTask(List<UploadItem> list, UploadListener uploadListener, CosToken token) {
        super(list, uploadListener);
        this.token = token;
        // The PUT target comes from the token and is fixed at construction.
        mUrl = token.getUrl();
    }

    @Override
    public void bindMethod(final Request.Builder builder) {
        builder.put(getRequestBody());
    }

    @Override
    public RequestBody getRequestBody() {
        // Only the first item of the list is sent, so the list must hold at least one.
        final File file = new File(mUploadBeanList.get(0).getFilePath());
        return RequestBody.create(MediaType.parse(mUploadBeanList.get(0).getMimeType()), file);
    }

    @Override
    public void onFinish(final Response response) {
        if (response.code() == 200) {// 上传成功,拼接文件的访问路径地址
            final String column = HostConfig.feedbackLogUrl;
            // For example, a file named "log.zip" gets feedbackLogUrl followed by "log.zip"; any
            // other status code leaves the URL unset.
            mUploadBeanList.get(0).setUrl(column + mUploadBeanList.get(0).getFileName());
        }
        super.onFinish(response);
    }

    @Override
    public void refreshHeader(final HashMap<String, String> hashMap) {
        // Drops any existing headers so that only the two set below remain.
        hashMap.clear();
        final File file = new File(mUploadBeanList.get(0).getFilePath());
        hashMap.put("Content-Length", String.valueOf(file.length()));
        hashMap.put("Date", new Date().toGMTString());
        token.refresh();
    }
}
