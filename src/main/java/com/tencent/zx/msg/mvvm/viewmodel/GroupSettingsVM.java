/*
 * Backs a group settings screen in which each method fetches or changes one piece of group state
 * and hands the result to the view through a single-shot event. Members, V-label info, the fold
 * list and the V-label toggle go through the app's server model. The group name and notice come
 * from the IM SDK instead. The server calls first strip an appointment suffix from the id, so ids
 * that differ only by "_mainAppointment" or "_subAppointment" reach the same server group.
 * getGroupName passes its id to the SDK unchanged.
 */
package com.tencent.zx.msg.mvvm.viewmodel;

import android.app.Application;

import androidx.databinding.ObservableField;

import com.tencent.imsdk.v2.V2TIMGroupInfo;
import com.tencent.imsdk.v2.V2TIMGroupInfoResult;
import com.tencent.imsdk.v2.V2TIMGroupManager;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationProvider;
import com.tencent.zx.api.dto.message.GroupMembersListBean;
import com.tencent.zx.api.dto.message.MyVGroupBean;
import com.tencent.zx.api.event.SingleLiveEvent;
import com.tencent.zx.api.util.JsonUtils;
import com.tencent.zx.base.binding.command.BindingAction;
import com.tencent.zx.base.binding.command.BindingCommand;
import com.tencent.zx.base.mvvm.viewmodel.BaseViewModel;
import com.tencent.zx.base.rxjava.RxObserver;
import com.tencent.zx.msg.mvvm.model.GroupSettingsModel;
import com.tencent.zx.res.http.RxAdapter;

import java.util.ArrayList;
import java.util.List;

import okhttp3.RequestBody;

import com.alibaba.android.arouter.launcher.ARouter;
import io.reactivex.disposables.Disposable;
import io.reactivex.Observer;

public class GroupSettingsVM extends BaseViewModel<GroupSettingsModel> {

    public SingleLiveEvent<String> groupSettingsName = new SingleLiveEvent<>();
    public SingleLiveEvent<String> groupSettingsNotice = new SingleLiveEvent<>();
    /**
     * Holds the raw conversation group id, possibly with an appointment suffix. getGroupMembers
     * and getVGroupInfo call methods on its value directly, so it must be set before either runs.
     */
    public ObservableField<String> groupId = new ObservableField<>();
    public SingleLiveEvent<List<MyVGroupBean>> groupInfo = new SingleLiveEvent<>();
    public SingleLiveEvent<Boolean> setVLabelStatus = new SingleLiveEvent<>();
    public SingleLiveEvent<List<GroupMembersListBean.GroupMember>> mGroupMembers = new SingleLiveEvent<>();
    /**
     * Ids of folded groups, as returned by getFoldGroup.
     */
    public SingleLiveEvent<ArrayList<String>> mFoldGroupId = new SingleLiveEvent<>();

    public GroupSettingsVM(Application application, GroupSettingsModel model) {
        super(application, model);
    }

    /**
     * 查询是否折叠群聊
     */
    public void getFoldGroup() {
        mModel.getFoldGroups()
                .compose(RxAdapter.resultTransformer(false))
                .subscribe(new RxObserver<ArrayList<String>>(this, 1) {
                    @Override
                    public void onNext(ArrayList<String> arrayList) {
                        super.onNext(arrayList);
                        mFoldGroupId.setValue(arrayList);
                    }
                });
    }

    /**
     * 获取群成员
     */
    public void getGroupMembers() {
        // Starts from the raw id and, when it ends in an appointment suffix, cuts everything from
        // the last underscore: "g7_subAppointment" becomes "g7".
        String currentGroupId = groupId.get();
        // 群组Id
        if (groupId.get().endsWith("_mainAppointment")
                || groupId.get().endsWith("_subAppointment")) {
            currentGroupId = groupId.get().substring(0, groupId.get().lastIndexOf("_"));
        }
        // Asks only for page 1 with a size of 10, and no paging state is kept here, so at most
        // that first page is fetched.
        RequestBody body = JsonUtils.json(
                "GroupId", currentGroupId,
                "PageNumber", 1,
                "PageSize", 10
        );

        mModel.groupMembers(body)
                .compose(RxAdapter.resultTransformer(false))
                .subscribe(new RxObserver<GroupMembersListBean>(this, 2) {
                    @Override
                    public void onNext(GroupMembersListBean bean) {
                        super.onNext(bean);
                        // Publishes the member list taken from the page bean, not the bean itself.
                        mGroupMembers.setValue(bean.getList());
                    }
                });
    }

    /**
     * 获取群名称与群公告
     *
     * @param currentGroupId 群id
     */
    public void getGroupName(String currentGroupId) {
        V2TIMGroupManager groupManager = V2TIMManager.getGroupManager();
        List<String> groupIds = new ArrayList<>();
        groupIds.add(currentGroupId);
        // Asks for a single group, so only the first result is read.
        groupManager.getGroupsInfo(groupIds, new V2TIMValueCallback<List<V2TIMGroupInfoResult>>() {
            @Override
            public void onSuccess(List<V2TIMGroupInfoResult> v2TIMGroupInfoResults) {
                // A null or empty result, a null group info or an SDK error all leave both events
                // without a new value.
                if (v2TIMGroupInfoResults == null || v2TIMGroupInfoResults.isEmpty()) {
                    return;
                }
                V2TIMGroupInfo info = v2TIMGroupInfoResults.get(0).getGroupInfo();
                if (info != null) {
                    groupSettingsName.setValue(info.getGroupName());
                    groupSettingsNotice.setValue(info.getNotification());
                }
            }

            @Override
            public void onError(int code, String desc) {

            }
        });
    }

    // 获取V标签群信息
    public void getVGroupInfo() {
        String id;
        String id1 = groupId.get();
        // Uses the same suffix rule as getGroupMembers in if-else form; ids without either suffix
        // are sent unchanged.
        if (!groupId.get().endsWith("_mainAppointment") && !groupId.get().endsWith("_subAppointment")) {
            id = id1;
        } else {
            id = groupId.get().substring(0, groupId.get().lastIndexOf("_"));
        }
        mModel.getVGroupInfo(id)
                .compose(RxAdapter.resultTransformer())
                .subscribe(new Observer<List<MyVGroupBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(List<MyVGroupBean> list) {
                        groupInfo.setValue(list);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    // 开启或关闭群V标签
    public void setGroupSettings(String GroupIds, int vGroup) {
        // Applies the same suffix stripping as the other server calls; vGroup is sent unchanged
        // under VGroup.
        String id = (GroupIds.endsWith("_mainAppointment") || GroupIds.endsWith("_subAppointment")) ?
                GroupIds.substring(0, GroupIds.lastIndexOf("_")) : GroupIds;
        RequestBody json = JsonUtils.json(
                "GroupId", id,
                "VGroup", vGroup
        );
        mModel.settingGroup(json)
                .compose(RxAdapter.resultTransformer())
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Boolean success) {
                        // The server result is published first. Then the conversation list is
                        // asked to reload its V-group info, which is skipped when the conversation
                        // kit has no provider.
                        setVLabelStatus.setValue(success);
                        // 更新会话列表的群标签状态
                        ConversationProvider provider =
                                ConversationManagerKit.getInstance().getProvider();
                        if (provider != null) {
                            provider.getVGroupInfo();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed request is reported as false, the same value as a refused
                        // toggle.
                        setVLabelStatus.setValue(false);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Data-binding command that opens the chat background screen by its router path.
     */
    public BindingCommand toChatBg = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            ARouter.getInstance().build("/msg/ChatBackgroundActivity").navigation();
        }
    });
}
