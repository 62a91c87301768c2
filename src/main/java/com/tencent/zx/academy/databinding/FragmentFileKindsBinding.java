/*
 * Base type for the file-kinds screen binding. It holds the list and refresh layout views plus the
 * FileKindsVM variable, and offers static bind and inflate helpers that go through ViewDataBinding
 * with the fragment_file_kinds layout. The deprecated overloads take an explicit binding
 * component, and the other overloads fill in DataBindingUtil's default component and delegate to
 * them.
 */
package com.tencent.zx.academy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tencent.zx.academy.R;
import com.tencent.zx.academy.mvvm.viewmodel.FileKindsVM;

import androidx.databinding.DataBindingUtil;

public abstract class FragmentFileKindsBinding extends ViewDataBinding {

    public final RecyclerView rlvFiles;

    public final SmartRefreshLayout srlList;

    /**
     * Null until the concrete subclass's setViewModel assigns it.
     */
    public FileKindsVM mViewModel;

    /**
     * The int goes to ViewDataBinding as the number of observed local fields.
     */
    public FragmentFileKindsBinding(Object obj, View view, int i, RecyclerView recyclerView, SmartRefreshLayout smartRefreshLayout) {
        super(obj, view, i);
        this.rlvFiles = recyclerView;
        this.srlList = smartRefreshLayout;
    }

    @Deprecated
    public static FragmentFileKindsBinding bind(View view, Object obj) {
        // The view must be the root of fragment_file_kinds; the cast assumes the binding created
        // for that layout extends this type.
        return (FragmentFileKindsBinding) ViewDataBinding.bind(obj, view, R.layout.fragment_file_kinds);
    }

    @NonNull
    @Deprecated
    public static FragmentFileKindsBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z, @Nullable Object obj) {
        // With z true the inflated root is attached to viewGroup; otherwise viewGroup is used only
        // as the parent for layout parameters.
        return (FragmentFileKindsBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.fragment_file_kinds, viewGroup, z, obj);
    }

    public abstract void setViewModel(@Nullable FileKindsVM fileKindsVM);

    public static FragmentFileKindsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentFileKindsBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        return inflate(layoutInflater, viewGroup, z, DataBindingUtil.getDefaultComponent());
    }

    @Nullable
    public FileKindsVM getViewModel() {
        return this.mViewModel;
    }

    @NonNull
    public static FragmentFileKindsBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Inflates with no parent and without attaching, through the deprecated two-argument
        // overload.
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentFileKindsBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object obj) {
        // Passing null as the parent means the root gets no layout parameters from a container.
        return (FragmentFileKindsBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.fragment_file_kinds, null, false, obj);
    }
}
