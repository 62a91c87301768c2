/*
 * Lists a chat's scheduled messages page by page and deletes one by its id. loadData calls
 * getTimedMsgList, which takes the group id from mChatInfo and the user id from mUserId, and
 * RxRefreshObserver returns the page to this view model. When a delete succeeds, an auto-refresh
 * event is posted so the list reloads from the server.
 */
package com.tencent.zx.msg.mvvm.viewmodel;

import android.app.Application;
import android.text.TextUtils;

import androidx.databinding.ObservableField;

import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.zx.api.dto.message.TimedMsgListBean;
import com.tencent.zx.api.util.JsonUtils;
import com.tencent.zx.base.mvvm.viewmodel.BaseRefreshViewModel;
import com.tencent.zx.base.rxjava.RxRefreshObserver;
import com.tencent.zx.msg.mvvm.model.TimedMsgModel;
import com.tencent.zx.res.http.RxAdapter;

import okhttp3.RequestBody;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class TimedMsgListVM extends BaseRefreshViewModel<TimedMsgListBean.TimeMsgBean, TimedMsgModel> {

    public ObservableField<String> mGroupId = new ObservableField<>("");
    public ObservableField<String> mUserId = new ObservableField<>("");
    /**
     * May be null; getTimedMsgList falls back to an empty group id.
     */
    public ObservableField<ChatInfo> mChatInfo = new ObservableField<>();

    public TimedMsgListVM(Application application, TimedMsgModel model) {
        super(application, model);
    }

    public void deleteTimedMsg(String id) {
        RequestBody requestBody = JsonUtils.json(
                "BizId", id
        );
        mModel.deleteTimedMsg(requestBody)
                .compose(RxAdapter.resultTransformer())
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Object result) {
                        postAutoRefreshEvent();
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    public void getTimedMsgList() {
        // A null mChatInfo or a blank group id sends "" as GroupId; Deleted is always sent as 0.
        RequestBody requestBody = JsonUtils.json(
                "GroupId", mChatInfo.get() != null && !TextUtils.isEmpty(mChatInfo.get().getGroupId()) ? mChatInfo.get().getGroupId() : "",
                "UserId", mUserId.get(),
                "PageNumber", mPageNumber,
                "Deleted", 0,
                "PageSize", mPageSize
        );
        mModel.getTimedMsgList(requestBody)
                .compose(RxAdapter.resultTransformer())
                .subscribe(new RxRefreshObserver(this));
    }

    @Override
    public void loadData() {
        getTimedMsgList();
    }
}
