/*
 * Posts a comment to the server off the UI thread and reports the outcome. submitComment reads the
 * Intent extras and restores a previously failed PostTopicTask from FailedTaskStore when a task
 * key is given; otherwise createTask builds a new one. Attached images are uploaded first, and
 * only then is the post executed. CommitCallback turns the server reply into subclass hooks,
 * handler messages and FailedTaskStore updates. The shared task field links these steps, since
 * submitComment clears it before createTask runs. CommentNotifier is a lazily created singleton
 * that delivers results to registered observers on the main thread.
 */
package com.qq.reader.common.emotion;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.qq.reader.common.monitor.RDM;
import com.qq.reader.common.readertask.ReaderTask;
import com.qq.reader.common.readertask.ordinal.ReaderProtocolTask;
import com.qq.reader.common.readertask.ordinal.ReaderShortTask;
import com.qq.reader.common.readertask.protocol.PostTopicTask;
import com.qq.reader.common.readertask.protocol.UploadCommentPicTask;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

import unnamed.ReaderApplication;
import unnamed.ReaderToast;
import unnamed.FailedTaskStore;
import unnamed.ReaderTaskExecutor;
import unnamed.ProtocolTaskListener;
import unnamed.CommentTaskHelper;

/**
 *         提交评论给server端的类
 */
public abstract class CommentPublisher {

    /**
     * Target for result messages 6000014, 6000015 and 6000021; when null those messages are
     * skipped.
     */
    public Handler handler = null;
    public String topicTitle;
    public long topicId;
    public int topicType;
    public PostTopicTask task = null;

    public CommentPublisher(Handler handler, long topicId, String topicTitle,int topicType) {
        this.handler = handler;
        this.topicTitle = topicTitle;
        this.topicId = topicId;
        this.topicType =topicType;
    }
    /**
     * 创建提交任务
     *
     */
    public final PostTopicTask createTask(long categoryId, int allchars, String fragment, long time, long lastReplyTime) {
        if (task == null) {
            CommitCallback callback = new CommitCallback(handler);
            callback.setCommentId(fragment);
            task = new PostTopicTask(callback, String.valueOf(categoryId), allchars, fragment, time, lastReplyTime);
        }
        return task;
    }

