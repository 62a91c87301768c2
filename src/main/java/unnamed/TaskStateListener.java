package unnamed;

import com.qq.reader.common.download.task.state.TaskStateEnum;

/** Told when a download task reaches a state it was registered for. */
public interface TaskStateListener {
    void onStateChanged(DownloadTask4 task, TaskStateEnum state);
}
