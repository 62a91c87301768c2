package com.qq.reader.module.bookstore.qnative.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Message;

import com.qq.reader.module.bookstore.qnative.page.NativeBasePage;
import com.qq.reader.module.bookstore.qweb.fragment.BaseFragment;
import com.tencent.util.WeakReferenceHandler;

import java.util.HashMap;

import unnamed.CardEventListener;

/**
 * A fragment that shows one card page (page). The page's loads answer on weakHandler, whose
 * messages go to handleMessage2; once the fragment's view is made (BaseFragment's load), onStartLoad
 * starts the page's load. What the cards ask for goes to doFunction, which hands it to the host
 * activity when that is a card page host too.
 */
public abstract class NativePageFragment extends BaseFragment implements CardEventListener {
    public NativeBasePage page;
    public WeakReferenceHandler weakHandler;

    @Override
    public void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
        weakHandler = handler;
    }

    @Override
    public boolean handleLoadMessage(Message msg) {
        return handleMessage2(msg);
    }

    public boolean handleMessage2(Message msg) {
        return false;
    }

    /** The arguments the fragment was opened with ("key_data": the page's bundle). */
    public HashMap getPageArguments() {
        return getJumpParams();
    }

    public Context getHostContext() {
        Activity activity = getActivity();
        return activity != null ? activity : getAppContext();
    }

    @Override
    public Activity getFromActivity() {
        return getActivity();
    }

    @Override
    public void doFunction(Bundle bundle) {
        if (getActivity() instanceof CardEventListener) {
            ((CardEventListener) getActivity()).doFunction(bundle);
        }
    }

    /** The page's cards changed: the views show them again. */
    public void notifyData() {
    }

    public void refresh() {
    }

    public void scrollToTop() {
    }

    /** The page's load starts. */
    public void onStartLoad() {
    }

    public void cancelPendingLoad() {
        cancelLoadData();
    }

    @Override
    public void initView2() {
    }

    @Override
    public void loadInBackground() {
    }

    @Override
    public void onLoadFinished() {
        onStartLoad();
    }
}
