/*
 * Declares the row binding for a group live history list: it exposes the play button and four text
 * views of the row layout, plus the history entry shown in that row. A concrete subclass writes
 * the entry into the views. The static bind and inflate methods create a binding either from an
 * existing view or by inflating the row layout, and they use the default binding component unless
 * a component is passed in.
 */
package com.tencent.zx.msg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.tencent.zx.api.dto.message.GroupLiveHistoryListBean;
import com.tencent.zx.msg.R;

import androidx.databinding.DataBindingUtil;

public abstract class GroupLiveHistoryItemBinding extends ViewDataBinding {
    @NonNull
    public final Button btnPlay;
    @NonNull
    public final TextView tvName;
    @NonNull
    public final TextView tvStartTime;
    @NonNull
    public final TextView tvTime;
    @NonNull
    public final TextView tvTitle;
    /**
     * Current entry, returned by getItem; the subclass's setItem replaces it and also schedules
     * the rebind that writes it to the views.
     */
    @Bindable
    public GroupLiveHistoryListBean.GroupLiveHistoryBean mItem;

    /**
     * Receives views already resolved from the inflated layout; the local field count tells the
     * base how many observable fields it tracks.
     */
    public GroupLiveHistoryItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button btnPlay, TextView tvName, TextView tvStartTime, TextView tvTime, TextView tvTitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnPlay = btnPlay;
        this.tvName = tvName;
        this.tvStartTime = tvStartTime;
        this.tvTime = tvTime;
        this.tvTitle = tvTitle;
    }
    public abstract void setItem(@Nullable GroupLiveHistoryListBean.GroupLiveHistoryBean Item);
    @Nullable
    public GroupLiveHistoryListBean.GroupLiveHistoryBean getItem() {
        return mItem;
    }

    @NonNull
    public static GroupLiveHistoryItemBinding bind(@NonNull View view) {
        // Falls back to the app-wide default binding component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static GroupLiveHistoryItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static GroupLiveHistoryItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static GroupLiveHistoryItemBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id tells the base which binding class to build for this view; the cast
        // assumes it is this one.
        return (GroupLiveHistoryItemBinding)ViewDataBinding.bind(component, view, R.layout.group_live_history_item);
    }
    @Deprecated
    @NonNull
    public static GroupLiveHistoryItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true the row is added to root; with false, root only supplies layout
        // parameters.
        return (GroupLiveHistoryItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.group_live_history_item, root, attachToRoot, component);
    }
    @Deprecated
    @NonNull
    public static GroupLiveHistoryItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent is given, so the row is returned unattached and gets no layout parameters from
        // a container.
        return (GroupLiveHistoryItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.group_live_history_item, null, false, component);
    }
}
