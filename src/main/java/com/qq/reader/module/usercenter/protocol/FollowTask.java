/*
 * Builds the follow request by putting the target id first in the query after the follow URL, and
 * adds type only when it is non-null and non-empty; the base JSON task does the sending.
 */
package com.qq.reader.module.usercenter.protocol;

import android.text.TextUtils;

import com.qq.reader.common.readertask.ordinal.ReaderProtocolJSONTask;

import unnamed.UrlConfig;
import unnamed.ProtocolTaskListener;

public class FollowTask extends ReaderProtocolJSONTask {
    public FollowTask(ProtocolTaskListener listener, String id, String type) {
        super(listener);
        this.mUrl = UrlConfig.FollowUrlSet.followUrl + "id=" + id;
        if (!TextUtils.isEmpty(type)){
            mUrl += "&type=" + type;
        }
    }
}
