/*
 * Binds the activity_collect_detail layout and holds a CollectDetailVM reference beside fourteen
 * views, among them a KatexView and an RLinearLayout. Callers get an instance through bind or
 * inflate. The short overloads use DataBindingUtil's default component and pass it to deprecated
 * overloads that supply the layout id and cast the result. setViewModel is abstract, so storing
 * the model is left to the concrete subclass, while getViewModel reads the shared mViewModel
 * field.
 */
package com.tencent.zx.me.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.judemanutd.katexview.KatexView;
import com.ruffian.library.widget.RLinearLayout;
import com.tencent.zx.me.R;
import com.tencent.zx.me.mvvm.viewmodel.CollectDetailVM;

import androidx.databinding.DataBindingUtil;

public abstract class ActivityCollectDetailBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout flImageVideo;
    @NonNull
    public final ImageView ivFileType;
    @NonNull
    public final ImageView ivImageOrVideo;
    @NonNull
    public final ImageView ivVideoPlay;
    @NonNull
    public final ImageView ivVoice;
    @NonNull
    public final KatexView katexText;
    @NonNull
    public final LinearLayout llTypeFile;
    @NonNull
    public final RLinearLayout llVoiceLayout;
    @NonNull
    public final TextView rtvAudio;
    @NonNull
    public final TextView tvContentText;
    @NonNull
    public final TextView tvFileTitle;
    @NonNull
    public final TextView tvSubTitle;
    @NonNull
    public final TextView tvTime;
    @NonNull
    public final TextView tvTitle;
    /**
     * Null until a model arrives through setViewModel or through setVariable with BR.viewModel.
     */
    public CollectDetailVM mViewModel;

    /**
     * The view parameters arrive in alphabetical field order, not layout order; the subclass picks
     * each one from the mapped array by the slot its id was given.
     */
    public ActivityCollectDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
            FrameLayout flImageVideo, ImageView ivFileType, ImageView ivImageOrVideo,
            ImageView ivVideoPlay, ImageView ivVoice, KatexView katexText,
            LinearLayout llTypeFile, RLinearLayout llVoiceLayout, TextView rtvAudio,
            TextView tvContentText, TextView tvFileTitle, TextView tvSubTitle,
            TextView tvTime, TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.flImageVideo = flImageVideo;
        this.ivFileType = ivFileType;
        this.ivImageOrVideo = ivImageOrVideo;
        this.ivVideoPlay = ivVideoPlay;
        this.ivVoice = ivVoice;
        this.katexText = katexText;
        this.llTypeFile = llTypeFile;
        this.llVoiceLayout = llVoiceLayout;
        this.rtvAudio = rtvAudio;
        this.tvContentText = tvContentText;
        this.tvFileTitle = tvFileTitle;
        this.tvSubTitle = tvSubTitle;
        this.tvTime = tvTime;
        this.tvTitle = tvTitle;
    }

    /**
     * Abstract so that the subclass's setVariable can send BR.viewModel through the same setter.
     */
    public abstract void setViewModel(@Nullable CollectDetailVM viewModel);
    @Nullable
    public CollectDetailVM getViewModel() {
        return mViewModel;
    }

    public static ActivityCollectDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityCollectDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityCollectDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityCollectDetailBinding bind(@NonNull View view, @Nullable Object component) {
        // A view from a different layout yields a binding of another type, and this cast then
        // fails.
        return (ActivityCollectDetailBinding)bind(component, view, R.layout.activity_collect_detail);
    }

    @Deprecated
    @NonNull
    public static ActivityCollectDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout and builds its binding, which the cast narrows to
        // this type.
        return (ActivityCollectDetailBinding)inflateInternal(inflater, R.layout.activity_collect_detail, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ActivityCollectDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // The root is inflated without a parent, so the caller must attach it.
        return (ActivityCollectDetailBinding)inflateInternal(inflater, R.layout.activity_collect_detail, null, false, component);
    }
}
