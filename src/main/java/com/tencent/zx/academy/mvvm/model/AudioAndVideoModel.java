/*
 * Backs the audio and video page with two requests that take no arguments, both on one
 * AcademyService. One returns the category tabs as a list of DescribeVideoAudioTabBean and the
 * other the latest watch record as LastAudioVideoBean. Neither uses the other's result, so they
 * can be issued in any order.
 */
package com.tencent.zx.academy.mvvm.model;

import android.app.Application;

import com.tencent.zx.api.AcademyService;
import com.tencent.zx.api.RetrofitManager;
import com.tencent.zx.api.dto.RespRootDTO;
import com.tencent.zx.api.dto.academy.DescribeVideoAudioTabBean;
import com.tencent.zx.api.dto.academy.LastAudioVideoBean;
import com.tencent.zx.base.mvvm.model.BaseModel;
import com.tencent.zx.res.http.RxAdapter;

import java.util.List;

import io.reactivex.Observable;

/**
 * 音视频页model层
 */

public class AudioAndVideoModel extends BaseModel{
    private AcademyService mAcademyService;
    public AudioAndVideoModel(Application application) {
        super(application);
        mAcademyService = RetrofitManager.getAcademyService();
    }

    /**
     * 分类tab列表
     */
    public Observable<RespRootDTO<List<DescribeVideoAudioTabBean>>> getTabList(){
        return mAcademyService.getClssfiyTab().compose(RxAdapter.schedulersTransformer());
    }

    /**
     * This is the same service call as LibraryModel.describeRecentlyWatchRecord, so both models
     * read the same record type.
     */
    public Observable<RespRootDTO<LastAudioVideoBean>>describeRecentlyWatchRecord(){
        return mAcademyService.describeRecentlyWatchRecord().compose(RxAdapter.schedulersTransformer());
    }

}
