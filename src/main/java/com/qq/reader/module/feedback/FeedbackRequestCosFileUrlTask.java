/*
 * Builds a JSON protocol request asking the server for the download URL of an uploaded storage
 * file, passing its path as the fileName query value.
 */
package com.qq.reader.module.feedback;

import com.qq.reader.common.readertask.ordinal.ReaderProtocolJSONTask;

import unnamed.ProtocolTaskListener;
import unnamed.UrlConfig;

/**
 * 获取cos文件的下载Url地址
 */
public class FeedbackRequestCosFileUrlTask extends ReaderProtocolJSONTask {
    public FeedbackRequestCosFileUrlTask(String cosUploadFilePath, ProtocolTaskListener taskListener) {
        super(taskListener);
        mUrl = UrlConfig.FEEDBACK_COS_FILE_URL + "?fileName=" + cosUploadFilePath;
    }
}
