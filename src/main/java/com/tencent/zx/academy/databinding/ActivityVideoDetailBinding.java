/*
 * Declares the binding for the activity_video_detail layout. It holds public references to a
 * RelativeLayout, a ProgressBar, a SuperPlayerView and a NestedScrollView, title, author and
 * introduction text views, a divider View, and the VideoDetailVM variable. The constructor stores
 * each view as given and leaves setViewModel to a subclass. The static inflate and bind overloads
 * end in ViewDataBinding calls with the activity_video_detail layout id and return the result cast
 * to this type.
 */
package com.tencent.zx.academy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.zx.academy.mvvm.viewmodel.VideoDetailVM;

import androidx.databinding.DataBindingUtil;

public abstract class ActivityVideoDetailBinding extends androidx.databinding.ViewDataBinding {
    public final android.widget.ProgressBar pbLoading;
    public final android.widget.RelativeLayout rlPlayer;
    public final androidx.core.widget.NestedScrollView sclConntentLayout;
    public final com.tencent.liteav.demo.superplayer.SuperPlayerView superVodPlayerView;
    public final android.widget.TextView tvAuthor;
    public final android.widget.TextView tvHintIntroduce;
    public final android.widget.TextView tvIntroduce;
    public final android.widget.TextView tvTitle;
    public final android.view.View vLine;
    /**
     * Stays null until a subclass's setViewModel stores a model. getViewModel returns it
     * unchanged.
     */
    public VideoDetailVM mViewModel;

    /**
     * Views are assigned in parameter order, so a subclass must pass its mapped slots in this same
     * order, starting with pbLoading.
     */
    public ActivityVideoDetailBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ProgressBar pbLoading
        , android.widget.RelativeLayout rlPlayer
        , androidx.core.widget.NestedScrollView sclConntentLayout
        , com.tencent.liteav.demo.superplayer.SuperPlayerView superVodPlayerView
        , android.widget.TextView tvAuthor
        , android.widget.TextView tvHintIntroduce
        , android.widget.TextView tvIntroduce
        , android.widget.TextView tvTitle
        , android.view.View vLine
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.pbLoading = pbLoading;
        this.rlPlayer = rlPlayer;
        this.sclConntentLayout = sclConntentLayout;
        this.superVodPlayerView = superVodPlayerView;
        this.tvAuthor = tvAuthor;
        this.tvHintIntroduce = tvHintIntroduce;
        this.tvIntroduce = tvIntroduce;
        this.tvTitle = tvTitle;
        this.vLine = vLine;
    }
    /**
     * Abstract, so each subclass chooses whether setting the model marks the binding dirty or
     * triggers a rebind.
     */
    public abstract void setViewModel(VideoDetailVM viewModel);
    public VideoDetailVM getViewModel() {
        return mViewModel;
    }
    /**
     * Overloads without a component pass DataBindingUtil.getDefaultComponent() as the binding component.
     */
    public static ActivityVideoDetailBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates without a parent and does not attach the result. The caller adds the root view
     * itself.
     */
    public static ActivityVideoDetailBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * view must be the root of an inflated activity_video_detail layout.
     */
    public static ActivityVideoDetailBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityVideoDetailBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // root gives the inflated view its layout params. With attachToRoot true, the view is also
        // added to root.
        return androidx.databinding.ViewDataBinding.<ActivityVideoDetailBinding>inflateInternal(inflater, com.tencent.zx.academy.R.layout.activity_video_detail, root, attachToRoot, component);
    }
    @Deprecated
    public static ActivityVideoDetailBinding inflate(LayoutInflater inflater, Object component) {
        return androidx.databinding.ViewDataBinding.<ActivityVideoDetailBinding>inflateInternal(inflater, com.tencent.zx.academy.R.layout.activity_video_detail, null, false, component);
    }
    @Deprecated
    public static ActivityVideoDetailBinding bind(View view, Object component) {
        // The cast relies on the library returning the binding for activity_video_detail, which
        // holds when view is that layout's root.
        return (ActivityVideoDetailBinding)bind(component, view, com.tencent.zx.academy.R.layout.activity_video_detail);
    }
}
