/*
 * Abstract binding type for the fragment_reading_recommend_list layout. It exposes a RecyclerView
 * and the SmartRefreshLayout around it, and holds a ReadingRecommendListVM variable. The inflate
 * and bind overloads without a component supply DataBindingUtil's default component and delegate
 * to those that pass the layout id to ViewDataBinding. The subclass implements setViewModel and
 * uses the stored view model to wire refresh and load-more commands.
 */
package com.tencent.zx.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.tencent.zx.main.R;
import com.tencent.zx.main.mvvm.viewmodel.ReadingRecommendListVM;

import androidx.databinding.DataBindingUtil;

public abstract class FragmentReadingRecommendListBinding extends ViewDataBinding {

    /**
     * Both view fields are set once in the constructor from the subclass's mapped slots.
     */
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rlvList;
    @NonNull
    public final com.scwang.smart.refresh.layout.SmartRefreshLayout srlList;
    // variables
    @Nullable
    public ReadingRecommendListVM mViewModel;

    /**
     * Arguments come in the order rlvList then srlList; the subclass passes slot 1 then slot 0 to
     * match.
     */
    public FragmentReadingRecommendListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.recyclerview.widget.RecyclerView rlvList
        , com.scwang.smart.refresh.layout.SmartRefreshLayout srlList
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rlvList = rlvList;
        this.srlList = srlList;
    }

    /**
     * The implementation stores the view model, marks it dirty and requests a rebind.
     */
    public abstract void setViewModel(@Nullable ReadingRecommendListVM viewModel);

    /**
     * Returns null until setViewModel has been called with a non-null value.
     */
    @Nullable
    public ReadingRecommendListVM getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static FragmentReadingRecommendListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide component from DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates without a parent and without attaching, using the default component.
     */
    @NonNull
    public static FragmentReadingRecommendListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentReadingRecommendListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // A null parent means the root gets no layout parameters from a parent.
        return ViewDataBinding.<FragmentReadingRecommendListBinding>inflateInternal(inflater, R.layout.fragment_reading_recommend_list, null, false, bindingComponent);
    }

    @NonNull
    @Deprecated
    public static FragmentReadingRecommendListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // root and attachToRoot follow LayoutInflater's rules for layout parameters and
        // attachment.
        return ViewDataBinding.<FragmentReadingRecommendListBinding>inflateInternal(inflater, R.layout.fragment_reading_recommend_list, root, attachToRoot, bindingComponent);
    }

    public static FragmentReadingRecommendListBinding bind(@NonNull View view) {
        // Binds an already inflated view using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentReadingRecommendListBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The cast assumes the view's root came from fragment_reading_recommend_list.
        return (FragmentReadingRecommendListBinding)bind(bindingComponent, view, R.layout.fragment_reading_recommend_list);
    }

}
