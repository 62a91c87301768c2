/*
 * Base type for the newer library screen binding. It holds a bookcase image, a last-read panel
 * with its text views, and four linear layouts that lead to audio, electronic, media and video
 * sections. Its view model is the same LibraryVM type that FragmentLibraryBinding uses. Static
 * bind and inflate helpers resolve fragment_new_library through ViewDataBinding, and the overloads
 * without a component fill in DataBindingUtil's default component before delegating to the
 * deprecated ones.
 */
package com.tencent.zx.academy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ruffian.library.widget.RLinearLayout;
import com.tencent.zx.academy.R;
import com.tencent.zx.academy.mvvm.viewmodel.LibraryVM;

import androidx.databinding.DataBindingUtil;

public abstract class FragmentNewLibraryBinding extends ViewDataBinding {

    public final ImageView ivBookcase;

    /**
     * The last-read panel and the four section layouts are RLinearLayout views from the ruffian
     * widget library.
     */
    public final RLinearLayout llLibraryLastInfo;

    public final RLinearLayout rlToAudio;

    public final RLinearLayout rlToElectronic;

    public final RLinearLayout rlToMedia;

    public final RLinearLayout rlToVideo;

    /**
     * Text views for the last-read entry: continue-read, chapter, intro, time and title.
     */
    public final TextView tvLibraryContinueRead;

    public final TextView tvLibraryLastChapter;

    public final TextView tvLibraryLastIntro;

    public final TextView tvLibraryLastTime;

    public final TextView tvLibraryLastTitle;

    /**
     * Null until a concrete subclass's setViewModel assigns it.
     */
    public LibraryVM mViewModel;

    /**
     * Views are taken in this order, so a subclass must pass its mapped slots in the same order.
     * The int is the count of observed local fields.
     */
    public FragmentNewLibraryBinding(Object obj, View view, int i, ImageView imageView, RLinearLayout llLibraryLastInfo, RLinearLayout rlToAudio, RLinearLayout rlToElectronic, RLinearLayout rlToMedia, RLinearLayout rlToVideo, TextView tvLibraryContinueRead, TextView tvLibraryLastChapter, TextView tvLibraryLastIntro, TextView tvLibraryLastTime, TextView tvLibraryLastTitle) {
        super(obj, view, i);
        this.ivBookcase = imageView;
        this.llLibraryLastInfo = llLibraryLastInfo;
        this.rlToAudio = rlToAudio;
        this.rlToElectronic = rlToElectronic;
        this.rlToMedia = rlToMedia;
        this.rlToVideo = rlToVideo;
        this.tvLibraryContinueRead = tvLibraryContinueRead;
        this.tvLibraryLastChapter = tvLibraryLastChapter;
        this.tvLibraryLastIntro = tvLibraryLastIntro;
        this.tvLibraryLastTime = tvLibraryLastTime;
        this.tvLibraryLastTitle = tvLibraryLastTitle;
    }

    @Deprecated
    public static FragmentNewLibraryBinding bind(View view, Object obj) {
        // The view must be the root of fragment_new_library for the cast to this type to succeed.
        return (FragmentNewLibraryBinding) ViewDataBinding.bind(obj, view, R.layout.fragment_new_library);
    }

    @NonNull
    @Deprecated
    public static FragmentNewLibraryBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z, @Nullable Object obj) {
        // If z is true and viewGroup is non-null, the new root is attached to viewGroup.
        return (FragmentNewLibraryBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.fragment_new_library, viewGroup, z, obj);
    }

    /**
     * Subclasses decide whether setting the view model marks bindings dirty.
     */
    public abstract void setViewModel(@Nullable LibraryVM libraryVM);

    public static FragmentNewLibraryBinding bind(@NonNull View view) {
        // Fills in the default component and uses the deprecated overload.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentNewLibraryBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // Equivalent to the four-argument overload with the default component.
        return inflate(layoutInflater, viewGroup, z, DataBindingUtil.getDefaultComponent());
    }

    @Nullable
    public LibraryVM getViewModel() {
        return this.mViewModel;
    }

    @NonNull
    public static FragmentNewLibraryBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Routes through the deprecated two-argument overload, which inflates with no parent and
        // no attach.
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentNewLibraryBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object obj) {
        // Null parent and false attach leave the root detached and without container layout
        // parameters.
        return (FragmentNewLibraryBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.fragment_new_library, null, false, obj);
    }
}
