/*
 * Wraps four remote calls for a group message's detail view: two message-service reads that return
 * lists of DescribeGroupNewBean, a group-service call that returns a Boolean, and a refresh-time
 * read. Each method passes its input on unchanged. It composes the result with
 * RxAdapter.schedulersTransformer() and returns the Observable without subscribing to it.
 */
package com.tencent.zx.msg.mvvm.model;

import android.app.Application;

import com.tencent.zx.api.GroupService;
import com.tencent.zx.api.MessageService;
import com.tencent.zx.api.RetrofitManager;
import com.tencent.zx.api.dto.RespRootDTO;
import com.tencent.zx.api.dto.message.DescribeGroupNewBean;
import com.tencent.zx.api.dto.message.RefreshBean;
import com.tencent.zx.base.mvvm.model.BaseModel;
import com.tencent.zx.res.http.RxAdapter;

import java.util.List;

import okhttp3.RequestBody;

import io.reactivex.Observable;

public class GroupMsgLookDetailModel extends BaseModel {
    /**
     * Both service fields are set once in the constructor and only read afterwards, so every
     * method uses the instances obtained at construction.
     */
    private MessageService mMsgService;
    private GroupService mGroupService;

    public GroupMsgLookDetailModel(Application application) {
        super(application);
        mMsgService = RetrofitManager.getMessageService();
        mGroupService = RetrofitManager.getGroupService();
    }

    public Observable<RespRootDTO<List<DescribeGroupNewBean>>> getDescribeGroupNews(RequestBody groupNewId) {
        return mMsgService.getDescribeGroupNews(groupNewId)
                .compose(RxAdapter.schedulersTransformer());
    }

    /**
     * This takes the same parameter and returns the same result type as getDescribeGroupNews, but
     * it calls getRelayMessage, so the two differ only in the remote call they make.
     */
    public Observable<RespRootDTO<List<DescribeGroupNewBean>>> getForwordMessage(RequestBody groupNewId) {
        return mMsgService.getRelayMessage(groupNewId)
                .compose(RxAdapter.schedulersTransformer());
    }

    public Observable<RespRootDTO<Boolean>> getGroupPeopleCount(RequestBody request) {
        return mGroupService.getGroupPeopleCount(request)
                .compose(RxAdapter.schedulersTransformer());
    }

    public Observable<RespRootDTO<RefreshBean>> getGroupRefreshTime() {
        return mMsgService.getGroupRefreshTime()
                .compose(RxAdapter.schedulersTransformer());
    }
}
