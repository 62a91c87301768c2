/*
 * Lists and creates entry applications for appointment groups through the group service. Each call
 * returns the service observable after applying RxAdapter's scheduler transformer.
 */
package com.tencent.zx.group.mvvm.model;

import android.app.Application;

import com.tencent.zx.api.GroupService;
import com.tencent.zx.api.RetrofitManager;
import com.tencent.zx.api.dto.RespRootDTO;
import com.tencent.zx.api.dto.group.ApplyListBean;
import com.tencent.zx.base.mvvm.model.BaseModel;
import com.tencent.zx.res.http.RxAdapter;

import okhttp3.RequestBody;

import retrofit2.http.Body;

import io.reactivex.Observable;

public class ApplyListModel extends BaseModel {
    /**
     * Assigned once in the constructor and shared by both calls.
     */
    private GroupService mGroupService;

    public ApplyListModel(Application application) {
        super(application);
        mGroupService = RetrofitManager.getGroupService();
    }

    /**
     * The caller builds the request body, and the model forwards it unchanged. The reply wraps an
     * ApplyListBean.
     */
    public Observable<RespRootDTO<ApplyListBean>> describeAppointmentGroupEntryApplications(@Body RequestBody requestBody){
        return mGroupService.describeAppointmentGroupEntryApplications(requestBody).compose(RxAdapter.<RespRootDTO<ApplyListBean>>schedulersTransformer());
    }

    /**
     * Submits an application. The reply payload is a String.
     */
    public Observable<RespRootDTO<String>> createAppointmentGroupEntryApplication(@Body RequestBody requestBody){
        return mGroupService.createAppointmentGroupEntryApplication(requestBody).compose(RxAdapter.<RespRootDTO<String>>schedulersTransformer());
    }
}
