/*
 * Gives book-store pages one data-loading pipeline and a page-level show/hide lifecycle that is
 * separate from the fragment's own. executeLoadData and executeLoadDataWithDelay queue message
 * 1001 on loadHandler. Its handler checks loading and needLoad, then starts loadTask, which calls
 * the subclass's loadInBackground and then onLoadFinished. dispatchOnShow and dispatchOnHide drive
 * onFragmentResume and onFragmentPause through hasCalledOnResumed, pass the call up to
 * parentFragment, and hold a resume back until onResume when the fragment is not yet resumed.
 * onSaveInstanceState and onCreate carry the hidden state and savedStateFlag across recreation,
 * and onViewCreated binds a page id taken from getDynamicPageId or the jump parameters.
 */
package com.qq.reader.module.bookstore.qweb.fragment;
import unnamed.NightModeUtil;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentActivity;

import com.qq.reader.activity.ReaderBaseActivity;
import com.qq.reader.component.logger.Logger;
import com.tencent.theme.SkinnableActivityProcesser;
import com.tencent.util.WeakReferenceHandler;

import java.lang.ref.WeakReference;
import java.util.HashMap;

import unnamed.BookViewBinder;
import unnamed.DynamicPageIdListener;
import unnamed.DynamicPageIdProvider;
import unnamed.FeatureFlags;
import unnamed.ImageLoadHelper;
import unnamed.ReaderApplication;

/**
 * Subclasses supply loadInBackground, onLoadFinished and initView2. The host activity must be a
 * ReaderBaseActivity, because onCreate and onDestroy cast getActivity() to it.
 */
public abstract class BaseFragment extends Fragment implements Handler.Callback, DynamicPageIdProvider {

    public static final String TAG = BaseFragment.class.getSimpleName();

    /**
     * Single-method callback that takes a Bundle; an instance is held in dataCallback.
     */
    public interface BundleCallback {
        void onResult(Bundle bundle);
    }

    /**
     * Delay in milliseconds that executeLoadDataWithDelay waits before message 1001 fires.
     */
    public int loadDelayMillis = 888;

    /**
     * Created once per fragment. One AsyncTask instance can execute only once, so the load handler
     * skips it after its status becomes FINISHED.
     */
    public LoadTask loadTask = new LoadTask();
    /**
     * When false, a load message is not run and the skip is recorded in pendingLoad; onCreateView
     * sets it back to true.
     */
    public boolean needLoad = true;
    /**
     * False only after a load was skipped because needLoad was off; onCreateView then posts a new
     * load.
     */
    public boolean pendingLoad = true;
    /**
     * When true, onCreateView posts a load even if none was skipped; it is restored from saved
     * state under saved_state_flag.
     */
    public boolean savedStateFlag = true;
    /**
     * Set when the load message starts the task. In this class only cancelLoadData and the
     * needLoad-off branch clear it, so while it is set executeLoadData returns early.
     */
    public boolean loading = false;

    public NightModeUtil pageAdapter = null;

    public BundleCallback dataCallback;
    //用于存放activity对象
    public WeakReference<FragmentActivity> activityRef;
    /**
     * Shallow copy stored by setJumpParams; setJumpPageId may write a key_data Bundle into it.
     */
    public HashMap<String, Object> jumpParams;
    public String pageName = "";
    public SkinnableActivityProcesser.Callback skinCallback;
    /**
     * Holds callOnResumeRunnable when dispatchOnShow ran before the fragment was resumed; onResume
     * runs it and clears it.
     */
    public Runnable pendingResumeRunnable;
    /** The page its pager shows now, when the fragment hosts a pager of pages. */
    public Fragment currentChildFragment;
    // 父fragment
    public BaseFragment parentFragment;
    /**
     * Built in onCreate from this fragment; onDestroyView clears its queued messages.
     */
    public WeakReferenceHandler handler;
    /**
     * Set in onCreate; LoadTask.onPostExecute measures the load time from it.
     */
    public long createTimeMillis;
    /**
     * Makes onResume and onFragmentResume register with BookViewBinder at most once between
     * pauses; onPause and onFragmentPause clear it.
     */
    public boolean registered;

