/*
 * Base fragment for the MVVM screens: onCreateView inflates a shared root layout and sets up one
 * of two toolbars. It inflates the subclass layout from onBindLayout into the content container,
 * then calls initView and initListener, while onResume runs initData once. Loading, network-error,
 * no-data, deleted-data, no-permission and system-error views sit behind ViewStubs; each is
 * inflated on its first show call, then cached and toggled by visibility. The retry views check
 * connectivity, hide themselves and call initData again. The fragment stays registered with
 * EventBus from onCreate to onDestroy and owns a CompositeDisposable that is replaced with each
 * new view.
 */
package com.tencent.zx.base.mvvm;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.tencent.zx.api.constant.ResponseEnum;
import com.tencent.zx.api.event.common.BaseFragmentEvent;
import com.tencent.zx.api.util.NetWorkUtil;
import com.tencent.zx.api.util.SPUtils;
import com.tencent.zx.base.BaseApplication;
import com.tencent.zx.base.R;
import com.tencent.zx.base.mvvm.view.IBaseView;
import com.tencent.zx.base.view.CustomToolbar;
import com.tencent.zx.base.view.LoadingInitView;
import com.tencent.zx.base.view.LoadingTransView;
import com.tencent.zx.res.util.StatusBarUtils;
import com.tencent.zx.res.util.ToastUtil;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.EventBus;
import com.alibaba.android.arouter.launcher.ARouter;
import io.reactivex.disposables.CompositeDisposable;
import org.greenrobot.eventbus.Subscribe;

public abstract class BaseFragment extends Fragment implements IBaseView {
    public static final String TAG = BaseFragment.class.getSimpleName();
    /**
     * 界面View
     */
    public View mView;
    /**
     * 是否已加载过数据
     */
    public boolean isLoad = false;

    /**
     * Subclasses add subscriptions here; it is null until the first onCreateView.
     */
    public CompositeDisposable mCompositeDisposable;

    /**
     * Each stub can be inflated only once per view hierarchy, because ViewStub.inflate throws on a
     * stub already inflated, which is why the show methods cache what they inflate.
     */
    private ViewStub mViewStubInitLoading;
    private ViewStub mViewStubTransLoading;
    private ViewStub mViewStubNetError;
    private ViewStub mViewStubNoData;
    private ViewStub mViewStubDataDelete;
    private ViewStub mViewStubNoPermission;
    private ViewStub mViewStubSystemError;

