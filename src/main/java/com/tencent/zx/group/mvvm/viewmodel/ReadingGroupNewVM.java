/*
 * Drives the paged reading-group list. loadData delegates to getGroupList, which posts keywords,
 * newType and status with the base class's page number and size, and RxRefreshObserver handles the
 * result. Other calls fetch the single newest notice into mGroupNotice, load user permissions, and
 * pin or unpin a group and then refresh. Commands either navigate or post a fragment-switch event.
 * newType and status have no defaults and should be set before any list request or search command
 * runs.
 */
package com.tencent.zx.group.mvvm.viewmodel;

import android.app.Application;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import com.tencent.zx.api.dto.group.GroupBookNoticeListBean;
import com.tencent.zx.api.dto.group.GroupListBean;
import com.tencent.zx.api.event.BaseEvent;
import com.tencent.zx.api.event.EventCode;
import com.tencent.zx.api.event.SingleLiveEvent;
import com.tencent.zx.api.event.common.BaseActivityEvent;
import com.tencent.zx.api.util.JsonUtils;
import com.tencent.zx.base.binding.command.BindingCommand;
import com.tencent.zx.base.mvvm.viewmodel.BaseRefreshViewModel;
import com.tencent.zx.base.rxjava.RxObserver;
import com.tencent.zx.base.rxjava.RxRefreshObserver;
import com.tencent.zx.group.mvvm.model.ReadingGroupNewModel;
import com.tencent.zx.res.http.RxAdapter;

import java.util.ArrayList;
import java.util.List;

import okhttp3.RequestBody;

import com.alibaba.android.arouter.launcher.ARouter;
import io.reactivex.disposables.Disposable;
import org.greenrobot.eventbus.EventBus;
import io.reactivex.Observer;
import com.alibaba.android.arouter.facade.Postcard;

public class ReadingGroupNewVM extends
        BaseRefreshViewModel<GroupListBean.GroupBean, ReadingGroupNewModel> {

    /**
     * 读书群列表是否垂直，默认是平铺
     */
    public ObservableBoolean isVerticalList = new ObservableBoolean(false);

    public ObservableField<String> keywords = new ObservableField<>();

    public ObservableField<Integer> type = new ObservableField<>(-1);

    public SingleLiveEvent<String> mGroupNotice = new SingleLiveEvent<>();

    public SingleLiveEvent<List<String>> mUserPermissions = new SingleLiveEvent<>();

    public ReadingGroupNewVM(Application application,
            ReadingGroupNewModel model) {
        super(application, model);
    }

    /**
     * No default value; goSearch unboxes newType and status with intValue, so a null value there
     * throws.
     */
    public ObservableField<Integer> newType = new ObservableField<>();

    public ObservableField<Integer> status = new ObservableField<>();

    public BindingCommand toGroupNoticeList = new BindingCommand<>(() -> {
        ARouter.getInstance().build("/group/GroupNoticesListActivity").navigation();
    });

    public BindingCommand toGroupBrower = new BindingCommand<>(() -> {
        BaseEvent baseEvent = new BaseActivityEvent<>(EventCode.MainCode.SWITCH_FRAGMENT);
        // Posts SWITCH_FRAGMENT with data 3 over EventBus instead of navigating; what 3 selects is
        // decided by the receiver.
        baseEvent.setData(3);
        EventBus.getDefault().post(baseEvent);
    });

    public BindingCommand toVideoAndAudio = new BindingCommand<>(() -> {
        ARouter.getInstance().build("/academy/AudioVideoActivity")
                .navigation();
    });

    public BindingCommand toSearch = new BindingCommand<>(() -> {
        goSearch();
    });

    private void goSearch() {
        Postcard postcard = ARouter.getInstance().build("/group/ReadingGroupSearchActivity");
        postcard.withInt("type", newType.get().intValue());
        postcard.withInt("status", status.get().intValue());
        postcard.navigation();
    }

    public void getBookNotice() {
        // Page 1 with size 1, sorted newest first by createTime, fetches only the latest active
        // notice.
        RequestBody body = JsonUtils.json(
                "Status", 1,
                "SortBy", "createTime",
                "Order", "desc",
                "PageNumber", 1,
                "PageSize", 1);
        mModel.getNoticeList(body)
                .compose(RxAdapter.resultTransformer())
                .subscribe(new Observer<GroupBookNoticeListBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Unlike the RxObserver-based calls, this plain Observer registers its own
                        // Disposable with the model.
                        mModel.addSubscribe(d);
                    }

                    @Override
                    public void onNext(GroupBookNoticeListBean groupBookNoticeListBean) {
                        List<GroupBookNoticeListBean.GroupBookNoticeBean> listBeans = groupBookNoticeListBean.getList();
                        // A null or empty list still emits an empty string, so observers get a
                        // value on every successful response.
                        if (listBeans != null && listBeans.size() > 0) {
                            mGroupNotice.setValue(listBeans.get(0).getContent());
                        } else {
                            mGroupNotice.setValue("");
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

    public void getDefaultList() {
        // Appends mPageSize placeholder groups to mList without clearing it and without a network
        // call. For example, mPageSize 10 adds groups named "研学群0" to "研学群9", each sharing one biz
        // id and a one-entry leader list holding its index. Both refresh and load-more are then
        // stopped.
        for (int i = 0; i < mPageSize; i++) {
            GroupListBean.GroupBean groupBean = new GroupListBean.GroupBean();
            groupBean.setBizId("1406806080255713281");
            groupBean.setName("研学群" + i);
            List stringList = new ArrayList<>();
            stringList.add("" + i);
            groupBean.setGroupLeader(stringList);
            mList.add(groupBean);
        }
        postStopRefreshEvent();
        postStopLoadMoreEvent();
    }

    public void getGroupList() {
        // Succeed and the pin flag below are sent as strings. Ordering is ascending by sort, and
        // Keywords may be null when nothing was typed.
        RequestBody body = JsonUtils.json(
                "Succeed", "1",
                "Keywords", keywords.get(),
                "Type", newType.get(),
                "Status", status.get(),
                "PageNumber", mPageNumber,
                "PageSize", mPageSize,
                "SortBy", "sort",
                "Order", "asc");
        mModel.getGroupList(body)
                .compose(RxAdapter.resultTransformer())
                .subscribe(new RxRefreshObserver(this));
    }

    public void getUserPermission() {
        mModel.getUserPermission()
                .compose(RxAdapter.resultTransformer())
                .subscribe(new RxObserver<List<String>>(this) {
                    @Override
                    public void onNext(List<String> permissions) {
                        super.onNext(permissions);
                        mUserPermissions.setValue(permissions);
                    }
                });
    }

    @Override
    public void loadData() {
        getGroupList();
    }

    public void setPageNumber(int index) {
        // Writes the base page counter directly; the next getGroupList requests this page.
        super.mPageNumber = index;
    }

    public void setGroupTop(String groupId, boolean isTop) {
        // The pin state is sent as "1" for pinned and "0" for unpinned.
        RequestBody body = JsonUtils.json("GroupId", groupId, "Topped", isTop ? "1" : "0");
        mModel.setGroupTop(body)
                .compose(RxAdapter.resultTransformer())
                .subscribe(new RxObserver<String>(this) {
                    @Override
                    public void onNext(String result) {
                        super.onNext(result);
                        // Reloads the list after a successful change so the new pin order shows.
                        refreshData();
                    }
                });
    }
}
