/*
 * Loads book details for the listen screen. getDescribeBookDetail passes bizId unchanged to the
 * same AcademyService call used by BookDetailsModel, ElectronicLibraryModel and LibraryModel, and
 * returns DescribeBookInfoBean composed with RxAdapter.schedulersTransformer().
 */
package com.tencent.zx.academy.mvvm.model;

import android.app.Application;

import com.tencent.zx.api.AcademyService;
import com.tencent.zx.api.RetrofitManager;
import com.tencent.zx.api.dto.RespRootDTO;
import com.tencent.zx.api.dto.academy.DescribeBookInfoBean;
import com.tencent.zx.base.mvvm.model.BaseModel;
import com.tencent.zx.res.http.RxAdapter;

import io.reactivex.Observable;

/**
 * 听图书界面
 */
public class ListenBookModel extends BaseModel {
    private AcademyService academyService;

    public ListenBookModel(Application application) {
        super(application);
        academyService = RetrofitManager.getAcademyService();
    }


    public Observable<RespRootDTO<DescribeBookInfoBean>> getDescribeBookDetail(String bizId) {
        return academyService.getDescribeBookDetail(bizId).compose(RxAdapter.schedulersTransformer());
    }

}
