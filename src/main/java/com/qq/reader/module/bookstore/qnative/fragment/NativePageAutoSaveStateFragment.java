/*
 * Keeps a fragment's view state across view destruction by storing it as a nested bundle inside
 * the fragment's own arguments. The state is written when the view is destroyed and when instance
 * state is saved, and read back in onActivityCreated. If no saved state is found, initNewState
 * runs instead. Subclasses provide the actual content through saveViewState and restoreViewState.
 */
package com.qq.reader.module.bookstore.qnative.fragment;

import android.os.Bundle;

/**
 * 自动保存状态的fragment<br/>
 * 自动保存当前fragment的状态并在后续复原
 *
 */
public class NativePageAutoSaveStateFragment extends NativePageFragment {

    /**
     * Key under which the saved bundle is nested in the arguments.
     */
    private static final String INTERNAL_STATE_KEY = "internalSavedViewState8954201239547";

    public Bundle savedState;

    public final void restoreSavedState() {
        if (savedState != null) {
            try {
                restoreViewState(savedState);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns true only when a nested bundle exists and was handed to restoreViewState; that
     * result is what stops initNewState from running.
     */
    public final boolean restoreFromArguments() {
        Bundle args = getArguments();
        if (args != null) {
            savedState = args.getBundle(INTERNAL_STATE_KEY);
            if (savedState != null) {
                restoreSavedState();
                return true;
            }
        }
        return false;
    }

    public final Bundle saveState() {
        Bundle state = new Bundle();
        try {
            saveViewState(state);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return state;
    }

    public final void saveStateToArguments() {
        // A fresh snapshot is taken only while a view exists. Without a view, the last snapshot
        // held in savedState is written back instead, so earlier state is kept.
        if (getView() != null) {
            savedState = saveState();
        }
        if (savedState != null) {
            Bundle baseArgs = getArguments();
            if (baseArgs != null) {
                baseArgs.putBundle(INTERNAL_STATE_KEY, savedState);
            }
        }
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (!restoreFromArguments()) {
            initNewState();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        saveStateToArguments();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        try {
            super.onSaveInstanceState(outState);
            saveStateToArguments();
        } catch (Exception e) {
        }
    }

    /**
     * 初始化的第一次创建状态
     */
    public void initNewState() {

    }

    /**
     * create  的时候重新赋值的方法
     */
    public void restoreViewState(Bundle savedState) {

    }

    /**
     * onSaveInstanceState 的时候保存状态的方法
     */
    public void saveViewState(Bundle outState) {

    }
}
