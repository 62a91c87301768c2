/*
 * Base binding type for the main_item_upload_photo_pad layout, holding final references to six of
 * its views. Static inflate overloads build a new view tree from
 * R.layout.main_item_upload_photo_pad through ViewDataBinding.inflateInternal. The bind overloads
 * attach to a view already inflated from that layout. Overloads without a component forward to the
 * deprecated ones, passing DataBindingUtil's default component. MainItemUploadPhotoPadBindingImpl
 * supplies the views by casting slots of its bindings array in its super call.
 */
package com.tencent.zx.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ruffian.library.widget.RImageView;
import com.ruffian.library.widget.RLinearLayout;
import com.tencent.zx.main.R;

import androidx.databinding.DataBindingUtil;

public abstract class MainItemUploadPhotoPadBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout flPhoto;
    @NonNull
    public final ImageView ivVideoBtn;
    @NonNull
    public final RImageView rivDelete;
    @NonNull
    public final RImageView rivImg;
    @NonNull
    public final RLinearLayout rllUpload;
    @NonNull
    public final TextView tvUpload;
    /**
     * Parameters run alphabetically by field name, not by position in the layout. A change here
     * must be mirrored in the subclass's super call, which casts each array slot to the type
     * expected at that position.
     */
    public MainItemUploadPhotoPadBinding(Object _bindingComponent, View _root, int _localFieldCount
        , FrameLayout flPhoto
        , ImageView ivVideoBtn
        , RImageView rivDelete
        , RImageView rivImg
        , RLinearLayout rllUpload
        , TextView tvUpload
        ) {
        // localFieldCount sizes the base class's table of observed fields; the subclass passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.flPhoto = flPhoto;
        this.ivVideoBtn = ivVideoBtn;
        this.rivDelete = rivDelete;
        this.rivImg = rivImg;
        this.rllUpload = rllUpload;
        this.tvUpload = tvUpload;
    }
    @NonNull
    public static MainItemUploadPhotoPadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide binding component from DataBindingUtil, so callers need not
        // pass one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static MainItemUploadPhotoPadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // A non-null root gives the inflated view its layout parameters; with attachToRoot true
        // the view is also added to root.
        return ViewDataBinding.<MainItemUploadPhotoPadBinding>inflateInternal(inflater, R.layout.main_item_upload_photo_pad, root, attachToRoot, component);
    }
    @NonNull
    public static MainItemUploadPhotoPadBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the new root gets no layout parameters from a container.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static MainItemUploadPhotoPadBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Equivalent to the four-argument form with root null and attachToRoot false.
        return ViewDataBinding.<MainItemUploadPhotoPadBinding>inflateInternal(inflater, R.layout.main_item_upload_photo_pad, null, false, component);
    }
    public static MainItemUploadPhotoPadBinding bind(@NonNull View view) {
        // Intended for a view already inflated from this layout; the default component stands in
        // for the missing argument.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static MainItemUploadPhotoPadBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id tells the base class which binding to build. The cast holds only if view
        // came from main_item_upload_photo_pad.
        return (MainItemUploadPhotoPadBinding)bind(component, view, R.layout.main_item_upload_photo_pad);
    }
}
