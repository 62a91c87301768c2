package com.qq.reader.activity;

import com.qq.reader.module.bookstore.qweb.fragment.BaseFragment;

/**
 * Base of the reader's own fragments (the stack and decoration tabs, the tab containers, the user
 * centre): the store's BaseFragment, whose handler, jump parameters and show/hide dispatch they
 * use, with no background load of its own. Subclasses fill the prepare, reload and release hooks
 * they need; page statistics may be switched off for a page that reports none.
 */
public abstract class ReaderBaseFragment extends BaseFragment {

    public boolean pageStatEnabled = true;

    public void setPageStatEnabled(boolean enabled) {
        pageStatEnabled = enabled;
    }

    public void onPrepare() {
    }

    public void onReload() {
    }

    public void onRelease() {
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
