/*
 * Binds the activity_create_read_book_plane layout and holds a CreateReadBookPlaneVM reference.
 * Its views are two EditTexts, four TextViews, two RTextViews, a RelativeLayout and a
 * NestedScrollView. Instances come from bind or inflate: overloads without a component use
 * DataBindingUtil's default one and pass it to deprecated overloads that supply the layout id and
 * cast. setViewModel is abstract, leaving storage of the model to the concrete subclass, while
 * getViewModel reads the shared mViewModel field.
 */
package com.tencent.zx.me.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import com.ruffian.library.widget.RTextView;
import com.tencent.zx.me.R;
import com.tencent.zx.me.mvvm.viewmodel.CreateReadBookPlaneVM;

import androidx.databinding.DataBindingUtil;

public abstract class ActivityCreateReadBookPlaneBinding extends ViewDataBinding {
    @NonNull
    public final EditText etInputContent;
    @NonNull
    public final EditText etInputTitle;
    @NonNull
    public final RelativeLayout rlTitle;
    @NonNull
    public final RTextView rtvCancel;
    @NonNull
    public final RTextView rtvCommit;
    @NonNull
    public final NestedScrollView scrollView;
    @NonNull
    public final TextView tvContent;
    @NonNull
    public final TextView tvContentLength;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final TextView tvTitleLength;
    /**
     * Null until a model is supplied through setViewModel or through setVariable with
     * BR.viewModel.
     */
    public CreateReadBookPlaneVM mViewModel;

    /**
     * View arguments follow alphabetical field order; the subclass matches each one to the slot
     * its layout id was given.
     */
    public ActivityCreateReadBookPlaneBinding(Object _bindingComponent, View _root,
            int _localFieldCount, EditText etInputContent, EditText etInputTitle,
            RelativeLayout rlTitle, RTextView rtvCancel, RTextView rtvCommit,
            NestedScrollView scrollView, TextView tvContent, TextView tvContentLength,
            TextView tvTitle, TextView tvTitleLength) {
        super(_bindingComponent, _root, _localFieldCount);
        this.etInputContent = etInputContent;
        this.etInputTitle = etInputTitle;
        this.rlTitle = rlTitle;
        this.rtvCancel = rtvCancel;
        this.rtvCommit = rtvCommit;
        this.scrollView = scrollView;
        this.tvContent = tvContent;
        this.tvContentLength = tvContentLength;
        this.tvTitle = tvTitle;
        this.tvTitleLength = tvTitleLength;
    }

    /**
     * Declared abstract so that the subclass's setVariable can send BR.viewModel to it.
     */
    public abstract void setViewModel(@Nullable CreateReadBookPlaneVM viewModel);
    @Nullable
    public CreateReadBookPlaneVM getViewModel() {
        return mViewModel;
    }

    public static ActivityCreateReadBookPlaneBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityCreateReadBookPlaneBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, root only provides layout parameters and the view is not added
        // to it.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityCreateReadBookPlaneBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityCreateReadBookPlaneBinding bind(@NonNull View view,
            @Nullable Object component) {
        // A view from another layout produces a binding of a different type, so this cast fails.
        return (ActivityCreateReadBookPlaneBinding)bind(component, view, R.layout.activity_create_read_book_plane);
    }

    @Deprecated
    @NonNull
    public static ActivityCreateReadBookPlaneBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ActivityCreateReadBookPlaneBinding)inflateInternal(inflater, R.layout.activity_create_read_book_plane, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ActivityCreateReadBookPlaneBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // No parent is given, so the root view is unattached and takes no layout parameters from a
        // parent.
        return (ActivityCreateReadBookPlaneBinding)inflateInternal(inflater, R.layout.activity_create_read_book_plane, null, false, component);
    }
}
