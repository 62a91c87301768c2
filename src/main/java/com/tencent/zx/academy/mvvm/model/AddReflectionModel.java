/*
 * Sends create, modify and delete requests for a reading thought through one AcademyService
 * obtained at construction. Each result is an Observable of RespRootDTO<Object> composed with
 * RxAdapter.schedulersTransformer(). Create and modify take a request body built by the caller,
 * while delete takes only the BizId string.
 */
package com.tencent.zx.academy.mvvm.model;

import android.app.Application;

import com.tencent.zx.api.AcademyService;
import com.tencent.zx.api.RetrofitManager;
import com.tencent.zx.api.dto.RespRootDTO;
import com.tencent.zx.base.mvvm.model.BaseModel;
import com.tencent.zx.res.http.RxAdapter;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Path;

import io.reactivex.Observable;

/**
 * 新增修改心得
 */
public class AddReflectionModel extends BaseModel {
    private AcademyService academyService;

    public AddReflectionModel(Application application) {
        super(application);
        academyService = RetrofitManager.getAcademyService();
    }

    /**
     * 创建读书心得
     */
    public Observable<RespRootDTO<Object>> createReadBookThought(@Body RequestBody requestBody) {
        // The body is sent as given, and the Object payload type means no typed result comes back,
        // so callers can only read the RespRootDTO wrapper.
        return academyService.reateReadBookThought(requestBody).compose(RxAdapter.schedulersTransformer());
    }

    /**
     * 修改读书心得
     */
    public Observable<RespRootDTO<Object>> modifyReadBookThought(@Body RequestBody requestBody) {
        return academyService.modifyReadBookThought(requestBody).compose(RxAdapter.schedulersTransformer());
    }

    /**
     * 删除读书心得
     */
    public Observable<RespRootDTO<Object>> deleteReadBookThought(@Path("BizId") String BizId) {
        // BizId goes to the service unchanged, and no null or empty check is made here.
        return academyService.deleteReadBookThought(BizId).compose(RxAdapter.schedulersTransformer());
    }
}
