/*
 * Wraps calls on top messages through the message service: the list, detail by id, modify and
 * delete. It also makes two permission lookups through the common service. Ids go in as strings
 * and filters as a RequestBody built by the caller. Each result is composed with
 * RxAdapter.schedulersTransformer() and returned unsubscribed.
 */
package com.tencent.zx.msg.mvvm.model;

import android.app.Application;

import com.tencent.zx.api.CommonService;
import com.tencent.zx.api.MessageService;
import com.tencent.zx.api.RetrofitManager;
import com.tencent.zx.api.dto.RespRootDTO;
import com.tencent.zx.api.dto.message.TopMessageListBean;
import com.tencent.zx.base.mvvm.model.BaseModel;
import com.tencent.zx.res.http.RxAdapter;

import java.util.List;

import okhttp3.RequestBody;

import io.reactivex.Observable;

public class MessageTopListModel extends BaseModel {
    private MessageService mMsgService;
    private CommonService commonService;

    public MessageTopListModel(Application application) {
        super(application);
        mMsgService = RetrofitManager.getMessageService();
        commonService = RetrofitManager.getCommonService();
    }

    public Observable<RespRootDTO<TopMessageListBean>> getTopMessages(RequestBody request) {
        return mMsgService.getTopMessage(request)
                .compose(RxAdapter.schedulersTransformer());
    }

    public Observable<RespRootDTO<Boolean>> delTopMessage(String topMessageId) {
        return mMsgService.delTopMessage(topMessageId)
                .compose(RxAdapter.schedulersTransformer());
    }

    /**
     * Returns the nested TopMessageListBean.TopMessage type rather than the whole
     * TopMessageListBean that getTopMessages returns.
     */
    public Observable<RespRootDTO<TopMessageListBean.TopMessage>> getTopMsgDetail(String topMessageId) {
        return mMsgService.getTopMessageDetail(topMessageId)
                .compose(RxAdapter.schedulersTransformer());
    }

    /**
     * Edits reply with a String payload while delTopMessage replies with a Boolean, so callers
     * must handle the two results differently.
     */
    public Observable<RespRootDTO<String>> modifyTopMessage(RequestBody request) {
        return mMsgService.modifyTopMessage(request)
                .compose(RxAdapter.schedulersTransformer());
    }
    /**
     * 获取用户权限
     */
    public Observable<RespRootDTO<List<String>>> getUserPermissions(){
        return commonService.DescribeUserPermissions()
                .compose(RxAdapter.schedulersTransformer());
    }
    /**
     * 按是否为群联络人获取用户权限
     */
    public Observable<RespRootDTO<List<String>>> getUserPermissionsByIsGroupLiaison(String groupId){
        // Unlike getUserPermissions, this takes a groupId argument, which is passed through
        // unchanged to DescribeUserPermissionsByIsGroupLiaison.
        return commonService.DescribeUserPermissionsByIsGroupLiaison(groupId)
                .compose(RxAdapter.schedulersTransformer());
    }
}
