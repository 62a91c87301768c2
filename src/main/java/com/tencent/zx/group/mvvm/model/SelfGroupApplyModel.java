/*
 * Submits a self-group application body to the group service and returns the reply observable with
 * RxAdapter's scheduler transformer applied.
 */
package com.tencent.zx.group.mvvm.model;

import android.app.Application;

import com.tencent.zx.api.GroupService;
import com.tencent.zx.api.RetrofitManager;
import com.tencent.zx.api.dto.RespRootDTO;
import com.tencent.zx.base.mvvm.model.BaseModel;
import com.tencent.zx.res.http.RxAdapter;

import okhttp3.RequestBody;

import retrofit2.http.Body;

import io.reactivex.Observable;

public class SelfGroupApplyModel extends BaseModel {
    private GroupService mGroupService;

    public SelfGroupApplyModel(Application application) {
        super(application);
        mGroupService = RetrofitManager.getGroupService();
    }

    /**
     * 创建自述读群申请
     */
    public Observable<RespRootDTO<String>> createSelfGroup(@Body RequestBody requestBody){
        // The caller assembles the request body. The reply payload is a String.
        return mGroupService.createSelfGroup(requestBody).compose(RxAdapter.<RespRootDTO<String>>schedulersTransformer());
    }
}
