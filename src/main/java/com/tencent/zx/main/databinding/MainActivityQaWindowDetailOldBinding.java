/*
 * Declares the typed handle for the main_activity_qa_window_detail_old layout. It holds thirteen
 * final view references including an AppBarLayout, a QAWindowDetailVM slot with an abstract
 * setter, and factories that inflate or bind that layout. The constructor only stores what it is
 * given, so which views arrive depends on the concrete subclass that the binding library creates
 * for this layout. The view model type is the same one MainActivityQaWindowDetailBinding uses.
 */
package com.tencent.zx.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.ruffian.library.widget.RImageView;
import com.ruffian.library.widget.RTextView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tencent.zx.main.R;
import com.tencent.zx.main.mvvm.viewmodel.QAWindowDetailVM;

import androidx.databinding.DataBindingUtil;

public abstract class MainActivityQaWindowDetailOldBinding extends ViewDataBinding {
    public final AppBarLayout appbarLayout;
    public final ImageView ivStatus;
    public final LinearLayout llMore;
    public final LinearLayout llUserInfo;
    public final RImageView rivHead;
    public final RTextView rtvAddAnswer;
    public final RecyclerView rvList;
    public final SmartRefreshLayout srlList;
    public final TextView tvAnswerNum;
    public final TextView tvDate;
    public final TextView tvMore;
    public final TextView tvName;
    public final TextView tvTitle;
    /**
     * Null until setViewModel runs in a subclass; getViewModel returns it unchanged.
     */
    public QAWindowDetailVM mViewModel;

    public MainActivityQaWindowDetailOldBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppBarLayout appbarLayout
        , ImageView ivStatus
        , LinearLayout llMore
        , LinearLayout llUserInfo
        , RImageView rivHead
        , RTextView rtvAddAnswer
        , RecyclerView rvList
        , SmartRefreshLayout srlList
        , TextView tvAnswerNum
        , TextView tvDate
        , TextView tvMore
        , TextView tvName
        , TextView tvTitle
    ) {
        // The base class uses _localFieldCount to size its tracking of observed fields.
        super(_bindingComponent, _root, _localFieldCount);
        // Every reference is assigned once and, being final, stays tied to the same view from
        // construction on.
        this.appbarLayout = appbarLayout;
        this.ivStatus = ivStatus;
        this.llMore = llMore;
        this.llUserInfo = llUserInfo;
        this.rivHead = rivHead;
        this.rtvAddAnswer = rtvAddAnswer;
        this.rvList = rvList;
        this.srlList = srlList;
        this.tvAnswerNum = tvAnswerNum;
        this.tvDate = tvDate;
        this.tvMore = tvMore;
        this.tvName = tvName;
        this.tvTitle = tvTitle;
    }
    public abstract void setViewModel(QAWindowDetailVM viewModel);
    public QAWindowDetailVM getViewModel() {
        return mViewModel;
    }

    /**
     * attachToRoot true adds the inflated view to root; false uses root only for layout params.
     */
    public static MainActivityQaWindowDetailOldBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Deprecated overloads take the component explicitly; the others use
     * DataBindingUtil.getDefaultComponent().
     */
    @Deprecated
    public static MainActivityQaWindowDetailOldBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // Returns the binding built for this layout; the type argument fixes the return type.
        return ViewDataBinding.<MainActivityQaWindowDetailOldBinding>inflateInternal(inflater, R.layout.main_activity_qa_window_detail_old, root, attachToRoot, component);
    }
    public static MainActivityQaWindowDetailOldBinding inflate(LayoutInflater inflater) {
        // Inflates with no parent, so the root view gets no layout params from a container.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static MainActivityQaWindowDetailOldBinding inflate(LayoutInflater inflater, Object component) {
        return ViewDataBinding.<MainActivityQaWindowDetailOldBinding>inflateInternal(inflater, R.layout.main_activity_qa_window_detail_old, null, false, component);
    }

    public static MainActivityQaWindowDetailOldBinding bind(View view) {
        // Wraps an already inflated view instead of creating one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static MainActivityQaWindowDetailOldBinding bind(View view, Object component) {
        // Casts the library's result, so view must come from main_activity_qa_window_detail_old.
        return (MainActivityQaWindowDetailOldBinding)ViewDataBinding.bind(component, view, R.layout.main_activity_qa_window_detail_old);
    }

}
