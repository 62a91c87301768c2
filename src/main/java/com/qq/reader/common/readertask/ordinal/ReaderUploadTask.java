/*
 * Uploads a list of files as one multipart form POST and forwards the outcome to an
 * UploadListener. The constructor points the base task's callback at an inner ReaderTaskCallback.
 * run checks connectivity, refreshes headers, builds the request through bindMethod and
 * getRequestBody, and executes it. It then reports either onFinish with the response stream or
 * onError, and both pass the item list back.
 */
package com.qq.reader.common.readertask.ordinal;

import com.qq.reader.common.utils.Utility;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

import com.qq.reader.component.logger.Logger;
import unnamed.NetworkRequest;
import unnamed.ReaderTaskCallback;
import unnamed.UploadItem;
import unnamed.UploadListener;

public class ReaderUploadTask extends ReaderProtocolTask
{
    public static final String TASKNAME = "ReaderUploadTask";
    public List<UploadItem> mUploadBeanList;
    private UploadListener mUploadListener;
    /**
     * Adapts base-task callbacks to the upload listener; each branch does nothing when the
     * listener is null and hands back the same mUploadBeanList.
     */
    private ReaderTaskCallback mListener = new ReaderTaskCallback()
    {
        @Override
        public void onFinish(ReaderNetListenerTask task, InputStream inputstream, long l)
        {
            if (mUploadListener != null)
            {
                mUploadListener.onSuccess(inputstream, mUploadBeanList);
            }
        }

        @Override
        public void onError(ReaderNetListenerTask task, Exception exception)
        {
            if (mUploadListener != null)
            {
                mUploadListener.onError(exception, mUploadBeanList);
            }
        }
    };

    public ReaderUploadTask(List<UploadItem> list, UploadListener uploadlistener)
    {
        mUploadListener = uploadlistener;
        // Replaces the base class's callback field with the adapter above.
        super.mListener = mListener;
        mUploadBeanList = list;
        setPriority(3);
    }

    public void bindMethod(Request.Builder builder)
    {
        RequestBody requestbody = getRequestBody();
        builder.post(requestbody);
    }

    public RequestBody getRequestBody()
    {
        okhttp3.MultipartBody.Builder builder = new okhttp3.MultipartBody.Builder();
        builder.setType(MultipartBody.FORM);
        // Each item becomes one form part with its field and file name, and the file is read from
        // its path under its MIME type; an empty list makes build throw IllegalStateException,
        // which run reports through onError.
        for(UploadItem uploaditem:mUploadBeanList)
        {
            RequestBody requestbody = RequestBody.create(MediaType.parse(uploaditem.getMimeType()), new File(uploaditem.getFilePath()));
            builder.addFormDataPart(uploaditem.getFieldName(), uploaditem.getFileName(), requestbody);
        }

        return builder.build();
    }

    @Override
    public void run()
    {
        try
        {
            // Fails early only when the task is set to stop without a connection and no network is
            // available.
            if(interuptNoConn() && !Utility.isNetworkAvailable(mContext))
            {
                onError(new Exception("net is unAvaiable!"));
                return;
            }
            refreshHeader(mHeaders);
            // Thread.interrupted also clears the flag, and an interrupted thread returns without
            // any callback.
            if(Thread.interrupted()) {
                Logger.i("thread interrupted", "before request");
                return;
            }
            try {
                Request.Builder builder = (new Request.Builder())
                        .url(getUrl())
                        .headers(Headers.of(mHeaders));
                bindMethod(builder);
                onFinish(NetworkRequest.execute(builder.build()));
            } catch (IOException e) {
                onError(e);
            }catch (Exception e){
                onError(e);
            }
        } catch(Exception e)
        {
            onError(e);
        }
    }
}
