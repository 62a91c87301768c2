/*
 * Creates and edits a book recommendation whose cover image is uploaded first. uploadPic sends the
 * chosen file as multipart form data, stores the returned URL in both mCoverUrl and mThumbnail,
 * fires mUploadSuccess and then deletes the local copy named by mDeletePath.
 * createMemberRecommendBook and modifyMemberRecommendBook read those two fields into their JSON
 * bodies, so an upload must finish before either is called if the cover is to be included. Both
 * fire mCommitSuccess on success, and only creation shows a success toast.
 */
package com.tencent.zx.main.mvvm.viewmodel;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;

import com.tencent.zx.api.event.SingleLiveEvent;
import com.tencent.zx.api.util.FileUtil;
import com.tencent.zx.api.util.JsonUtils;
import com.tencent.zx.base.BaseApplication;
import com.tencent.zx.base.mvvm.viewmodel.BaseViewModel;
import com.tencent.zx.base.rxjava.RxObserver;
import com.tencent.zx.base.util.log.KLog;
import com.tencent.zx.main.R;
import com.tencent.zx.main.mvvm.model.ReadingRecommendModel;
import com.tencent.zx.res.http.RxAdapter;
import com.tencent.zx.res.util.ToastUtil;

import java.io.File;
import java.net.FileNameMap;
import java.net.URLConnection;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observer;

public class ReadingRecommendVM extends BaseViewModel<ReadingRecommendModel> {

    /**
     * Both cover fields start as empty strings rather than null, so a commit made without an
     * upload passes empty cover and thumbnail values.
     */
    public ObservableField<String> mCoverUrl = new ObservableField<>("");
    public ObservableField<String> mThumbnail = new ObservableField<>("");
    public SingleLiveEvent<Boolean> mUploadSuccess = new SingleLiveEvent();
    public SingleLiveEvent<Boolean> mCommitSuccess = new SingleLiveEvent();
    /**
     * Path of a local image to remove after a successful upload. The caller sets it.
     */
    public ObservableField<String> mDeletePath = new ObservableField<>("");

    public ReadingRecommendVM(@NonNull Application application,
                              ReadingRecommendModel model) {
        super(application, model);
    }

    /**
     * 创建书籍推荐
     * @param recommendBookName
     * @param bookAuthor
     * @param publishingHouse
     * @param recommendReason
     */
    public void createMemberRecommendBook(String recommendBookName, String bookAuthor,
                                          String publishingHouse, String recommendReason) {
        // Cover and thumbnail come from the last upload, not from the arguments.
        RequestBody requestBody = JsonUtils.json("RecommendBookName", recommendBookName,
                "BookAuthor",bookAuthor, "PublishingHouse",publishingHouse,
                "CoverUrl",mCoverUrl.get(), "Thumbnail",mThumbnail.get(),
                "RecommendReason",recommendReason);

        mModel.createMemberRecommendBook(requestBody)
                .compose(RxAdapter.resultTransformer())
                .subscribe(new RxObserver<String>(this) {

                    @Override
                    public void onNext(String s) {
                        super.onNext(s);
                        ToastUtil.showToast(BaseApplication.getInstance().getString(R.string.main_create_share_success));
                        mCommitSuccess.setValue(true);
                    }
                });
    }

    /**
     * 更新书籍推荐
     * @param bizId
     * @param recommendBookName
     * @param bookAuthor
     * @param publishingHouse
     * @param recommendReason
     */
    public void modifyMemberRecommendBook(String bizId, String recommendBookName, String bookAuthor,
                                          String publishingHouse, String recommendReason) {
        // Same body as creation, plus BizId naming the recommendation to update.
        RequestBody requestBody = JsonUtils.json("BizId",bizId,
                "RecommendBookName", recommendBookName,
                "BookAuthor",bookAuthor, "PublishingHouse",publishingHouse,
                "CoverUrl",mCoverUrl.get(), "Thumbnail",mThumbnail.get(),
                "RecommendReason",recommendReason);

        mModel.modifyMemberRecommendBook(requestBody)
                .compose(RxAdapter.resultTransformer())
                .subscribe(new RxObserver<String>(this) {

                    @Override
                    public void onNext(String s) {
                        super.onNext(s);
                        mCommitSuccess.setValue(true);
                    }
                });
    }

    /**
     * 上传单张照片，作为封面和缩略图
     * @param imagePath
     */
    public void uploadPic(String imagePath){
        // The part's MIME type comes from the path through getMimeType, but the uploaded file name
        // always ends in .png, e.g. readingRecommend_<current millis>.png.
        final File file = new File(imagePath);
        //根据文件的后缀名，获得文件类型
        RequestBody fileBody = RequestBody.create(getMimeType(imagePath), file);

        //创建RequestBody，把上传的文件放入
        MultipartBody.Part part = MultipartBody.Part.createFormData("File",
                "readingRecommend_" + System.currentTimeMillis() + ".png", fileBody);

        // A plain Observer is used rather than RxObserver, so the loading overlay is handled here:
        // shown on subscribe and hidden on error or completion.
        mModel.uploadPic(part).compose(RxAdapter.resultTransformer()).subscribe(new Observer<String>() {
            @Override
            public void onSubscribe(Disposable d) {
                postShowTransLoadingViewEvent(true);
            }

            @Override
            public void onNext(String s) {
                // The same URL serves as both cover and thumbnail.
                mCoverUrl.set(s);
                mThumbnail.set(s);
                mUploadSuccess.setValue(true);
                //删除本地图片
                deleteLocalImage();
            }

            @Override
            public void onError(Throwable e) {
                postShowTransLoadingViewEvent(false);
                // The raw error message is shown in a toast, and the cover fields keep their
                // previous values.
                ToastUtil.showToast(e.getMessage());
            }

            @Override
            public void onComplete() {
                postShowTransLoadingViewEvent(false);
            }
        });
    }

    private void deleteLocalImage(){
        String imagePath = mDeletePath.get();
        // Nothing is deleted when no path has been set.
        if (imagePath == null | TextUtils.isEmpty(imagePath)) {
            return;
        }
        File deleteFile = new File(imagePath);
        // Only files whose path contains the app's image directory are deleted, so a picture
        // picked from elsewhere stays on disk. The result of delete is not checked.
        if (deleteFile.getPath().contains(FileUtil.getImagePath())) {
            KLog.d("deleteLocalImage", "deletePath=" + deleteFile.getPath());
            if (deleteFile.exists()) {
                deleteFile.delete();
            }
        }
    }

    private MediaType getMimeType(String path){
        // '#' characters are removed before the lookup. The file name map then resolves a type
        // from the name, and a null result falls back to application/octet-stream, so
        // MediaType.parse always receives a value.
        String imgType = path.replace("#","");
        FileNameMap ucon = URLConnection.getFileNameMap();
        String type = ucon.getContentTypeFor(imgType);
        if (type == null){
            type = "application/octet-stream";
        }
        return MediaType.parse(type);
    }
}
