/*
 * Builds a JSON protocol task whose URL asks for a project's state, made by appending "id=" and
 * the given id to the configured project-state URL.
 */
package com.qq.reader.common.readertask.protocol;

import com.qq.reader.common.readertask.ordinal.ReaderProtocolJSONTask;

import unnamed.ProtocolTaskListener;
import unnamed.UrlConfig;

public class ProjectStateTask extends ReaderProtocolJSONTask {

    public ProjectStateTask(ProtocolTaskListener runnableListener, String id) {
        super(runnableListener);
        mUrl = UrlConfig.PROJECT_STATE_URL + "id=" + id;
    }

}
