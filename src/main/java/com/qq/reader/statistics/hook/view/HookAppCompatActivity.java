/*
 * AppCompatActivity that pairs the inflater swap and view-factory hook of HookActivity with its
 * own AppCompatDelegate. getSystemService wraps the platform layout inflater in a
 * HookLayoutInflater once and reuses it. The four-argument onCreateView asks
 * ExposureConfig.viewFactory first above Honeycomb and otherwise falls back to AppCompatActivity.
 * AppCompatActivity routes its setup and lifecycle work through getDelegate, so the delegate
 * cached here is the one the whole activity uses, apart from the fallback cases.
 */
package com.qq.reader.statistics.hook.view;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import unnamed.ExposureConfig;
import unnamed.HookLayoutInflater;

public class HookAppCompatActivity extends AppCompatActivity {

    public HookLayoutInflater inflater;
    /**
     * Stays null when the class name is under androidx.appcompat.app or when creation threw, so
     * each such call returns to super.getDelegate() and creation is tried again next time.
     */
    public AppCompatDelegate delegate;

    public HookAppCompatActivity() {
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

    /**
     * Supplies the delegate, created once and cached (appcompat's one implementation serves every
     * version). Classes whose name starts
     * with androidx.appcompat.app keep the stock delegate. Any Throwable while building one also
     * falls back to the stock delegate, and nothing is cached.
     */
    @Override
    public AppCompatDelegate getDelegate() {
        try {
            if (this.getClass().getName().startsWith("androidx.appcompat.app")) {
                return super.getDelegate();
            }
            if (this.delegate == null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    // Passing this as the callback makes the activity itself the delegate's
                    // AppCompatCallback, so it receives the delegate's support action-mode
                    // callbacks.
                    this.delegate = AppCompatDelegate.create(this, this.getWindow(), this);
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    this.delegate = AppCompatDelegate.create(this, this.getWindow(), this);
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                    this.delegate = AppCompatDelegate.create(this, this.getWindow(), this);
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                    this.delegate = AppCompatDelegate.create(this, this.getWindow(), this);
                } else {
                    this.delegate = AppCompatDelegate.create(this, this.getWindow(), this);
                }
            }

            return this.delegate;
        } catch (Throwable e) {
            e.printStackTrace();
            return super.getDelegate();
        }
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
            // As in HookActivity, the factory gets a null parent, and a null result falls through
            // to the AppCompatActivity implementation.
            final View view = ExposureConfig.viewFactory.createView(null, name, context, attrs);
            if (view != null) {
                return view;
            }
        }

        return super.onCreateView(parent, name, context, attrs);
    }
}
