package com.qq.reader.common.readertask.protocol;

import com.qq.reader.common.readertask.ordinal.ReaderProtocolJSONTask;

import unnamed.ProtocolTaskListener;
import unnamed.UrlConfig;

/**
 * Asks the reader's server for the adverts of a position (such as the user notice's, 204259): code,
 * and data, a list of positions, each with its "ads" (content, controlParams).
 */
public class GetAdvTask extends ReaderProtocolJSONTask {
    public GetAdvTask(ProtocolTaskListener listener, String positionId) {
        super(listener);
        mUrl = UrlConfig.ADV_URL + "positions=" + positionId;
    }
}
