/*
 * Supplies the reading-share detail screen with four calls: load or delete a share by its business
 * id string, and load its comment list or post a comment or reply from a caller-built RequestBody.
 * Each forwards to the MainService from RetrofitManager and composes
 * RxAdapter.schedulersTransformer(), returning an unsubscribed Observable whose RespRootDTO
 * envelope the caller unwraps.
 */
package com.tencent.zx.main.mvvm.model;

import android.app.Application;

import com.tencent.zx.api.MainService;
import com.tencent.zx.api.RetrofitManager;
import com.tencent.zx.api.dto.RespRootDTO;
import com.tencent.zx.api.dto.common.ReadShareCommentListBean;
import com.tencent.zx.api.dto.common.ReadShareDetailBean;
import com.tencent.zx.base.mvvm.model.BaseModel;
import com.tencent.zx.res.http.RxAdapter;

import okhttp3.RequestBody;

import io.reactivex.Observable;

public class ReadingShareDetailModel extends BaseModel {
    private MainService mMainService;

    public ReadingShareDetailModel(Application application) {
        super(application);
        mMainService = RetrofitManager.getMainService();
    }

    /**
     * 获取阅读分享详情
     */
    public Observable<RespRootDTO<ReadShareDetailBean>> getReadShareDetail(String bizId) {
        return mMainService.getReadShareDetail(bizId).compose(RxAdapter.schedulersTransformer());
    }

    /**
     * 获取阅读分享评论列表
     */
    public Observable<RespRootDTO<ReadShareCommentListBean>> getShareCommentList(RequestBody body) {
        return mMainService.getShareCommentList(body).compose(RxAdapter.schedulersTransformer());
    }

    /**
     * 评论或者回复
     */
    public Observable<RespRootDTO<String>> creatReadShareComments(RequestBody requestBody) {
        return mMainService.creatReadShareComments(requestBody).compose(RxAdapter.schedulersTransformer());
    }

    /**
     * 阅读分享详情删除
     */
    public Observable<RespRootDTO<Boolean>> deleteReadingShare(String bizId) {
        // The Boolean payload inside the envelope is passed through untouched; callers read it
        // after unwrapping.
        return mMainService.deleteReadingShare(bizId).compose(RxAdapter.schedulersTransformer());
    }
}
