/*
 * Wraps two AcademyService requests, the getGuangMingCode string and the hot book list, and
 * returns each as an Observable of RespRootDTO composed with RxAdapter.schedulersTransformer().
 */
package com.tencent.zx.academy.mvvm.model;

import android.app.Application;

import com.tencent.zx.api.AcademyService;
import com.tencent.zx.api.RetrofitManager;
import com.tencent.zx.api.dto.RespRootDTO;
import com.tencent.zx.api.dto.academy.HotBookListBean;
import com.tencent.zx.base.mvvm.model.BaseModel;
import com.tencent.zx.res.http.RxAdapter;

import okhttp3.RequestBody;

import io.reactivex.Observable;

public class AcademyModel extends BaseModel{
    private AcademyService mAcademyService;

    public AcademyModel(Application application) {
        super(application);
        // Fetched once here and reused, so both methods share one service instance.
        mAcademyService = RetrofitManager.getAcademyService();
    }

    public Observable<RespRootDTO<String>> getGuangMingCode(){
        return mAcademyService.getGuangMingCode().compose(RxAdapter.schedulersTransformer());
    }

//视频-长音频热门图书
    public Observable<RespRootDTO<HotBookListBean>> getHotBookList(RequestBody body){
        // The body is forwarded unchanged, so any query fields must already be set by the caller.
        return mAcademyService.getHotBook(body).compose(RxAdapter.schedulersTransformer());
    }
}
