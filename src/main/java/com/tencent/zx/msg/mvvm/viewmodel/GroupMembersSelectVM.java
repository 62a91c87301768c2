/*
 * Loads group members page by page, optionally filtered by mSearchKey, into mAllDatas for a
 * selection screen. Each fetched member is marked selected when its user id is in mSelectedDatas
 * and disabled when it is in mOriginMember. Both lists must be filled before loading for those
 * marks to appear. onNext advances mPageNumber, and a response received while mPageNumber is 1
 * replaces mAllDatas.
 */
package com.tencent.zx.msg.mvvm.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableField;

import com.tencent.zx.api.dto.message.GroupMembersListBean;
import com.tencent.zx.api.util.JsonUtils;
import com.tencent.zx.base.mvvm.viewmodel.BaseRefreshViewModel;
import com.tencent.zx.msg.mvvm.model.GroupMembersManageModel;
import com.tencent.zx.res.http.RxAdapter;

import okhttp3.RequestBody;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class GroupMembersSelectVM extends BaseRefreshViewModel<GroupMembersListBean.GroupMember,GroupMembersManageModel> {
    public ObservableField<String> mGroupId = new ObservableField<>();
    public ObservableField<String> mSearchKey = new ObservableField<>();
    /**
     * Members are matched to this list by getUserId().equals, not by object identity.
     */
    public ObservableArrayList<GroupMembersListBean.GroupMember> mSelectedDatas = new ObservableArrayList<>();
    public ObservableArrayList<GroupMembersListBean.GroupMember> mAllDatas = new ObservableArrayList<>();
    public ObservableArrayList<GroupMembersListBean.GroupMember> mOriginMember = new ObservableArrayList<>();
    public GroupMembersSelectVM(Application application, GroupMembersManageModel model) {
        super(application, model);
        // Each request asks for 15 members per page.
        mPageSize = 15;
    }

    public void getGroupMembers() {
        RequestBody requestBody = JsonUtils.json("GroupId", mGroupId.get(), "Keywords", mSearchKey.get(), "PageNumber", mPageNumber, "PageSize", mPageSize);
        // A plain Observer is used, so the Disposable is dropped and results go to mAllDatas
        // rather than the base refresh list.
        mModel.groupMembers(requestBody).compose(RxAdapter.resultTransformer()).subscribe(new Observer<GroupMembersListBean>() {

            @Override
            public void onSubscribe(@NonNull Disposable d) {
            }

            @Override
            public void onNext(@NonNull GroupMembersListBean groupMembersListBean) {
                // The server's isDisableLoadMore flag alone decides whether load-more stays
                // enabled.
                if (groupMembersListBean.isDisableLoadMore()) {
                    postEnableLoadMoreLiveEvent(false);
                } else {
                    postEnableLoadMoreLiveEvent(true);
                }
                // Only a response received while mPageNumber is 1 clears mAllDatas; later pages
                // are appended.
                if (mPageNumber == 1) {
                    mAllDatas.clear();
                }

                // The nested loops cost the number of members times the size of the two lists
                // combined, and every fetched member needs a non-null user id.
                for(GroupMembersListBean.GroupMember member: groupMembersListBean.getList()){
                    for(GroupMembersListBean.GroupMember selectBean: mSelectedDatas){
                        if(member.getUserId().equals(selectBean.getUserId())){
                            member.setSelect( true);
                        }
                    }
                    for(GroupMembersListBean.GroupMember selectBean: mOriginMember){
                        if(member.getUserId().equals(selectBean.getUserId())){
                            member.setEnAble( false);
                        }
                    }
                }

                mAllDatas.addAll(groupMembersListBean.getList());
                // The page number is incremented after appending, so the next call asks for the
                // following page, for example 1 then 2.
                mPageNumber++;
            }

            // Both an error and completion stop the refresh and load-more indicators.
            @Override
            public void onError(@NonNull Throwable e) {
                postStopLoadMoreEvent();
                postStopRefreshEvent();
            }

            @Override
            public void onComplete() {
                postStopLoadMoreEvent();
                postStopRefreshEvent();
            }
        });
    }

    @Override
    public void loadData() {
        getGroupMembers();
    }
}
