/*
 * Backs the academy home screen with seven AcademyService calls: the latest watch record, the
 * getGuangMingCode string, one book's details, its chapter list, reading progress by record type,
 * the book reading progress and the overall study statistics. None of them takes another's result
 * as input, so they can be issued in any order. Each is composed with
 * RxAdapter.schedulersTransformer() before it is returned.
 */
package com.tencent.zx.academy.mvvm.model;

import android.app.Application;

import com.tencent.zx.api.AcademyService;
import com.tencent.zx.api.RetrofitManager;
import com.tencent.zx.api.dto.RespRootDTO;
import com.tencent.zx.api.dto.academy.DescribeBookChapterListBean;
import com.tencent.zx.api.dto.academy.DescribeBookInfoBean;
import com.tencent.zx.api.dto.academy.GmReadingBean;
import com.tencent.zx.api.dto.academy.LastAudioVideoBean;
import com.tencent.zx.api.dto.academy.LibraryProgressBean;
import com.tencent.zx.base.mvvm.model.BaseModel;
import com.tencent.zx.res.http.RxAdapter;

import java.util.List;

import okhttp3.RequestBody;

import io.reactivex.Observable;

/**
 * 学院
 */
public class LibraryModel extends BaseModel {
    private AcademyService academyService;

    public LibraryModel(Application application) {
        super(application);
        academyService = RetrofitManager.getAcademyService();
    }

    /**
     * 获取最近一次观看音视频内容
     */
    public Observable<RespRootDTO<LastAudioVideoBean>> describeRecentlyWatchRecord() {
        return academyService.describeRecentlyWatchRecord().compose(RxAdapter.schedulersTransformer());
    }

    /**
     * 获取光明网链接
     */
    public Observable<RespRootDTO<String>> getGuangMingCode() {
        return academyService.getGuangMingCode().compose(RxAdapter.schedulersTransformer());
    }

    /**
     * 图书详情
     */
    public Observable<RespRootDTO<DescribeBookInfoBean>> getDescribeBookDetail(String id) {
        return academyService.getDescribeBookDetail(id).compose(RxAdapter.schedulersTransformer());
    }

    /**
     * 图书卷列表
     */
    public Observable<RespRootDTO<List<DescribeBookChapterListBean>>> getDescribeVolumeChapters(RequestBody requestBody) {
        return academyService.getDescribeVolumeChapters(requestBody).compose(RxAdapter.schedulersTransformer());
    }

    /**
     * (获取阅读详情)
     */
    public Observable<RespRootDTO<GmReadingBean>> getReadingProgress(int recordType) {
        // recordType is an int passed unchanged, and this class defines no allowed values, so the
        // valid range is whatever the service accepts.
        return academyService.getReadingProgress(recordType).compose(RxAdapter.schedulersTransformer());
    }

    /**
     * 阅读进度
     */
    public Observable<RespRootDTO<DescribeBookInfoBean>> describeBookProgress() {
        // Returns the same bean type as getDescribeBookDetail, so progress and detail results are
        // read through one class.
        return academyService.describeBookProgress().compose(RxAdapter.schedulersTransformer());
    }

    /**
     * 学院学习情况统计
     */
    public Observable<RespRootDTO<LibraryProgressBean>> describeLibraryProgress() {
        // Takes no arguments, so the scope of the statistics is set by the service.
        return academyService.describeLibraryProgress().compose(RxAdapter.schedulersTransformer());
    }

}
