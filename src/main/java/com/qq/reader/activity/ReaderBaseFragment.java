package com.qq.reader.activity;

import android.view.WindowManager;

import com.qq.reader.module.bookstore.qweb.fragment.BaseFragment;

/**
 * Base of the reader's own fragments (the stack and decoration tabs, the tab containers, the user
 * centre): the store's BaseFragment, whose handler, jump parameters and show/hide dispatch they
 * use, with no background load of its own. Subclasses fill the prepare, reload and release hooks
 * they need; page statistics may be switched off for a page that reports none.
 */
public abstract class ReaderBaseFragment extends BaseFragment {

    public boolean pageStatEnabled = true;
    /** The host window draws under a translucent status bar (the page's top is padded for it). */
    public boolean translucentStatusBar;

    public void setPageStatEnabled(boolean enabled) {
        pageStatEnabled = enabled;
    }

    /** The host screen turned its tabs to this fragment. */
    public void onFragmentShow() {
    }

    /** The host screen turned its tabs away from this fragment. */
    public void onFragmentHide() {
    }

    /** A tab container's own work when it is shown or left (the container calls them from onFragmentShow/Hide). */
    public void onPageShow() {
    }

    public void onPageHide() {
    }

    /** A tab container turned to another of its tabs (after the selection's own work). */
    public void onTabPageChanged() {
    }

    /** Pads the page's top views for the status bar when translucentStatusBar is set (once its views are made). */
    public void applyStatusBarPadding() {
    }

    @Override
    public void onStart() {
        super.onStart();
        translucentStatusBar = getActivity() != null
                && (getActivity().getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS) != 0;
        applyStatusBarPadding();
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

    /** The host shows a title bar over the page (setShowTitleBar: the page draws its own when false). */
    public boolean showTitleBar = true;

    /** The window flags the page wants its host to set while it shows (none by default). */
    public int[] getFlagValues() {
        return new int[0];
    }

    /** The host's pager moved to another of its pages. */
    public void onPageSwitched() {
    }

    /** The page's id among its host's tabs (0: none). */
    public int getFragmentId() {
        return 0;
    }

    /** The host shows the page's view again (after it was taken down). */
    public void onRestoreView() {
    }

    /** The host's tab bar selected the tab at position. */
    public void onSelected(int position) {
    }

    public void setShowTitleBar(boolean show) {
        showTitleBar = show;
    }

    /** Shows the signed-in user's data again (after a sign-in or a profile change). */
    public void refreshUserInfo() {
    }
}
