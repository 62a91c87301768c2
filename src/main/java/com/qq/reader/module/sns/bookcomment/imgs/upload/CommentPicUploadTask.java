/*
 * Uploads one comment image straight to object storage with an HTTP PUT to the URL carried by the
 * token. Body, headers and result handling all use only the first upload item. On an HTTP 200
 * response it stores the public address, the token host plus "/" plus the file name, on that item
 * before handing the response to the parent task.
 */
package com.qq.reader.module.sns.bookcomment.imgs.upload;

import android.net.Uri;

import com.qq.reader.common.readertask.ordinal.ReaderUploadTask;

import java.io.File;
import java.io.IOException;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import unnamed.UploadItem;
import unnamed.UploadListener;
import unnamed.UploadUrlResponse;

/**
 * 书评上传图片，通过PUT直接上传到对象存储
 */
public class CommentPicUploadTask extends ReaderUploadTask {
    private UploadUrlResponse.UploadItem token;

    public CommentPicUploadTask(List<UploadItem> uploadBeanList, UploadListener mListener, UploadUrlResponse.UploadItem token) {
        super(uploadBeanList, mListener);
        this.token = token;
        // The request goes to the token's URL, not to any address the parent class might choose.
        mUrl=token.getUrl();
    }

    @Override
    public void bindMethod(Request.Builder builder) {
        // The body is the raw file, so the server receives the image bytes with no multipart
        // wrapping.
        builder.put(getRequestBody());
    }

    @Override
    public RequestBody getRequestBody() {
        MediaType type=MediaType.parse(mUploadBeanList.get(0).getMimeType());
        File file=new File(mUploadBeanList.get(0).getFilePath());
        return RequestBody.create(type,file);
    }

    @Override
    public void onFinish(Response response) throws IOException {
        // Any other status leaves the item's URL unset, but the parent still gets the response.
        if(response.code()==200){
            mUploadBeanList.get(0).setUrl(token.getHost()+"/"+mUploadBeanList.get(0).getFileName());
        }
        super.onFinish(response);
    }

    /**
     * 上传对象存储的objectHeader
     */
    @Override
    public void refreshHeader(HashMap<String ,String> header) {
        // Clearing first drops every header already in the map, so only these three are sent; Host
        // keeps just the host part of the token's host string.
        header.clear();
        header.put("Content-Length",String.valueOf(new File(mUploadBeanList.get(0).getFilePath()).length()));
        header.put("Date",new Date().toGMTString());
        header.put("Host", Uri.parse(token.getHost()).getHost());
    }

}
