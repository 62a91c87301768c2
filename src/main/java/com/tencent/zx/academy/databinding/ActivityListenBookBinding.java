/*
 * Declares the binding for the activity_listen_book layout: public final references to its image
 * views, text views, the SpannableFoldTextView description and the RTextView, plus a ListenBookVM
 * variable. The constructor only stores the views it is given. A subclass decides which mapped
 * slot feeds each view and how setViewModel behaves. Every static inflate and bind method ends in
 * a ViewDataBinding call with the activity_listen_book layout id and returns the result typed as
 * this class.
 */
package com.tencent.zx.academy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.zx.academy.mvvm.viewmodel.ListenBookVM;

import androidx.databinding.DataBindingUtil;

public abstract class ActivityListenBookBinding extends androidx.databinding.ViewDataBinding {
    public final android.widget.ImageView ivBack;
    public final android.widget.ImageView ivBookIcon;
    public final android.widget.ImageView ivNext;
    public final android.widget.ImageView ivPlay;
    public final android.widget.ImageView ivPre;
    public final android.widget.LinearLayout llContent;
    public final com.ruffian.library.widget.RTextView rtvSeeBook;
    public final android.widget.TextView tvAuthor;
    public final android.widget.TextView tvChapter;
    public final android.widget.TextView tvCurChapter;
    public final com.tencent.zx.academy.ui.view.SpannableFoldTextView tvDescription;
    public final android.widget.TextView tvPublisher;
    public final android.widget.TextView tvTimer;
    public final android.widget.TextView tvTitle;
    /**
     * Stays null until a subclass's setViewModel stores a model. getViewModel returns it
     * unchanged.
     */
    public ListenBookVM mViewModel;

    /**
     * _localFieldCount is the number of observable fields the subclass tracks. Each view argument
     * is stored as given, with no null check, so the caller's argument order decides which view
     * lands in which field.
     */
    public ActivityListenBookBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView ivBack
        , android.widget.ImageView ivBookIcon
        , android.widget.ImageView ivNext
        , android.widget.ImageView ivPlay
        , android.widget.ImageView ivPre
        , android.widget.LinearLayout llContent
        , com.ruffian.library.widget.RTextView rtvSeeBook
        , android.widget.TextView tvAuthor
        , android.widget.TextView tvChapter
        , android.widget.TextView tvCurChapter
        , com.tencent.zx.academy.ui.view.SpannableFoldTextView tvDescription
        , android.widget.TextView tvPublisher
        , android.widget.TextView tvTimer
        , android.widget.TextView tvTitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivBack = ivBack;
        this.ivBookIcon = ivBookIcon;
        this.ivNext = ivNext;
        this.ivPlay = ivPlay;
        this.ivPre = ivPre;
        this.llContent = llContent;
        this.rtvSeeBook = rtvSeeBook;
        this.tvAuthor = tvAuthor;
        this.tvChapter = tvChapter;
        this.tvCurChapter = tvCurChapter;
        this.tvDescription = tvDescription;
        this.tvPublisher = tvPublisher;
        this.tvTimer = tvTimer;
        this.tvTitle = tvTitle;
    }
    /**
     * Left to the subclass, which decides whether setting the model also marks it dirty and
     * triggers a rebind.
     */
    public abstract void setViewModel(ListenBookVM viewModel);
    public ListenBookVM getViewModel() {
        return mViewModel;
    }
    /**
     * Overloads without a component pass DataBindingUtil.getDefaultComponent() as the binding component.
     */
    public static ActivityListenBookBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with no parent and attachToRoot false, so the root's layout params from the XML are
     * not applied and the caller must add the root view itself.
     */
    public static ActivityListenBookBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * view must be the root of an inflated activity_listen_book layout.
     */
    public static ActivityListenBookBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityListenBookBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return androidx.databinding.ViewDataBinding.<ActivityListenBookBinding>inflateInternal(inflater, com.tencent.zx.academy.R.layout.activity_listen_book, root, attachToRoot, component);
    }
    @Deprecated
    public static ActivityListenBookBinding inflate(LayoutInflater inflater, Object component) {
        return androidx.databinding.ViewDataBinding.<ActivityListenBookBinding>inflateInternal(inflater, com.tencent.zx.academy.R.layout.activity_listen_book, null, false, component);
    }
    @Deprecated
    public static ActivityListenBookBinding bind(View view, Object component) {
        // The cast holds only when the library's result is the binding for activity_listen_book,
        // which is the case when view is the root of that layout.
        return (ActivityListenBookBinding)bind(component, view, com.tencent.zx.academy.R.layout.activity_listen_book);
    }
}
