/*
 * Requests the getGuangMingCode value for the detail web page and returns it as a String in
 * RespRootDTO, composed with RxAdapter.schedulersTransformer(). AcademyModel and LibraryModel
 * issue the same request.
 */
package com.tencent.zx.academy.mvvm.model;

import android.app.Application;

import com.tencent.zx.api.AcademyService;
import com.tencent.zx.api.RetrofitManager;
import com.tencent.zx.api.dto.RespRootDTO;
import com.tencent.zx.base.mvvm.model.BaseModel;
import com.tencent.zx.res.http.RxAdapter;

import io.reactivex.Observable;

/**
 * 光明阅读-详情
 */
public class GmWebModel extends BaseModel {
    private AcademyService academyService;

    public GmWebModel(Application application) {
        super(application);
        academyService = RetrofitManager.getAcademyService();
    }


    /**
     * 获取光明网链接
     */
    public Observable<RespRootDTO<String>> getGuangMingCode() {
        return academyService.getGuangMingCode().compose(RxAdapter.schedulersTransformer());
    }
}
