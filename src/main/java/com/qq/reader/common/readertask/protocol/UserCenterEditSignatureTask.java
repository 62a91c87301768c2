/*
 * Builds a request that sets the user's signature by appending it to the edit-signature URL; the
 * text is URL-encoded as UTF-8, so "a b" becomes "a+b". If encoding throws, mUrl is left unset.
 */
package com.qq.reader.common.readertask.protocol;

import com.qq.reader.common.readertask.ordinal.ReaderProtocolJSONTask;

import java.net.URLEncoder;

import unnamed.ProtocolTaskListener;
import unnamed.UrlConfig;

public class UserCenterEditSignatureTask extends ReaderProtocolJSONTask {
    public UserCenterEditSignatureTask(ProtocolTaskListener protocolTaskListener, String signature) {
        super(protocolTaskListener);
        try {
            this.mUrl = new StringBuilder(UrlConfig.EDIT_SIGNATURE_URL + "signature=").append(URLEncoder.encode(signature, "utf-8")).toString();
        } catch (Exception e) {
        }
    }
}
