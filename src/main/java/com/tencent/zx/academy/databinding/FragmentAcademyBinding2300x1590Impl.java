package com.tencent.zx.academy.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * Binding for the 2300x1590 academy layout, which holds the same views as the default one.
 */
public class FragmentAcademyBinding2300x1590Impl extends FragmentAcademyBindingImpl {

    public FragmentAcademyBinding2300x1590Impl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
