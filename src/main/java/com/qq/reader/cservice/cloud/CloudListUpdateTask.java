/*
 * Builds a JSON protocol request for the cloud list whose URL carries the current time, the
 * caller's tid and a cloud tag count, and also records the tid on the task.
 */
package com.qq.reader.cservice.cloud;

import com.qq.reader.common.db.handle.BookmarkHandle;
import com.qq.reader.common.readertask.ordinal.ReaderProtocolJSONTask;

import unnamed.UrlConfig;
import unnamed.TimeUtil;
import unnamed.CloudTagDbHandle;
import unnamed.ProtocolTaskListener;

public class CloudListUpdateTask extends ReaderProtocolJSONTask {
    
    public CloudListUpdateTask(ProtocolTaskListener listener, long tid) {
	super(listener);
	long timeMillis = TimeUtil.getNow();
	int count = CloudTagDbHandle.getInstance().getCount();
	if ((long) BookmarkHandle.getInstance().getBookCount() < count) {
	    // fewer local entries than the recorded count: send 0
	    count  = 0;
	}
	// The time is appended directly after the base URL, followed by the query values; for example,
	// tid 7 and count 3 give ...&tid=7&count=3&gzip=0.
	mUrl = UrlConfig.CLOUD_LIST_URL + timeMillis +"&tid="+ tid +"&count=" + count +"&gzip=0";
	this.setTid(tid);
    }

    @Override
    public boolean interuptNoConn() {
	// Returns true unconditionally.
	return true;
    }
}
