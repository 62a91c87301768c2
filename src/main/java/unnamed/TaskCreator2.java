/*
 * Builds a CrashReportTask for a base task of type 100, passing the manager, task, crashed thread
 * and context through unchanged, and returns null for every other type, which callers must handle.
 */
package unnamed;

import android.content.Context;

public final class TaskCreator2 {
    public static CrashTask createTask(
        DownloadManager downloadManager, DownloadTask4 baseTask, Thread crashedThread, Context context) {
      int taskType = baseTask.getTaskType();
      CrashTask resultTask = null;
      // Only task type 100 gets a crash report task
      if (taskType == 100) {
        resultTask = new CrashReportTask(downloadManager, baseTask, crashedThread, context);
      }
      return resultTask;
    }
  }