    /**
     * Returns the callback that onCreate registers with the skin processor and onDestroy
     * unregisters; the default returns null.
     */
    public SkinnableActivityProcesser.Callback createSkinCallback() {
        return null;
    }

    /**
     * Handler on the looper of the thread that built the fragment. Only message 1001 does any
     * work; every other message is ignored.
     */
    public Handler loadHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            int what = msg.what;
            if (what != 1001){
                //权当这里是传送带吧  一切的一切数据加载都要通过这里
                return;
            }

            try {
                Logger.i(TAG, "execute loading  what = " + what);
                // A message that arrives while a load is marked in progress does nothing.
                if (!loading) {
                    loading = true;
                    // With needLoad off, loading is cleared again and pendingLoad is cleared to record
                    // the deferred load; onCreateView checks pendingLoad.
                    if (!needLoad) {
                        pendingLoad = false;
                        loading = false;
                        return;
                    }
                    pendingLoad = true;
                    // A task that has already finished is skipped, since one AsyncTask runs only
                    // once; any exception from execute is caught and printed below.
                    if (loadTask.getStatus() != AsyncTask.Status.FINISHED) {
                        loadTask.execute(new Void[0]);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Deferred form of onFragmentResume that dispatchOnShow stores in pendingResumeRunnable.
     */
    public Runnable callOnResumeRunnable = new Runnable() {
        @Override
        public void run() {
            onFragmentResume();
        }
    };
    /**
     * True from onFragmentResume until onFragmentPause. It stops dispatchOnShow from resuming
     * twice, and dispatchOnHide pauses only a resumed page.
     */
    public boolean hasCalledOnResumed = false;

    /**
     * Clears loading and drops any queued load message so a later executeLoadData can start again;
     * a task that is already running is not stopped.
     */
    public void cancelLoadData() {
        loading = false;
        loadHandler.removeMessages(1001);
        Logger.i(TAG, "cancleLoadData base");
    }

    /**
     * Called by executeLoadDataWithDelay in place of a new load while one is in progress; empty by
     * default.
     */
    public void doRefresh(){
    }

    /** The back key, offered to the page first: true when it went back inside itself. */
    public boolean onBackPress() {
        return false;
    }

    /**
     * Final so subclasses cannot skip passing the hide to the parent. The adapter is hidden even
     * if the page was never resumed.
     */
    public final void dispatchOnHide() {
        Logger.i("ADAPTER-LIFE-CYCLE", this + " dispatchOnHide");
        if(pageAdapter != null) {
            pageAdapter.hide();
        }
        if (hasCalledOnResumed) {
            //如果已经onResume过，那么分发首先分发给父Fragment
            if (parentFragment != null) {
                parentFragment.dispatchOnHide();
            }
            onFragmentPause();
        }
    }

    /**
     * Only forwards to onHide; unlike dispatchOnHide it leaves hasCalledOnResumed and pageAdapter
     * alone.
     */
    public void notifyHide() {
        onHide();
    }

    public void onHide() {
    }

    /**
     * Example: a page shown while its fragment is still starting stores callOnResumeRunnable; when
     * onResume runs, onFragmentResume fires once and the runnable is cleared.
     */
    public final void dispatchOnShow() {
        Logger.i("ADAPTER-LIFE-CYCLE", this + " dispatchShow");
        if(pageAdapter != null) {
                pageAdapter.show();
        }

        // A page already resumed through this path returns here, so repeated show calls do not
        // resume it again.
        if (hasCalledOnResumed) {
            Logger.i("ADAPTER-LIFE-CYCLE", this + " hasCallOnResumed");

            return;
        }

        //如果当前没有分发onResume，那么先分发给父Fragment
        if (parentFragment != null) {
            parentFragment.dispatchOnShow();
        }

        // isResumed is the fragment's own lifecycle state; resuming the page before then is
        // deferred to onResume.
        if (!isResumed()) {
            pendingResumeRunnable = callOnResumeRunnable;
            Logger.i("ADAPTER-LIFE-CYCLE", this + " callOnResumeRun.wait");

        } else {
            onFragmentResume();
        }
    }

    /**
     * Removing before sending keeps at most one message 1001 queued, so a burst of calls collapses
     * into one load.
     */
    public void executeLoadData() {
        if (loading) {
            //如果已经在拉取数据，则不再拉取
            return;
        }

        loadHandler.removeMessages(1001);
        loadHandler.sendEmptyMessage(1001);
        Logger.i(TAG, "executeLoadData sendMessage");
    }

    /**
     * Example: with loading true, doRefresh runs at once and nothing is queued. Otherwise any
     * queued load is replaced by one that fires after loadDelayMillis, 888 ms by default.
     */
    public void executeLoadDataWithDelay() {
        if (loading) {
            try {
                doRefresh();
            } catch (Exception e) {
                e.printStackTrace();
                Logger.e("ERROR", " doSomeRefreshThing    ----------  异常了  !!!");
            }
            return;
        }
        loadHandler.removeMessages(1001);
        loadHandler.sendEmptyMessageDelayed(1001,loadDelayMillis);
        Logger.i(TAG, "executeLoadDataWithDelay sendMessageDelayed");
    }

    /**
     * activityRef is set in onAttach, so calling this earlier throws; once the activity is
     * collected it returns null.
     */
    public FragmentActivity getHostActivity() {
        return activityRef.get();
    }

    public Context getAppContext() {
        return ReaderApplication.getApp();
    }

    /**
     * Unchecked cast; a host that is not a ReaderBaseActivity throws ClassCastException.
     */
    public ReaderBaseActivity getReaderActivity() {
        return (ReaderBaseActivity) getActivity();
    }

    public Handler getHandler() {
        return handler;
    }

    public HashMap getJumpParams() {
        return jumpParams;
    }

    /**
     * Handler.Callback entry point; it delegates to handleLoadMessage, which is the method
     * subclasses override.
     */
    @Override
    public boolean handleMessage(Message msg1) {
        return handleLoadMessage(msg1);
    }
    /**默认是false*/
    public boolean handleLoadMessage(Message msg) {
        return false;
    }

    public NightModeUtil getPageAdapter() {
        return pageAdapter;
    }

    public boolean hasCalledOnResumed() {
        return hasCalledOnResumed;
    }

    public void initSkipIfCached() {

    }

    /**
     * Runs loadInBackground on an AsyncTask worker thread, then onLoadFinished on the main thread
     * after it returns.
     */
    public class LoadTask extends AsyncTask<Void, Integer, Void> {

        @Override
        public Void doInBackground(Void... params) {
            loadInBackground();
            return null;
        }

        @Override
        public void onPostExecute(Void result) {
            onLoadFinished();
            if (FeatureFlags.useNightMode) {
                long systemTime = System.currentTimeMillis();
                // Example: a load that finishes 120 ms after onCreate shows a toast with the class
                // name, pageName and 120ms; at 50 ms or less nothing is shown.
                if (systemTime - createTimeMillis > 50) {
                    Toast.makeText(ReaderApplication.getApp().getApplicationContext(), BaseFragment.this.getClass().getName() + " : " + pageName + " 启动时间  " + (systemTime - createTimeMillis) + "ms", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    public boolean shouldSkipLoad() {
        return false;
    }

    /**
     * Page-level pause. It clears the pending resume and both flags, so the next dispatchOnShow
     * resumes the page again.
     */
    public void onFragmentPause() {
        pendingResumeRunnable = null;
        hasCalledOnResumed = false;
        Logger.i("ADAPTER-LIFE-CYCLE", this + " onFragmentPause");
        registered = false;
    }

    public abstract void loadInBackground();

    public abstract void onLoadFinished();

    public abstract void initView2();

    public void onAfterLoad() {

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast assumes the host context is a FragmentActivity; the weak reference does not
        // keep the activity alive.
        activityRef = new WeakReference<FragmentActivity>((FragmentActivity) context);
    }

    @Override
    public void onCreate(Bundle savedInstance) {
        Logger.i("LIFECYCLE", this + " onCreate", true);
        // Recorded before super.onCreate, so the load-time toast counts from this point.
        createTimeMillis = System.currentTimeMillis();
        super.onCreate(savedInstance);
        handler = new WeakReferenceHandler(this);
        Logger.d("fragment", this + " savedInstance " + savedInstance);
        // Only a recreated fragment carries this state; a new fragment keeps its field defaults.
        if (savedInstance != null) {
            //show hide
            boolean visible = savedInstance.getBoolean("display_status");
            savedStateFlag = savedInstance.getBoolean("saved_state_flag", true);
            FragmentManager manager;
            try {
                manager = getChildFragmentManager();
            } catch (Exception e) {
                manager = getFragmentManager();
            }
            try {
                FragmentTransaction transaction = manager
                        .beginTransaction();
                if (visible) {
                    transaction.hide(this);
                } else {
                    transaction.show(this);
                }
                transaction.commit();
            }catch (Exception e ) {
                e.fillInStackTrace();
            }
        }
        skinCallback = createSkinCallback();
        // A null processor skips registration.
        SkinnableActivityProcesser skinnableActivityProcesser = getReaderActivity().getSkinnableActivityProcesser();
        if(skinnableActivityProcesser != null) {
            skinnableActivityProcesser.registerCallback(skinCallback);
        }
        // dispatchOnShow, dispatchOnHide and onFragmentResume use this. onFragmentResume calls
        // show on it with no null check, so that method must not run before onCreate.
        pageAdapter = new NightModeUtil(this,false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // initView2 runs before the load is posted, so the load starts only after it returns.
        initView2();
        needLoad = true;

        // Example: a new fragment has pendingLoad and savedStateFlag both true and posts a load.
        // With savedStateFlag false, a load is posted only if an earlier one was skipped while
        // needLoad was off.
        if ((pendingLoad == false) || (savedStateFlag)) {
            // Posted rather than called directly, so executeLoadData runs after onCreateView
            // returns; onDestroyView drops it if the view is destroyed first.
            loadHandler.post(new Runnable() {

                @Override
                public void run() {
                    executeLoadData();

                }
            });
        }
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger.i("LIFECYCLE", this + " onDestroy", true);
        SkinnableActivityProcesser skinnableActivityProcesser = getReaderActivity().getSkinnableActivityProcesser();
        if(skinnableActivityProcesser != null) {
            // Unregisters the same callback that onCreate registered.
            skinnableActivityProcesser.unRegisterCallback(skinCallback);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removes every queued message and runnable, including a pending load, so no load starts
        // after the view is destroyed.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        if (loadHandler != null) {
            loadHandler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        Logger.i("LIFECYCLE", this + " onPause", true);
        // Cleared so that onResume registers with BookViewBinder again.
        registered = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger.i("LIFECYCLE", this + " onResume", true);
        Logger.i("ADAPTER-LIFE-CYCLE", this + " onResume");

        // Runs a resume deferred by dispatchOnShow now that the fragment is resumed.
        if(pendingResumeRunnable != null ){
            Logger.i("ADAPTER-LIFE-CYCLE", this + "   callOnResumeRun.run()");
            pendingResumeRunnable.run();
            pendingResumeRunnable = null;
        }
        if (!registered) {

            BookViewBinder.register(this);
            registered= true;
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        try {
            // Stores whether the fragment is hidden; onCreate reads both keys back.
            outState.putBoolean("display_status", isHidden());
            outState.putBoolean("saved_state_flag", savedStateFlag);
            super.onSaveInstanceState(outState);
        } catch (Exception e) {
        }

    }

    @Override
    public void onStart() {
        super.onStart();
        Logger.i("LIFECYCLE", this + " onStart", true);
    }

    @Override
    public void onStop() {
        super.onStop();
        Logger.i("LIFECYCLE", this + " onStop", true);
    }
    /**
     * Binds the view to a listener whose page id comes from getDynamicPageId first, and otherwise
     * from KEY_JUMP_PAGEDID in the key_data Bundle of jumpParams.
     */
    public void bindPageIdProvider(View parent) {
        try {
            BookViewBinder.bind(parent, new DynamicPageIdListener(this) {
                @Override
                public String getDynamicPageId() {
                    try {
                        Object dataPageId = null;
                        String dynamicPageId = BaseFragment.this.getDynamicPageId();

                        // An id that is empty, or reads null in any letter case, counts as absent.
                        if(!TextUtils.isEmpty(dynamicPageId) && !"null".equals(String.valueOf(dynamicPageId).toLowerCase())){

                            return dynamicPageId;
                        }
                        HashMap jumpParams = BaseFragment.this.getJumpParams();
                        if(jumpParams != null){
                            Bundle bundle = (Bundle)jumpParams.get("key_data");
                            if (bundle != null){
                               Object value = bundle.get("KEY_JUMP_PAGEDID");
                               dataPageId = value;
                            }
                        }
                        // With no stored id this returns the string "null", not an empty string;
                        // only an exception returns an empty string.
                        return String.valueOf(dataPageId);
                    } catch (Exception e){
                        e.printStackTrace();
                    }
                    return "";
                }
            });
        } catch(Exception e){
            // A binding failure is logged as a warning and the view stays unbound.
            Logger.w(BaseFragment.this.getClass().getSimpleName(), e.getMessage());
        }
    }
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Logger.i("LIFECYCLE", this + " onViewCreated", true);

        // Binding happens each time a view is created.
        bindPageIdProvider(view);
    }


    /**
     * Marks the page resumed, shows its adapter and registers it at most once until the next
     * pause.
     */
    public void onFragmentResume() {
        pendingResumeRunnable = null;
        hasCalledOnResumed = true;
        getPageAdapter().show();
        Logger.i("ADAPTER-LIFE-CYCLE", this + " onFragmentResume");
        if (!registered) {
            BookViewBinder.register(this);
            registered= true;
        }
    }
    /**
     * 获取pageId
     * @return 返回pageId
     */
    @Override
    public String getDynamicPageId() {
        // Returning null makes bindPageIdProvider fall back to the jump parameters.
        return null;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    public void setSavedStateFlag(boolean savedStateFlag) {
        this.savedStateFlag = savedStateFlag;
    }

    public void setDataCallback(BundleCallback dataCallback) {
        this.dataCallback = dataCallback;
    }

    /**设置jump参数*/
    public void setJumpParams(HashMap params) {
        // A null map keeps the current params. Otherwise a shallow clone is stored: later changes
        // to the caller's map are not seen, but Bundles inside it are shared.
        if (params != null) {
            HashMap copy = new HashMap();
            copy = (HashMap) params.clone();
            jumpParams = copy;
        }
    }

    /**
     * Example: with no params yet, a new map gets a key_data Bundle holding KEY_JUMP_PAGEDID and
     * is stored through setJumpParams; with existing params, the stored map is changed in place.
     */
    public void setJumpPageId(String pageId) {
        HashMap<String, Object> params = getJumpParams();
        boolean created;
        if (params == null) {
            created = true;
        }
        else {
            created = false;
        }
        if (params == null) {
            params = new HashMap();
        }
        Object data = params.get("key_data");
        if (data == null) {
            data = new Bundle();
        }
        // If key_data holds anything other than a Bundle, the page id is not written.
        if (data instanceof Bundle) {
            ((Bundle) data).putString("KEY_JUMP_PAGEDID", pageId);
            params.put("key_data", data);
        }
        if (created) {
            setJumpParams(params);
        }
    }

    public void setPageName(String name) {
        pageName = name;
    }
}
