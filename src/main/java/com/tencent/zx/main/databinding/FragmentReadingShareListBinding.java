/*
 * Abstract binding type for the fragment_reading_share_list layout. It exposes a RecyclerView and
 * a SmartRefreshLayout, and holds a ReadingShareListVM variable that getViewModel returns. The
 * inflate and bind overloads without a component supply DataBindingUtil's default component and
 * delegate to those that pass R.layout.fragment_reading_share_list to ViewDataBinding. A subclass
 * provides setViewModel and any wiring of the view model to the views.
 */
package com.tencent.zx.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.tencent.zx.main.R;
import com.tencent.zx.main.mvvm.viewmodel.ReadingShareListVM;

import androidx.databinding.DataBindingUtil;

public abstract class FragmentReadingShareListBinding extends ViewDataBinding {

    /**
     * Set once in the constructor and never reassigned, since the field is final.
     */
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rlvList;
    /**
     * Set once in the constructor, like rlvList.
     */
    @NonNull
    public final com.scwang.smart.refresh.layout.SmartRefreshLayout srlList;
    // variables
    @Nullable
    public ReadingShareListVM mViewModel;

    /**
     * Arguments come in the order rlvList then srlList, and a subclass must pass its mapped views
     * in that order.
     */
    public FragmentReadingShareListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.recyclerview.widget.RecyclerView rlvList
        , com.scwang.smart.refresh.layout.SmartRefreshLayout srlList
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rlvList = rlvList;
        this.srlList = srlList;
    }

    /**
     * A subclass decides whether storing the view model also schedules a rebind.
     */
    public abstract void setViewModel(@Nullable ReadingShareListVM viewModel);

    /**
     * Returns null until a view model has been set.
     */
    @Nullable
    public ReadingShareListVM getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static FragmentReadingShareListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide component from DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates without a parent and without attaching, using the default component.
     */
    @NonNull
    public static FragmentReadingShareListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentReadingShareListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // A null parent means no layout parameters from a parent and no attachment.
        return ViewDataBinding.<FragmentReadingShareListBinding>inflateInternal(inflater, R.layout.fragment_reading_share_list, null, false, bindingComponent);
    }

    @NonNull
    @Deprecated
    public static FragmentReadingShareListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // A non-null root supplies layout parameters, and attachToRoot decides whether the new
        // view is added to it.
        return ViewDataBinding.<FragmentReadingShareListBinding>inflateInternal(inflater, R.layout.fragment_reading_share_list, root, attachToRoot, bindingComponent);
    }

    public static FragmentReadingShareListBinding bind(@NonNull View view) {
        // Binds an already inflated view using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentReadingShareListBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The cast assumes the view's root came from fragment_reading_share_list.
        return (FragmentReadingShareListBinding)bind(bindingComponent, view, R.layout.fragment_reading_share_list);
    }

}
