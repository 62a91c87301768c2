/*
 * Gives bookstore screens a shared load cycle: build a page object from the intent extras, ask
 * CacheManager to fill it, and switch between loading, failed and content views as results arrive
 * through mHandler. onCreate runs setContentView, parseArguments, initViews, initPage and
 * createPage in that order, and createPage starts with a cache-first load. Subclasses supply the
 * layout, the page setup and the isPageReady test that decides whether a finished load shows
 * content. Refreshes and next-page loads, the latter triggered by LOADPAGEDATA_START, reuse the
 * same handler messages.
 */
package com.qq.reader.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.airbnb.lottie.LottieAnimationView;
import com.qq.reader.R;
import com.qq.reader.common.utils.Utility;
import com.qq.reader.component.logger.Logger;

import com.qq.reader.module.bookstore.qnative.page.NativeBasePage;
import unnamed.CacheManager;
import unnamed.CardEventListener;
import unnamed.NativePageBuilder;
import unnamed.ReaderApplication;
import unnamed.ReaderToast;

public abstract class NativeBookStoreProtocolActivity extends ReaderBaseActivity
        implements CardEventListener {
    /**
     * 标题栏左侧图标
     */
    public ImageView backButton;
    /** 页面参数实例对象 */
    public NativeBasePage page;

    /** 页面参数 */
    public Bundle arguments;

    /** 标题线 */
    public View titleBarLine;
    public final String tag = getClass().getSimpleName();

    /**
     * Page built by the most recent startPageLoad, kept apart from page, which stays the screen's
     * primary page.
     */
    public NativeBasePage loadedPage = null;

    /**
     * Called for each finished load. The second argument receives the message's success flag.
     */
    public abstract boolean isPageReady(NativeBasePage page , boolean isCached);

    public abstract void initPage();

    public abstract int getLayoutResId();

    /**
     * finish() only schedules closing, so onCreate still goes on to initViews and createPage with
     * arguments left null.
     */
    public void parseArguments() {
        arguments = getIntent().getExtras();
        if (arguments == null) {
            ReaderToast.makeText(ReaderApplication.getApp(), "初始化错误", Toast.LENGTH_SHORT).show();
            finish();
        }
    }


    /**
     * 标题栏
     */
    public View commonTitleBar;

    /** 加载数据控件*/
    public View loadingLayout = null;
    public LottieAnimationView loadingAnimation;

    /** 失败控件*/
    public View failedLayout = null;

    public void putPageState(Bundle pageState) {
        pageState.putLong("KEY_PAGEINDEX", page.getPageIndex());
        pageState.putString("URL_BUILD_PERE_SIGNAL", "nextpage");
    }
    @Override
    public void doFunction(Bundle bundle) {
    }
    /**
     * The layout must contain loading_layout, because the Lottie view is looked up inside it
     * without a null check. The back button and the failed view are optional, and tapping the
     * failed view retries through reLoadData.
     */
    public void initViews() {
        backButton = (ImageView) findViewById(R.id.profile_header_left_back);
        if (backButton != null) {
            backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackClick();
                }
            });
        }
        commonTitleBar = findViewById(R.id.common_titler);
        TextView titleText = (TextView) findViewById(R.id.profile_header_title);
        loadingLayout = findViewById(R.id.loading_layout);
        loadingAnimation = (LottieAnimationView) loadingLayout.findViewById(R.id.default_progress);
        failedLayout = findViewById(R.id.loading_failed_layout);
        if (failedLayout != null) {
            failedLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    reLoadData();
                }
            });
        }
        titleBarLine = findViewById(R.id.title_bar_line);
    }

    /**
     * Builds a fresh page from a copy of page's arguments plus putPageState, leaving page's own
     * bundle unchanged. It then loads that page with isLocal false and does not change the views.
     */
    public final void startPageLoad() {
        Bundle args = new Bundle(page.getArguments());
        putPageState(args);
        loadedPage = NativePageBuilder.getInstance().createPage(args, this);
        CacheManager.getInstance().loadPage(this
                .getApplicationContext(), loadedPage, mHandler, false);
    }

    public void loadData() {
        fetchData(true, false);
    }

    public void createPage() {
        page = NativePageBuilder.getInstance().createPage(arguments, this);
        loadData();
    }

    public void startPageLoadAction(){
        startPageLoad();
    }

    /**
     * Exceptions from isPageReady or the show calls are logged and turned into the failed path.
     * onUpdateEnd runs after either outcome.
     */
    public final void handleLoadResult(boolean success, NativeBasePage vm) {
        try {
            if(isPageReady(vm, success)){
                showSuccessPage();
            }else{
                showFailedPage(vm);
            }
        } catch (Exception e) {
            Logger.e(tag, e.getMessage());
            showFailedPage(vm);
        }
        onUpdateEnd();
    }

    public void onUpdateEnd(){

    }

    public boolean onBackClick() {
        finish();
        return true;
    }

    /**
     * A page that already holds data is left on screen when a load fails. Only a null or empty
     * page switches to the failed view.
     */
    public void showFailedPage(NativeBasePage vm) {
        if(vm!=null&&!vm.isEmpty()){
            return;
        }
        showFailedView();
    }

    public void showLoadingPage() {
        showLoadingView();
    }

    public void showSuccessPage() {
        showContentView();
    }

    public void showFailedView(){
        if (loadingLayout != null) {
            loadingLayout.setVisibility(View.GONE);
        }
        if (failedLayout != null) {
            failedLayout.setVisibility(View.VISIBLE);
        }
    }
    public void showLoadingView(){
        if (loadingLayout != null) {
            loadingLayout.setVisibility(View.VISIBLE);
            Utility.initLottieView(this,loadingAnimation);
        }
        if (failedLayout != null) {
            failedLayout.setVisibility(View.GONE);
        }
    }

    public void showContentView(){
        if (loadingLayout != null) {
            loadingLayout.setVisibility(View.GONE);
        }

        if (failedLayout != null) {
            failedLayout.setVisibility(View.GONE);
        }
    }

    /**
     * When loadPage returns true, the content view shows at once; otherwise the loading view shows
     * until a handler message arrives. isOnSilently skips both view changes.
     */
    public void fetchData(boolean isLocal, boolean isOnSilently) {
        boolean result = CacheManager.getInstance().loadPage(
                this.getApplicationContext(), page, mHandler, isLocal);
        if(!isOnSilently){
            if (result) {
                showSuccessPage();
            } else {
                showLoadingPage();
            }
        }
    }

    /**
     * Silent refresh with isLocal false, so the current content stays visible while new data is
     * fetched.
     */
    public void onUpdate() {
        fetchData(false, true);
    }

    /**
     * Unlike onUpdate, a retry shows the loading view again. The load signal is set on the page
     * first when one exists.
     */
    public void reLoadData() {
        if (page != null) {
            page.setLoadSignal(1001);
        }
        fetchData(false, false);
    }

    protected final static int LOADPAGEDATA_FAIL = 500001;
    protected final static int LOADPAGEDATA_SUCCESS = 500000;
    protected final static int LOADPAGEDATA_START = 500005;
    public final static int LOADPAGEDATA_TO_FAILED = 500004;

    @Override
    public boolean handleMessageImp(Message msg) {
        switch (msg.what) {
            case LOADPAGEDATA_SUCCESS: {
                // msg.obj is cast to NativeBasePage, so a payload of another type throws here.
                handleLoadResult(true, (NativeBasePage) msg.obj);
            }
            return true;
            case LOADPAGEDATA_FAIL: {
                handleLoadResult(false, (NativeBasePage) msg.obj);
            }
            return true;
            case LOADPAGEDATA_TO_FAILED: {
                handleLoadFailed((NativeBasePage) msg.obj);
            }
            return true;
            case LOADPAGEDATA_START:{
                startPageLoadAction();
            }
            return true;
            default: {
                return super.handleMessageImp(msg);
            }
        }
    }

    public void handleLoadFailed(NativeBasePage page) {
        showFailedPage(page);
        onUpdateEnd();
    }

    @Override
    public Activity getFromActivity() {
        return this;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutResId());
        parseArguments();
        initViews();
        try {
            initPage();
            createPage();
        } catch (Exception e) {
            e.printStackTrace();
            showFailedPage(null);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Utility.initLottieView(this,loadingAnimation);
    }
}
