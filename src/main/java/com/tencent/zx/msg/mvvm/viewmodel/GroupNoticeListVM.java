/*
 * Loads a group's announcements page by page for a refreshable list, and separately the current
 * user's permissions in that group. Both read mGroupId through getValue, so it must be set first.
 * The announcement request sends the group id, a fixed Status of 1 and the paging fields, and
 * RxRefreshObserver handles the paged result. The permission observer overrides every callback
 * without calling super, so only a successful result does anything, publishing the list to
 * mUserPermission.
 */
package com.tencent.zx.msg.mvvm.viewmodel;

import android.app.Application;

import com.tencent.zx.api.dto.group.GroupNoticeListBean;
import com.tencent.zx.api.event.SingleLiveEvent;
import com.tencent.zx.api.util.JsonUtils;
import com.tencent.zx.base.mvvm.viewmodel.BaseRefreshViewModel;
import com.tencent.zx.base.rxjava.RxObserver;
import com.tencent.zx.base.rxjava.RxRefreshObserver;
import com.tencent.zx.msg.mvvm.model.GroupNoticeListModel;
import com.tencent.zx.res.http.RxAdapter;

import java.util.List;

import okhttp3.RequestBody;

import io.reactivex.disposables.Disposable;

/**
 * Function: 群公告列表
 */
public class GroupNoticeListVM extends BaseRefreshViewModel<GroupNoticeListBean.GroupNoticeBean, GroupNoticeListModel> {

    /**
     * Used as a value holder: requests read it with getValue, so posting it also notifies any
     * observers.
     */
    public SingleLiveEvent<String> mGroupId = new SingleLiveEvent<>();
    public SingleLiveEvent<List<String>> mUserPermission = new SingleLiveEvent<>();

    public GroupNoticeListVM(Application application, GroupNoticeListModel model) {
        super(application, model);
        // Every announcement request sends 20 as PageSize.
        mPageSize = 20;
    }

    @Override
    public void loadData() {
        // Uses the current mPageNumber, which the base refresh view model manages.
        getGroupNoticeList();
    }

    /**
     * 获取群公告列表
     */
    public void getGroupNoticeList() {
        // Status is fixed at 1; only the group id and paging vary between calls.
        RequestBody groupInfo = JsonUtils.json(
                "GroupId", mGroupId.getValue(),
                "Status", 1,
                "PageNumber", mPageNumber,
                "PageSize", mPageSize
        );
        mModel.getGroupNoticeList(groupInfo)
                .compose(RxAdapter.resultTransformer())
                .subscribe(new RxRefreshObserver(this));
    }

    public void getUserPermission() {
        mModel.getUserPermissionsByIsGroupLiaison(mGroupId.getValue())
                .compose(RxAdapter.resultTransformer())
                .subscribe(new RxObserver<List<String>>(this) {
                    @Override
                    public void onNext(List<String> stringList) {
                        // Unlike the other observers here, this one skips super.onNext, and errors
                        // and completion do nothing.
                        mUserPermission.setValue(stringList);
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }
                });
    }
}
