package com.qq.reader.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.qq.reader.statistics.data.DataSet;
import com.qq.reader.view.ShareDialog;
import com.tencent.zx.api.router.RouterActivityPath;
import com.tencent.theme.SkinnableActivityProcesser;
import com.tencent.util.WeakReferenceHandler;

import unnamed.ChargeTaskCallback;
import unnamed.ReaderNavigator;
import unnamed.ReaderToast;
import unnamed.ShareContent;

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
    /** The window has been shown with focus once (the options menu waits for it). */
    public boolean isReady2Show = false;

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

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            isReady2Show = true;
        }
    }

    /** A screen's hook for one of its dialogs cancelled; the base does nothing with it. */
    public void onDialogCancel(DialogInterface dialog) {
    }

    /** The dialog that shares content. */
    public ShareDialog getShareDialog(ShareContent content) {
        return new ShareDialog(this, content);
    }

    /** Opens the page of the book bookId. */
    public void toWebBookDetail(long bookId) {
        ReaderNavigator.openBookDetail(this, String.valueOf(bookId));
    }

    /** Opens the user's shelf kept on the server (the academy's bookcase); from is the caller's menu id. */
    public void gotoCloudActivity(int from) {
        ARouter.getInstance().build(RouterActivityPath.Academy.PAGER_BOOKCASE).navigation(this);
    }

    /** Importing books from a net disk: this app has no such screen, so the user is told. */
    public void gotoNetImportActivity() {
        ReaderToast.makeText(this, "该状态暂不支持。", Toast.LENGTH_SHORT).show();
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

    /** What to do once the charge a dialog of this screen started ends. */
    public ChargeTaskCallback chargeNextTask;

    public void setChargeNextTask(ChargeTaskCallback task) {
        chargeNextTask = task;
    }
}
