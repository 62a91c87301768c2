/*
 * Wraps the DownloadManager that the factory returns for an id and forwards task, listener and
 * lifecycle calls to it. Pause, resume, restart, remove and install are all sent as doAction calls
 * with a TaskActionEnum, so task control goes through a single manager entry point.
 */
package unnamed;

import android.content.Context;

import com.qq.reader.common.download.task.state.TaskActionEnum;
import com.qq.reader.common.download.task.state.TaskStateEnum;

import java.util.List;

/**
 * 下载过程中需要一个下载管理对象，利用这个功能，你可以添加和移除下载监听器，
 * 也可以对下载任务做一些基本的控制，如暂停、恢复、删除等等。
 *
 */
public class DownloadTaskHolder {
    /**
     * Set once in the constructor; every method delegates to this one instance.
     */
    public DownloadManager manager;

    /**
     * 传入一个id创建taskHolder
     */
    public DownloadTaskHolder(int id){
        // Obtained once per holder; no later call replaces it.
        manager = DownloadManagerFactory.getManager(id);
    }

    /**
     * 添加下载任务
     */
    public boolean addTask(DownloadTask4 downloadTask) {
        return manager.addTask(downloadTask);
    }

    public boolean hasTask(String taskId) {
       return manager.hasTask(taskId);
    }

    public synchronized DownloadManager getManager() {
        return manager;
    }

    /**
     * 拿到所有下载任务
     */
    public List<DownloadTask4> getTasks(){
        return manager.getTasks();
    }

    /**
     * 是否有活跃任务
     */
    public boolean hasActiveTasks(){
        return manager.hasActiveTasks();
    }

    public void install(DownloadTask4 downloadTask){
        // Installation is reported to the manager as the InstallComplete action, not through a
        // separate install call.
        manager.doAction(downloadTask, TaskActionEnum.InstallComplete);
    }

    public void pause(DownloadTask4 downloadTask){
        manager.doAction(downloadTask, TaskActionEnum.Pause);
    }

    public void addStateListener(TaskStateEnum state, TaskStateListener listener){
        manager.addStateListener(state, listener);
    }

    public void addStateListeners(TaskStateEnum[] state, TaskStateListener listener){
       // A null or empty array registers nothing; otherwise the same listener is added once for
       // each state in the array.
       if(state!=null&&state.length>0){
           for (TaskStateEnum e : state){
               manager.addStateListener(e, listener);
           }
       }
    }

    public void removeStateListener(TaskStateEnum state, TaskStateListener listener){
        manager.removeStateListener(state, listener);
    }

    public void removeStateListeners(TaskStateEnum[] state, TaskStateListener listener){
        // Mirrors addStateListeners: the listener is removed for each listed state, and a null or
        // empty array does nothing.
        if(state!=null&&state.length>0){
            for (TaskStateEnum e : state){
                manager.removeStateListener(e, listener);
            }
        }
    }

    public void remove(DownloadTask4 task){
        manager.doAction(task, TaskActionEnum.Remove);
    }

    public void restart(DownloadTask4 task){
        manager.doAction(task, TaskActionEnum.Restart);
    }

    public void resume(DownloadTask4 task){
        manager.doAction(task, TaskActionEnum.Resume);
    }

    /**
     * init, release and getManager all lock on this holder, so these three cannot interleave with
     * each other on the same holder.
     */
    public synchronized boolean init(Context context){
        return manager.init(context);
    }

    public synchronized void release(){
        manager.release();
    }
}
