/*
 * Binds the activity_chat_history layout, whose only view held in a field is a WebView. The
 * overloads without a component fetch DataBindingUtil's default component and pass it to the
 * deprecated overloads. Those overloads give the layout id to ViewDataBinding and cast the result
 * to this type, and a concrete subclass builds the instance.
 */
package com.tencent.zx.me.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.tencent.zx.me.R;

import androidx.databinding.DataBindingUtil;

public abstract class ActivityChatHistoryBinding extends ViewDataBinding {
    @NonNull
    public final WebView wvWebview;

    /**
     * _localFieldCount is the number of observable fields the binding tracks; the chat history
     * subclass passes 0.
     */
    public ActivityChatHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
            WebView wvWebview) {
        super(_bindingComponent, _root, _localFieldCount);
        this.wvWebview = wvWebview;
    }

    /**
     * Binds a view that is already inflated, using the default component from
     * DataBindingUtil. The view must come from activity_chat_history, or the cast in the
     * two-argument overload fails.
     */
    public static ActivityChatHistoryBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityChatHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // With attachToRoot false, root only supplies layout parameters and the returned root view
        // is not added to it.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityChatHistoryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityChatHistoryBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityChatHistoryBinding)bind(component, view, R.layout.activity_chat_history);
    }

    @Deprecated
    @NonNull
    public static ActivityChatHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        return (ActivityChatHistoryBinding)inflateInternal(inflater, R.layout.activity_chat_history, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ActivityChatHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes a null root and false, so the inflated view has no parent and takes no layout
        // parameters from one until the caller adds it.
        return (ActivityChatHistoryBinding)inflateInternal(inflater, R.layout.activity_chat_history, null, false, component);
    }
}
