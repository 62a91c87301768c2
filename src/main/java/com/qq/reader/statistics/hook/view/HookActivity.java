/*
 * Activity that answers its own layout-inflater requests with a cached HookLayoutInflater wrapping
 * the platform inflater. It also gives ExposureConfig.viewFactory the first chance to build each
 * view that reaches the four-argument onCreateView. If the factory returns null, or the platform
 * is at or below Honeycomb, view creation falls back to the stock Activity behaviour.
 */
package com.qq.reader.statistics.hook.view;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;

import unnamed.ExposureConfig;
import unnamed.HookLayoutInflater;

public class HookActivity extends Activity {

    public HookLayoutInflater inflater;

    public HookActivity() {
    }

    @Override
    public Object getSystemService(String name) {
        if (Context.LAYOUT_INFLATER_SERVICE.equals(name)) {
            if (this.inflater == null) {
                this.inflater = new HookLayoutInflater((LayoutInflater) super.getSystemService(name),
                        this);
            }
            return this.inflater;
        }
        return super.getSystemService(name);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(@NonNull String name, @NonNull Context context, @NonNull AttributeSet attrs) {
        return super.onCreateView(name, context, attrs);
    }

    @Override
    public View onCreateView(View parent, @NonNull String name, @NonNull Context context, @NonNull AttributeSet attrs) {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB) {
            // The factory receives null as the parent instead of the parent argument, and a
            // non-null result is returned as is.
            final View view = ExposureConfig.viewFactory.createView(null, name, context, attrs);
            if (view != null) {
                return view;
            }
        }

        return super.onCreateView(parent, name, context, attrs);
    }
}
