/*
 * Startup task that sets the licence for the live-streaming SDK against the application context.
 */
package com.tencent.zx.base.app.task;

import com.effective.android.anchors.task.Task;
import com.tencent.rtmp.TXLiveBase;
import com.tencent.zx.base.BaseApplication;

/**
 * 腾讯直播
 */
public class TxLiveTask extends Task {

    public TxLiveTask() {
        super("task_tx_live", false);
    }

    @Override
    public void run(String tag) {
        TXLiveBase.getInstance().setLicence(BaseApplication.getInstance(), "", "");
    }
}
