/*
 * Reads a group's notice list and two permission lists of strings, using a message service and a
 * common service that are both obtained in the constructor. Every method forwards its argument
 * unchanged, composes the result with RxAdapter.schedulersTransformer() and returns it
 * unsubscribed.
 */
package com.tencent.zx.msg.mvvm.model;

import android.app.Application;

import com.tencent.zx.api.CommonService;
import com.tencent.zx.api.MessageService;
import com.tencent.zx.api.RetrofitManager;
import com.tencent.zx.api.dto.RespRootDTO;
import com.tencent.zx.api.dto.group.GroupNoticeListBean;
import com.tencent.zx.base.mvvm.model.BaseModel;
import com.tencent.zx.res.http.RxAdapter;

import java.util.List;

import okhttp3.RequestBody;

import io.reactivex.Observable;

public class GroupNoticeListModel extends BaseModel {
    private MessageService mMsgService;
    /**
     * Used only by getUserPermissionsByIsGroupLiaison; the other two calls go through mMsgService.
     */
    private CommonService commonService;

    public GroupNoticeListModel(Application application) {
        super(application);
        mMsgService = RetrofitManager.getMessageService();
        commonService = RetrofitManager.getCommonService();
    }

    public Observable<RespRootDTO<GroupNoticeListBean>> getGroupNoticeList(RequestBody groupId) {
        return mMsgService.getGroupNotice(groupId)
                .compose(RxAdapter.schedulersTransformer());
    }
    /**
     * 获取用户权限
     */
    public Observable<RespRootDTO<List<String>>> getUserPermission(){
     return mMsgService.getUserPermission()
             .compose(RxAdapter.schedulersTransformer());
    }
    /**
     * 按是否为群联络人获取用户权限
     */
    public Observable<RespRootDTO<List<String>>> getUserPermissionsByIsGroupLiaison(String userid){
        // The userid string is passed as is; MessageTopListModel calls the same CommonService
        // method with a value it names groupId.
        return commonService.DescribeUserPermissionsByIsGroupLiaison(userid)
                .compose(RxAdapter.schedulersTransformer());
    }

}
