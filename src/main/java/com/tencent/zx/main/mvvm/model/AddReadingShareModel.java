/*
 * Gives the reading-share editor its server calls: a batch upload of image and attachment parts
 * through CommonService, plus create, modify and signature calls through MainService. Each
 * Observable is composed with RxAdapter.schedulersTransformer() and returned for the caller to
 * subscribe.
 */
package com.tencent.zx.main.mvvm.model;

import android.app.Application;

import com.tencent.zx.api.CommonService;
import com.tencent.zx.api.MainService;
import com.tencent.zx.api.RetrofitManager;
import com.tencent.zx.api.dto.RespRootDTO;
import com.tencent.zx.api.dto.common.BatchUploadFileBean;
import com.tencent.zx.base.mvvm.model.BaseModel;
import com.tencent.zx.res.http.RxAdapter;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import io.reactivex.Observable;

public class AddReadingShareModel extends BaseModel {
    private final MainService mMainService = RetrofitManager.getMainService();
    private final CommonService mCommonService =RetrofitManager.getCommonService();
    public AddReadingShareModel(Application application) {
        super(application);
    }

    /**
     * Images and attachments are sent as two separate lists of multipart parts. The reply carries
     * a BatchUploadFileBean.
     */
    public Observable<RespRootDTO<BatchUploadFileBean>> batchUploadFile(List<MultipartBody.Part> images, List<MultipartBody.Part> attachment){
        return mCommonService.batchUploadFile(images,attachment).compose(RxAdapter.schedulersTransformer());
    }

    /**
     * Create and modify both take a ready-made RequestBody and answer with a String in
     * RespRootDTO.
     */
    public Observable<RespRootDTO<String>> createReadingShare(RequestBody body){
        return mMainService.createReadingShare(body).compose(RxAdapter.schedulersTransformer());
    }

    public Observable<RespRootDTO<String>> getSignature() {
        return mMainService.getSignature().compose(RxAdapter.schedulersTransformer());
    }

    public Observable<RespRootDTO<String>> modifyReadingShare(RequestBody body){
        return mMainService.modifyReadingShare(body).compose(RxAdapter.schedulersTransformer());
    }
}
