/*
 * Gives the main screen's view model the current user's personal info and permission list, both
 * taken from MessageService. Each call is composed with RxAdapter.schedulersTransformer() and
 * returned for the caller to subscribe.
 */
package com.tencent.zx.main.mvvm.model;

import android.app.Application;

import com.tencent.zx.api.MeService;
import com.tencent.zx.api.MessageService;
import com.tencent.zx.api.RetrofitManager;
import com.tencent.zx.api.dto.RespRootDTO;
import com.tencent.zx.api.dto.me.PersonalInfoBean;
import com.tencent.zx.base.mvvm.model.BaseModel;
import com.tencent.zx.res.http.RxAdapter;

import java.util.List;

import io.reactivex.Observable;

public class MainModel extends BaseModel {

    private MessageService messageService = RetrofitManager.getMessageService();

    private MeService meService = RetrofitManager.getMeService();


    public MainModel(Application application) {
        super(application);
    }

    public Observable<RespRootDTO<PersonalInfoBean>> getPersonalInfo() {
        return messageService.getPersonalInfo().compose(RxAdapter.schedulersTransformer());
    }

    public Observable<RespRootDTO<List<String>>> getUserPermission() {
        // Permissions are read from MessageService.getUserPermission, not from
        // CommonService.DescribeUserPermissions as in the other models here. The payload is still
        // a list of strings.
        return messageService.getUserPermission().compose(RxAdapter.schedulersTransformer());
    }
}