    /**
     * 提交评论
     */
    public void submitComment(final Intent data) {
        // Runs on the executor's thread, so UI work below goes through handler.post.
        ReaderTaskExecutor.getInstance().execute(new ReaderShortTask() {

            @Override
            public String getTaskName() {
                return "addcommentthread";
            }

            @Override
            public void run() {
                String key = data.getStringExtra("KEY_TASK_KEY");
                final String content = data.getStringExtra("COMMIT_COMMENT_COMMENTID");
                long creatTime = data.getLongExtra("COMMIT_COMMENT_CREATE_TIME", 0);
                long lastReplyTime = data.getLongExtra("COMMIT_COMMENT_LAST_REPLY_TIME", 0);
                // Cleared so an earlier submission's task is not reused; a restored failed task
                // gets a fresh callback bound to the current handler.
                task = null;
                if (!TextUtils.isEmpty(key)) {
                    task = (PostTopicTask)FailedTaskStore.getInstance().getTask(key);
                    if (task != null) {
                        CommitCallback callback = new CommitCallback(handler);
                        callback.setCommentId(content);
                        task.registerNetTaskListener(callback);
                    }
                }
                // topicId is passed as categoryId and topicType as allchars; for a restored task
                // createTask returns it unchanged, so content and times only shape a new task.
                final PostTopicTask postTask = createTask(topicId, topicType, content, creatTime, lastReplyTime);
                String tmp = data.getStringExtra("COMMIT_COMMENT_CONTENT");
                postTask.setRequest(tmp);
                // A restored task keeps its own fake id; only a task without one takes it from the
                // Intent.
                if (TextUtils.isEmpty(postTask.getFakeCommentId())){
                    postTask.setFakeCommentId(data.getStringExtra("COMMIT_COMMENT_FAKECOMMITID"));
                }
                final String fakeId = postTask.getFakeCommentId();
                final String commentText = tmp;
                // The pending-comment hook runs only when the comment id extra is empty, receiving
                // the converted text and the fake id.
                if (TextUtils.isEmpty(content)) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            onPostingComment(CommentTaskHelper.convertText(commentText), fakeId);
                    }
                        });
                }
                // The post runs only after the upload succeeds; on upload error the post's
                // listener gets a connection error and the task is stored for retry without being
                // sent.
                UploadCommentPicTask uploadCommentPicTask = new UploadCommentPicTask(postTask.getUploadImages(), String.valueOf(topicId), new UploadCommentPicTask.UploadCallback() {

                    @Override
                    public void onSuccess(String imgUrls) {
                        postTask.appendImgUrls(imgUrls);
                        ReaderTaskExecutor.getInstance().execute(postTask);
                    }

                    @Override
                    public void onError(Exception e) {
                        ProtocolTaskListener taskListener = postTask.getTaskListener();
                        if (taskListener != null) {
                            taskListener.onConnectionError(postTask, e);
                        }
                        FailedTaskStore.getInstance().addTask(postTask);
                    }
                });
                ReaderTaskExecutor.getInstance().execute(uploadCommentPicTask);
            }
        });

    }

    public abstract void onPostingComment(String tmp, String fakeId);

    /**
     * what is 30 after a successful reply and 31 after any failure.
     */
    public abstract void onCommentEvent(Context context, byte what, long parseLong, String topicTitle, int topicType);

    /**
     * No-op by default; CommitCallback calls it only when its commentId is non-empty.
     */
    public void onCommitResult(boolean success, JSONObject json, String commentId, int type) {
    }

    //添加评论通知接口
    public interface   CommentObserver{
        public void onCommentResult(boolean success, JSONObject json, String commentId, int type);
    };
    public static class CommentNotifier{
        public  static CommentNotifier instance=null;
        public List<CommentObserver> listeners=new ArrayList<CommentObserver> ();
        public Handler mainHandler=new Handler(Looper.getMainLooper());
        /**
         * Static entry point used by the Runnable that dispatch posts to the main looper.
         */
        public static void deliver(CommentNotifier notifier, boolean success, JSONObject json, String commentId, int type){
            notifier.notifyListeners(success,json,commentId,type);
        }
        /**
         * Double-checked creation: only the first caller constructs the instance.
         */
        public static CommentNotifier getInstance(){
            if (instance==null) {
                synchronized (CommentNotifier.class) {
                    if (instance==null) {
                        instance= new CommentNotifier();
                    }
                }
            }
            return instance;
        }
        public void addListener(CommentObserver listener){
            // Duplicates are detected with contains, i.e. equals, so an equal observer is not
            // added twice.
            if (listener!=null&&!listeners.contains(listener)) {
                listeners.add(listener);
            }
        }
        public void removeListener(CommentObserver listener){
            if (listener!=null&&listeners.contains(listener)) {
                listeners.remove(listener);
            }
        }
        public final void notifyListeners(boolean success, JSONObject json, String commentId, int type){
            for (CommentObserver listener:listeners){
                listener.onCommentResult(success,json,commentId,type);
            }
        }
        public void dispatch(final boolean success, final JSONObject object, final String commentId, final int type){
            //在ui线程进行回调
            if (Looper.myLooper() == Looper.getMainLooper()) {
                notifyListeners(success,object,commentId,type);
            } else {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        CommentNotifier.deliver(CommentNotifier.this,success,object,commentId,type);
                    }
                });
            }
        }
    }
    /**
     * Inner, not static, so it reads the publisher's topicId, topicTitle and topicType and calls
     * its hooks.
     */
    public  class CommitCallback implements ProtocolTaskListener {
        public Handler handler;

        public String commentId;

        public CommitCallback(Handler handler) {
            this.handler = handler;
        }

        public final void notifyResult(boolean success, JSONObject json){
            // Without a comment id, onCommitResult is never called.
            if (TextUtils.isEmpty(commentId)){
                return;
            }
            onCommitResult(success,json,commentId,topicType);
        }
        @Override
        public void onConnectionError(ReaderProtocolTask paramReaderProtocolTask, Exception exception) {

            RDM.onUserAction("event_C60", false, 0L, 0L, null, true, false, ReaderApplication.getApp());
            // This path reports failure and signals the handler, but does not add the task to
            // FailedTaskStore itself.
            notifyResult(false,null);

            sendResultMessage(paramReaderProtocolTask.getUrl());

            onCommentEvent(ReaderApplication.getApp(), (byte) 31, topicId,
                    topicTitle, topicType);
        }

        @Override
        public void onConnectionRecieveData(ReaderProtocolTask paramReaderProtocolTask, String paramStr, long paramLong) {
            RDM.onUserAction("event_C60", true, 0L, 0L, null, false, false, ReaderApplication.getApp());

            try {
                JSONObject json = new JSONObject(paramStr);
                // optInt returns 0 when "code" is absent, so a reply without a code is treated as
                // success.
                int code = json.optInt("code");
                final String message = json.optString("message");
                if (code == 0) {
                    onCommentEvent(ReaderApplication.getApp(), (byte) 30, topicId,
                            topicTitle, topicType);
                    notifyResult(true, json);
                    // Removed so a successfully resubmitted task is no longer offered for retry.
                    FailedTaskStore.getInstance().removeTask(paramReaderProtocolTask);
                    // Sending the success message needs a handler.
                    if (handler != null) {
                        Message msg = handler.obtainMessage();
                        // The success message carries the whole reply JSON.
                        msg.what = 6000014;
                        msg.obj = json;
                        msg.sendToTarget();
                    }
                } else {
                    // A non-zero code stores the task for retry and, when the server sent a
                    // message, shows it as a toast on the main thread.
                    onTaskFailed(handler, paramReaderProtocolTask, message);

                    if (!TextUtils.isEmpty(message)) {
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                ReaderToast.makeText(ReaderApplication.getContext(), message, Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                    onCommentEvent(ReaderApplication.getApp(), (byte) 31, topicId,
                            topicTitle, topicType);
                    notifyResult(false, json);
                }
            } catch (Exception ex) {
                // Reached for unparsable JSON, but also for any exception thrown inside the try,
                // including one from a hook after a success notification.
                onTaskFailed(handler, paramReaderProtocolTask, "");
                onCommentEvent(ReaderApplication.getApp(), (byte) 31, topicId,
                        topicTitle, topicType);
                notifyResult(false, null);
            }
        }

        public void onTaskFailed(Handler handler, final ReaderProtocolTask task, String errMsg) {
            // The task must be a PostTopicTask, or this cast throws ClassCastException.
            PostTopicTask postTopicTask = (PostTopicTask) task;
            postTopicTask.setErrorMessage(errMsg);
            FailedTaskStore.getInstance().addTask(task);
            sendResultMessage(task.getUrl());
            CommentTaskHelper.handleFailedTask(postTopicTask);
        }

        public final void sendResultMessage(String url){
            String signal = getSignal(url);
            if (handler == null) {
                return;
            }
            Message msg;
            //comment id not empty
            if (!TextUtils.isEmpty(commentId)) {
                msg = handler.obtainMessage(6000021);
                msg.obj = commentId;
            } else {
                msg = handler.obtainMessage(6000015);
                msg.obj = signal;
            }
            msg.sendToTarget();
        }

        public void setCommentId(String commentId) {
            this.commentId = commentId;
        }

    }

    public static PostTopicTask getTopicTask(CommentPublisher task){
        return task.task;
    }
    public static Handler getHandler(CommentPublisher task){
        return task.handler;
    }
    public static PostTopicTask setTopicTask(CommentPublisher publisher, PostTopicTask task){
      return publisher.task = task;
    }
    public static long getTopicId(CommentPublisher publisher){
        return publisher.topicId;
    }
    public static int getTopicType(CommentPublisher publisher){
        return publisher.topicType;
    }
    public static String getTopicTitle(CommentPublisher publisher){
        return publisher.topicTitle;
    }
    public static PostTopicTask createTask(CommentPublisher publisher, long categoryId, int allchars, String fragment, long time, long lastReplyTime) {
        return publisher.createTask(categoryId,allchars,fragment,time,lastReplyTime);
    }
    public static String getSignal(String url) {
        return extractSignal(url);
    }
    public static String extractSignal(String url) {
        // The \b after "=" requires a word character next, so "a?signal=&b" gives null,
        // "a?signal=123&b" gives "123", and "signal=x" gives "".
        String regex = "\\bsignal=\\b\\d*"; // regex to extract value of signal=
        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(url);
        if (matcher.find()) {
            // 7 is the length of "signal=", so only the digits after it are returned.
            return url.substring(7 + matcher.start(), matcher.end());
        }
        return null;
    }

    public static int countPendingTasks(String categoryId, int pageStatFrom){
        // Counts stored failed tasks matching a probe task built from categoryId and pageStatFrom;
        // returns 1 when the store returns null and 0 for an empty list.
        int result = 1;
        List<PostTopicTask> list = new ArrayList<PostTopicTask>();
        PostTopicTask task = new PostTopicTask(null, categoryId, pageStatFrom);
        ArrayList<ReaderTask> tasks = FailedTaskStore.getInstance().getFailedTasks(task);
        if(tasks != null) {
            result = tasks.size();
        }
        return result;
    }

}
