/*
 * Binds the activity_font_setting layout, exposing a FontSizeView, a RelativeLayout, a
 * NestedScrollView and six TextViews, and carries no view model. The bind and inflate overloads
 * without a component use DataBindingUtil's default component. They pass it to deprecated
 * overloads that supply the layout id and cast the result to this type.
 */
package com.tencent.zx.me.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import com.tencent.zx.base.view.FontSizeView;
import com.tencent.zx.me.R;

import androidx.databinding.DataBindingUtil;

public abstract class ActivityFontSettingBinding extends ViewDataBinding {
    @NonNull
    public final FontSizeView fontView;
    @NonNull
    public final RelativeLayout rlBottomLayout;
    @NonNull
    public final NestedScrollView showFont;
    /**
     * Filled from the view with id tv_a; the next field takes tv_A, so the two ids differ only by
     * letter case.
     */
    @NonNull
    public final TextView tvA;
    /**
     * Holds the view with id tv_A, not an id ending in 1.
     */
    @NonNull
    public final TextView tvA1;
    @NonNull
    public final TextView tvChoiceSize;
    @NonNull
    public final TextView tvContent;
    @NonNull
    public final TextView tvSubTitle;
    @NonNull
    public final TextView tvTitle;

    /**
     * Views arrive in alphabetical field order, each picked by the subclass from the slot its
     * layout id maps to.
     */
    public ActivityFontSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
            FontSizeView fontView, RelativeLayout rlBottomLayout, NestedScrollView showFont,
            TextView tvA, TextView tvA1, TextView tvChoiceSize, TextView tvContent,
            TextView tvSubTitle, TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.fontView = fontView;
        this.rlBottomLayout = rlBottomLayout;
        this.showFont = showFont;
        this.tvA = tvA;
        this.tvA1 = tvA1;
        this.tvChoiceSize = tvChoiceSize;
        this.tvContent = tvContent;
        this.tvSubTitle = tvSubTitle;
        this.tvTitle = tvTitle;
    }

    public static ActivityFontSettingBinding bind(@NonNull View view) {
        // Uses the default component; the view must belong to activity_font_setting for the cast
        // to succeed.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityFontSettingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, root only supplies layout parameters and does not receive the
        // view.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityFontSettingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityFontSettingBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityFontSettingBinding)bind(component, view, R.layout.activity_font_setting);
    }

    @Deprecated
    @NonNull
    public static ActivityFontSettingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ActivityFontSettingBinding)inflateInternal(inflater, R.layout.activity_font_setting, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ActivityFontSettingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // The inflated root has no parent until the caller adds it to a container or window.
        return (ActivityFontSettingBinding)inflateInternal(inflater, R.layout.activity_font_setting, null, false, component);
    }
}
