/*
 * Checks the feedback text, uploads any attached files one at a time, and then posts the feedback
 * along with device and app details. The commit command requires trimmed text of at least ten
 * characters. It then either calls createFeedback directly or starts uploadPic at index count.
 * Each successful upload adds a bean holding the server-returned path to mUploadFiles and moves on
 * to the next index, so files go up strictly in sequence. After the last file, createFeedback
 * sends the collected list. count and mUploadFiles are shared by these callbacks and are reset
 * when an upload fails or when the submission ends or fails.
 */
package com.tencent.zx.me.mvvm.viewmodel;

import android.app.Application;
import android.os.Build;
import android.text.TextUtils;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableField;

import com.tencent.zx.api.event.SingleLiveEvent;
import com.tencent.zx.api.util.DeviceUtils;
import com.tencent.zx.api.util.JsonUtils;
import com.tencent.zx.base.BaseApplication;
import com.tencent.zx.base.binding.command.BindingAction;
import com.tencent.zx.base.binding.command.BindingCommand;
import com.tencent.zx.base.entity.FeedbackBean;
import com.tencent.zx.base.mvvm.viewmodel.BaseViewModel;
import com.tencent.zx.base.util.AppUpdateUtil;
import com.tencent.zx.me.R;
import com.tencent.zx.me.mvvm.model.SuggestFeedbackModel;
import com.tencent.zx.res.http.RxAdapter;
import com.tencent.zx.res.util.ToastUtil;

import java.io.File;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import io.reactivex.Observer;
import androidx.databinding.ObservableList;
import io.reactivex.disposables.Disposable;

