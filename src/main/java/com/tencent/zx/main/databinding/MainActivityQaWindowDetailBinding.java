/*
 * Declares the typed handle for the QA window detail layout. It holds fourteen public view
 * references, a QAWindowDetailVM slot, and inflate and bind factories that all target
 * R.layout.main_activity_qa_window_detail. Callers inflate or bind through the static methods,
 * then set the model through the subclass's setViewModel. The view fields are final and never
 * change after construction, while mViewModel changes with each setViewModel call.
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

import com.ruffian.library.widget.RImageView;
import com.ruffian.library.widget.RTextView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tencent.zx.main.R;
import com.tencent.zx.main.mvvm.viewmodel.QAWindowDetailVM;

import androidx.databinding.DataBindingUtil;

public abstract class MainActivityQaWindowDetailBinding extends ViewDataBinding {
    public final ImageView ivStatus;
    public final LinearLayout llMore;
    public final LinearLayout llTop;
    public final LinearLayout llUserInfo;
    public final RImageView rivHead;
    public final RTextView rtvAddAnswer;
    public final RecyclerView rvList;
    public final SmartRefreshLayout srlList;
    public final TextView tvAnswerNum;
    public final TextView tvDate;
    public final TextView tvMore;
    public final TextView tvName;
    public final TextView tvNoComment;
    public final TextView tvTitle;
    /**
     * Set through setViewModel; it is null until then, and getViewModel returns it as it is.
     */
    public QAWindowDetailVM mViewModel;

    public MainActivityQaWindowDetailBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView ivStatus
        , LinearLayout llMore
        , LinearLayout llTop
        , LinearLayout llUserInfo
        , RImageView rivHead
        , RTextView rtvAddAnswer
        , RecyclerView rvList
        , SmartRefreshLayout srlList
        , TextView tvAnswerNum
        , TextView tvDate
        , TextView tvMore
        , TextView tvName
        , TextView tvNoComment
        , TextView tvTitle
    ) {
        // _localFieldCount sizes the base class's table of observed fields; the subclass shown
        // passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        // Each argument is stored unchanged; the concrete subclass decides which mapped slot feeds
        // which parameter.
        this.ivStatus = ivStatus;
        this.llMore = llMore;
        this.llTop = llTop;
        this.llUserInfo = llUserInfo;
        this.rivHead = rivHead;
        this.rtvAddAnswer = rtvAddAnswer;
        this.rvList = rvList;
        this.srlList = srlList;
        this.tvAnswerNum = tvAnswerNum;
        this.tvDate = tvDate;
        this.tvMore = tvMore;
        this.tvName = tvName;
        this.tvNoComment = tvNoComment;
        this.tvTitle = tvTitle;
    }
    public abstract void setViewModel(QAWindowDetailVM viewModel);
    public QAWindowDetailVM getViewModel() {
        return mViewModel;
    }

    /**
     * Uses DataBindingUtil's default component; attachToRoot true adds the inflated view
     * to root.
     */
    public static MainActivityQaWindowDetailBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static MainActivityQaWindowDetailBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // The binding library builds the concrete binding for this layout id; with attachToRoot
        // false the view is created but not added to root.
        return ViewDataBinding.<MainActivityQaWindowDetailBinding>inflateInternal(inflater, R.layout.main_activity_qa_window_detail, root, attachToRoot, component);
    }
    public static MainActivityQaWindowDetailBinding inflate(LayoutInflater inflater) {
        // With no parent, no container layout params are applied to the returned root view.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static MainActivityQaWindowDetailBinding inflate(LayoutInflater inflater, Object component) {
        return ViewDataBinding.<MainActivityQaWindowDetailBinding>inflateInternal(inflater, R.layout.main_activity_qa_window_detail, null, false, component);
    }

    public static MainActivityQaWindowDetailBinding bind(View view) {
        // Uses an existing view tree rather than inflating a new one; the component comes from
        // DataBindingUtil.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static MainActivityQaWindowDetailBinding bind(View view, Object component) {
        // The cast assumes that view belongs to main_activity_qa_window_detail.
        return (MainActivityQaWindowDetailBinding)ViewDataBinding.bind(component, view, R.layout.main_activity_qa_window_detail);
    }

}
