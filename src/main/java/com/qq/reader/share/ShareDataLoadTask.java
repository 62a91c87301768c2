/*
 * Loads share content in the way the loader's mode chooses, and reports the outcome to a
 * ShareListener. With no loader it cancels at once. In mode 0 it installs a protocol listener and
 * runs the inherited JSON request: a response goes to the loader's handleResponse, and a
 * connection error cancels. Modes 1 and 2 complete or cancel without any request.
 */
package com.qq.reader.share;

import com.qq.reader.common.readertask.ordinal.ReaderProtocolJSONTask;
import com.qq.reader.common.readertask.ordinal.ReaderProtocolTask;

import unnamed.ProtocolTaskListener;
import unnamed.ShareContent;
import unnamed.ShareDataLoader;

public class ShareDataLoadTask extends ReaderProtocolJSONTask {
    public ShareContent.ShareListener mDataListener = null;
    public ShareContent request = null;
    public ShareDataLoader mloader = null;

    public ShareDataLoadTask(ShareContent shareContent, ShareDataLoader loader, ShareContent.ShareListener shareListener) {
        this.mloader = loader;
        this.mDataListener = shareListener;
        this.request = shareContent;
    }

    @Override
    public void run() {
        ShareDataLoader loader = this.mloader;
        // A null loader cancels without a request; mDataListener is dereferenced unchecked here
        // and in each reporting branch, so it must be non-null.
        if (loader == null) {
            this.mDataListener.onShareCancelled();
            return;
        }
        // 0 loads the data from the server; 1 and 2 report to the listener at once
        int mode = loader.getLoadMode();
        if (mode == 0) {
            // The inherited listener is assigned before super.run() starts the request, so replies
            // and errors reach this task.
            this.mListener = new ProtocolTaskListener() {
                @Override // unnamed.ProtocolTaskListener
                public void onConnectionError(ReaderProtocolTask readerProtocolTask, Exception exc) {
                    ShareDataLoadTask.this.mDataListener.onShareCancelled();
                }

                @Override // unnamed.ProtocolTaskListener
                public void onConnectionRecieveData(ReaderProtocolTask readerProtocolTask, String str, long j) {
                    ShareDataLoadTask shareDataLoadTask = ShareDataLoadTask.this;
                    ShareDataLoader currentLoader = shareDataLoadTask.mloader;
                    // The loader is read again from the field when the response arrives; if it is
                    // null by then, the response is dropped and the listener is never called.
                    if (currentLoader != null) {
                        currentLoader.handleResponse(str, shareDataLoadTask.request, shareDataLoadTask.mDataListener);
                    }
                }
            };
            super.run();
        } else if (mode == 1) {
            this.mDataListener.onShareCompleted(this.request);
        } else if (mode == 2) {
            this.mDataListener.onShareCancelled();
        }
    }
}
