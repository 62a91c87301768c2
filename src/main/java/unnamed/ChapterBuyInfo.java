package unnamed;

import com.qq.reader.common.download.task.state.TaskActionEnum;
import com.qq.reader.common.download.task.state.TaskStateEnum;
import com.qq.reader.cservice.download.book.DownloadBookTask;

/**
 * The manager of whole-book downloads (DownloadManagerFactory type 1001). A book the user may
 * download (bought or free) has a task here, found by book id or by file.
 */
public class ChapterBuyInfo extends DownloadManager {

    /** The book's task in any state, or null. */
    public synchronized DownloadBookTask getTask(long bookId) {
        for (DownloadTask4 task : tasks.values()) {
            if (task instanceof DownloadBookTask && ((DownloadBookTask) task).getId() == bookId) {
                return (DownloadBookTask) task;
            }
        }
        return null;
    }

    /** The book's task while it is not installed yet, or null. */
    public DownloadBookTask findTask(long bookId) {
        DownloadBookTask task = getTask(bookId);
        return task != null && task.getState() != TaskStateEnum.InstallCompleted ? task : null;
    }

    public DownloadBookTask findInstalledTask(long bookId) {
        DownloadBookTask task = getTask(bookId);
        return task != null && task.getState() == TaskStateEnum.InstallCompleted ? task : null;
    }

    public synchronized DownloadBookTask findTaskByPath(String path) {
        DownloadTask4 task = tasks.get(path);
        return task instanceof DownloadBookTask ? (DownloadBookTask) task : null;
    }

    public void activateTask(DownloadBookTask task) {
        doAction(task, TaskActionEnum.Start);
    }

    public void resumeTask(DownloadBookTask task) {
        doAction(task, TaskActionEnum.Resume);
    }

    public void reinstallTask(DownloadBookTask task) {
        doAction(task, TaskActionEnum.Restart);
    }

    public void cancelTask(DownloadBookTask task) {
        doAction(task, TaskActionEnum.Remove);
    }
}
