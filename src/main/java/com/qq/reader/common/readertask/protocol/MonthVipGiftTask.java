/*
 * A JSON protocol task that appends the gift id straight to UrlConfig.monthVipGiftUrl, so id 5
 * gives that URL followed by "5".
 */
package com.qq.reader.common.readertask.protocol;

import com.qq.reader.common.readertask.ordinal.ReaderProtocolJSONTask;

import unnamed.UrlConfig;

public class MonthVipGiftTask extends ReaderProtocolJSONTask {
    public MonthVipGiftTask(int giftId) {
        setFailedType(1);
        setPriority(3);
        this.mUrl = UrlConfig.monthVipGiftUrl + giftId;
    }
}
