/*
 * Backs a screen that uploads local image or video files and then creates or edits a reading share
 * from them. batchUploadFile sends originals and thumbnails as multipart parts, turns the returned
 * URLs into FileJsonBean entries in fileJsonBeans, signals mUploadSuccess and deletes the local
 * copies listed in toDeleteImages. createReadingShare and modifyReadingShare then read title,
 * content, fileType and fileJsonBeans to build the JSON request body. fileType ("1" image, "2"
 * video) must be set before an upload result arrives, because it is parsed as an integer there.
 * For video, fileJsonBeans must hold at least one entry before saving, since the first entry's
 * video id is read.
 */
package com.tencent.zx.main.mvvm.viewmodel;

import android.app.Application;
import android.text.TextUtils;

import androidx.databinding.ObservableArrayList;

import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.zx.api.ApiBaseApplication;
import com.tencent.zx.api.dto.common.BatchUploadFileBean;
import com.tencent.zx.api.dto.common.FileJsonBean;
import com.tencent.zx.api.event.SingleLiveEvent;
import com.tencent.zx.api.util.FileUtil;
import com.tencent.zx.api.util.JsonUtils;
import com.tencent.zx.api.util.SPUtils;
import com.tencent.zx.base.BaseApplication;
import com.tencent.zx.base.mvvm.viewmodel.BaseViewModel;
import com.tencent.zx.base.rxjava.RxObserver;
import com.tencent.zx.base.util.log.KLog;
import com.tencent.zx.main.R;
import com.tencent.zx.main.mvvm.model.AddReadingShareModel;
import com.tencent.zx.res.http.RxAdapter;
import com.tencent.zx.res.util.ToastUtil;

import java.io.File;
import java.net.FileNameMap;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import io.reactivex.Observer;
import com.alibaba.android.arouter.launcher.ARouter;
import io.reactivex.disposables.Disposable;

/**
 * 添加分享 VM
 */

public class AddReadingShareVM extends BaseViewModel<AddReadingShareModel> {

    /**
     * Holds the string returned by getSignature; nothing else in this class reads or writes it.
     */
    public SingleLiveEvent<String> mSignature = new SingleLiveEvent<>();

    /**
     * 标题
     */
    public SingleLiveEvent<String> title = new SingleLiveEvent<>();
    /**
     * 内容
     */
    public SingleLiveEvent<String> content = new SingleLiveEvent<>();
    /**
     * 1 图片 2 视频
     */
    public SingleLiveEvent<String> fileType = new SingleLiveEvent<>();
    /**
     * 发表成功
     */
    public SingleLiveEvent<Boolean> commitSuccess = new SingleLiveEvent<>();
    /**
     * 上传文件成功
     */
    public SingleLiveEvent<Boolean> mUploadSuccess = new SingleLiveEvent<>();
    /**
     * 已上传文件集合
     */
    public ObservableArrayList<FileJsonBean> fileJsonBeans = new ObservableArrayList<>();

    /**
     * 上传成功后待删除的本地图片路径
     */
    public ObservableArrayList<String> toDeleteImages = new ObservableArrayList<>();


    public AddReadingShareVM(Application application, AddReadingShareModel model) {
        super(application, model);
    }

    /**
     * 删除本地图片
     */
    private void deleteLocalImage() {
        // Only paths containing FileUtil.getImagePath() as a substring are deleted, so any other
        // path listed in toDeleteImages is left on disk; missing files are skipped.
        for (int j = 0; j < toDeleteImages.size(); j++) {
            File deleteFile = new File(toDeleteImages.get(j));
            if (deleteFile.getPath().contains(FileUtil.getImagePath())) {
                KLog.d("deleteLocalImage", "deletePath=" + deleteFile.getPath());
                if (deleteFile.exists()) {
                    deleteFile.delete();
                }
            }
        }
    }

    /**
     * 获取上传文件json
     */
    private String getFileJson() {
        // For images, every uploaded entry is serialized. For video, the list is serialized only
        // when it holds exactly one entry, and zero or several entries give "". Any other
        // fileType, including null, also gives "".
        if (TextUtils.equals(fileType.getValue(), "1")) {
            return JsonUtils.serializeH5(fileJsonBeans);
        } else if (TextUtils.equals(fileType.getValue(), "2")) {
            List<FileJsonBean> listFileJsonBeans = new ArrayList<>();
            if (fileJsonBeans.size() == 1) {
                return JsonUtils.serializeH5(fileJsonBeans);
            } else {
                return "";
            }
        }
        return "";
    }

