package com.qq.reader.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import androidx.fragment.app.FragmentActivity;

import com.qq.reader.statistics.data.DataSet;
import com.tencent.theme.SkinnableActivityProcesser;
import com.tencent.util.WeakReferenceHandler;

/**
 * Base of the reader's screens: a handler whose messages go to handleMessageImp, numbered dialogs
 * built by createDialog, a progress dialog, the page name its statistics carry, and the theme
 * processor that tells it of theme changes.
 */
public class ReaderBaseActivity extends FragmentActivity implements Handler.Callback,
        SkinnableActivityProcesser.Callback {

    public WeakReferenceHandler mHandler = new WeakReferenceHandler(this);
    public ProgressDialog mProgressDialog;
    public String statPageName;
    public boolean isShowNightMask = true;
    public boolean swipeBackEnable = true;
    public boolean useAnimation = true;
    public boolean useHomeSplash = true;
    public SkinnableActivityProcesser skinnableActivityProcesser;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        skinnableActivityProcesser = new SkinnableActivityProcesser(this, this);
    }

    @Override
    protected void onDestroy() {
        mHandler.removeCallbacksAndMessages(null);
        progressCancel();
        super.onDestroy();
    }

    public Handler getHandler() {
        return mHandler;
    }

    @Override
    public boolean handleMessage(Message msg) {
        return handleMessageImp(msg);
    }

    /**
     * Subclasses handle their messages here and pass the rest on.
     */
    public boolean handleMessageImp(Message msg) {
        return false;
    }

    public Context getContext() {
        return this;
    }

    /**
     * The dialog numbered id; subclasses build theirs.
     */
    public Dialog createDialog(int id, Bundle bundle) {
        return null;
    }

    public void showFragmentDialog(int id) {
        showFragmentDialog(id, null);
    }

    public void showFragmentDialog(int id, Bundle bundle) {
        if (isFinishing()) {
            return;
        }
        Dialog dialog = createDialog(id, bundle);
        if (dialog != null) {
            dialog.show();
        }
    }

    public void showPorgress(String message) {
        if (isFinishing()) {
            return;
        }
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(this);
            mProgressDialog.setCancelable(true);
        }
        mProgressDialog.setMessage(message);
        mProgressDialog.show();
    }

    public void progressCancel() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    /**
     * Statistics of this page carry its name.
     */
    public void collect(DataSet dataSet) {
        dataSet.put2("pn", statPageName);
    }

    public void setStatPageName(String name) {
        statPageName = name;
    }

    /** The id of the page in the server's statistics; a screen that has one gives it. */
    public String getDynamicPageId() {
        return null;
    }

    public String getUniqueTag() {
        return getClass().getName() + "@" + Integer.toHexString(System.identityHashCode(this));
    }

    public void setIsShowNightMask(boolean show) {
        isShowNightMask = show;
    }

    public void setSwipeBackEnable(boolean enable) {
        swipeBackEnable = enable;
    }

    public void disableUseAnimation() {
        useAnimation = false;
    }

    public void disableUseHomeSplash() {
        useHomeSplash = false;
    }

    public boolean isNeedImmerseMode() {
        return true;
    }

    public SkinnableActivityProcesser getSkinnableActivityProcesser() {
        return skinnableActivityProcesser;
    }

    /**
     * Called after the signed-in account changed; screens that show account data reload it.
     */
    public void excuteOnSwitchAccount(Context context) {
    }

    @Override
    public void onPreThemeChanged() {
    }

    /**
     * Called after the reading theme changed; screens that draw with it reapply it.
     */
    @Override
    public void onPostThemeChanged() {
    }
}
