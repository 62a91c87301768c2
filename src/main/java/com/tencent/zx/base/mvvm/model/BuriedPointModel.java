/*
 * Sends event reports for starting and finishing listening or watching, for viewing files and
 * groups, and fetches the member's daily login record. Each method calls the matching
 * BuriedPointService method and passes the Observable through RxAdapter.schedulersTransformer().
 * Nothing is subscribed here, so subscription is left to the caller. The methods read the static
 * service that only getInstance fills, so an instance made with new before any getInstance call
 * would have no service to call.
 */
package com.tencent.zx.base.mvvm.model;

import com.tencent.zx.api.BuriedPointService;
import com.tencent.zx.api.RetrofitManager;
import com.tencent.zx.api.dto.me.MemberDailyLoginRecordBean;
import com.tencent.zx.api.dto.message.BeginReadBean;
import com.tencent.zx.api.dto.message.FileViewBean;
import com.tencent.zx.res.http.RxAdapter;

import okhttp3.RequestBody;

import io.reactivex.Observable;

public class BuriedPointModel {
    private static BuriedPointModel instance;
    private static BuriedPointService buriedPointService;

    /**
     * The service is fetched once and kept in a static field; later calls reuse both it and the
     * stored instance.
     */
    public static BuriedPointModel getInstance() {
        if (buriedPointService == null) {
            buriedPointService = RetrofitManager.getBuriedPointService();
        }
        if (instance == null) {
            instance = new BuriedPointModel();
        }
        return instance;
    }

    /**
     * 开始收听
     */
    public Observable<BeginReadBean> getBeginListen(RequestBody requestBody) {
        return buriedPointService.getBeginListen(requestBody)
                .compose(RxAdapter.schedulersTransformer());
    }

    /**
     * 开始观看
     */
    public Observable<BeginReadBean> getBeginWatch(RequestBody requestBody) {
        return buriedPointService.getBeginWatch(requestBody)
                .compose(RxAdapter.schedulersTransformer());
    }

    /**
     * 结束收听
     */
    public Observable<BeginReadBean> getFinishListen(RequestBody requestBody) {
        return buriedPointService.getFinishListen(requestBody)
                .compose(RxAdapter.schedulersTransformer());
    }

    /**
     * 结束观看
     */
    public Observable<BeginReadBean> getFinishWatch(RequestBody requestBody) {
        return buriedPointService.getFinishWatch(requestBody)
                .compose(RxAdapter.schedulersTransformer());
    }

    /**
     * 查看会员每日登陆记录
     */
    public Observable<MemberDailyLoginRecordBean> getMemberDailyLoginRecord() {
        // The one report here that takes no request body.
        return buriedPointService.getMemberDailyLoginRecord().compose(RxAdapter.schedulersTransformer());
    }

    /**
     * 查看文件
     */
    public Observable<FileViewBean> getViewFile(RequestBody requestBody) {
        return buriedPointService.getViewFile(requestBody)
                .compose(RxAdapter.schedulersTransformer());
    }

    /**
     * 查看社群
     */
    public Observable<BeginReadBean> getViewGroup(RequestBody requestBody) {
        return buriedPointService.getViewGroup(requestBody)
                .compose(RxAdapter.schedulersTransformer());
    }
}
