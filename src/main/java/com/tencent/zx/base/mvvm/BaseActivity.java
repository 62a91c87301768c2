/*
 * Provides an abstract activity base that places each subclass layout inside a shared root layout.
 * That root layout holds two alternative toolbars, a fallback back button and lazily inflated
 * status views for loading, network error, no data, deleted data, no permission and system error.
 * onCreate locks phones to portrait, installs the root layout, binds the common views and reads
 * the manifest configChanges. It then runs Land(), which calls initContentView, initView,
 * initListener and initData in that order, and finally registers with EventBus; onDestroy
 * unregisters and disposes subscriptions. The status views share setBackStatus, and several retry
 * taps re-run initData.
 */
package com.tencent.zx.base.mvvm;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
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
import android.widget.TextView;

import com.tencent.zx.api.constant.ResponseEnum;
import com.tencent.zx.api.event.common.BaseActivityEvent;
import com.tencent.zx.api.util.DeviceUtils;
import com.tencent.zx.api.util.NetWorkUtil;
import com.tencent.zx.api.util.SPUtils;
import com.tencent.zx.base.BaseApplication;
import com.tencent.zx.base.R;
import com.tencent.zx.base.mvvm.view.IBaseView;
import com.tencent.zx.base.util.SoftInputUtil;
import com.tencent.zx.base.util.log.KLog;
import com.tencent.zx.base.view.CustomToolbar;
import com.tencent.zx.base.view.LoadingInitView;
import com.tencent.zx.base.view.LoadingTransView;
import com.tencent.zx.res.util.StatusBarUtils;
import com.tencent.zx.res.util.ToastUtil;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import me.jessyan.autosize.AutoSize;
import me.jessyan.autosize.AutoSizeCompat;
import me.jessyan.autosize.AutoSizeConfig;

import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.EventBus;
import com.alibaba.android.arouter.launcher.ARouter;
import io.reactivex.disposables.CompositeDisposable;
import org.greenrobot.eventbus.Subscribe;

/**
 * Base类
 */
public abstract class BaseActivity extends RxAppCompatActivity implements IBaseView {

    /**
     * Base text sizes (sp) multiplied by the stored font proportion in the set*ViewSize methods;
     * with the default proportion of 1.92, titles become 38.4 and descriptions 32.64.
     */
    public static final int TITLE_SIZE = 20;
    public static final int CONTENT_SIZE = 17;

    /**
     * Fallback back button from the root layout; setBackStatus shows it only while a status view
     * is up and no toolbar is enabled, and tapping it finishes the activity.
     */
    public View mBack;

    /**
     * 标题栏
     */
    public CustomToolbar mTopToolbar;
    /**
     * Used instead of mTopToolbar when isTopToolbar() returns false; when enableToolbar() is true,
     * exactly one of the two is visible.
     */
    public CustomToolbar mInnerToolbar2;
    /**
     * Captured after initToolbar runs, so setBackStatus can restore the back icon after tinting it
     * black; stays null when the toolbar is disabled.
     */
    private ColorFilter mToolBarBackColorFilter;

    // 状态视图
    //网络异常（如断网）
    public View mNetErrorView;
    //无数据
    public View mNoDataView;
    //无权限
    public View mNoPermissionView;
    //加载数据
    public LoadingInitView mLoadingInitView;
    //加载中视图
    public LoadingTransView mLoadingTransView;
    //删除数据
    public View mDataDeleteView;
    //系统错误
    public View mSystemErrorView;

    /**
     * Created in onCreate and disposed in onDestroy, so subscriptions added here end with the
     * activity.
     */
    public CompositeDisposable mCompositeDisposable;
    /**
     * Container that holds the subclass layout; it stays null until initCommonView runs, which
     * setContentView and showContentView check.
     */
    private RelativeLayout mViewStubContent;
    /**
     * A ViewStub can inflate only once, so each show* method checks its view field for null before
     * inflating and reuses that view afterwards.
     */
    private ViewStub mViewStubNetError;
    private ViewStub mViewStubNoData;
    private ViewStub mViewStubNoPermission;
    private ViewStub mViewStubInitLoading; //数据加载loadingView
    private ViewStub mViewStubTransLoading; //加载中loadingView
    private ViewStub mViewStubDataDelete;
    private ViewStub mViewStubSystemError;
    //清单中为该Activity声明的configChanges
    public int configChanges = -1;

    /**
     * Recorded after super.onCreate; onConfigurationChanged compares each new orientation against
     * it and updates it only on pads.
     */
    public int mPreOrientation = -1;

