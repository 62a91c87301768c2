/*
 * Groups three group-service reads about how group messages were viewed, each taking a RequestBody
 * built by the caller. The bodies pass through unchanged, and each result is composed with
 * RxAdapter.schedulersTransformer() and returned unsubscribed for the caller to observe.
 */
package com.tencent.zx.msg.mvvm.model;

import android.app.Application;

import com.tencent.zx.api.GroupService;
import com.tencent.zx.api.RetrofitManager;
import com.tencent.zx.api.dto.RespRootDTO;
import com.tencent.zx.api.dto.group.GroupListBean;
import com.tencent.zx.api.dto.message.GroupLookCollectionListBean;
import com.tencent.zx.base.mvvm.model.BaseModel;
import com.tencent.zx.res.http.RxAdapter;

import okhttp3.RequestBody;

import io.reactivex.Observable;

public class GroupMsgLookListModel extends BaseModel {
    private GroupService mGroupService;

    public GroupMsgLookListModel(Application application) {
        super(application);
        mGroupService = RetrofitManager.getGroupService();
    }
    /**
     * Shares its GroupListBean result type with getEndGroupMsgLookList; the two differ only in
     * that this one calls getLookGroupList.
     */
    public Observable<RespRootDTO<GroupListBean>> getGroupList(RequestBody request) {
        return mGroupService.getLookGroupList(request)
                .compose(RxAdapter.schedulersTransformer());
    }
    /**
     * 获取群消息浏览总数统计
     */
    public Observable<RespRootDTO<GroupLookCollectionListBean>> getGroupTotalList(RequestBody request) {
        // Delegates to getGroupTotleList, whose spelling differs from this wrapper's name.
        return mGroupService.getGroupTotleList(request)
                .compose(RxAdapter.schedulersTransformer());
    }
    /**
     * 获取已结束群消息被浏览详情
     */
    public Observable<RespRootDTO<GroupListBean>> getEndGroupMsgLookList(RequestBody request) {
        return mGroupService.getEndGroupMsgLookList(request)
                .compose(RxAdapter.schedulersTransformer());
    }
}
