/*
 * Base screen that wraps each subclass layout in a shared root. The root holds a standalone back
 * button, two alternative toolbars and status pages for network error, no data, no permission and
 * system error, each inflated on first use. onCreate fixes the order: orientation and window
 * setup, the shared root, the common views, the subclass layout from onBindLayout, ARouter
 * injection, then initView, initListener and initData. Subclasses override hooks such as
 * enableToolbar, isTopToolbar, showInScreen and isSoftInputModeToAdjustPan to choose toolbar and
 * window behaviour. Showing a status page also updates the back button through setBackStatus, and
 * the network error and no data pages rerun initData when tapped while the network check passes.
 */
package com.tencent.qcloud.tim.uikit.base;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.tencent.qcloud.tim.uikit.R;
import com.tencent.qcloud.tim.uikit.utils.CustomToolbars;
import com.tencent.qcloud.tim.uikit.utils.IBaseView;
import com.tencent.qcloud.tim.uikit.utils.SoftInputUtil;
import com.tencent.qcloud.tim.uikit.utils.StatusBarUtils;
import com.tencent.zx.api.util.DeviceUtils;
import com.tencent.zx.api.util.NetWorkUtil;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import com.alibaba.android.arouter.launcher.ARouter;

/**
 * Description: 基类
 * <p>
 */
public abstract class BaseActivity extends RxAppCompatActivity implements IBaseView {

    public static final String TAG = BaseActivity.class.getSimpleName();
    //缺省布局切换需要的views
    public View mNetErrorView;
    public View mNoDataView;
    public View mNoPermissionView;
    public View mSystemErrorView;
    private ViewStub mViewStubNetError;
    private ViewStub mViewStubNoData;
    private ViewStub mViewStubNoPermission;
    private ViewStub mViewStubSystemError;
    private RelativeLayout mViewStubContent;
    private ViewStub mViewStubTransLoading;
    private ViewStub mViewStubInitLoading;
    private ViewGroup mContentView;
    //toolbar
    public CustomToolbars mTopToolbar;
    public CustomToolbars mInnerToolbar2;
    private ColorFilter mToolBarBackColorFilter;

    public View mBack;

