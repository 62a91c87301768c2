/*
 * Exposes three reading-recommendation calls to a view model: creating and modifying a
 * recommendation take a caller-built RequestBody, and uploading a picture takes a multipart part.
 * Each method forwards to a service interface from RetrofitManager and returns its Observable
 * after composing RxAdapter.schedulersTransformer(), so work runs on the schedulers that
 * transformer chooses; nothing is subscribed here.
 */
package com.tencent.zx.main.mvvm.model;

import android.app.Application;

import com.tencent.zx.api.CommonService;
import com.tencent.zx.api.MainService;
import com.tencent.zx.api.RetrofitManager;
import com.tencent.zx.api.dto.RespRootDTO;
import com.tencent.zx.base.mvvm.model.BaseModel;
import com.tencent.zx.res.http.RxAdapter;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import io.reactivex.Observable;

public class ReadingRecommendModel extends BaseModel {
    private final MainService mMainService = RetrofitManager.getMainService();
    private final CommonService mCommonService;

    public ReadingRecommendModel(Application application) {
        super(application);
        mCommonService = RetrofitManager.getCommonService();
    }

    /**
     * 发表阅读推荐
     */
    public Observable<RespRootDTO<String>> createMemberRecommendBook(RequestBody requestBody) {
        return mMainService.createMemberRecommendBook(requestBody).compose(RxAdapter.schedulersTransformer());
    }

    /**
     * 修改阅读推荐
     */
    public Observable<RespRootDTO<String>> modifyMemberRecommendBook(RequestBody requestBody) {
        return mMainService.modifyMemberRecommendBook(requestBody).compose(RxAdapter.schedulersTransformer());
    }

    /**
     * 图片上传
     */
    public Observable<RespRootDTO<String>> uploadPic(MultipartBody.Part file) {
        // Picture upload goes through the common service, not the main service used by the other
        // two calls.
        return mCommonService.uploadPic(file).compose(RxAdapter.schedulersTransformer());
    }
}
