/*
 * Defines a JSON protocol task that asks the common server's paraComment/usebOrder path to use the
 * border with the given bOrderId.
 */
package com.qq.reader.common.readertask.protocol;

import com.qq.reader.common.readertask.ordinal.ReaderProtocolJSONTask;

import unnamed.UrlConfig;
import unnamed.ProtocolTaskListener;

/**
 * 使用段评边框 bOrder
 *
 */
public class SetParagraphCommentBorderTask extends ReaderProtocolJSONTask {

    public SetParagraphCommentBorderTask(String userId, ProtocolTaskListener listener, String bOrderId) {
        super(listener);
        mUrl = UrlConfig.commonServerUrl + "paraComment/usebOrder?bOrderId=" + bOrderId;

    }

}