    /**
     * Reset in onCreate; onConfigurationChanged sets it to whether the orientation differs from
     * mPreOrientation.
     */
    public boolean ynLand = false;  //是否判定屏幕横竖屏切换

    /**
     * Gate for onConfigurationChanged; while false, ynLand and mPreOrientation are left unchanged.
     */
    public boolean ynOk = true;

    /**
     * Decides whether portrait is forced and which portrait design size getResources applies.
     */
    public boolean pad = false;
    public static final String TAG = BaseActivity.class.getSimpleName();

    //根容器
    public ViewGroup mContentView;

    @SuppressLint("WrongConstant")
    @Override
    public void onCreate(Bundle savedInstanceState) {

        // Read before super.onCreate, so any getResources call from that point on sees the device
        // type.
        pad = DeviceUtils.isPad(this);

        if (!pad) {
            // Phones are locked to portrait; pads keep whatever orientation the manifest or system
            // gives.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        ynLand = false;

        super.onCreate(savedInstanceState);

        mPreOrientation = getResources().getConfiguration().orientation;

        KLog.e("BaseActivity", "ispad\t"+pad);

        // Fills the subclass's routed parameter fields before Land() runs, so initView and
        // initData can read them.
        ARouter.getInstance().inject(this);
        //软键盘弹出模式
        if (isSoftInputModeToAdjustPan()) {
            // ADJUST_PAN pans the window instead of resizing it when the keyboard opens;
            // STATE_HIDDEN keeps the keyboard closed when the activity starts.
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        }
        // 设置状态栏是透明的
        if (showInScreen()) {
            StatusBarUtils.setTranslateStateBar(this);
        }
        // Calls the superclass directly because this class overrides setContentView to fill the
        // inner container instead of replacing the root.
        super.setContentView(R.layout.activity_root1);
        // Kept so initContentView can move the android.R.id.content id from this view to the inner
        // container.
        mContentView = (ViewGroup) this.findViewById(android.R.id.content);
        mCompositeDisposable = new CompositeDisposable();
        // Must follow the root layout, whose views it looks up, and precede Land(), because
        // initContentView needs mViewStubContent.
        initCommonView();
        ComponentName componentName = new ComponentName(this, getClass());
        PackageManager pm = getPackageManager();
        try {
            // configChanges is the manifest bitmask of changes the activity handles itself; those
            // changes reach onConfigurationChanged instead of recreating the activity.
            ActivityInfo info = pm.getActivityInfo(componentName, PackageManager.GET_CONFIGURATIONS);
            configChanges = info.configChanges;
        } catch (PackageManager.NameNotFoundException e) {
            throw new RuntimeException("System fault!!!", e);
        }

        Land();
        // Runs after initData, so events are delivered only once setup is done; onEvent below
        // provides the @Subscribe method that EventBus requires for registration.
        EventBus.getDefault().register(this);
    }

    /**
     * 初始化内容布局、控件、监听与数据
     */
    public void Land() {
        // Content must be inflated before initView looks up its views, and listeners are attached
        // before initData starts loading.
        initContentView();
        initView();
        initListener();
        initData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Mirrors the register call made at the end of onCreate.
        EventBus.getDefault().unregister(this);
        if (mCompositeDisposable != null) {
            mCompositeDisposable.dispose();
        }
    }

    @Override
    public Context getContext() {
        return this;
    }

    /**
     * 基类控件初始化
     */
    public void initCommonView() {
        mBack = findViewById(R.id.back);
        mBack.setOnClickListener(this::onBackClick);

        mViewStubContent = (RelativeLayout) findViewById(R.id.view_stub_content);
        mViewStubInitLoading = (ViewStub) findViewById(R.id.view_stub_init_loading);
        mViewStubTransLoading = (ViewStub) findViewById(R.id.view_stub_trans_loading);
        mViewStubNetError = (ViewStub) findViewById(R.id.view_stub_error);
        mViewStubNoData = (ViewStub) findViewById(R.id.view_stub_nodata);
        mViewStubDataDelete = (ViewStub) findViewById(R.id.view_stub_deletedata);
        mViewStubNoPermission = (ViewStub) findViewById(R.id.view_stub_permission);
        mViewStubSystemError = (ViewStub) findViewById(R.id.view_stub_system);

        // Both toolbars live in the root layout; only their visibility selects one.
        mTopToolbar = (CustomToolbar) findViewById(R.id.cusToolbar);
        mInnerToolbar2 = (CustomToolbar) findViewById(R.id.cusToolbar2);

        // 设置标题栏
        if (enableToolbar()) {
            if (isTopToolbar()) {
                mTopToolbar.setVisibility(View.VISIBLE);
                mInnerToolbar2.setVisibility(View.GONE);
                // The chosen toolbar is padded for the status bar and passed to initToolbar before
                // its back icon filter is saved, so any filter set in initToolbar is the one
                // setBackStatus restores.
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
        initContentView(this.onBindLayout());
    }

    /**
     * Layout resource that initContentView inflates into the inner container.
     */
    public abstract int onBindLayout();

    @Override
    public abstract void initView();

    @Override
    public void initListener() {
    }

    @Override
    public abstract void initData() ;

    /**
     * Hook that receives whichever toolbar is visible; it is not called when enableToolbar() is
     * false.
     */
    public void initToolbar(CustomToolbar mToolbar) {
    }

    private void onBackClick(View view) {
        finish();
    }

    /**
     * Routes subclass calls into the inner container; calls made before initCommonView has found
     * the container are ignored.
     */
    @Override
    public void setContentView(int layoutResID) {
        if (mViewStubContent != null) {
            initContentView(layoutResID);
        }
    }

    /**
     * Each call resets AutoSize's global design size, always based on width: landscape gets
     * 1280x800 dp, portrait on a pad gets 800x1280, and portrait on a phone gets 375x640.
     */
    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        AutoSize.checkInit();
        int orientation = res.getConfiguration().orientation;
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            AutoSizeConfig.getInstance().setBaseOnWidth(true).setDesignWidthInDp(1280).setDesignHeightInDp(800);
        } else {
            if (pad) {
                AutoSizeConfig.getInstance().setBaseOnWidth(true).setDesignWidthInDp(800).setDesignHeightInDp(1280);

            }else {
                AutoSizeConfig.getInstance().setBaseOnWidth(true).setDesignWidthInDp(375).setDesignHeightInDp(640);

            }
        }
        // runOnUiThread runs the conversion at once when already on the main thread and posts it
        // otherwise; the same Resources object is returned either way.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AutoSizeCompat.autoConvertDensityOfGlobal(res);
            }
        });
        return res;
    }

    /**
     * Returns the visible toolbar, or null when toolbars are disabled, so callers must handle
     * null.
     */
    public CustomToolbar getToolbar() {
        if (enableToolbar()) {
            if (isTopToolbar()) {
                return mTopToolbar;
            } else {
                return mInnerToolbar2;
            }
        } else {
            return null;
        }
    }

    @Override
    public void showTransLoadingView(boolean show) {
        // The first call inflates the stub and keeps the view; later calls only toggle its
        // visibility and loading state.
        if (mLoadingTransView == null) {
            mLoadingTransView = (LoadingTransView) mViewStubTransLoading.inflate().findViewById(R.id.view_trans_loading);
        }
        mLoadingTransView.setVisibility(show ? View.VISIBLE : View.GONE);
        mLoadingTransView.loading(show);
    }

    @Override
    public void showInitLoadView(boolean show) {
        if (mLoadingInitView == null) {
            mLoadingInitView = (LoadingInitView) mViewStubInitLoading.inflate().findViewById(R.id.view_init_loading);
        }
        mLoadingInitView.setVisibility(show ? View.VISIBLE : View.GONE);
        mLoadingInitView.loading(show);
    }

    @Override
    public void showNetWorkErrView(boolean show) {
        // The whole error view is the retry target.
        if (mNetErrorView == null) {
            mNetErrorView = mViewStubNetError.inflate();
            mNetErrorView.setOnClickListener(this::onNetErrorRetryClick);
        }
        // Font scaling is applied again on every call while isSetFontSize() is true.
        if (isSetFontSize()) {
            setNetErrViewSize();
        }
        mNetErrorView.setVisibility(show ? View.VISIBLE : View.GONE);
        setBackStatus(show);
    }

    /**
     * With no network it only shows a toast and keeps the error view. Otherwise it hides the view,
     * then reloads.
     */
    private void onNetErrorRetryClick(View view) {
        boolean isNetConnected = NetWorkUtil.checkNet(getContext());
        if (!isNetConnected) {
            ToastUtil.showToast(ResponseEnum.NET_ERROR.getMessage());
            return;
        }
        showNetWorkErrView(false);
        initData();
    }

    @Override
    public void showNoDataView(boolean show) {
        if (mNoDataView == null) {
            mNoDataView = mViewStubNoData.inflate();
            mNoDataView.setOnClickListener(this::onNoDataRetryClick);
        }
        if (isSetFontSize()) {
            setNoDataViewSize();
        }
        mNoDataView.setVisibility(show ? View.VISIBLE : View.GONE);
        setBackStatus(show);
    }

    /**
     * Mirrors onNetErrorRetryClick for the no-data view: with no network it shows only a toast,
     * otherwise it hides the view and reloads.
     */
    private void onNoDataRetryClick(View view) {
        boolean isNetConnected = NetWorkUtil.checkNet(getContext());
        if (!isNetConnected) {
            ToastUtil.showToast(ResponseEnum.NET_ERROR.getMessage());
            return;
        }
        showNoDataView(false);
        initData();
    }

    @Override
    public void showDataDelete(boolean show) {
        if (mDataDeleteView == null) {
            mDataDeleteView = mViewStubDataDelete.inflate();
            mDataDeleteView.setOnClickListener(this::onDataDeleteRetryClick);
        }
        if (isSetFontSize()) {
            setDataDeleteViewSize();
        }
        mDataDeleteView.setVisibility(show ? View.VISIBLE : View.GONE);
        setBackStatus(show);
    }

    private void onDataDeleteRetryClick(View view) {
        boolean isNetConnected = NetWorkUtil.checkNet(getContext());
        if (!isNetConnected) {
            ToastUtil.showToast(ResponseEnum.NET_ERROR.getMessage());
            return;
        }
        showDataDelete(false);
        initData();
    }

    @Override
    public void showNoPermissionView(boolean show) {
        if (mNoPermissionView == null) {
            mNoPermissionView = mViewStubNoPermission.inflate();
            // An empty listener makes the view clickable, so taps stop there instead of reaching
            // content beneath.
            mNoPermissionView.setOnClickListener(view -> {});
        }
        mNoPermissionView.setVisibility(show ? View.VISIBLE : View.GONE);
        setBackStatus(show);
    }

    @Override
    public void showContentView(boolean show) {
        // Guards against calls made before initCommonView.
        if (mViewStubContent == null) {
            return;
        }
        mViewStubContent.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showSystemErrorView(boolean show) {
        if (mSystemErrorView == null) {
            mSystemErrorView = mViewStubSystemError.inflate();
            mSystemErrorView.setOnClickListener(view -> {});
        }
        mSystemErrorView.setVisibility(show ? View.VISIBLE : View.GONE);
        if (isSetFontSize()) {
            setSystemViewSize();
        }
        setBackStatus(show);
    }

    /**
     * 系统报错界面字体变换
     */
    public void setSystemViewSize() {
        if (mSystemErrorView != null) {
            // Reads the proportion from preferences on each call and falls back to 1.92 when none
            // is stored.
            float font_size_proportion = (float) SPUtils.get(BaseApplication.getInstance(), "font_size_proportion", 1.92f);
            ((TextView) mSystemErrorView.findViewById(R.id.tv_system_err)).setTextSize(TITLE_SIZE * font_size_proportion);
            ((TextView) mSystemErrorView.findViewById(R.id.tv_system_err_des)).setTextSize(CONTENT_SIZE * font_size_proportion);
        }
    }

    /**
     * 无数据界面字体变换
     */
    public void setNoDataViewSize() {
        if (mNoDataView != null) {
            float font_size_proportion = (float) SPUtils.get(BaseApplication.getInstance(), "font_size_proportion", 1.92f);
            ((TextView) mNoDataView.findViewById(R.id.tv_no_data)).setTextSize(TITLE_SIZE * font_size_proportion);
            ((TextView) mNoDataView.findViewById(R.id.tv_no_data_des)).setTextSize(CONTENT_SIZE * font_size_proportion);
        }
    }

    /**
     * 网络错误界面字体变换
     */
    public void setNetErrViewSize() {
        if (mNetErrorView != null) {
            float font_size_proportion = (float) SPUtils.get(BaseApplication.getInstance(), "font_size_proportion", 1.92f);
            ((TextView) mNetErrorView.findViewById(R.id.tv_net_err)).setTextSize(TITLE_SIZE * font_size_proportion);
            ((TextView) mNetErrorView.findViewById(R.id.tv_net_err_des)).setTextSize(CONTENT_SIZE * font_size_proportion);
        }
    }

    /**
     * 数据删除界面字体变换
     */
    public void setDataDeleteViewSize() {
        if (mDataDeleteView != null) {
            float font_size_proportion = (float) SPUtils.get(BaseApplication.getInstance(), "font_size_proportion", 1.92f);
            ((TextView) mDataDeleteView.findViewById(R.id.tv_no_data)).setTextSize(TITLE_SIZE * font_size_proportion);
            ((TextView) mDataDeleteView.findViewById(R.id.tv_no_data_des)).setTextSize(CONTENT_SIZE * font_size_proportion);
        }
    }

    /**
     * mBack is visible only when show is true and no toolbar is enabled. With the inner toolbar,
     * its back icon is tinted black while a status view is shown and restored when hidden; the top
     * toolbar is left untouched.
     */
    private void setBackStatus(boolean show) {
        mBack.setVisibility((show && !enableToolbar()) ? View.VISIBLE : View.GONE);
        if (enableToolbar() && !isTopToolbar()) {
            if (show) {
                // 异常状态下返回按钮改为黑色
                getToolbar().getBack().setColorFilter(Color.BLACK);
            } else {
                // 回到正常状态
                getToolbar().getBack().setColorFilter(mToolBarBackColorFilter);
            }
        }
    }

    private void initContentView(int layoutResID) {
        // Passing the container with attachToRoot false applies the container's layout params to
        // the child without adding it yet.
        View childView = LayoutInflater.from(this).inflate(layoutResID, mViewStubContent, false);
        // Moves the android.R.id.content id to the container and clears it from the original
        // content view, so lookups of that id return the container.
        mViewStubContent.setId(android.R.id.content);
        mContentView.setId(-1);
        // Removing old children makes a repeated setContentView replace the layout instead of
        // stacking it.
        mViewStubContent.removeAllViews();
        mViewStubContent.addView(childView);
    }

    public String getTootBarTitle() {
        return "";
    }

    /**
     * Read in onCreate and again in getToolbar and setBackStatus, so an override should keep
     * returning the same answer for the activity's lifetime.
     */
    public boolean enableToolbar() {
        return true;
    }

    public boolean isSoftInputModeToAdjustPan() {
        return true;
    }

    public boolean isTopToolbar() {
        return true;
    }

    public boolean showInScreen() {
        return true;
    }

    public boolean isSetFontSize() {
        return false;
    }

    public boolean getDefaultHideInput() {
        return true;
    }

    /**
     * Touch-down coordinates recorded by dispatchTouchEvent.
     */
    public float x;
    public float y;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                x = ev.getX();
                y = ev.getY();
                // Hides the keyboard when an EditText has focus and the touch lands outside its
                // margin; the event still goes to super, so the touch is not consumed.
                View v = getCurrentFocus();
                if (isShouldHideInput(v, ev)) {
                    SoftInputUtil.hideSoftInput(getContext(), v);
                }
                break;
            case MotionEvent.ACTION_UP:
                // Compares the squared distance between the down and up points with 400 (20
                // pixels); for example, a move of 15 and 15 gives 450.
                if (x != 0 || y != 0) {
                    float c = ev.getX();
                    float h = ev.getY();
                    double x11 = Math.pow((x - c), 2);
                    double x22 = Math.pow((y - h), 2);
                    boolean isClick = (x11 + x22) > 400;
                }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Keeps the keyboard for touches within 100 pixels of the field. For example, an EditText at
     * left 50, top 200, 300 wide and 80 high keeps it for x in (-50, 450) and y in (100, 380), so
     * a tap at y 400 hides it.
     */
    public boolean isShouldHideInput(View v, MotionEvent event) {
        if (v instanceof EditText) {
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            if (event.getX() > left - 100 && event.getX() < right + 100
                    && event.getY() > top - 100 && event.getY() < bottom + 100) {
                return false;
            } else {
                return true;
            }
        }
        // A null or non-EditText focus never hides the keyboard.
        return false;
    }

    /**
     * Delivered on the main thread; it is empty here and gives every subclass a subscriber method.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public <T> void onEvent(BaseActivityEvent<T> event) {
    }

    @Override
    public void finishActivity() {
        finish();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // For example, a phone rotating from portrait to landscape sets ynLand to true and keeps
        // mPreOrientation, so rotating back gives false; a pad instead adopts the new orientation
        // and ends with ynLand false.
        if (ynOk) {
            ynLand = mPreOrientation != newConfig.orientation;
            if (pad) {
                if (mPreOrientation != newConfig.orientation){
                    mPreOrientation = newConfig.orientation;
                    ynLand = false;
                }
            }
        }
    }
}
