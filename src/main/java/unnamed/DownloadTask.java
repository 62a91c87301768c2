/*
 * Download job for one offline resource package, identified by its URL. The folder, zip file name
 * and version passed to the base task are all derived through OfflineResManager from the
 * resource's name and version. Completion is forwarded to the OfflineResManager singleton. Here,
 * start only logs, while reset and cancel do nothing.
 */
package unnamed;

import com.qq.reader.component.logger.Logger;

/**
 * 下载任务
 */

public class DownloadTask extends DownloadTask2 {

    public static final String TAG = OfflineResManager2.class.getSimpleName();
    public OfflineResPackage.OfflineResource config;
    public OfflineResPackage taskInfo;


    public OfflineResPackage getTaskInfo() {
        return taskInfo;
    }

    public OfflineResPackage.OfflineResource getConfig() {
        return config;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null || !(obj instanceof DownloadTask)) {
            return false;
        }
        DownloadTask download = (DownloadTask) obj;
        // Equality rests on the URL alone, so two tasks with the same URL count as duplicates even
        // when their packages or versions differ.
        return config.url.equals(download.config.url);
    }

    @Override
    public int hashCode() {
        return config.url != null ? config.url.hashCode() : 0;
    }

    public DownloadTask(OfflineResPackage taskInfo) {
        super(1, OfflineResManager.getDownloadFolder(taskInfo
                .fullPackage.name), OfflineResManager.getZipFileName(
                taskInfo.fullPackage.name), taskInfo.fullPackage.version);
        this.taskInfo = taskInfo;
        this.config = taskInfo.fullPackage;

    }


    /**
     * A task built from a bare resource keeps taskInfo null, so getTaskInfo returns null for it.
     */
    public DownloadTask(OfflineResPackage.OfflineResource config) {
        super(1, OfflineResManager.getDownloadFolder(config.name),
                OfflineResManager.getZipFileName(config.name), config.version);
        this.config = config;

    }

    @Override
    public void reset() {

    }

    @Override
    public String getDescription() {
        return null;
    }

    @Override
    public void cancel() {
    }


    @Override
    public void start() {

        Logger.d(TAG, "start download  :  " + getUrl());
    }


    @Override
    public String getUrl() {
        return config.url;
    }

    @Override
    public void onTaskEnded(DownloadTask2 task, boolean isSucc) {
        OfflineResManager.getInstance().notifyTaskEnded(task, isSucc);
    }
}
