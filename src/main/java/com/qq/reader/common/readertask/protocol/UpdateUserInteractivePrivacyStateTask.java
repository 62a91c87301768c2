/*
 * Defines a JSON protocol task that sends the user's interactive privacy state to the
 * privacy-state endpoint as the priStatus parameter.
 */
package com.qq.reader.common.readertask.protocol;

import com.qq.reader.common.readertask.ordinal.ReaderProtocolJSONTask;

import unnamed.UrlConfig;
import unnamed.ProtocolTaskListener;

public class UpdateUserInteractivePrivacyStateTask extends ReaderProtocolJSONTask {
	public  UpdateUserInteractivePrivacyStateTask(ProtocolTaskListener mCallback,
                                                  int privacyState){
		super(mCallback);
        mUrl = UrlConfig.privacyStateUrl + "?priStatus=" + privacyState;
	}
}
