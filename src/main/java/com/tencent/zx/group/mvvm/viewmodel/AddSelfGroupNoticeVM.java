/*
 * Drives adding a notice to an appointment group. The screen puts a local image path in mUrl and
 * calls uploadPic, which sends the file as multipart form data. On success, mUrl is overwritten
 * with the server file URL and mUploadSuccess fires. createAppointmentGroupNotice then wraps the
 * typed text in paragraph markup, serializes it with the group id into JSON and posts it, setting
 * mCommitSuccess on success. mGroupId must be set before a notice is created, and mUrl before an
 * upload.
 */
package com.tencent.zx.group.mvvm.viewmodel;

import android.app.Application;
import android.graphics.Bitmap;

import com.tencent.zx.api.config.API;
import com.tencent.zx.api.event.SingleLiveEvent;
import com.tencent.zx.api.util.JsonUtils;
import com.tencent.zx.base.entity.AddSelfGroupNoticeBean;
import com.tencent.zx.base.mvvm.viewmodel.BaseViewModel;
import com.tencent.zx.base.rxjava.RxObserver;
import com.tencent.zx.group.R;
import com.tencent.zx.group.mvvm.model.AddSelfGroupNoticeModel;
import com.tencent.zx.res.http.RxAdapter;
import com.tencent.zx.res.util.ToastUtil;

import java.io.File;
import java.net.FileNameMap;
import java.net.URLConnection;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class AddSelfGroupNoticeVM extends BaseViewModel<AddSelfGroupNoticeModel> {

    public SingleLiveEvent<Bitmap> mBitMap = new SingleLiveEvent<>();
    /**
     * Holds a local file path before upload and the full server URL after getUploadPicResult
     * replaces it, so its meaning depends on whether mUploadSuccess has fired.
     */
    public SingleLiveEvent<String> mUrl = new SingleLiveEvent<>();
    /**
     * Only the part before the first underscore is sent as the group id; a value without an
     * underscore is sent whole.
     */
    public SingleLiveEvent<String> mGroupId = new SingleLiveEvent<>();
    //图片上传成功
    public SingleLiveEvent<Boolean> mUploadSuccess = new SingleLiveEvent<>();
    //公告提交成功
    public SingleLiveEvent<Boolean> mCommitSuccess = new SingleLiveEvent<>();

    private final Application application;

    public AddSelfGroupNoticeVM(Application application, AddSelfGroupNoticeModel model) {
        super(application, model);
        this.application = application;
    }

    /**
     * 获取MIME
     */
    private MediaType getMimeType(String url) {
        // Looks the content type up by file name with any '#' characters removed first. When the
        // platform map knows no type for the name, the part falls back to
        // application/octet-stream.
        FileNameMap fileNameMap = URLConnection.getFileNameMap();
        String contentType = fileNameMap.getContentTypeFor(url.replace("#", ""));
        if (contentType == null) {
            return MediaType.parse("application/octet-stream");
        }
        return MediaType.parse(contentType);
    }

    /**
     * 创建研学公告
     */
    public void createAppointmentGroupNotice(String title, String content) {
        AddSelfGroupNoticeBean addSelfGroupNoticeBean = new AddSelfGroupNoticeBean();
        // Requires mGroupId to hold a value. For a value like "12_3", split gives ["12", "3"] and
        // only "12" becomes AppointmentGroupId.
        String[] split = mGroupId.getValue().split("_");
        addSelfGroupNoticeBean.AppointmentGroupId = split[0];
        addSelfGroupNoticeBean.Title = title;

        // The text sits between the group_p_tag_start and group_p_tag_end strings. Each match of
        // group_android_newline, which replaceAll treats as a regular expression, becomes
        // group_html_newline.
        String contentTxt = application.getResources().getString(R.string.group_p_tag_start) +
            content.replaceAll(application.getResources().getString(R.string.group_android_newline),
                application.getResources().getString(R.string.group_html_newline)) +
            application.getResources().getString(R.string.group_p_tag_end);
        addSelfGroupNoticeBean.Content = contentTxt;
        RequestBody requestBody = RequestBody
            .create(MediaType.parse("application/json;charset=utf-8"),
                JsonUtils.serializeH5(addSelfGroupNoticeBean));

        // Posts the JSON body. When a result arrives, a success toast shows and mCommitSuccess is
        // set to true for the screen to observe.
        mModel.createAppointmentGroupNotice(requestBody)
            .compose(RxAdapter.resultTransformer())
            .subscribe(new RxObserver<String>(this, 2, false)
            {
                @Override
                public void onNext(String result) {
                    super.onNext(result);
                    ToastUtil.showToast("发布成功");
                    mCommitSuccess.setValue(true);
                }
            });
    }

    //上传照片
    public void uploadPic() {
        File uploadFile = new File(mUrl.getValue());
        // The media type comes from the local path. The name sent in the File form field is always
        // selfNotice_ plus the current time in milliseconds plus .png.
        RequestBody fileBody = RequestBody.create(getMimeType(mUrl.getValue()), uploadFile);
        MultipartBody.Part formData = MultipartBody.Part
            .createFormData("File", "selfNotice_" + System.currentTimeMillis() + ".png", fileBody);
        mModel.uploadPic(formData)
            .compose(RxAdapter.resultTransformer())
            .subscribe(new Observer<String>() {
                @Override
                public void onSubscribe(Disposable d) {
                    postShowTransLoadingViewEvent(true);
                }

                @Override
                public void onNext(String fileName) {
                    getUploadPicResult(fileName);
                }

                @Override
                public void onError(Throwable e) {
                    postShowTransLoadingViewEvent(false);
                    ToastUtil.showToast(e.getMessage());
                }

                @Override
                public void onComplete() {
                    postShowTransLoadingViewEvent(false);
                }
            });
    }

    /**
     * Turns the returned file name into a full URL with API.getFileUrl and stores it in mUrl
     * before signalling mUploadSuccess. Observers reading mUrl after the signal therefore see the
     * server URL.
     */
    private void getUploadPicResult(String fileName) {
        //根据文件名称加上前缀
        String fileUrl = API.getFileUrl(fileName);
        mUrl.setValue(fileUrl);
        mUploadSuccess.setValue(true);
    }

}
