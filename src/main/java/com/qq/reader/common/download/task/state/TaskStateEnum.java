package com.qq.reader.common.download.task.state;

/** Where a download task is: prepared, running, paused or failed, installed; deactivated ones wait. */
public enum TaskStateEnum {
    Prepared, Started, Paused, Failed, Finished, Installing, InstallCompleted, DeactivePrepared, DeactiveStarted, Removed
}
