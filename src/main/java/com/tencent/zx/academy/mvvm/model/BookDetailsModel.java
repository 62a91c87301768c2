/*
 * Backs the book detail screen with four AcademyService calls. Book info and the thought count
 * take a plain id, the chapter list takes a request body built by the caller, and adding to the
 * shelf sends a body and returns RespRootDTO<Object>. Each result is composed with
 * RxAdapter.schedulersTransformer(). The calls are independent of each other, so they may run in
 * any order.
 */
package com.tencent.zx.academy.mvvm.model;

import android.app.Application;

import com.tencent.zx.api.AcademyService;
import com.tencent.zx.api.RetrofitManager;
import com.tencent.zx.api.dto.RespRootDTO;
import com.tencent.zx.api.dto.academy.DescribeBookChapterListBean;
import com.tencent.zx.api.dto.academy.DescribeBookInfoBean;
import com.tencent.zx.base.mvvm.model.BaseModel;
import com.tencent.zx.res.http.RxAdapter;

import java.util.List;

import okhttp3.RequestBody;

import io.reactivex.Observable;

/**
 * 图书详情界面
 */
public class BookDetailsModel extends BaseModel {
    private AcademyService academyService;

    public BookDetailsModel(Application application) {
        super(application);
        academyService = RetrofitManager.getAcademyService();
    }

    /**
     * 图书信息
     */
    public Observable<RespRootDTO<DescribeBookInfoBean>> getDescribeBookDetail(String bizId) {
        return academyService.getDescribeBookDetail(bizId).compose(RxAdapter.schedulersTransformer());
    }

    /**
     * 图书章节列表
     */
    public Observable<RespRootDTO<List<DescribeBookChapterListBean>>> getDescribeVolumeChapters(RequestBody requestBody) {
        return academyService.getDescribeVolumeChapters(requestBody).compose(RxAdapter.schedulersTransformer());
    }

    /**
     * 用户读后感个数
     */
    public Observable<RespRootDTO<String>> describeReadBookThoughtCount(String id) {
        // The count arrives as a String inside RespRootDTO, so a caller that needs a number has to
        // parse it.
        return academyService.describeReadBookThoughtCount(id).compose(RxAdapter.schedulersTransformer());
    }

    /**
     * 加入书架
     */
    public Observable<RespRootDTO<Object>> createBookRack(RequestBody requestBody) {
        // The Object payload means no typed result is declared, so success can be judged only from
        // the RespRootDTO wrapper.
        return academyService.createBookRack(requestBody).compose(RxAdapter.schedulersTransformer());
    }
}
