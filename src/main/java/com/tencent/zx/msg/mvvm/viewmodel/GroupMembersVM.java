/*
 * Loads a group's member list page by page for a refreshable list, posting a JSON body of group
 * id, search keywords, page number and page size. refreshData resets to page 1, clears the search
 * flag and fetches, while loadMore moves to the next page and fetches. Each response stops both
 * indicators, switches load-more on or off and is published through mDatas. A failed request past
 * page 1 moves the page number back.
 */
package com.tencent.zx.msg.mvvm.viewmodel;

import android.app.Application;

import androidx.databinding.ObservableField;

import com.tencent.zx.api.dto.message.GroupMembersListBean;
import com.tencent.zx.api.event.SingleLiveEvent;
import com.tencent.zx.api.util.JsonUtils;
import com.tencent.zx.base.mvvm.viewmodel.BaseRefreshViewModel;
import com.tencent.zx.msg.mvvm.model.GroupMembersManageModel;
import com.tencent.zx.res.http.RxAdapter;

import java.util.List;

import okhttp3.RequestBody;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observer;

/**
 * Function: 群成员
 */
public class GroupMembersVM extends BaseRefreshViewModel<GroupMembersListBean.GroupMember, GroupMembersManageModel> {

    /**
     * 群ID
     */
    public ObservableField<String> mGroupId = new ObservableField<>();
    /**
     * 搜索关键字
     */
    public ObservableField<String> mSearchKey = new ObservableField<>();
    /**
     * 群成员
     */
    public SingleLiveEvent<List<GroupMembersListBean.GroupMember>> mDatas = new SingleLiveEvent<>();
    /**
     * 在搜索页面的标记
     */
    public SingleLiveEvent<Boolean> mIsSearch = new SingleLiveEvent<>();

    public GroupMembersVM(Application application, GroupMembersManageModel model) {
        super(application, model);
        // Every request sends 20 as PageSize, overriding whatever the base class set.
        mPageSize = 20;
    }

    @Override
    public void loadData() {

    }

    @Override
    public void refreshData() {
        super.refreshData();
        // Reset before fetching so the request asks for page 1, which also makes onNext clear
        // mDatas first.
        mPageNumber = 1;
        mIsSearch.setValue(false);
        getGroupMembers();
    }

    @Override
    public void loadMore() {
        super.loadMore();
        // Incremented before the request; onError decrements it on failure, so after a failed page
        // 3 the number is back at 2.
        mPageNumber++;
        getGroupMembers();
    }

    /**
     * 获取群成员列表
     */
    public void getGroupMembers() {
        // The group id and keywords are read from the observable fields at call time, so they must
        // be set before refreshing.
        RequestBody groupInfo = JsonUtils.json(
                "GroupId", mGroupId.get(),
                "Keywords", mSearchKey.get(),
                "PageNumber", mPageNumber,
                "PageSize", mPageSize
        );
        mModel.groupMembers(groupInfo)
                .compose(RxAdapter.resultTransformer())
                .subscribe(new Observer<GroupMembersListBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(GroupMembersListBean listBean) {
                        // Both indicators are stopped on every response, whichever of refresh or
                        // load-more started it.
                        postStopRefreshEvent();
                        postStopLoadMoreEvent();
                        //禁止加载更多
                        if (listBean.isDisableLoadMore())
                            postEnableLoadMoreLiveEvent(false);
                        else
                            postEnableLoadMoreLiveEvent(true);
                        // For page 1, observers first receive null and then the new list, which
                        // marks a fresh list rather than another page.
                        if (mPageNumber == 1) {
                            mDatas.setValue(null);
                        }
                        // Later pages deliver only that page's members, not the accumulated list.
                        mDatas.setValue(listBean.getList());
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors stop the indicators and leave mDatas unchanged. A failed later
                        // page steps the page number back, so the next load-more asks for it again.
                        if (mPageNumber > 1) {
                            mPageNumber--;
                        }
                        postStopRefreshEvent();
                        postStopLoadMoreEvent();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

}