    public LoadingInitView mLoadingInitView;
    public LoadingTransView mLoadingTransView;
    /**
     * Each stays null until its show method first runs, and onCreateView sets them back to null.
     */
    public View mNetErrorView,mNoDataView,mDataDeleteView,mNoPermissionView,mSystemErrorView;
    public RelativeLayout mViewStubContent;
    public CustomToolbar mTopToolbar;
    public CustomToolbar mInnerToolbar2;
    public RxAppCompatActivity mActivity;
    /**
     * Base text sizes in sp, multiplied by the stored font ratio in the set...Size methods.
     */
    public static final int TITLE_SIZE = 20;
    public static final int CONTENT_SIZE = 17;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast requires the host to be an RxAppCompatActivity; any other host throws
        // ClassCastException here.
        mActivity = (RxAppCompatActivity) getActivity();
        // ARouter fills fields annotated for injection from the routing extras, before any
        // subclass lifecycle code reads them.
        ARouter.getInstance().inject(this);
        // EventBus rejects register on a class with no @Subscribe method, and onEvent supplies one
        // so every subclass can register.
        EventBus.getDefault().register(this);
    }

    /**
     * 初始化view
     *
     * @param view view
     */
    public void initCommonView(View view){
        // The toolbar calls below assume both toolbar ids are present in the root layout, since
        // findViewById returns null for a missing id.
        mViewStubContent = view.findViewById(R.id.view_stub_content);
        mViewStubInitLoading = view.findViewById(R.id.view_stub_init_loading);
        mViewStubTransLoading = view.findViewById(R.id.view_stub_trans_loading);
        mViewStubNetError = view.findViewById(R.id.view_stub_error);
        mViewStubNoData = view.findViewById(R.id.view_stub_nodata);
        mViewStubDataDelete = view.findViewById(R.id.view_stub_deletedata);
        mViewStubNoPermission = view.findViewById(R.id.view_stub_permission);
        mViewStubSystemError = view.findViewById(R.id.view_stub_system);
        mTopToolbar = view.findViewById(R.id.cusToolbar);
        mInnerToolbar2 = view.findViewById(R.id.cusToolbar2);
        // With the default enableToolbar of false, both toolbars are hidden. When it is true,
        // isTopToolbar (default true) picks which toolbar is shown, padded for the status bar and
        // passed to initToolbar.
        if (enableToolbar()) {
            if(isTopToolbar()){
                mTopToolbar.setVisibility(View.VISIBLE);
                mInnerToolbar2.setVisibility(View.GONE);
                //填充透明状态栏
                StatusBarUtils.setPaddingStateBar(getActivity(), mTopToolbar);
                initToolbar(mTopToolbar);
            }else {
                mTopToolbar.setVisibility(View.GONE);
                mInnerToolbar2.setVisibility(View.VISIBLE);
                //填充透明状态栏
                StatusBarUtils.setPaddingStateBar(getActivity(), mInnerToolbar2);
                initToolbar(mInnerToolbar2);
            }

        } else {
            mTopToolbar.setVisibility(View.GONE);
            mInnerToolbar2.setVisibility(View.GONE);

        }
        //加载内容布局
        initConentView(mViewStubContent);
    }

    /**
     * 初始化内容布局
     *
     * @param viewStubContent
     */
    public void initConentView(ViewGroup viewStubContent){
        // The two-argument inflate attaches the layout to viewStubContent, so each call adds
        // another copy; refreshView empties the container before calling this again.
        LayoutInflater.from(mActivity).inflate(onBindLayout(), viewStubContent);
    }

    /**
     * 布局 控件初始化
     */
    public abstract void initView(View view);

    /**
     * 初始化标题栏
     *
     * @param toolbar 通用标题栏
     */
    public void initToolbar(CustomToolbar toolbar) {

    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        mView = inflater.inflate(R.layout.fragment_root1, container, false);
        // 防止多层fragment重叠时可以点击底层的fragment
        mView.setOnTouchListener((v, event) -> {
            return true;
        });

        // A new container is created each time the view is created; the previous one is disposed
        // here, and the last one in onDestroy.
        if (mCompositeDisposable != null) {
            mCompositeDisposable.dispose();
        }
        mCompositeDisposable = new CompositeDisposable();
        // State views cached from an earlier view hierarchy are dropped so they inflate again.
        mLoadingInitView = null;
        mLoadingTransView = null;
        mNetErrorView = mNoDataView = mDataDeleteView = mNoPermissionView = mSystemErrorView = null;
        // Order matters: initCommonView inflates the subclass layout into the content container,
        // so initView can find its widgets only after it.
        initCommonView(mView);
        initView(mView);
        initListener();
        return mView;
    }

    @Override
    public void initView() {

    }

    /**
     * 布局 初始化监听
     */
    public void initListener() {

    }

    /**
     * 处理当前布局及获取传递的数据
     * <p>
     * 由于{@link #onResume()}生命周期在{@link #onViewCreated(View, Bundle)} 之后直接调用
     * 这里初始化各种逻辑判定条件判定，与{@link #initView()}、{@link #initListener} 都不适宜放在
     * {@link #onCreate(Bundle)}、 {@link #onViewCreated(View, Bundle)}这类回调中可以在这里处理各种逻辑
     */
    public abstract void initData();

    /**
     * 设置数据
     *
     * @param o 设置更新UI的数据
     */
    public void setData(Object o) {
    }

    /**
     * 用户获取后台关联数据
     *
     * @param params 数据
     */
    public void setDatas(List<String> params) {

    }

    /**
     * 绑定布局xml文件
     *
     * @return 布局xml文件Id
     */
    public abstract int onBindLayout();

    /**
     * 是否使用激活的toolbar（ buttonbar，返回键）
     *
     * @return 是否使用toolbar
     */
    public boolean enableToolbar() {
        return false;
    }

    /**
     * 是否处理返回键事件。默认不需要，返回false即可
     *
     * @return 是否处理返回键事件
     */
    public boolean isBackPressed() {
        return false;
    }

    /**
     * 当屏幕方向切换时，是否需要重新加载View.默认不需要，返回false即可
     *
     * @return 当屏幕方向切换时，是否需要重新加载View
     */
    public boolean canRefreshViewWhenConfigurationChanged() {
        return false;
    }

    /**
     * 是否将标题栏默认置顶显示
     */
    public boolean isTopToolbar() {
        return true;
    }


    /**
     * 监听EventBus事件
     *
     * @param event
     * @param <T>
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public <T> void onEvent(BaseFragmentEvent<T> event) {
    }

    @Override
    public void onResume() {
        super.onResume();
        // isLoad makes initData run on the first resume only, and later resumes skip it.
        // refreshView and the retry handlers call initData directly without checking this flag.
        if (!isLoad) {
            isLoad = true;
            initData();
        }
    }

    public void refreshView() {
        // Before onCreateView there is no hierarchy to rebuild, so the call does nothing.
        if (null == mView) {
            return;
        }
        //移除所有View
        mViewStubContent.removeAllViews();
        initCommonView(mView);
        initView(mView);
        initListener();
        initData();
    }

    @Override
    public void finishActivity() {
        // Finishes the whole host activity, not just this fragment.
        mActivity.finish();
    }

    /**
     * 配置变化（如屏幕方向切换）时回调
     */
    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Only subclasses that return true from canRefreshViewWhenConfigurationChanged rebuild
        // their view here.
        if (canRefreshViewWhenConfigurationChanged()) {
            refreshView();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // The null check covers a fragment destroyed without its view ever having been created.
        if(mCompositeDisposable != null) {
            mCompositeDisposable.dispose();
        }
    }

    @Override
    public void showInitLoadView(boolean isShow) {
        // The first call inflates the stub and caches the loading view; later calls only set
        // visibility and pass the flag to loading.
        if (mLoadingInitView == null) {
            View view = mViewStubInitLoading.inflate();
            mLoadingInitView = view.findViewById(R.id.view_init_loading);
        }
        mLoadingInitView.setVisibility(isShow ? View.VISIBLE : View.GONE);
        mLoadingInitView.loading(isShow);
    }

    @Override
    public void showTransLoadingView(boolean show) {
        if (mLoadingTransView == null) {
            View view = mViewStubTransLoading.inflate();
            mLoadingTransView = view.findViewById(R.id.view_trans_loading);
        }
        mLoadingTransView.setVisibility(show ? View.VISIBLE : View.GONE);
        mLoadingTransView.loading(show);
    }

    /**
     * 重试网络连接
     */
    private void retryNetError(View view) {
        // Without a connection, only a toast is shown and the error view stays up, so the user can
        // tap it again.
        if (!NetWorkUtil.checkNet(getContext())) {
            ToastUtil.showToast(ResponseEnum.NET_ERROR.getMessage());
            return;
        }

        // The error view is hidden before initData runs, so a retry that fails at once can show
        // it again.
        showNetWorkErrView(false);
        initData();
    }

    @Override
    public void showNetWorkErrView(boolean show) {
        if (mNetErrorView == null) {
            View view = mViewStubNetError.inflate();
            // The whole inflated layout is the tap target for a retry.
            view.setOnClickListener(v -> retryNetError(v));
            mNetErrorView = view;
        }
        // isSetSizeFont is false by default, so only subclasses that opt in rescale the text, and
        // they do so on every show or hide call.
        if (isSetSizeFont()) {
            setNetErrViewSize();
        }
        mNetErrorView.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * 重试无数据
     */
    private void retryNoData(View view) {
        // Same flow as the network retry: with no connection it toasts and leaves the no-data view
        // visible.
        if (!NetWorkUtil.checkNet(getContext())) {
            ToastUtil.showToast(ResponseEnum.NET_ERROR.getMessage());
            return;
        }

        // The view is hidden first so that initData can show it again if the reload still finds
        // nothing.
        showNoDataView(false);
        initData();
    }

    @Override
    public void showNoDataView(boolean show) {
        if (mNoDataView == null) {
            View view = mViewStubNoData.inflate();
            view.setOnClickListener(v -> retryNoData(v));
            mNoDataView = view;
        }
        if (isSetSizeFont()) {
            setNoDataViewSize();
        }
        mNoDataView.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * 数据已删除时重试加载
     */
    private void retryDataDelete(View view) {
        if (!NetWorkUtil.checkNet(getContext())) {
            ToastUtil.showToast(ResponseEnum.NET_ERROR.getMessage());
            return;
        }

        // The deleted-data view is hidden before initData, so the reload's own result decides
        // which state view appears next.
        showDataDelete(false);
        initData();
    }

    @Override
    public void showDataDelete(boolean show) {
        if (mDataDeleteView == null) {
            View view = mViewStubDataDelete.inflate();
            view.setOnClickListener(v -> retryDataDelete(v));
            mDataDeleteView = view;
        }
        if (isSetSizeFont()) {
            setDataDeleteViewSize();
        }
        mDataDeleteView.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showNoPermissionView(boolean show) {
        if (mNoPermissionView == null) {
            View view = mViewStubNoPermission.inflate();
            // The empty listener makes the view clickable, so taps on it are consumed instead of
            // reaching the content below, but nothing is retried.
            view.setOnClickListener(v -> {
            });
            mNoPermissionView = view;
        }
        mNoPermissionView.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showSystemErrorView(boolean show) {
        if (mSystemErrorView == null) {
            View view = mViewStubSystemError.inflate();
            // As with the no-permission view, this listener only absorbs taps; the system-error
            // view has no retry.
            view.setOnClickListener(v -> {
            });
            mSystemErrorView = view;
        }
        if (isSetSizeFont()) {
            setSystemViewSize();
        }
        mSystemErrorView.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showContentView(boolean show) {
        // The container is null before the first onCreateView, so calls made that early are
        // ignored.
        if (mViewStubContent == null) {
            return;
        }
        mViewStubContent.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public boolean isSetSizeFont() {
        return false;
    }

    public void setNetErrViewSize() {
        // The ratio defaults to 1.92 when nothing is stored; for example, the title becomes 20 ×
        // 1.92 = 38.4 sp and the description 17 × 1.92 = 32.64 sp.
        float mRatio = (float) SPUtils.get(BaseApplication.getInstance(), "font_size_proportion", 1.92F);
        // mNetErrorView is dereferenced without a check, so this must run only after
        // showNetWorkErrView has inflated it, as the call there ensures.
        TextView tvNetError = mNetErrorView.findViewById(R.id.tv_net_err);
        tvNetError.setTextSize(TITLE_SIZE * mRatio);
        TextView tvNetErrorDes = mNetErrorView.findViewById(R.id.tv_net_err_des);
        tvNetErrorDes.setTextSize(CONTENT_SIZE * mRatio);
    }

    public void setNoDataViewSize() {
        float mRatio = (float) SPUtils.get(BaseApplication.getInstance(), "font_size_proportion", 1.92F);
        // Like the network-error sizing, this relies on showNoDataView having inflated mNoDataView
        // first.
        TextView tvNoData = mNoDataView.findViewById(R.id.tv_no_data);
        tvNoData.setTextSize(TITLE_SIZE * mRatio);
        TextView tvNoDataDes = mNoDataView.findViewById(R.id.tv_no_data_des);
        tvNoDataDes.setTextSize(CONTENT_SIZE * mRatio);
    }

    public void setDataDeleteViewSize() {
        // The guard makes this do nothing when it is called before showDataDelete has inflated the
        // view.
        if (mDataDeleteView != null) {
            float mRatio = (float) SPUtils.get(BaseApplication.getInstance(), "font_size_proportion", 1.92F);
            // It looks up the same text ids as the no-data view, so the deleted-data layout must
            // contain tv_no_data and tv_no_data_des.
            TextView tvNoData = mDataDeleteView.findViewById(R.id.tv_no_data);
            tvNoData.setTextSize(TITLE_SIZE * mRatio);
            TextView tvNoDataDes = mDataDeleteView.findViewById(R.id.tv_no_data_des);
            tvNoDataDes.setTextSize(CONTENT_SIZE * mRatio);
        }
    }

    public void setSystemViewSize() {
        // Same scaling as the other error views, applied to the system-error title and description
        // once showSystemErrorView has inflated the view.
        float mRatio = (float) SPUtils.get(BaseApplication.getInstance(), "font_size_proportion", 1.92F);
        TextView tvSystemError = mSystemErrorView.findViewById(R.id.tv_system_err);
        tvSystemError.setTextSize(TITLE_SIZE * mRatio);
        TextView tvSystemErrorDes = mSystemErrorView.findViewById(R.id.tv_system_err_des);
        tvSystemErrorDes.setTextSize(CONTENT_SIZE * mRatio);
    }
}