public class SuggestFeedbackVM extends BaseViewModel<SuggestFeedbackModel> {
    private final int minContentLength =10;//最小内容是10
    public ObservableField<String> mFdContent = new ObservableField<>("");
    /**
     * Only the inner list at index 0 is ever read as the attachments; the outer list may be empty.
     */
    public ObservableList<List<FeedbackBean>> mFileList = new ObservableArrayList<>();
    public SingleLiveEvent<String> mSuggestResult = new SingleLiveEvent<>();
    /**
     * Holds server-side copies of files uploaded so far in this submission; it is sent as
     * FeedbackFile and emptied on every end path.
     */
    private List<FeedbackBean> mUploadFiles = new ArrayList<>();
    public BindingCommand onCommitFeedback = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            // The field starts as "" so get() is not null here unless a binding sets it so;
            // trimming means "  short  " counts as 5 characters and is rejected below.
            String content = mFdContent.get().trim();
            if (TextUtils.isEmpty(content)) {
                ToastUtil.showToast(BaseApplication.getInstance().getString(R.string.me_hint_input_suggest));
                return;
            }
            if (content.length() < minContentLength){
                ToastUtil.showToast(R.string.me_input_limit_less_ten);
                return;
            }
            // The short-circuit check keeps get(0) from running on an empty outer list; either
            // empty case skips uploading and posts the text alone.
            if (mFileList.size() == 0 || mFileList.get(0).size() == 0) {
                //无文件的情况下
                createFeedback();
            } else {
                // count is 0 here after any earlier run finished or failed, because each of those
                // paths resets it, so uploading starts at the first file.
                uploadPic(count);
            }
        }
    });
    public SuggestFeedbackVM(Application application, SuggestFeedbackModel model) {
        super(application, model);
    }

    /**
     * Index of the next file to upload, which equals the number of files already uploaded in the
     * current run.
     */
    private int count;

    //获取文件扩展名
    private String getFileType(String path){
        // Returns the text after the last dot, e.g. "/sdcard/a.jpg" gives "jpg"; empty or dot-less
        // paths give "".
        if(TextUtils.isEmpty(path)){
            return "";
        }
        int lastPosition = path.lastIndexOf('.');
        if(lastPosition > -1){
            return path.substring(lastPosition+1);
        }
        return "";
    }

    /**
     * 根据文件后缀名获得对应的MIME类型。
     */
    private MediaType getMimeType(String filePath) {
        // '#' is stripped before the lookup, and an extension the file-name map does not know
        // falls back to application/octet-stream.
        String mimetype = URLConnection.getFileNameMap().getContentTypeFor(filePath.replace("#", ""));

        if (null == mimetype) {
            mimetype = "application/octet-stream";
        }
        return MediaType.parse(mimetype);
    }

    private void uploadPic(int num) {
        List<FeedbackBean> imagePathList = mFileList.get(0);
        int needUploadCount = imagePathList.size();
        // num must be a valid index; callers pass only count, which stays below the list size.
        FeedbackBean feedbackBean = imagePathList.get(num);
        File postPicFile = new File(feedbackBean.getFileUrl());
        RequestBody requestFile = RequestBody.create(getMimeType(feedbackBean.getFileUrl()), postPicFile);
        // MultipartBody.Part is used to send also the actual file name
        MultipartBody.Part body = MultipartBody.Part.createFormData("File", "feedback_" + System.currentTimeMillis() / 1000 + "." + getFileType(postPicFile.getAbsolutePath()), requestFile);

        mModel.uploadPic(body).compose(RxAdapter.resultTransformer()).subscribe(new Observer<String>() {
            @Override
            public void onSubscribe(Disposable d) {
                // The loading view is shown again for each file; it is hidden only on failure or
                // after createFeedback finishes.
                postShowTransLoadingViewEvent(true);
            }

            @Override
            public void onNext(String path) {
                // The new bean keeps the local name, type and size but replaces the URL with the
                // path the server returned.
                FeedbackBean uploadBean = new FeedbackBean();
                uploadBean.setFileUrl(path);
                uploadBean.setFileName(feedbackBean.getFileName());
                uploadBean.setFileType(feedbackBean.getFileType());
                uploadBean.setFileSize(feedbackBean.getFileSize());
                mUploadFiles.add(uploadBean);
                count++;
                // With 3 files, count goes 1 and 2, which uploads indexes 1 and 2. At 3 it equals
                // the total, and createFeedback runs once.
                if (count < needUploadCount) {
                    uploadPic(count);
                } else if (count == needUploadCount) {
                    createFeedback();
                }
            }

            @Override
            public void onError(Throwable e) {
                postShowTransLoadingViewEvent(false);
                // Dropping partial uploads and resetting count makes the next commit restart from
                // the first file instead of resuming.
                mUploadFiles.clear();
                ToastUtil.showToast(BaseApplication.getInstance().getString(R.string.me_pic_upload_fault));
                count = 0;
            }

            @Override
            public void onComplete() {

            }
        });
    }

    public void createFeedback() {
        // AppSystem is 1 with an "Android" version string, or 3 with a "HarmonyOS" version string
        // when DeviceUtils reports HarmonyOS.
        String osVer = "Android" + Build.VERSION.RELEASE;
        int osType = 1;
        if (DeviceUtils.isHarmonyOS()) {
            osVer = "HarmonyOS" + DeviceUtils.getHarmonyVersion();
            osType = 3;
        }
        // JsonUtils.json takes alternating key/value arguments. The content is sent untrimmed, and
        // FeedbackFile is an empty list when nothing was attached.
        RequestBody params = JsonUtils.json(
                "FeedbackContent", mFdContent.get(),
                "FeedbackFile", mUploadFiles,
                "AppSystem", osType,
                "AppVersion", AppUpdateUtil.getAppVersionName(BaseApplication.getInstance()),
                "AppEditions", osVer,
                "DeviceName", Build.MODEL);
        mModel.createFeedBack(params).compose(RxAdapter.resultTransformer()).subscribe(new Observer<String>() {
            @Override
            public void onSubscribe(Disposable d) {
                postShowTransLoadingViewEvent(true);
            }

            @Override
            public void onNext(String str) {
                // The server result reaches the view through SingleLiveEvent, so it is delivered
                // for this submission rather than replayed to later observers.
                mSuggestResult.setValue(str);
                postShowTransLoadingViewEvent(false);
            }

            @Override
            public void onError(Throwable e) {
                // Failure clears the same shared state as onComplete, so a retry uploads every
                // file again.
                count = 0;
                mUploadFiles.clear();
                postShowTransLoadingViewEvent(false);
                ToastUtil.showToast("提交失败，请稍后重试");
            }

            @Override
            public void onComplete() {

                // Success ends here: the state is cleared so a later submission starts with no
                // leftover uploads.
                count = 0;
                mUploadFiles.clear();
                postShowTransLoadingViewEvent(false);
            }
        });
    }
}
