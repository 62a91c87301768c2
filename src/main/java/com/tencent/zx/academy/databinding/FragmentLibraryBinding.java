/*
 * Base type for the library screen binding. It holds an app bar with a collapsing toolbar, a tab
 * strip, a panel of last-read text views, a bookcase image and a frame container, together with a
 * LibraryVM variable. Static bind and inflate helpers resolve fragment_library through
 * ViewDataBinding; the overloads without a component argument pass DataBindingUtil's default
 * component to the deprecated ones. The concrete subclass supplies the views from its mapped array
 * and wires the view model.
 */
package com.tencent.zx.academy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.flyco.tablayout.CommonTabLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.ruffian.library.widget.RLinearLayout;
import com.tencent.zx.academy.R;
import com.tencent.zx.academy.mvvm.viewmodel.LibraryVM;

import androidx.databinding.DataBindingUtil;

public abstract class FragmentLibraryBinding extends ViewDataBinding {

    public final AppBarLayout appBarLayout;

    public final CollapsingToolbarLayout collapsingToolbar;

    /**
     * Frame container declared in the layout.
     */
    public final FrameLayout fmLibrary;

    public final ImageView ivBookcase;

    public final RLinearLayout llLibraryLastInfo;

    /**
     * Tab strip from the FlycoTabLayout library.
     */
    public final CommonTabLayout tabLibrary;

    /**
     * The five last-read TextViews are assigned here and receive no binding expressions in the
     * concrete subclass.
     */
    public final TextView tvLibraryContinueRead;

    public final TextView tvLibraryLastChapter;

    public final TextView tvLibraryLastIntro;

    public final TextView tvLibraryLastTime;

    public final TextView tvLibraryLastTitle;

    /**
     * Null until the subclass's setViewModel assigns it.
     */
    public LibraryVM mViewModel;

    /**
     * The argument order must match the slot order the subclass passes from its mapped array; a
     * mismatch only shows up as a ClassCastException or as views in the wrong fields. The int is
     * the number of observed local fields.
     */
    public FragmentLibraryBinding(Object obj, View view, int i, AppBarLayout appBarLayout, CollapsingToolbarLayout collapsingToolbarLayout, FrameLayout frameLayout, ImageView imageView, RLinearLayout rLinearLayout, CommonTabLayout commonTabLayout, TextView tvLibraryContinueRead, TextView tvLibraryLastChapter, TextView tvLibraryLastIntro, TextView tvLibraryLastTime, TextView tvLibraryLastTitle) {
        super(obj, view, i);
        this.appBarLayout = appBarLayout;
        this.collapsingToolbar = collapsingToolbarLayout;
        this.fmLibrary = frameLayout;
        this.ivBookcase = imageView;
        this.llLibraryLastInfo = rLinearLayout;
        this.tabLibrary = commonTabLayout;
        this.tvLibraryContinueRead = tvLibraryContinueRead;
        this.tvLibraryLastChapter = tvLibraryLastChapter;
        this.tvLibraryLastIntro = tvLibraryLastIntro;
        this.tvLibraryLastTime = tvLibraryLastTime;
        this.tvLibraryLastTitle = tvLibraryLastTitle;
    }

    @Deprecated
    public static FragmentLibraryBinding bind(View view, Object obj) {
        // The view must be the root of fragment_library for the cast to succeed.
        return (FragmentLibraryBinding) ViewDataBinding.bind(obj, view, R.layout.fragment_library);
    }

    @NonNull
    @Deprecated
    public static FragmentLibraryBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z, @Nullable Object obj) {
        // When z is true and viewGroup is non-null, the inflated root is added to viewGroup.
        return (FragmentLibraryBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.fragment_library, viewGroup, z, obj);
    }

    public abstract void setViewModel(@Nullable LibraryVM libraryVM);

    public static FragmentLibraryBinding bind(@NonNull View view) {
        // Supplies the default component and delegates to the deprecated overload.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentLibraryBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // Same as the four-argument overload with the default component filled in.
        return inflate(layoutInflater, viewGroup, z, DataBindingUtil.getDefaultComponent());
    }

    @Nullable
    public LibraryVM getViewModel() {
        return this.mViewModel;
    }

    @NonNull
    public static FragmentLibraryBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Chains to the deprecated two-argument overload, which inflates with no parent and no
        // attach.
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentLibraryBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object obj) {
        // A null parent means the root gets no layout parameters from a container.
        return (FragmentLibraryBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.fragment_library, null, false, obj);
    }
}
