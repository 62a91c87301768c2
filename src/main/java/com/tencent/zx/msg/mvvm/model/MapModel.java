/*
 * Uploads one picture as a multipart part through the common service. It exposes the String reply
 * as an Observable composed with RxAdapter.schedulersTransformer().
 */
package com.tencent.zx.msg.mvvm.model;

import android.app.Application;

import com.tencent.zx.api.CommonService;
import com.tencent.zx.api.RetrofitManager;
import com.tencent.zx.api.dto.RespRootDTO;
import com.tencent.zx.base.mvvm.model.BaseModel;
import com.tencent.zx.res.http.RxAdapter;

import okhttp3.MultipartBody;

import io.reactivex.Observable;

public class MapModel extends BaseModel {
    private CommonService       mCommonService;

    public MapModel(Application application) {
        super(application);
        mCommonService = RetrofitManager.getCommonService();
    }

    /**
     * The caller must build the MultipartBody.Part itself; this method forwards it unchanged and
     * does not subscribe.
     */
    public Observable<RespRootDTO<String>> uploadPic(MultipartBody.Part part) {
        return mCommonService.uploadPic(part)
                .compose(RxAdapter.schedulersTransformer());
    }
}
