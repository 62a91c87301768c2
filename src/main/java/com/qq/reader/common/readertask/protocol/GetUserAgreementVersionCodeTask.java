/*
 * Requests the user agreement from the constant defaultUrl, whose query sets needContent to 0; the
 * URL never depends on input.
 */
package com.qq.reader.common.readertask.protocol;

import com.qq.reader.common.readertask.ordinal.ReaderProtocolJSONTask;

import unnamed.ProtocolTaskListener;

public class GetUserAgreementVersionCodeTask extends ReaderProtocolJSONTask {
    public GetUserAgreementVersionCodeTask(ProtocolTaskListener l) {
        super(l);
        mUrl = defaultUrl;
    }

    private static final String defaultUrl = "https://common.bookapp.example/common/agreement?needContent=0";
}
