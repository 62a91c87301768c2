/*
 * Exposes one group-service call that fetches the current user's permissions as a list of strings.
 * The result is composed with RxAdapter.schedulersTransformer() and returned without subscribing.
 */
package com.tencent.zx.msg.mvvm.model;

import android.app.Application;

import com.tencent.zx.api.GroupService;
import com.tencent.zx.api.RetrofitManager;
import com.tencent.zx.api.dto.RespRootDTO;
import com.tencent.zx.base.mvvm.model.BaseModel;
import com.tencent.zx.res.http.RxAdapter;

import java.util.List;

import io.reactivex.Observable;

public class GroupMsgLookModel extends BaseModel {
    /**
     * Set once in the constructor and only read by getUserPermission.
     */
    private GroupService mGroupService;

    public GroupMsgLookModel(Application application) {
        super(application);
        mGroupService = RetrofitManager.getGroupService();
    }


    /**
     * 获取用户权限
     */
    public Observable<RespRootDTO<List<String>>> getUserPermission() {
        return mGroupService.getUserPermission()
                .compose(RxAdapter.schedulersTransformer());
    }


}
