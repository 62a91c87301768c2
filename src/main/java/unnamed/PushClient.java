/*
 * Runs push tasks on one background looper thread, which the static initializer starts once. It
 * also offers helpers to post to the main thread and to schedule a delayed timeout there.
 */
package unnamed;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

/** 使用异步线程的方式处理Push通道 SDK的对外接口 */
public final class PushClient {
  public static final Handler mainHandler = new Handler(Looper.getMainLooper());
  public static final HandlerThread workerThread = new HandlerThread("push_client_thread");
  public static final Handler workerHandler;

  static {
    workerThread.start();
    workerHandler = new WorkerHandler(workerThread.getLooper());
  }

  public static void send(PushTask2 task) {
    if (task == null) {
      Logger4.e("PushClientThread", "client thread error, task is null!");
      return;
    }

    int id = task.getTaskId();
    Message msg = new Message();
    msg.what = id;
    msg.obj = task;

    workerHandler.sendMessageDelayed(msg, 0);
  }

  public static void scheduleTimeout(Runnable r) {
    // Removing r first means repeated calls restart the 15-second countdown instead of queuing
    // several runs.
    workerHandler.removeCallbacks(r);
    workerHandler.postDelayed(r, 15000);
  }

  public static void postToMain(Runnable r) {
    mainHandler.post(r);
  }
}
