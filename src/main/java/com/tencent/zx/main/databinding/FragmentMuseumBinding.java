/*
 * Abstract binding type for the fragment_museum layout. It exposes an ExpandableListView and two
 * plain Views, llNoData and llNoSearchData, and declares no variables, so there is no view model
 * setter. The inflate and bind overloads without a component supply DataBindingUtil's default
 * component and delegate to the overloads that pass R.layout.fragment_museum to ViewDataBinding.
 */
package com.tencent.zx.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.tencent.zx.main.R;

import androidx.databinding.DataBindingUtil;

public abstract class FragmentMuseumBinding extends ViewDataBinding {

    /**
     * This and the other view fields are final and set once in the constructor. They are NonNull
     * because the subclass maps each of them from the layout.
     */
    @NonNull
    public final android.widget.ExpandableListView expandList;

    @NonNull
    public final android.view.View llNoData;

    @NonNull
    public final android.view.View llNoSearchData;

    /**
     * The order of the view arguments is expandList, llNoData, llNoSearchData, and the subclass
     * must pass the mapped slots in that same order.
     */
    public FragmentMuseumBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ExpandableListView expandList
        , android.view.View llNoData
        , android.view.View llNoSearchData
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.expandList = expandList;
        this.llNoData = llNoData;
        this.llNoSearchData = llNoSearchData;
    }

    @NonNull
    public static FragmentMuseumBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentMuseumBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent and without attaching.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentMuseumBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // A null parent means no layout parameters from a parent and no attachment.
        return ViewDataBinding.<FragmentMuseumBinding>inflateInternal(inflater, R.layout.fragment_museum, null, false, bindingComponent);
    }

    @NonNull
    @Deprecated
    public static FragmentMuseumBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // A non-null root supplies layout parameters, and attachToRoot decides whether the
        // inflated view is added to it.
        return ViewDataBinding.<FragmentMuseumBinding>inflateInternal(inflater, R.layout.fragment_museum, root, attachToRoot, bindingComponent);
    }

    public static FragmentMuseumBinding bind(@NonNull View view) {
        // Uses the default component for binding an already inflated view.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentMuseumBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The cast assumes the view's root came from fragment_museum.
        return (FragmentMuseumBinding)bind(bindingComponent, view, R.layout.fragment_museum);
    }

}
