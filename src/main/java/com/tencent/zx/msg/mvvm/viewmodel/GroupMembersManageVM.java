/*
 * Holds only two bindable fields, a group id and a search key, for the view to read and write, and
 * adds no requests or logic beyond BaseViewModel.
 */
package com.tencent.zx.msg.mvvm.viewmodel;

import android.app.Application;

import androidx.databinding.ObservableField;

import com.tencent.zx.base.mvvm.viewmodel.BaseViewModel;
import com.tencent.zx.msg.mvvm.model.GroupMembersManageModel;

public class GroupMembersManageVM extends BaseViewModel<GroupMembersManageModel> {
    public ObservableField<String> mGroupId = new ObservableField<>();
    public ObservableField<String> mSearchKey = new ObservableField<>();

    public GroupMembersManageVM(Application application, GroupMembersManageModel model) {
        super(application, model);
    }
}
