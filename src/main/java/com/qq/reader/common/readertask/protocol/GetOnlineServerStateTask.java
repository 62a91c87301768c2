/*
 * Sends a GET to a fixed HTTPS endpoint on minervaHost6 and reports only whether the call returned
 * or threw, because the response is never read.
 */
package com.qq.reader.common.readertask.protocol;

import com.qq.reader.common.readertask.ordinal.ReaderNetTask;

import unnamed.HostConfig;
import unnamed.NetworkRequest;
import unnamed.ProtocolTaskListener;

public class GetOnlineServerStateTask extends ReaderNetTask {

    private ProtocolTaskListener mReaderNetTaskListener;

    public GetOnlineServerStateTask(ProtocolTaskListener listener) {
        super();
        mUrl = "https://" + HostConfig.minervaHost6 + "/myreadinglife";
        mReaderNetTaskListener = listener;
        // Thread.MIN_PRIORITY is 1, so this sets priority 4, one below Thread.NORM_PRIORITY.
        setPriority(Thread.MIN_PRIORITY + 3);
    }

    @Override
    public void run() {
        super.run();
        try {
            NetworkRequest.request(mUrl, null, "GET", null, null, null, null, 5000L, 10000L);
            if (mReaderNetTaskListener != null) {
                // Success passes no task, an empty result string and zero execution time, so
                // listeners must not expect response data.
                mReaderNetTaskListener.onConnectionRecieveData(null, "", 0L);
            }

        } catch (Exception e) {
            e.printStackTrace();
            if (mReaderNetTaskListener != null) {
                mReaderNetTaskListener.onConnectionError(null, e);
            }
        }
    }
}
