/*
 * Retrieves the current user's permission strings from CommonService, either from a plain endpoint
 * or from one that takes an isGroupLiaison string, returning each Observable after
 * RxAdapter.schedulersTransformer().
 */
package com.tencent.zx.base.mvvm.model;

import com.tencent.zx.api.CommonService;
import com.tencent.zx.api.RetrofitManager;
import com.tencent.zx.api.dto.RespRootDTO;
import com.tencent.zx.res.http.RxAdapter;

import java.util.List;

import io.reactivex.Observable;

public class UserPermissionModel {
    private CommonService commonService;

    public UserPermissionModel() {
        commonService = RetrofitManager.getCommonService();
    }


    /**
     * 获取当前用户权限配置
     */
    public Observable<RespRootDTO<List<String>>> getUserPermissions() {
        return commonService.DescribeUserPermissions().compose(RxAdapter.schedulersTransformer());
    }

    /**
     * isGroupLiaison is a String forwarded as it is; no value check is made here.
     */
    public Observable<RespRootDTO<List<String>>> getUserPermissionsByIsGroupLiaison(String isGroupLiaison){
        return commonService.DescribeUserPermissionsByIsGroupLiaison(isGroupLiaison).compose(RxAdapter.schedulersTransformer());
    }
}
