/*
 * Sends user-profile edits (gender, display name, signature and avatar) as tasks on
 * ReaderTaskExecutor and reports results through a Handler or per-call callbacks. Gender and
 * avatar results arrive as Handler messages with fixed what codes; name and signature results go
 * through NameChangeListener and SignatureChangeListener, which post runnables to the same
 * Handler. Two AtomicBoolean flags allow one name change and one signature change in flight at a
 * time, and those listeners reset them when a reply or error arrives. After clearHandler, tasks
 * keep running but their results send no messages or callbacks.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.qq.reader.R;
import com.qq.reader.common.readertask.ordinal.ReaderProtocolTask;
import com.qq.reader.common.readertask.protocol.ChangeUserGenderTask;
import com.qq.reader.common.readertask.protocol.ChangeUserNameTask;
import com.qq.reader.common.readertask.protocol.UserCenterEditSignatureTask;
import com.qq.reader.module.usercenter.protocol.UserIconUploadTask;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONException;
import org.json.JSONObject;

public class UserProfileUpdater {
    /**
     * Target for result messages and posted runnables; null after clearHandler.
     */
    public Handler handler;
    /**
     * Set by editSignature when a request starts and cleared by SignatureChangeListener once its
     * reply or error is handled.
     */
    public AtomicBoolean signatureUpdating = new AtomicBoolean(false);
    /**
     * Set by changeUserName when a request starts and cleared by NameChangeListener once its reply
     * or error is handled.
     */
    public AtomicBoolean nameUpdating = new AtomicBoolean();
    /**
     * One listener shared by every avatar upload from this updater.
     */
    public UploadCallback uploadCallback = new UploadCallback();

    public UserProfileUpdater(Handler handler) {
        this.handler = handler;
    }

    /**
     * Turns avatar-upload results into Handler messages: what 1100205 with a [message, checkIcon]
     * array on success, 1100204 otherwise. In both callbacks the first listed upload file is
     * deleted.
     */
    public class UploadCallback implements UploadListener {


        @Override
        public void onError(Exception e, List<UploadItem> successList) {
            // Only the first item that did upload is deleted; the error message carries a
            // one-element array with the local error text.
            if (successList != null && successList.size() > 0) {
                UploadItem uploadItem = successList.get(0);
                File imgFile = new File(uploadItem.getFilePath());
                imgFile.delete();
            }
            if (handler != null) {
                String[] msg = new String[1];
                msg[0] = ReaderApplication.getContext().getResources().getString(R.string.upload_header_error);
                handler.obtainMessage(1100204, msg).sendToTarget();
            }
        }

        @Override
        public void onSuccess(InputStream is, List<UploadItem> item) {
            // msg starts null so that a failure before obtainMessage, such as a cleared handler,
            // sends nothing from the catch block.
            Message msg = null;
            try {
                msg = handler.obtainMessage();
                byte[] bytes = ByteUtils.toByteArray(is);
                String json = new String(bytes, "utf-8");
                JSONObject obj = new JSONObject(json);
                // A missing code reads as 0 here, unlike the name and signature listeners' -1, so
                // a reply without code counts as success.
                int code = obj.optInt("code");
                String[] msgStr = new String[2];
                msgStr[0] = obj.optString("msg");
                msgStr[1] = obj.optString("checkIcon");
                // An empty server msg is replaced by a local success or error string before
                // sending.
                if (code == 0) {
                    msg.what = 1100205;
                    if (TextUtils.isEmpty(msgStr[0])) {
                        msgStr[0] = ReaderApplication.getContext().getResources().getString(R.string.upload_icon_success);
                    }

                } else {
                    if (TextUtils.isEmpty(msgStr[0])) {
                        msgStr[0] = ReaderApplication.getContext().getResources().getString(R.string.upload_header_error);
                    }
                    msg.what = 1100204;
                }
                msg.obj = msgStr;
                handler.sendMessage(msg);
            } catch (Exception e) {
                e.printStackTrace();
                // On a read or parse failure the message already obtained is still sent, as
                // 1100204.
                if (msg != null) {
                    msg.what = 1100204;
                    msg.sendToTarget();
                }
            }
            // Deletion has its own try after reporting, so a failed report still removes the file
            // and a failed delete cannot affect the report.
            try {
                if (item != null && item.size() > 0) {
                    UploadItem uploadItem = item.get(0);
                    File imgFile = new File(uploadItem.getFilePath());
                    imgFile.delete();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    public void clearHandler() {
        handler = null;
    }

    /**
     * No in-flight flag guards this method, so each call starts its own task.
     */
    public void changeGender(final int gender) {
        ChangeUserGenderTask task = new ChangeUserGenderTask(
                new ProtocolTaskListener() {
                    @Override
                    public void onConnectionError(ReaderProtocolTask task, Exception reason) {
                        if (handler == null) {
                            return;
                        }
                        // Failures use what 20000001 with a text obj; success uses 20000002 with
                        // the server msg and the requested gender in arg1.
                        handler.obtainMessage(20000001, "").sendToTarget();
                    }

                    @Override
                    public void onConnectionRecieveData(ReaderProtocolTask task,
                                                        String result, long time) {
                        if (handler == null) {
                            return;
                        }
                        // msg stays empty when the body isn't valid JSON, so the parse-failure
                        // message carries an empty string.
                        String msg = "";
                        try {
                            JSONObject obj = new JSONObject(result);
                            msg = obj.optString("msg");
                            // A missing code defaults to -1 and is reported as failure.
                            int code = obj.optInt("code", -1);
                            if (code == 0) {
                                Message edit = handler.obtainMessage();
                                edit.what = 20000002;
                                edit.obj = msg;
                                edit.arg1 = gender;
                                edit.sendToTarget();
                            } else {
                                Message edit = handler.obtainMessage();
                                edit.what = 20000001;
                                edit.obj = msg;
                                edit.sendToTarget();
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                            Message edit = handler.obtainMessage();
                            edit.what = 20000001;
                            edit.obj = msg;
                            edit.sendToTarget();
                        }
                    }
                }, String.valueOf(gender));

        ReaderTaskExecutor.getInstance().execute(task);
    }

    /**
     * Receives the submitted name or signature on success, or a display message on failure, from
     * runnables posted to the updater's Handler.
     */
    public interface UserInfoCallback {

        void onSuccess(Object result);

        void onFailure(String msg);

    }

    /**
     * The file is declared as image/jpg in the icon field whatever its real format; results reach
     * uploadCallback.
     */
    public void uploadIcon(String iconPath) {
        List<UploadItem> uploadItems = new ArrayList<>();
        File file = new File(iconPath);
        UploadItem uploadItem = new UploadItem();
        uploadItem.setFileName(file.getName());
        uploadItem.setFilePath(file.getAbsolutePath());
        uploadItem.setMimeType("image/jpg");
        uploadItem.setFieldName("icon");
        uploadItems.add(uploadItem);
        UserIconUploadTask uploadTask = new UserIconUploadTask(
                uploadItems, uploadCallback);
        ReaderTaskExecutor.getInstance().execute(uploadTask);

    }

    /**
     * getAndSet claims the flag atomically: a call made while a rename is in flight is dropped and
     * its callback is never invoked.
     */
    public void changeUserName(String newName, UserInfoCallback userInfoCallback) {
        if (!nameUpdating.getAndSet(true)) {
            ChangeUserNameTask task = new ChangeUserNameTask(new NameChangeListener(this, userInfoCallback, newName), newName);
            ReaderTaskExecutor.getInstance().execute(task);
        }
    }

    /**
     * Same single-flight rule as changeUserName, using the signature flag.
     */
    public void editSignature(String signature, UserInfoCallback userInfoCallback) {
        if (!signatureUpdating.getAndSet(true)) {
            UserCenterEditSignatureTask task = new UserCenterEditSignatureTask(new SignatureChangeListener(this, userInfoCallback, signature), signature);
            ReaderTaskExecutor.getInstance().execute(task);
        }
    }

    /**
     * Static accessors through which the listener classes reach the handler and the two flags.
     */
    public static Handler getHandler(UserProfileUpdater updater) {
        return updater.handler;
    }

    public static AtomicBoolean getSignatureUpdatingFlag(UserProfileUpdater updater) {
        return updater.signatureUpdating;
    }

    public static AtomicBoolean getNameUpdatingFlag(UserProfileUpdater updater) {
        return updater.nameUpdating;
    }
}
