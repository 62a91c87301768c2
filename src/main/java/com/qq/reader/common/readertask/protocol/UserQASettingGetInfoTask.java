/*
 * Wraps the listener in a JSON protocol task; this subclass sets no URL or parameters of its own.
 */
package com.qq.reader.common.readertask.protocol;

import com.qq.reader.common.readertask.ordinal.ReaderProtocolJSONTask;

import unnamed.ProtocolTaskListener;

public class UserQASettingGetInfoTask extends ReaderProtocolJSONTask {
    public UserQASettingGetInfoTask(ProtocolTaskListener protocolTaskListener) {
        super(protocolTaskListener);
    }
}
