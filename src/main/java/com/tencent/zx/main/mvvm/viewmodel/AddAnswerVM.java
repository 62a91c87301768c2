/*
 * Backs the screen that writes or edits an answer to a question. The view fills questionId,
 * content and fileType, and may first call batchUploadFile with local picture paths; the returned
 * URLs become FileJsonBean entries in fileJsonBeans, after which files listed in toDeleteImages
 * are removed. createAnswer or modifyAnswer then builds a JSON body from those fields, with
 * getFileJson serializing the attachments. Outcomes reach the view through SingleLiveEvents,
 * EventBus and, for drafts, an ARouter jump to the draft list.
 */
package com.tencent.zx.main.mvvm.viewmodel;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableArrayList;

import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.zx.api.ApiBaseApplication;
import com.tencent.zx.api.constant.ResponseEnum;
import com.tencent.zx.api.dto.common.BatchUploadFileBean;
import com.tencent.zx.api.dto.common.FileJsonBean;
import com.tencent.zx.api.event.SingleLiveEvent;
import com.tencent.zx.api.event.EventCode;
import com.tencent.zx.api.event.common.BaseActivityEvent;
import com.tencent.zx.api.util.FileUtil;
import com.tencent.zx.api.util.JsonUtils;
import com.tencent.zx.api.util.SPUtils;
import com.tencent.zx.base.BaseApplication;
import com.tencent.zx.base.mvvm.viewmodel.BaseViewModel;
import com.tencent.zx.base.rxjava.RxObserver;
import com.tencent.zx.base.util.log.KLog;
import com.tencent.zx.main.R;
import com.tencent.zx.main.mvvm.model.AddAnswerModel;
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
import org.greenrobot.eventbus.EventBus;
import com.alibaba.android.arouter.launcher.ARouter;
import io.reactivex.disposables.Disposable;
import com.alibaba.android.arouter.facade.Postcard;

public class AddAnswerVM extends BaseViewModel<AddAnswerModel> {

    public SingleLiveEvent<String> mSignature = new SingleLiveEvent<>();
    /**
     * Only "1" and "2" are told apart; any other value, null included, sends no attachment and
     * FileType 0. It must hold an integer string when an upload succeeds, because onNext parses
     * it.
     */
    public SingleLiveEvent<String> fileType = new SingleLiveEvent<>();
    public SingleLiveEvent<String> questionId = new SingleLiveEvent<>();
    public SingleLiveEvent<String> content = new SingleLiveEvent<>();
    /**
     * Paths queued for deletion after a successful upload; only those under
     * FileUtil.getImagePath() are actually deleted.
     */
    public ObservableArrayList<String> toDeleteImages = new ObservableArrayList<>();
    public SingleLiveEvent<Boolean> mUploadSuccess = new SingleLiveEvent<>();
    /**
     * Upload results are appended and never cleared here, so a second upload adds to the entries
     * of the first.
     */
    public ObservableArrayList<FileJsonBean> fileJsonBeans = new ObservableArrayList<>();
    /**
     * Set true after a published createAnswer or any successful modifyAnswer; a draft createAnswer
     * finishes the activity instead.
     */
    public SingleLiveEvent<Boolean> commitSuccess = new SingleLiveEvent<>();
    /**
     * The three permission flags are unboxed when a draft is saved, so they must hold values by
     * then.
     */
    public SingleLiveEvent<Boolean> hasQuestionPermission = new SingleLiveEvent<>();//是否有提问权限
    public SingleLiveEvent<Boolean> hasAnswerPermission = new SingleLiveEvent<>();//是否有回答权限
    public SingleLiveEvent<Boolean> hasLikeOrCommentPermission = new SingleLiveEvent<>();//是否有点赞评论权限

    public AddAnswerVM(@NonNull Application application, AddAnswerModel AddAnswerModel) {
        super(application, AddAnswerModel);

    }

    /**
     * 删除压缩以后的文件
     */
    private void deleteLocalImage() {
        // The directory check means any path outside the image directory is skipped, even though
        // it sits in the list.
        for (int i = 0; i < toDeleteImages.size(); i++) {
            File file = new File(toDeleteImages.get(i));

            if (file.getPath().contains(FileUtil.getImagePath())) {
                KLog.d("deleteLocalImage","deletePath=" + file.getPath());

                if (file.exists()) {
                    file.delete();
                }
            }
        }
    }
    /**
     * Looks up the media type from the file name after stripping '#' characters, so "a#1.jpg" is
     * looked up as "a1.jpg"; an unknown extension falls back to application/octet-stream.
     */
    private MediaType getMimeType(String path) {
        FileNameMap connection = URLConnection.getFileNameMap();
        String type = connection.getContentTypeFor(path.replace("#",""));
        if (type==null)
            type = "application/octet-stream";
        return MediaType.parse(type);
    }

