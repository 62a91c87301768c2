package com.qq.reader.module.bookstore.qnative.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.qq.reader.module.bookstore.qweb.fragment.BaseFragment;
import com.qq.reader.view.EmptyView;

/**
 * One tab of the rank stack: it hosts the tab's card page (a NativePageFragmentForStackChild made
 * from the tab's jump parameters), which tells it when it loaded and when it came back empty; an
 * empty page shows the empty view over it. refreshData asks the page again.
 */
public class NativePageFragmentForLeftTab extends BaseFragment {
    public FrameLayout rootLayout;
    public EmptyView emptyView;
    public NativePageFragmentForStackChild childFragment;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        if (rootLayout == null) {
            rootLayout = new FrameLayout(inflater.getContext());
            rootLayout.setId(View.generateViewId());
            emptyView = new EmptyView(inflater.getContext());
            emptyView.setVisibility(View.GONE);
            rootLayout.addView(emptyView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT));
        }
        return rootLayout;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (childFragment == null) {
            childFragment = new NativePageFragmentForStackChild();
            childFragment.setJumpParams(getJumpParams());
            getChildFragmentManager().beginTransaction().add(rootLayout.getId(), childFragment).commitAllowingStateLoss();
        }
    }

    public void refreshData() {
        emptyView.setVisibility(View.GONE);
        if (childFragment != null && childFragment.isAdded()) {
            childFragment.onRefresh();
        }
    }

    public void onChildLoaded() {
        emptyView.setVisibility(View.GONE);
    }

    public void onChildEmpty() {
        emptyView.bringToFront();
        emptyView.setVisibility(View.VISIBLE);
    }

    @Override
    public void loadInBackground() {
    }

    @Override
    public void onLoadFinished() {
    }

    @Override
    public void initView2() {
    }
}