    /**
     * 获取文件类型
     */
    private MediaType getMimeType(String fileUrl) {
        // Removes every '#' from the path, then looks up a content type from the file name; a name
        // with no known mapping falls back to application/octet-stream.
        fileUrl = fileUrl.replace("#", "");
        FileNameMap fileNameMap = URLConnection.getFileNameMap();
        String type = fileNameMap.getContentTypeFor(fileUrl);
        if (type == null) {
            type = "application/octet-stream";
        }
        return MediaType.parse(type);
    }

    /**
     * 批量上传文件
     */
    public void batchUploadFile(List<String> original, List<String> thumbnail) {
        List<MultipartBody.Part> originalFiles = new ArrayList<>();
        List<MultipartBody.Part> thumbnailFiles = new ArrayList<>();
        // The two lists are walked by the same index, so thumbnail must be at least as long as
        // original. For example, original ["a.jpg", "", "c.jpg"] with thumbnail ["a_t.jpg",
        // "b_t.jpg", ""] yields OriginalFiles parts readingShare-0.png and readingShare-2.png, and
        // only one ThumbnailFiles part, readingShare-0-thumbnail.png.
        for (int i = 0; i < original.size(); i++) {
            String originalFile = original.get(i);
            String thumbnailFile = thumbnail.get(i);

            if (TextUtils.isEmpty(originalFile)) {
                continue;
            }

            long time = System.currentTimeMillis();

            File file = new File(originalFile);
            RequestBody fileQR = RequestBody.create(getMimeType(originalFile), file);
            // The part's file name always ends in .png and carries the source index i, while the
            // real type goes in the body's media type.
            MultipartBody.Part part = MultipartBody.Part.createFormData("OriginalFiles", "readingShare-" + i + ".png", fileQR);
            originalFiles.add(part);

            // An empty thumbnail skips only the thumbnail part; the original part is already
            // added, so the two part lists can differ in length.
            if (TextUtils.isEmpty(thumbnailFile)) {
                continue;
            }
            File fileThumbnail = new File(thumbnailFile);
            RequestBody fileThumbnailQR = RequestBody.create(getMimeType(thumbnailFile), fileThumbnail);
            MultipartBody.Part partThumbnail = MultipartBody.Part.createFormData("ThumbnailFiles", "readingShare-" + i + "-thumbnail.png", fileThumbnailQR);
            thumbnailFiles.add(partThumbnail);
        }
        // The loading view is shown on subscribe and hidden on either error or completion, so it
        // is not left up on either path.
        mModel.batchUploadFile(originalFiles, thumbnailFiles).compose(RxAdapter.resultTransformer())
                .subscribe(new Observer<BatchUploadFileBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        postShowTransLoadingViewEvent(true);
                    }

                    @Override
                    public void onNext(BatchUploadFileBean bean) {
                        List<String> original = bean.getOriginal();
                        List<String> thumbnail = bean.getThumbnail();
                        // A result is accepted only when the original list is non-empty and both
                        // lists are the same length. Otherwise nothing is added, mUploadSuccess
                        // stays unset, no error toast appears and only onComplete hides the
                        // loading view.
                        if (original != null && original.size() > 0 && original.size() == thumbnail.size()) {
                            for (int i = 0; i < original.size(); i++) {
                                FileJsonBean fileJsonBean = new FileJsonBean();
                                // A null or non-numeric fileType makes parseInt throw here;
                                // entries are appended, so a second upload adds to those from
                                // earlier ones.
                                fileJsonBean.setType(Integer.parseInt(fileType.getValue()));
                                fileJsonBean.setThumbnail(thumbnail.get(i));
                                fileJsonBean.setOriginal(original.get(i));

                                fileJsonBeans.add(fileJsonBean);
                            }
                            mUploadSuccess.setValue(true);
                            // Local images are deleted only after the server result is accepted,
                            // so a failed upload keeps the files for a retry.
                            deleteLocalImage();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failure hides the loading view and toasts a fixed upload-failed message;
                        // fileJsonBeans is left as it was.
                        postShowTransLoadingViewEvent(false);
                        ToastUtil.showToast(BaseApplication.getInstance().getString(R.string.main_upload_image_fail));
                        KLog.e(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        postShowTransLoadingViewEvent(false);
                    }
                });
    }

