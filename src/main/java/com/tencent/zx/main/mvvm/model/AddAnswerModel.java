/*
 * Gives the answer-editing view model four server calls: a batch upload of image and attachment
 * parts, creating and modifying an answer, and fetching a signature. Each method forwards to
 * MainService or CommonService and applies RxAdapter.schedulersTransformer() through compose. The
 * Observable is returned without being subscribed, so the caller subscribes and unwraps the
 * RespRootDTO.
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

public class AddAnswerModel extends BaseModel {
    /**
     * Both service handles are fetched once, when the model is constructed and after BaseModel's
     * constructor returns. Every call below reuses them.
     */
    private final MainService mMainService = RetrofitManager.getMainService();
    private final CommonService mCommonService =RetrofitManager.getCommonService();

    public AddAnswerModel(Application application) {
        super(application);
    }

    /**
     * Images and attachments travel as two separate multipart lists. The model passes both through
     * unchanged.
     */
    public Observable<RespRootDTO<BatchUploadFileBean>> batchUploadFile(List<MultipartBody.Part> images, List<MultipartBody.Part> attachment){
        return mCommonService.batchUploadFile(images,attachment).compose(RxAdapter.schedulersTransformer());
    }

    /**
     * Create and modify take a RequestBody that the caller has already built. The model adds no
     * fields and does no checks on it.
     */
    public Observable<RespRootDTO<String>> createAnswer(RequestBody body){
        return mMainService.createAnswer(body).compose(RxAdapter.schedulersTransformer());
    }

    public Observable<RespRootDTO<String>> modifyAnswer(RequestBody body){
        return mMainService.modifyAnswer(body).compose(RxAdapter.schedulersTransformer());
    }

    public Observable<RespRootDTO<String>> getSignature() {
        return mMainService.getSignature().compose(RxAdapter.schedulersTransformer());
    }
}
