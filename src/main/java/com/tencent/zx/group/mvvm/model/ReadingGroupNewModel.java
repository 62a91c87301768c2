/*
 * Reads the user's permission strings, the group list and the notice list, and sets a group's pin
 * state, all through the group service. Each method returns the service observable with
 * RxAdapter's scheduler transformer applied.
 */
package com.tencent.zx.group.mvvm.model;

import android.app.Application;

import com.tencent.zx.api.GroupService;
import com.tencent.zx.api.RetrofitManager;
import com.tencent.zx.api.dto.RespRootDTO;
import com.tencent.zx.api.dto.group.GroupBookNoticeListBean;
import com.tencent.zx.api.dto.group.GroupListBean;
import com.tencent.zx.base.mvvm.model.BaseModel;
import com.tencent.zx.res.http.RxAdapter;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;

import io.reactivex.Observable;

public class ReadingGroupNewModel extends BaseModel {
    private GroupService mGroupService;

    public ReadingGroupNewModel(Application application) {
        super(application);
        mGroupService = RetrofitManager.getGroupService();
    }

    /**
     * 获取用户权限列表
     */
    public Observable<RespRootDTO<List<String>>> getUserPermission(){
        // Takes no arguments. The permissions come back as a list of plain strings.
        return mGroupService.getUserPermission().compose(RxAdapter.<RespRootDTO<List<String>>>schedulersTransformer());
    }

    /**
     * 获取群列表
     */
    public Observable<RespRootDTO<GroupListBean>> getGroupList(RequestBody requestBody){
        // The caller builds the request body. The reply wraps a GroupListBean.
        return mGroupService.getGroupList(requestBody).compose(RxAdapter.<RespRootDTO<GroupListBean>>schedulersTransformer());
    }

    /**
     * 设置群置顶
     */
    public Observable<RespRootDTO<String>> setGroupTop(RequestBody requestBody){
        // The caller supplies the whole body. The reply payload is a String.
        return mGroupService.setGroupTop(requestBody).compose(RxAdapter.<RespRootDTO<String>>schedulersTransformer());
    }

    /**
     * 爆料列表
     */
    public Observable<RespRootDTO<GroupBookNoticeListBean>> getNoticeList(@Body RequestBody requestBody){
        // Same service call and types as GroupNoticesListModel.getNoticeList.
        return mGroupService.getNoticeList(requestBody).compose(RxAdapter.<RespRootDTO<GroupBookNoticeListBean>>schedulersTransformer());
    }
}
