/*
 * Requests the usersign gift list through the no-argument base constructor, so no listener is
 * passed in here.
 */
package com.qq.reader.common.readertask.protocol;

import com.qq.reader.common.readertask.ordinal.ReaderProtocolJSONTask;

import unnamed.UrlConfig;

public class GetVoucherDetailTask extends ReaderProtocolJSONTask {

    public GetVoucherDetailTask() {
        super();
        mUrl = UrlConfig.userSignUrl + "usersign/giftlist";
    }

}
