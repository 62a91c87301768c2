/*
 * Makes this activity inflate layouts through HookLayoutInflater, and offers each inflated tag to
 * ExposureConfig.viewFactory before the platform creates the view.
 */
package com.qq.reader.statistics.hook.view;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import unnamed.ExposureConfig;
import unnamed.HookLayoutInflater;

public class HookFragmentActivity extends FragmentActivity {

    /**
     * Built on the first inflater request and reused for the rest of the activity's life.
     */
    private HookLayoutInflater inflater;

    @Override
    public Object getSystemService(String name) {
        if (LAYOUT_INFLATER_SERVICE.equals(name)) {
            if (inflater == null) {
                // Wraps super's inflater. Calling this.getSystemService here would re-enter this
                // branch with the field still null and recurse without end.
                inflater = new HookLayoutInflater((LayoutInflater) super.getSystemService(name), HookFragmentActivity.this);
            }
            return inflater;
        }
        return super.getSystemService(name);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull String name, @NonNull Context context, @NonNull AttributeSet attrs) {
        return super.onCreateView(name, context, attrs);
    }

    @Nullable
    @Override
    public View onCreateView(View parent, @NonNull String name, @NonNull Context context, @NonNull AttributeSet attrs) {
        // The factory is called with a null parent rather than parent; if it returns null, the
        // superclass creates the view as usual.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB) {
            View view = ExposureConfig.viewFactory.createView(null, name, context, attrs);
            if (view != null) {
                return view;
            }
        }
        return super.onCreateView(parent, name, context, attrs);
    }

}
