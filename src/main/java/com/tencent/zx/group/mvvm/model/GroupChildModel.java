/*
 * Loads statistics about the groups a user belongs to from the group service.
 */
package com.tencent.zx.group.mvvm.model;

import android.app.Application;

import com.tencent.zx.api.GroupService;
import com.tencent.zx.api.RetrofitManager;
import com.tencent.zx.api.dto.RespRootDTO;
import com.tencent.zx.api.dto.group.GroupReadBean;
import com.tencent.zx.base.mvvm.model.BaseModel;
import com.tencent.zx.res.http.RxAdapter;

import java.util.List;

import io.reactivex.Observable;

public class GroupChildModel extends BaseModel {
    private GroupService mGroupService;

    public GroupChildModel(Application application) {
        super(application);
        mGroupService = RetrofitManager.getGroupService();
    }

    /**
     * 获取用户所在的读群
     * 群数量等数据 的统计数据
     */
    public Observable<RespRootDTO<List<GroupReadBean>>> getGroupStatis(String openId){
        // Here the transformer's type arguments are inferred rather than written out. openId is
        // passed on as given, with no null or empty check.
        return mGroupService.getGroupStatis(openId).compose(RxAdapter.schedulersTransformer());
    }
}
