package com.qq.reader.common.download.task.state;

/** What is done to a download task; each moves it to another TaskStateEnum. */
public enum TaskActionEnum {
    Start, Pause, Resume, Restart, Remove, Finish, Err, InstallComplete
}