    /**
     * 创建分享 发布或保存草稿
     *
     * @param isDraft true 保存草稿 false 发布
     */
    public void createReadingShare(boolean isDraft) {
        // The author id is the IM login user; when that is empty, the id stored under the "BizId"
        // preference is used instead.
        String currentId = V2TIMManager.getInstance().getLoginUser();
        if (TextUtils.isEmpty(currentId)) {
            currentId = (String) SPUtils.get(ApiBaseApplication.getInstance(), "BizId", "");
        }
        // Type is 1 for images, 2 for video and 0 otherwise; TranscodingStatus is 2 only for
        // images; Publish is 0 for a draft. For example, fileType "2" with one entry gives FileId
        // as that entry's video id, Type 2, FileJson holding one element and TranscodingStatus 0.
        RequestBody requestBody = JsonUtils.json(
                "UserId", currentId,
                "Title", title.getValue(),
                "Content", content.getValue(),
                "FileId", TextUtils.equals(fileType.getValue(), "2") ? fileJsonBeans.get(0).getVideoId() : "",
                "Type", TextUtils.equals(fileType.getValue(), "1") ? 1 : TextUtils.equals(fileType.getValue(), "2") ? 2 : 0,
                "FileJson", getFileJson(),
                "TranscodingStatus", TextUtils.equals(fileType.getValue(), "1") ? 2 : 0,
                "Publish", isDraft ? 0 : 1
        );

        mModel.createReadingShare(requestBody).compose(RxAdapter.resultTransformer())
                .subscribe(new RxObserver<String>(this) {
                    @Override
                    public void onNext(String s) {
                        super.onNext(s);
                        // Saving a draft opens the draft list, toasts and finishes the current
                        // screen, while publishing toasts and raises commitSuccess for the view to
                        // handle.
                        if (isDraft) {
                            ARouter.getInstance().build("/main/DraftListActivity").navigation();
                            ToastUtil.showToast(BaseApplication.getInstance().getString(R.string.main_save_share_success));
                            postFinishActivityEvent();
                        } else {
                            ToastUtil.showToast(BaseApplication.getInstance().getString(R.string.main_create_share_success));
                            commitSuccess.setValue(true);
                        }
                    }
                });
    }

    /**
     * 获取上传签名
     */
    public void getSignature() {
        // Forwards the server's string unchanged to mSignature.
        mModel.getSignature().compose(RxAdapter.resultTransformer())
                .subscribe(new RxObserver<String>(this) {
                    @Override
                    public void onNext(String s) {
                        super.onNext(s);
                        mSignature.setValue(s);
                    }
                });
    }

    /**
     * 修改草稿 通过 bizId
     *
     * @param bizId   bizId
     * @param isDraft true 保存草稿 false 发布
     */
    public void modifyReadingShare(String bizId, boolean isDraft) {
        // Uses the same user id fallback and field rules as createReadingShare, and adds BizId to
        // identify the share being edited.
        String currentId = V2TIMManager.getInstance().getLoginUser();
        if (TextUtils.isEmpty(currentId)) {
            currentId = (String) SPUtils.get(ApiBaseApplication.getInstance(), "BizId", "");
        }
        RequestBody requestBody = JsonUtils.json(
                "UserId", currentId,
                "BizId", bizId,
                "Title", title.getValue(),
                "Content", content.getValue(),
                "FileId", TextUtils.equals(fileType.getValue(), "2") ? fileJsonBeans.get(0).getVideoId() : "",
                "Type", TextUtils.equals(fileType.getValue(), "1") ? 1 : TextUtils.equals(fileType.getValue(), "2") ? 2 : 0,
                "FileJson", getFileJson(),
                "TranscodingStatus", TextUtils.equals(fileType.getValue(), "1") ? 2 : 0,
                "Publish", isDraft ? 0 : 1
        );

        mModel.modifyReadingShare(requestBody).compose(RxAdapter.resultTransformer())
                .subscribe(new RxObserver<String>(this) {
                    @Override
                    public void onNext(String s) {
                        super.onNext(s);
                        // Success raises commitSuccess whether it was saved as a draft or
                        // published, with no navigation or toast here.
                        commitSuccess.setValue(true);
                    }
                });
    }
}
