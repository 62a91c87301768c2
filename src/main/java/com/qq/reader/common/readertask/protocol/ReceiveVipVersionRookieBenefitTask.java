/*
 * Defines a JSON protocol task that requests the rookie-benefit endpoint. Its three reporting
 * overrides only delegate to the parent, so they add no behaviour of their own.
 */
package com.qq.reader.common.readertask.protocol;

import com.qq.reader.common.readertask.ordinal.ReaderProtocolJSONTask;

import unnamed.UrlConfig;
import unnamed.ProtocolTaskListener;

/**
 * 领取vip版本新手福利
 *
 */
public class ReceiveVipVersionRookieBenefitTask extends ReaderProtocolJSONTask {

    public ReceiveVipVersionRookieBenefitTask(ProtocolTaskListener listener) {
        super(listener);
        // The URL carries no query parameters, so every instance requests the same fixed endpoint.
        mUrl = UrlConfig.receiveRookieBenefitUrl;
    }

    @Override
    public void reportFinallyErrorToRDM(boolean isForeground, Exception ex) {
        super.reportFinallyErrorToRDM(isForeground, ex);
    }

    @Override
    public void reportFirstTimeErrorToRDM(Exception ex) {
        super.reportFirstTimeErrorToRDM(ex);
    }

    @Override
    public void reportSuccessToRDM(boolean isForeground) {
        super.reportSuccessToRDM(isForeground);
    }
}
