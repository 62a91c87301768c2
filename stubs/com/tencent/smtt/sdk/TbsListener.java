// Stand-in for the X5 (TBS) web engine SDK (not served): engine download and install progress.
package com.tencent.smtt.sdk;

public interface TbsListener {

    void onDownloadFinish(int stateCode);

    void onInstallFinish(int stateCode);

    void onDownloadProgress(int progress);
}
