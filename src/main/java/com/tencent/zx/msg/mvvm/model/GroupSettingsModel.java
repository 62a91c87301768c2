/*
 * Collects four message-service calls for group settings: applying a setting, listing members,
 * reading getVGroupInfo by id, and listing fold groups. Two of them take a RequestBody built by
 * the caller, one takes a plain group id and one takes nothing. All results are composed with
 * RxAdapter.schedulersTransformer() and returned unsubscribed.
 */
package com.tencent.zx.msg.mvvm.model;

import android.app.Application;

import com.tencent.zx.api.MessageService;
import com.tencent.zx.api.RetrofitManager;
import com.tencent.zx.api.dto.RespRootDTO;
import com.tencent.zx.api.dto.message.GroupMembersListBean;
import com.tencent.zx.api.dto.message.MyVGroupBean;
import com.tencent.zx.base.mvvm.model.BaseModel;
import com.tencent.zx.res.http.RxAdapter;

import java.util.ArrayList;
import java.util.List;

import okhttp3.RequestBody;

import io.reactivex.Observable;

public class GroupSettingsModel extends BaseModel {
    private MessageService mMsgservice;

    public GroupSettingsModel(Application application) {
        super(application);
        mMsgservice = RetrofitManager.getMessageService();
    }

    public Observable<RespRootDTO<Boolean>> settingGroup(RequestBody RequestBody) {
        return mMsgservice.groupSetting(RequestBody)
                .compose(RxAdapter.schedulersTransformer());
    }

    public Observable<RespRootDTO<GroupMembersListBean>> groupMembers(RequestBody RequestBody) {
        return mMsgservice.groupMembers(RequestBody)
                .compose(RxAdapter.schedulersTransformer());
    }

    /**
     * Returns a list of MyVGroupBean for the single groupId given.
     */
    public Observable<RespRootDTO<List<MyVGroupBean>>> getVGroupInfo(String groupId) {
        return mMsgservice.getVGroupInfo(groupId)
                .compose(RxAdapter.schedulersTransformer());
    }

    /**
     * The result is declared as ArrayList rather than List, so callers receive the concrete type
     * that the service declares.
     */
    public Observable<RespRootDTO<ArrayList<String>>> getFoldGroups() {
        return mMsgservice.getFoldGroups()
                .compose(RxAdapter.schedulersTransformer());
    }
}