    public float x;
    public float y;
    /**
     * 判断是否需要隐藏键盘
     * @param view
     * @param event
     * @return
     */
    private boolean isShouldHideInput(View view, MotionEvent event) {
        // Only a focused EditText can cause hiding; a null focus or any other view returns false.
        if (view != null && (view instanceof EditText)) {
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            view.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + view.getHeight();
            int right = left + view.getWidth();
            // Compares the touch with the field's rectangle in window coordinates, with strict
            // bounds. Example: a field at left 20, top 300, 200 wide and 50 high keeps the
            // keyboard for a touch at (100, 320) and hides it for one at (100, 400).
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                // 点击的是输入框区域，保留点击EditText的事件
                return false;
            } else {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Phones are locked to portrait; pads keep whatever orientation the system gives.
        if (!DeviceUtils.isPad(this)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        if (isSoftInputModeToAdjustPan()) {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
                    | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        }
        if (showInScreen()) {
            StatusBarUtils.setTranslateStateBar(this);
        }

        // Calls the superclass directly because this class's own setContentView ignores the call
        // while the content container is still null, which it is at this point.
        super.setContentView(R.layout.activity_roots);
        mContentView = (ViewGroup) findViewById(android.R.id.content);
        // initCommonView must run first: it finds the content container that initContentView
        // fills.
        initCommonView();
        initContentView();

        // Injection runs before initView, initListener and initData, so injected fields are
        // already set inside them.
        ARouter.getInstance().inject(this);
        initView();
        initListener();
        initData();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                x = ev.getX();
                y = ev.getY();
                // On every press, a focused text field loses the keyboard when the press falls
                // outside it.
                View v = getCurrentFocus();
                if (isShouldHideInput(v, ev)) {
                    SoftInputUtil.hideSoftInput(getContext(), v);
                }
                break;
            case MotionEvent.ACTION_UP:
                if (x != 0 || y != 0) {
                    float upX = ev.getX();
                    float upY = ev.getY();
                    double distance = Math.pow((x - upX), 2) + Math.pow((y - upY), 2);
                    if (distance > 400) {
                    }
                }
                break;
            default:
                break;
        }
        // Always passes the event on, so hiding the keyboard never swallows the touch.
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 绑定布局
     *
     * @return
     */
    public abstract int onBindLayout();

    /**
     * 是否设置全屏
     */
    public boolean showInScreen() {
        return true;
    }

    /**
     * 是否设置SoftInputMode
     */
    public boolean isSoftInputModeToAdjustPan() {
        return true;
    }


    /**
     * 初始化控件
     */
    public abstract void initView();

    /**
     * 初始化监听
     */
    public void initListener() {
    }

    /**
     * 初始化数据
     */
    public abstract void initData();

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void setContentView(int layoutId) {
        // A layout set by a subclass replaces only the inner content, and only once the shared
        // root has been built.
        if (mViewStubContent != null) {
            initContentView(layoutId);
        }
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void finishActivity() {
        finish();
    }

    /**
     * 显示状态页
     */
    @Override
    public void showNetWorkErrView(boolean showInActivity) {
        // A ViewStub can be inflated only once, so the inflated page is cached and later calls
        // just toggle its visibility.
        if (null == mNetErrorView) {
            mNetErrorView = mViewStubNetError.inflate();
            mNetErrorView.setOnClickListener(this::onNetErrorRetryClick);
        }
        mNetErrorView.setVisibility(showInActivity ? View.VISIBLE : View.GONE);

        setBackStatus(showInActivity);
    }

    @Override
    public void showNoDataView(boolean showInActivity) {
        if (null == mNoDataView) {
            mNoDataView = mViewStubNoData.inflate();
            mNoDataView.setOnClickListener(this::onNoDataRetryClick);
        }
        mNoDataView.setVisibility(showInActivity ? View.VISIBLE : View.GONE);
        setBackStatus(showInActivity);
    }

    @Override
    public void showNoPermissionView(boolean showInActivity) {
        if (null == mNoPermissionView) {
            mNoPermissionView = mViewStubNoPermission.inflate();
            // Setting a listener makes the page clickable, so taps land on the page instead of the
            // views under it.
            mNoPermissionView.setOnClickListener(v -> {
            });
        }
        mNoPermissionView.setVisibility(showInActivity ? View.VISIBLE : View.GONE);
        setBackStatus(showInActivity);
    }

    @Override
    public void showSystemErrorView(boolean showInActivity) {
        if (null == mSystemErrorView) {
            mSystemErrorView = mViewStubSystemError.inflate();
            mSystemErrorView.setOnClickListener(v -> {
            });
        }
        mSystemErrorView.setVisibility(showInActivity ? View.VISIBLE : View.GONE);
        setBackStatus(showInActivity);
    }

    @Override
    public void showTransLoadingView(boolean show) {
    }

    @Override
    public void showInitLoadView(boolean show) {
    }

    private void initContentView(int layoutId) {
        // The parent is passed only to produce layout params; attachToRoot is false because the
        // view is added by hand after the old content is cleared.
        View activityHomeContainer = LayoutInflater.from(this).inflate(layoutId, mViewStubContent, false);
        // The id moves from the framework's content view to the inner container, so later lookups
        // of android.R.id.content find the subclass's content area.
        mViewStubContent.setId(android.R.id.content);
        mContentView.setId(View.NO_ID);
        // Clearing first means a repeated setContentView replaces the old layout rather than
        // stacking on top of it.
        mViewStubContent.removeAllViews();
        mViewStubContent.addView(activityHomeContainer);
    }

    public void initCommonView() {
        mBack = findViewById(R.id.back);
        // This button calls finish directly, while the toolbar back goes through finishActivity,
        // so overriding finishActivity changes only the toolbar path.
        mBack.setOnClickListener(this::onBackClick);

        mViewStubContent = (RelativeLayout) findViewById(R.id.view_stub_content);
        mViewStubInitLoading = (ViewStub) findViewById(R.id.view_stub_init_loading);
        mViewStubTransLoading = (ViewStub) findViewById(R.id.view_stub_trans_loading);
        mViewStubNetError = (ViewStub) findViewById(R.id.view_stub_error);
        mViewStubNoData = (ViewStub) findViewById(R.id.view_stub_nodata);
        mViewStubNoPermission = (ViewStub) findViewById(R.id.view_stub_permission);
        mViewStubSystemError = (ViewStub) findViewById(R.id.view_stub_system);


        mTopToolbar = (CustomToolbars) findViewById(R.id.cusToolbar);
        mInnerToolbar2 = (CustomToolbars) findViewById(R.id.cusToolbar2);

        // 设置默认toolbar的样式
        if (enableToolbar()) {
            if (isTopToolbar()) {
                mTopToolbar.setVisibility(View.VISIBLE);
                mInnerToolbar2.setVisibility(View.GONE);
                StatusBarUtils.setPaddingStateBar(this, mTopToolbar);
                initToolbar(mTopToolbar);
                mToolBarBackColorFilter = mTopToolbar.getBack().getColorFilter();
            } else {
                mTopToolbar.setVisibility(View.GONE);
                mInnerToolbar2.setVisibility(View.VISIBLE);
                StatusBarUtils.setPaddingStateBar(this, mInnerToolbar2);
                initToolbar(mInnerToolbar2);
                mToolBarBackColorFilter = mInnerToolbar2.getBack().getColorFilter();
            }
        } else {
            mTopToolbar.setVisibility(View.GONE);
            mInnerToolbar2.setVisibility(View.GONE);
        }
    }

    public void initContentView() {
        int id = onBindLayout();
        initContentView(id);
    }

    private void onBackClick(View view) {
        finish();
    }

    private void onToolbarBackClick(View view) {
        finishActivity();
    }

    /**
     * 切换到网络失败页面,更改状态
     *
     * @param view
     */
    private void onNetErrorRetryClick(View view) {
        // Without a network connection the tap does nothing and the error page stays up.
        if (!NetWorkUtil.checkNet(getContext())) {
            return;
        }
        showNetWorkErrView(false);
        initData();
    }

    /**
     * 切换到无数据页面,更改状态
     *
     * @param view
     */
    private void onNoDataRetryClick(View view) {
        if (!NetWorkUtil.checkNet(getContext())) {
            return;
        }
        showNoDataView(false);
        initData();
    }

    /**
     * 显示状态页且没有toolbar时，显示返回按钮；
     * 使用内嵌toolbar时，切换返回箭头的颜色
     *
     * @param flag
     */
    private void setBackStatus(boolean flag) {
        // The standalone back button appears only while a status page is shown and toolbars are
        // disabled; with a toolbar enabled it is always hidden.
        mBack.setVisibility(flag && !enableToolbar() ? View.VISIBLE : View.GONE);

        // Only the inner toolbar's back arrow is tinted, black while a page is shown and back to
        // the saved filter afterwards; the top toolbar is left alone.
        if (enableToolbar() && !isTopToolbar()) {
            if (flag) {
                getToolbar().getBack().setColorFilter(Color.BLACK);
            } else {
                getToolbar().getBack().setColorFilter(mToolBarBackColorFilter);
            }
        }
    }

    /**
     * 初始化toolbar
     *
     * @param toolbar
     */
    public void initToolbar(CustomToolbars toolbar) {
        toolbar.backListener(this::onToolbarBackClick);
    }

    public String getTootBarTitle() {
        return "";
    }


    public boolean enableToolbar() {
        return true;
    }

    /**
     * 因为toolbar的样式需要统一，所以有且只包含2种样式，true表示第一种，顶部的状态栏tool bar，false表示内嵌内容的tool bar
     *
     * @return
     */
    public boolean isTopToolbar() {
        return true;
    }

    /**
     * Returns null when toolbars are disabled; setBackStatus calls it only when they are enabled.
     */
    public CustomToolbars getToolbar() {
        if (enableToolbar()) {
            return isTopToolbar() ? mTopToolbar : mInnerToolbar2;
        }
        return null;
    }
}
