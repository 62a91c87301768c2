/*
 * Defines a JSON protocol task for the reward video endpoint. It has three constructors: one takes
 * an ad position only, one takes an ad position plus a book id, and one sets no URL.
 */
package com.qq.reader.common.readertask.protocol;

import com.qq.reader.common.readertask.ordinal.ReaderProtocolJSONTask;

import unnamed.UrlConfig;
import unnamed.ProtocolTaskListener;

public class RevardVideoDeliverTask extends ReaderProtocolJSONTask {

    public RevardVideoDeliverTask(ProtocolTaskListener listener, String adPositionId){
        super(listener);
        mUrl = UrlConfig.rewardVideoUrl + "adPositionId=" + adPositionId;
        setFailedType(1, 2);
    }

    public RevardVideoDeliverTask(ProtocolTaskListener listener, String adPositionId, String bid) {
        super(listener);
        mUrl = UrlConfig.rewardVideoUrl + "adPositionId=" + adPositionId + "&bid=" +bid;
        setFailedType(1, 2);
    }

    /**
     * This form does not assign mUrl, so it keeps whatever value the parent constructor gave it.
     */
    public RevardVideoDeliverTask(ProtocolTaskListener listener){
        super(listener);
        setFailedType(1, 2);
    }

}
