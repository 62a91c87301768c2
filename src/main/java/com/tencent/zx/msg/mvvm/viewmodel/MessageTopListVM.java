/*
 * Lists a group chat's pinned messages page by page and lets the user change a pin's rotation
 * status or delete it, reloading the list after a change. The refresh base class calls loadData,
 * which builds the page request from mChatInfo and the inherited page number and size.
 * getPermissionList fetches what the user may do in the group and publishes it, or null on
 * failure. The modify and delete results come back on plain observers that drop errors.
 */
package com.tencent.zx.msg.mvvm.viewmodel;

import android.app.Application;

import androidx.databinding.ObservableField;

import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.zx.api.dto.message.TopMessageListBean;
import com.tencent.zx.api.event.SingleLiveEvent;
import com.tencent.zx.api.util.JsonUtils;
import com.tencent.zx.base.mvvm.viewmodel.BaseRefreshViewModel;
import com.tencent.zx.base.rxjava.RxObserver;
import com.tencent.zx.base.rxjava.RxRefreshObserver;
import com.tencent.zx.msg.mvvm.model.MessageTopListModel;
import com.tencent.zx.res.http.RxAdapter;

import java.util.List;

import okhttp3.RequestBody;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observer;

public class MessageTopListVM extends BaseRefreshViewModel<TopMessageListBean.TopMessage, MessageTopListModel> {

    /**
     * The chat whose group id every request uses; getTopMessages returns without a request while
     * it is unset.
     */
    public ObservableField<ChatInfo> mChatInfo = new ObservableField<>();
    public SingleLiveEvent<List<String>> mPermisions = new SingleLiveEvent<>();

    public MessageTopListVM(Application application, MessageTopListModel model) {
        super(application, model);
    }

    public void getTopMessages() {
        if (mChatInfo.get() == null) {
            return;
        }
        RequestBody body = JsonUtils.json(
                "GroupId", mChatInfo.get().getGroupId(),
                "PageNumber", mPageNumber,
                "PageSize", mPageSize
        );
        mModel.getTopMessages(body)
                .compose(RxAdapter.resultTransformer())
                .subscribe(new RxRefreshObserver<TopMessageListBean>(this));
    }

    public void getPermissionList() {
        mModel.getUserPermissionsByIsGroupLiaison(mChatInfo.get().getGroupId())
                .compose(RxAdapter.resultTransformer())
                .subscribe(new RxObserver<List<String>>(this) {
                    @Override
                    public void onNext(List<String> permissions) {
                        super.onNext(permissions);
                        mPermisions.setValue(permissions);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        // An error is published as null after the base handling, which lets
                        // observers tell a failure apart from an empty list.
                        mPermisions.setValue(null);
                    }
                });
    }

    /**
     * Sends BizId and RotationStatus as given; any returned value triggers refreshData, whatever
     * its content.
     */
    public void modifyTopMessage(String bizId, String status) {
        RequestBody json = JsonUtils.json(
                "BizId", bizId,
                "RotationStatus", status
        );
        mModel.modifyTopMessage(json)
                .compose(RxAdapter.resultTransformer())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(String s) {
                        refreshData();
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    public void delTopMessage(String bizId) {
        // Unlike modifyTopMessage, this reloads the list only when the server returns true; false
        // and errors leave the list as it is.
        mModel.delTopMessage(bizId)
                .compose(RxAdapter.resultTransformer())
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        if (aBoolean) {
                            refreshData();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void loadData() {
        // The base class's load hook, which runs the paged top-message request.
        getTopMessages();
    }

}
