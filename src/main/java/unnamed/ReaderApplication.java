/*
 * Holds the process-wide application state as a lazily created singleton that wraps an Application
 * set from outside. initApplication wires startup in order: the OkHttp client, broadcast
 * receivers, logger and stats setup depending on the process flags, first-launch handling,
 * main-process components, screen adaptation, and activity lifecycle callbacks. The lifecycle
 * callbacks keep a weak reference to the resumed activity and a started-activity count, which
 * stays balanced across configuration changes and records the last use time when the count reaches
 * zero.
 */
package unnamed;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.util.TimingLogger;

import com.qq.reader.appconfig.Config;
import com.qq.reader.common.monitor.RDM;
import com.qq.reader.common.stat.RDMThreadProvider;
import com.qq.reader.component.logger.Logger;
import com.tencent.mars.xlog.Log;

import java.lang.ref.WeakReference;

import okhttp3.Call;
import okhttp3.EventListener;
import okhttp3.OkHttpClient;

public class ReaderApplication {
    /**
     * getContext reads this field directly without creating it, so getInstance and setApplication
     * must run before any getContext call.
     */
    public static ReaderApplication instance = null;
    public static long startTime;

    public static TimingLogger timingLogger = new AppTimingLogger("timing", "timelogger");
    public static int unusedCount = 0;
    public static int activityStartCount = 0;
    /**
     * Static fields like this are created on class load, independent of the singleton.
     */
    public static ReaderNotifier sHelper = new ReaderNotifier();

    public static boolean isStarted = false;

    public static boolean isFirstLaunch;
    public static boolean isReady;
    public boolean enabled = true;
    /**
     * Set when an activity stops for a configuration change, so that the next start does not count
     * again.
     */
    public boolean isChangingConfig = false;//是否是更换配置

    /**
     * Read by initApplication to choose the logger setup; it must be set before initApplication
     * runs.
     */
    public boolean isInnerProcess = false;
    /**
     * Gates hot patching, component initialization and the watchdog in initApplication.
     */
    public boolean isMainProcess = false;
    public String processName = "";

    /**
     * Weak reference to the resumed activity, so holding it here does not keep a finished activity
     * alive.
     */
    public WeakReference<Activity> currentActivityRef;
    public Application application;

    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    public void registerLifecycleCallbacks(Application.ActivityLifecycleCallbacks callbacks) {
        getApplication().registerActivityLifecycleCallbacks(callbacks);
    }

    public static Context getContext() {
        return instance.application;
    }

    /**
     * Goes through getInstance, so unlike getContext it cannot fail on a missing instance, though
     * it returns null until setApplication is called.
     */
    public static synchronized Application getApp(){
        return getInstance().getApplication();
    }

    public static synchronized ReaderApplication getInstance() {
        if (instance == null) {
            instance = new ReaderApplication();
        }
        return instance;
    }

