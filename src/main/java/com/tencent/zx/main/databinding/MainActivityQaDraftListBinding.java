/*
 * Declares the typed handle for the QA draft list layout. It holds five public view references
 * filled once by the constructor, a QADraftListVM slot that subclasses set through setViewModel,
 * and static inflate and bind factories that all resolve to R.layout.main_activity_qa_draft_list.
 * Each non-deprecated factory forwards to its deprecated twin with DataBindingUtil's default
 * component. The binding library then creates the concrete subclass for that layout.
 */
package com.tencent.zx.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ruffian.library.widget.RTextView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tencent.zx.main.R;
import com.tencent.zx.main.mvvm.viewmodel.QADraftListVM;

import androidx.databinding.DataBindingUtil;

public abstract class MainActivityQaDraftListBinding extends ViewDataBinding {
    public final CheckBox cbSelectAll;
    public final LinearLayout llBottom;
    public final SmartRefreshLayout refreshLayout;
    public final RTextView rtvDelete;
    public final RecyclerView rvList;
    /**
     * Stored by setViewModel in a subclass; it stays null until then, so getViewModel can return
     * null.
     */
    public QADraftListVM mViewModel;

    public MainActivityQaDraftListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CheckBox cbSelectAll
        , LinearLayout llBottom
        , SmartRefreshLayout refreshLayout
        , RTextView rtvDelete
        , RecyclerView rvList
    ) {
        // _localFieldCount tells the base class how many observable fields this binding may track.
        super(_bindingComponent, _root, _localFieldCount);
        // Each view is assigned once, and the final fields keep the same view for the binding's
        // lifetime.
        this.cbSelectAll = cbSelectAll;
        this.llBottom = llBottom;
        this.refreshLayout = refreshLayout;
        this.rtvDelete = rtvDelete;
        this.rvList = rvList;
    }
    public abstract void setViewModel(QADraftListVM viewModel);
    public QADraftListVM getViewModel() {
        return mViewModel;
    }

    /**
     * Uses the default component from DataBindingUtil; attachToRoot true adds the
     * inflated view to root.
     */
    public static MainActivityQaDraftListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static MainActivityQaDraftListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // Inflates through the binding library, so the result is already mapped to its views; the
        // type argument fixes the returned type.
        return ViewDataBinding.<MainActivityQaDraftListBinding>inflateInternal(inflater, R.layout.main_activity_qa_draft_list, root, attachToRoot, component);
    }
    public static MainActivityQaDraftListBinding inflate(LayoutInflater inflater) {
        // Passes root null and attachToRoot false, so the returned view has no parent and gets no
        // layout params from a container.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static MainActivityQaDraftListBinding inflate(LayoutInflater inflater, Object component) {
        return ViewDataBinding.<MainActivityQaDraftListBinding>inflateInternal(inflater, R.layout.main_activity_qa_draft_list, null, false, component);
    }

    public static MainActivityQaDraftListBinding bind(View view) {
        // Wraps a view tree that is already inflated instead of creating a new one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static MainActivityQaDraftListBinding bind(View view, Object component) {
        // The cast relies on view having been inflated from main_activity_qa_draft_list.
        return (MainActivityQaDraftListBinding)ViewDataBinding.bind(component, view, R.layout.main_activity_qa_draft_list);
    }

}
