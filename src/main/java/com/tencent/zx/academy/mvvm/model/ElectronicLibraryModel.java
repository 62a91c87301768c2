/*
 * Backs the electronic library home with four AcademyService calls: the book categories, one
 * book's details by BizId, a chapter list built from a caller's request body, and the reading
 * progress. Progress comes back as DescribeBookInfoBean, the same type as the detail call, so both
 * results are read through one bean class. Every result is composed with
 * RxAdapter.schedulersTransformer().
 */
package com.tencent.zx.academy.mvvm.model;

import android.app.Application;

import com.tencent.zx.api.AcademyService;
import com.tencent.zx.api.RetrofitManager;
import com.tencent.zx.api.dto.RespRootDTO;
import com.tencent.zx.api.dto.academy.DescribeBookChapterListBean;
import com.tencent.zx.api.dto.academy.DescribeBookInfoBean;
import com.tencent.zx.api.dto.academy.DescribeBookTypeBean;
import com.tencent.zx.base.mvvm.model.BaseModel;
import com.tencent.zx.res.http.RxAdapter;

import java.util.List;

import okhttp3.RequestBody;

import io.reactivex.Observable;

/**
 * 电子图书馆
 */
public class ElectronicLibraryModel extends BaseModel {
    private AcademyService academyService;

    public ElectronicLibraryModel(Application application) {
        super(application);
        academyService = RetrofitManager.getAcademyService();
    }

    /**
     * 获取图书分类
     */
    public Observable<RespRootDTO<List<DescribeBookTypeBean>>> getDescribeBookType() {
        return academyService.getDescribeBookType().compose(RxAdapter.schedulersTransformer());
    }

    /**
     * 获取图书详情
     */
    public Observable<RespRootDTO<DescribeBookInfoBean>> getDescribeBookDetail(String BizId) {
        return academyService.getDescribeBookDetail(BizId).compose(RxAdapter.schedulersTransformer());
    }

    /**
     * 图书章节列表
     */
    public Observable<RespRootDTO<List<DescribeBookChapterListBean>>> getDescribeVolumeChapters(RequestBody requestBody) {
        // Matches the chapter request in BookDetailsModel and LibraryModel, and the body is
        // forwarded unchanged.
        return academyService.getDescribeVolumeChapters(requestBody).compose(RxAdapter.schedulersTransformer());
    }

    /**
     * 获取阅读进度
     */
    public Observable<RespRootDTO<DescribeBookInfoBean>> describeBookProgress() {
        // Takes no argument, so the service decides which progress is returned, not this class.
        return academyService.describeBookProgress().compose(RxAdapter.schedulersTransformer());
    }

}