    /**
     * Interceptors run in the order added: header first, then the optional debug and monitor ones,
     * then timing last.
     */
    public static void initOkHttp(boolean SSLCert) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.addInterceptor(new HeaderInterceptor());
        if (DebugFlags.enabled) {
            builder.addInterceptor(new DebugInterceptor());
        }
        if (GlobalFlags.enabled) {
            builder.addInterceptor(new MonitorInterceptor());
        }
        builder.addInterceptor(new TimingInterceptor());
        builder.eventListenerFactory(new EventListener.Factory() {
            @Override
            public EventListener create(Call call) {
                // Each call gets a HostEventListener only when its host is registered in
                // ApiHostRegistry; every other host gets the no-op listener.
                if (ApiHostRegistry.containsConfig(call.request().url().host())) {
                    return new HostEventListener();
                } else {
                    return EventListener.NONE;
                }
            }
        });
        NetworkRequest.setClient(builder.build());
    }

    public Application getApplication() {
        return application;
    }

    public void setApplication(Application application) {
        this.application = application;
    }
    public Activity getCurrentActivity() {
        // Returns null when no activity has resumed yet, or when the last one was paused or
        // collected.
        if (currentActivityRef == null) {
            return null;
        }
        return currentActivityRef.get();
    }

    public final void initComponents() {
        FontConfigInitializer fontInit = new FontConfigInitializer();
        fontInit.init(getContext());
    }

    public void initApplication() {
        // Uses the package name, not the running process name, so every process records the same
        // value.
        processName = getContext().getPackageName();
        AppContextHolder2.getInstance().setContext(getContext());
        if (FeatureFlags.enableFlip) {
            Log.i("START_APPLICATION", "当前进程状态: 内部processor:" + isInnerProcess + " 主进程:" + isMainProcess + " 当前进程名称:" + processName);
        }
        ReaderApplication.initOkHttp(false);
        ReceiverRegistrar receiverReg = new ReceiverRegistrar();
        receiverReg.registerReceivers();
        // The inner process gets a full file logger configuration with cache and log directories,
        // plus stats filtering and output; any other process gets a console-only logger.
        if (isInnerProcess) {
            LoggerConfig.Builder builder = new LoggerConfig.Builder();
            builder.setMode(3);
            builder.setPublicKey("72946e01ac3f5398c28f37f4e6d9ca8193b06280bb9e27b19ae4e770a319490eba307427dbd2db5043f3904265a291ec9106853a9a054223e4b0bf8e857d6e17");
            builder.setCacheDir(AppConfig.XLOG_CACHE_DIR);
            builder.setLogDir(AppConfig.XLOG_DIR);
            builder.setProcessName(processName);
            builder.setConsoleLevel(6);
            builder.setConsoleEnabled(false);
            Logger.init(builder.build(), new Logger.InitListener() {
                @Override
                public void onSuccess() {
                }

                @Override
                public void onFailure(Throwable th) {
                    // A logger failure is only written to the log, and startup continues.
                    Log.e("ReaderApplication", "Logger 初始化失败 : " + ReaderApplication.this.processName + "进程，" + th.getMessage());
                }
            });
            RDM.setEventFilter(new RdmEventFilter());
            RDM.setIRDMThreadProvider(new RDMThreadProvider());
            RDM.setLogOutputPath(AppConfig.RDM_STAT_LOG);
            if (FeatureFlags.enableFlip) {
                Log.i("START_APPLICATION", "初始化Logger 和 RDMFilter 进程名:" + processName);
            }
        } else {
            LoggerConfig.Builder builder = new LoggerConfig.Builder();
            builder.setConsoleLevel(6);
            builder.setConsoleEnabled(false);
            Logger.init(builder.build(), new Logger.InitListener() {
                @Override
                public void onSuccess() {
                }

                @Override
                public void onFailure(Throwable th) {
                    Log.e("ReaderApplication", "Logger 初始化失败 : " + ReaderApplication.this.processName + "进程，" + th.getMessage());
                }
            });
        }

        // The first-launch flag is raised only when the launch config has no record of a previous
        // launch.
        if (!Config.LaunchConfig.hasLaunched(getApp())) {
            isFirstLaunch = true;
            onFirstLaunch();
        }
        // Hot patching and component setup run only in the main process; the watchdog is also
        // gated by a feature flag.
        if (isMainProcess) {
            HotPatchHelper.init();
            if (FeatureFlags.enableFlip) {
                Log.i("START_APPLICATION", "内部进程初始化热补丁/gameservice等 进程名:" + processName);
            }
            initComponents();
            if (FeatureFlags.useDarkTheme){
                MainThreadWatchdog.install(new WatchdogCallback());
            }
        }
        ScreenAdaptationUtil.initAdaptation(getApplication());
        registerLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle bundle) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
                // The reference is cleared only if the paused activity is the one held, so a late
                // pause from an older activity cannot clear a newer one.
                if (ReaderApplication.this.currentActivityRef != null) {
                    Activity temp = ReaderApplication.this.currentActivityRef.get();
                    if (temp != null && temp == activity) {
                        ReaderApplication.this.currentActivityRef = null;
                    }
                }
            }

            @Override
            public void onActivityResumed(Activity activity) {
                ReaderApplication.this.currentActivityRef = new WeakReference<>(activity);
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
                // A start that follows a configuration-change stop is skipped, so rotating keeps
                // the count unchanged: 1 stays 1 through the stop and the start.
                if (ReaderApplication.this.isChangingConfig) {
                    ReaderApplication.this.isChangingConfig = false;
                    return;
                }
                ReaderApplication.activityStartCount++;
            }

            @Override
            public void onActivityStopped(Activity activity) {
                if (activity.isChangingConfigurations()) {
                    ReaderApplication.this.isChangingConfig = true;
                    return;
                }
                // A count of zero means no activity is started, so the app has gone to the
                // background and the last use time is saved.
                ReaderApplication.activityStartCount--;
                if (ReaderApplication.activityStartCount == 0) {
                    //当home键退到后台时，记录最后使用时间
                    Config.UsageConfig.setLastUseTime(System.currentTimeMillis());

                }
            }
        });
    }


    /**
     * Called once from initApplication when no earlier launch is recorded; the body is empty.
     */
    public void onFirstLaunch() {
        // nothing to do
    }

    public void onPostInit() {
        // nothing to do
    }

}
