/*
 * Holds view state for the group screen: a layout flag that starts false, and a notice event that
 * nothing in this class sets, so a view or another component must post to it.
 */
package com.tencent.zx.group.mvvm.viewmodel;

import android.app.Application;

import androidx.databinding.ObservableBoolean;

import com.tencent.zx.api.event.SingleLiveEvent;
import com.tencent.zx.base.mvvm.viewmodel.BaseViewModel;
import com.tencent.zx.group.mvvm.model.GroupModel;

public class GroupVM extends BaseViewModel<GroupModel> {

    /**
     * 读书群列表是否垂直，默认是平铺
     */
    public ObservableBoolean isVerticalList = new ObservableBoolean();

    public SingleLiveEvent<String> mGroupNotice = new SingleLiveEvent<>();

    public GroupVM(Application application,
            GroupModel model) {
        super(application, model);
    }
}
