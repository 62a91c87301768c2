/*
 * Provides a process-wide ViewModel factory through a lazily created singleton that keeps the
 * Application passed on first creation. Its create method throws IllegalArgumentException for
 * every requested class, naming that class in the message.
 */
package com.tencent.zx.sign.mvvm.factory;

import android.annotation.SuppressLint;
import android.app.Application;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

@SuppressWarnings("unused")
public class SignViewModelFactory extends ViewModelProvider.NewInstanceFactory {
    private final Application mApplication;
    @SuppressLint("StaticFieldLeak")
    private static volatile SignViewModelFactory INSTANCE;

    private SignViewModelFactory(Application application) {
        mApplication = application;
    }

    /**
     * 销毁
     */
    public static void destroyInstance() {
        // The next getInstance call then builds a fresh factory around whatever Application it is
        // given.
        INSTANCE = null;
    }

    /**
     * Later calls ignore their argument and return the first instance; volatile plus the second
     * null check inside the lock keep two racing threads from each building one.
     */
    public static SignViewModelFactory getInstance(Application application) {
        if (INSTANCE == null) {
            synchronized (SignViewModelFactory.class) {
                if (INSTANCE == null) {
                    INSTANCE = new SignViewModelFactory(application);
                }
            }
        }
        return INSTANCE;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        throw new IllegalArgumentException("Unknown ViewModel class: " + modelClass.getName());
    }

}