    /**
     * fileType "1" serializes every entry, "2" serializes the list only when it holds exactly one
     * entry, and any other value yields "". Example: fileType "2" with two entries gives "".
     */
    private String getFileJson() {
        String fileJson;
        if (TextUtils.equals(fileType.getValue(), "1")) {
            fileJson = JsonUtils.serializeH5(fileJsonBeans);
        } else if (TextUtils.equals(fileType.getValue(), "2")) {
            List<FileJsonBean> videoBeans = new ArrayList<>();
            if (fileJsonBeans.size() == 1) {
                fileJson = JsonUtils.serializeH5(fileJsonBeans);
            } else {
                fileJson = "";
            }
        } else {
            fileJson = "";
        }
        return fileJson;
    }

    /**
     * resultTransformer turns the response into the bare string handed to onNext, which publishes
     * it on mSignature; errors go to the RxObserver base.
     */
    public void getSignature() {
        mModel.getSignature()
                .compose(RxAdapter.resultTransformer())
                .subscribe(new RxObserver<String>(this) {
                    @Override
                    public void onNext(@NonNull String signature) {
                        super.onNext(signature);
                        mSignature.setValue(signature);
                    }
                });
    }

    /**
     * pictures and smallPictures are parallel lists, so smallPictures must be at least as long. An
     * empty original path skips that index and its thumbnail, while a missing thumbnail still
     * uploads the original. Parts are named by list index: ["a.jpg", "", "c.jpg"] yields
     * readingShare-0.png and readingShare-2.png.
     */
    public void batchUploadFile(List<String> pictures, List<String> smallPictures) {
        List<MultipartBody.Part> originalFileParts = new ArrayList<>();
        List<MultipartBody.Part> thumbnailFileParts = new ArrayList<>();
        for (int i = 0; i < pictures.size(); i++) {
            String path = pictures.get(i);
            String smallPath = smallPictures.get(i);
            if (!TextUtils.isEmpty(path)) {
                long timeStamp = System.currentTimeMillis();
                File originalFIle = new File(path);
                RequestBody originalRequestBody = RequestBody.create(getMimeType(path),originalFIle);
                MultipartBody.Part originalFileBody = MultipartBody.Part.createFormData("OriginalFiles",
                        "readingShare-" + i + ".png",originalRequestBody);
                originalFileParts.add(originalFileBody);
                if (!TextUtils.isEmpty(smallPath)) {
                    File thumbnailFile = new File(smallPath);
                    RequestBody requestBody = RequestBody.create(getMimeType(smallPath),thumbnailFile);
                    MultipartBody.Part thumbnailFileBody = MultipartBody.Part.createFormData
                            ("ThumbnailFiles", "readingShare-" + i + "-thumbnail.png",requestBody);
                    thumbnailFileParts.add(thumbnailFileBody);
                }
            }
        }
        // A plain Observer is used, so this method shows the loading view itself on subscribe and
        // hides it on error or completion.
        mModel.batchUploadFile(originalFileParts, thumbnailFileParts)
                .compose(RxAdapter.resultTransformer())
                .subscribe(new Observer<BatchUploadFileBean>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        postShowTransLoadingViewEvent(true);
                    }

                    @Override
                    public void onNext(@NonNull BatchUploadFileBean batchUploadFileBean) {
                        List<String> originalList = batchUploadFileBean.getOriginal();
                        List<String> thumbnailList = batchUploadFileBean.getThumbnail();
                        // Beans are built only when the non-empty original list matches the
                        // thumbnail list in size, pairing entries by index; otherwise nothing is
                        // added, mUploadSuccess stays unset and the local files are kept.
                        if (originalList != null && originalList.size() > 0
                                && originalList.size() == thumbnailList.size()) {
                            for (int i = 0; i < originalList.size(); i++) {
                                FileJsonBean bean = new FileJsonBean();
                                bean.setType(Integer.parseInt(fileType.getValue()));
                                bean.setThumbnail(thumbnailList.get(i));
                                bean.setOriginal(originalList.get(i));
                                fileJsonBeans.add(bean);
                            }
                            mUploadSuccess.setValue(true);
                            deleteLocalImage();//删除压缩图片

                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        postShowTransLoadingViewEvent(false);
                        // Failure shows a generic toast; the error message goes only to the log.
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
     * Publish is 0 for a draft and 1 otherwise. The user id comes from the IM SDK's logged-in
     * user, falling back to the "BizId" value stored via SPUtils when that is empty.
     */
    public void createAnswer(boolean isDraft) {
        String loginUser = V2TIMManager.getInstance().getLoginUser();
        if (TextUtils.isEmpty(loginUser)) {
            loginUser = (String) SPUtils.get(ApiBaseApplication.getInstance(), "BizId", "");
        }
        // fileType "1" sends FileType 1, FileId "" and TranscodingStatus 2; "2" sends FileType 2,
        // the first bean's video id and TranscodingStatus 0; any other value sends 0, "" and 0.
        // With "2", fileJsonBeans needs at least one entry for get(0).
        RequestBody requestBody = JsonUtils.json("UserId", loginUser,
                "QuestionId", questionId.getValue(),
                "AnswerContent", content.getValue(),
                "FileId", TextUtils.equals(fileType.getValue(), "2") ? fileJsonBeans.get(0).getVideoId() : "",
                "FileType", TextUtils.equals(fileType.getValue(), "1") ? 1 : (TextUtils.equals(fileType.getValue(), "2") ? 2 : 0),
                "FileJson", getFileJson(),
                "TranscodingStatus", TextUtils.equals(fileType.getValue(), "1") ? 2 : 0,
                "Publish", isDraft ? 0 : 1);
        mModel.createAnswer(requestBody)
                .compose(RxAdapter.resultTransformer())
                .subscribe(new RxObserver<String>(this) {
                    @Override
                    public void onError(@NonNull Throwable e) {
                        // A deleted question is recognised by either the ResponseEnum message or
                        // the localized main_IOException_question_delete text and gets its own
                        // toast without calling super; every other error takes the default
                        // RxObserver handling.
                        if (TextUtils.equals(ResponseEnum.QUESTION_DELETE.getMessage(), e.getMessage())
                                || TextUtils.equals(getApplication().getApplicationContext().getString(R.string.main_IOException_question_delete), e.getMessage())) {
                            ToastUtil.showToast(BaseApplication.getInstance().getResources().getString(R.string.main_question_delete));
                        } else {
                            super.onError(e);
                        }
                    }

                    @Override
                    public void onNext(@NonNull String s) {
                        super.onNext(s);
                        // A draft posts QA_ADD_ANSWER, opens the draft list with the permission
                        // flags and finishes this screen; a publish only toasts and sets
                        // commitSuccess.
                        if (isDraft) {
                            BaseActivityEvent uploadAnswerEvent = new BaseActivityEvent<>(EventCode.MainCode.QA_ADD_ANSWER);
                            uploadAnswerEvent.setData(true);
                            EventBus.getDefault().post(uploadAnswerEvent);
                            // 跳转到问答草稿列表
                            Postcard postcard = ARouter.getInstance().build("/main/QADraftListActivity");
                            postcard.withBoolean("question_permission", hasQuestionPermission.getValue());
                            postcard.withBoolean("answer_permission", hasAnswerPermission.getValue());
                            postcard.withBoolean("like_or_comment_permission", hasLikeOrCommentPermission.getValue());
                            postcard.navigation();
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
     * Builds the same body as createAnswer, except that BizId names the existing answer and no
     * QuestionId is sent; drafts and publishes both end in commitSuccess.
     */
    public void modifyAnswer(String bizId, boolean isDraft) {
        String loginUser = V2TIMManager.getInstance().getLoginUser();
        if (TextUtils.isEmpty(loginUser)) {
            loginUser = (String) SPUtils.get(ApiBaseApplication.getInstance(), "BizId", "");
        }
        RequestBody requestBody = JsonUtils.json("UserId", loginUser,
                "BizId", bizId,
                "AnswerContent", content.getValue(),
                "FileId", TextUtils.equals(fileType.getValue(), "2") ? fileJsonBeans.get(0).getVideoId() : "",
                "FileType", TextUtils.equals(fileType.getValue(), "1") ? 1 : (TextUtils.equals(fileType.getValue(), "2") ? 2 : 0),
                "FileJson", getFileJson(),
                "TranscodingStatus", TextUtils.equals(fileType.getValue(), "1") ? 2 : 0,
                "Publish", isDraft ? 0 : 1);

        mModel.modifyAnswer(requestBody)
                .compose(RxAdapter.resultTransformer())
                .subscribe(new RxObserver<String>(this) {

                    @Override
                    public void onNext(@NonNull String s) {
                        super.onNext(s);
                        commitSuccess.setValue(true);
                    }
                });
    }
}
