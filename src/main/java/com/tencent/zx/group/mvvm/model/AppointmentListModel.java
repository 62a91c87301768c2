/*
 * Queries the appointment list through the group service and returns the observable with
 * RxAdapter's scheduler transformer applied.
 */
package com.tencent.zx.group.mvvm.model;

import android.app.Application;

import com.tencent.zx.api.GroupService;
import com.tencent.zx.api.RetrofitManager;
import com.tencent.zx.api.dto.RespRootDTO;
import com.tencent.zx.api.dto.group.AppointmentBean;
import com.tencent.zx.base.mvvm.model.BaseModel;
import com.tencent.zx.res.http.RxAdapter;

import okhttp3.RequestBody;

import retrofit2.http.Body;

import io.reactivex.Observable;

public class AppointmentListModel extends BaseModel {
    private GroupService mGroupService;

    public AppointmentListModel(Application application) {
        super(application);
        mGroupService = RetrofitManager.getGroupService();
    }
    public Observable<RespRootDTO<AppointmentBean>> queryList(@Body RequestBody requestBody){
        return mGroupService.queryList(requestBody).compose(RxAdapter.<RespRootDTO<AppointmentBean>>schedulersTransformer());
    }
}
