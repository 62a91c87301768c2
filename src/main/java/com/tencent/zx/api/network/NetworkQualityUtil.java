/*
 * Watches whether the device is online and how strong its link is, and passes changes to
 * registered listeners. observerNetwork starts three sources: a polling stream every 3000 ms, a
 * phone signal listener for non-wifi links, and a broadcast receiver for wifi state, wifi signal
 * and connectivity changes. Online results go through notifyNet, which reports only changes of the
 * shared isNetworkOnline flag, and signal levels go through notifyNetLevel, which also reports
 * crossings of level 1 as slow or restored. stopObserverNetwork cancels the streams and removes
 * both system registrations, while listeners stay registered.
 */
package com.tencent.zx.api.network;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.PhoneStateListener;
import android.telephony.SignalStrength;
import android.telephony.TelephonyManager;

import com.tencent.zx.api.util.NetWorkUtils;

import java.lang.ref.SoftReference;
import java.util.concurrent.TimeUnit;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import android.util.SparseArray;
import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class NetworkQualityUtil {

    private static NetworkQualityUtil instance;
    /**
     * Holds every Rx subscription of the current run; null while not observing, which is how
     * recheckNetworkOnline knows to do nothing.
     */
    private CompositeDisposable mCompositeDisposable;
    private Context mContext;
    /**
     * Keyed by listener hashCode, so a second listener with the same hash code replaces the first;
     * soft references let a listener be collected without removeListener, and each notify loop
     * skips cleared entries.
     */
    private final SparseArray<SoftReference<INetworkQualityListener>> mNetworkCollects = new SparseArray<>();
    private NetWorkType mNetWorkType;
    private PhoneStateListener mPhoneStateListener;
    private TelephonyManager mTelephonyManager;
    private WifiManager wifiManager;
    /**
     * Starts true, so a first offline result fires netError while a first online result fires
     * nothing.
     */
    public boolean isNetworkOnline = true;
    /**
     * Starts at 0, so the first level of 1 or more fires netSlowRestore with no earlier netSlow.
     */
    private int mNetworkLevel;


    /**
     * The tick count is ignored; no notification is sent here because the subscriber's onNext
     * passes the result to notifyNet.
     */
    private Boolean probeNetworkOnline(Long aLong) throws Exception {
        return checkNetworkOnline(false);
    }

    /**
     * The ping runs only when connectivity reports offline, and it runs on the calling thread;
     * the receiver and phone-listener callbacks reach it through recheckNetworkOnline.
     */
    private boolean checkNetworkOnline(boolean notify) {
        boolean isNetworkOnline = NetWorkUtils.isNetworkOnline(mContext);
        if (!isNetworkOnline) {   // ping 看看
            isNetworkOnline = NetWorkUtils.pingBaseUrl();
        }
        // Both shown callers pass false and hand the result to notifyNet on the main thread.
        if (notify) {
            notifyNet(isNetworkOnline);
        }
        return isNetworkOnline;
    }

    private void recheckNetworkOnline() {
        // A recheck requested after stopObserverNetwork, or before any start, is dropped.
        if (mCompositeDisposable != null) {
            mCompositeDisposable.add(Observable.fromCallable(() -> checkNetworkOnline(false))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::notifyNet, e -> { }));
        }
    }

    private NetworkQualityUtil() {
    }

    public static NetworkQualityUtil getInstance() {
        synchronized (NetworkQualityUtil.class) {
            if (instance == null) {
                synchronized (NetworkQualityUtil.class) {
                    if (instance == null) {
                        instance = new NetworkQualityUtil();
                    }
                }
            }
        }
        return instance;
    }

    /**
     * Only edges reach listeners: true to false fires netError, false to true fires netNormal, a
     * repeated value fires nothing. Example: polls online, offline, offline, online give one
     * netError then one netNormal.
     */
    private void notifyNet(boolean isconnect) {
        boolean lastState = this.isNetworkOnline;
        isNetworkOnline = isconnect;
        if (lastState && !isconnect) {
            notifyNetError();
        } else if (!lastState && isconnect) {
            notifyNetNormal();
        }
    }

    public void addListener(INetworkQualityListener networkQualityListener) {
        if (networkQualityListener != null) {
            mNetworkCollects.put(networkQualityListener.hashCode(), new SoftReference<>(networkQualityListener));
        }
    }

    public void notifyNetError() {
        for (int i = 0; i < mNetworkCollects.size(); i++) {
            SoftReference<INetworkQualityListener> meow = mNetworkCollects.valueAt(i);
            if (meow != null && meow.get() != null) {
                meow.get().netError();
            }
        }
    }

    /**
     * Every level is forwarded first, then compared with the stored one. Example: stored 2, new 0
     * gives netLevel(0) then netSlow; next 3 gives netLevel(3) then netSlowRestore.
     */
    public void notifyNetLevel(int level) {
        for (int i = 0; i < mNetworkCollects.size(); i++) {
            SoftReference<INetworkQualityListener> meow = mNetworkCollects.valueAt(i);
            if (meow != null && meow.get() != null) {
                meow.get().netLevel(level);
            }
        }
        int lastMNetworkLevel = mNetworkLevel;

        if (lastMNetworkLevel >= 1 && level < 1) { // 切换到慢网
            notifyNetSlow();
        } else if (lastMNetworkLevel < 1 && level >= 1) { // 切换到快网
            notifyNetSlowRestore();
        }

        // Stored last so the comparison above sees the previous value; cellular and wifi levels
        // share this field.
        mNetworkLevel = level;
    }

    public void notifyNetNormal() {
        for (int i = 0; i < mNetworkCollects.size(); i++) {
            SoftReference<INetworkQualityListener> meow = mNetworkCollects.valueAt(i);
            if (meow != null && meow.get() != null) {
                meow.get().netNormal();
            }
        }
    }

    public void notifyNetSlow() {
        for (int i = 0; i < mNetworkCollects.size(); i++) {
            SoftReference<INetworkQualityListener> meow = mNetworkCollects.valueAt(i);
            if (meow != null && meow.get() != null) {
                meow.get().netSlow();
            }
        }
    }

    public void notifyNetSlowRestore() {
        for (int i = 0; i < mNetworkCollects.size(); i++) {
            SoftReference<INetworkQualityListener> meow = mNetworkCollects.valueAt(i);
            if (meow != null && meow.get() != null) {
                meow.get().netSlowRestore();
            }
        }
    }

    public void notifyNetWorkType(NetWorkType type) {
        for (int i = 0; i < mNetworkCollects.size(); i++) {
            SoftReference<INetworkQualityListener> meow = mNetworkCollects.valueAt(i);
            if (meow != null && meow.get() != null) {
                meow.get().netWorkType(type);
            }
        }
    }

    public void notifyWifiStateChange(boolean isOpen) {
        for (int i = 0; i < mNetworkCollects.size(); i++) {
            SoftReference<INetworkQualityListener> meow = mNetworkCollects.valueAt(i);
            if (meow != null && meow.get() != null) {
                meow.get().wifiStateChange(isOpen);
            }
        }
    }

    @SuppressLint("MissingPermission")
    public synchronized void observerNetwork(Context context) {
        if (context == null) {
            return;
        }
        if (mCompositeDisposable != null) {
            stopObserverNetwork();
        }
        mCompositeDisposable = new CompositeDisposable();
        // Must be set before registerWifiReceiver, which registers on mContext.
        mContext = context;
        registerWifiReceiver();
        mNetWorkType = NetWorkUtils.getNetWorkType(mContext);
        mTelephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // Used only by the receiver's RSSI branch to read the current signal.
        wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);

        // The check runs on the IO scheduler and updates isNetworkOnline through notifyNet.
        recheckNetworkOnline();
        mPhoneStateListener = new PhoneStateListener() {

            @Override
            public void onSignalStrengthsChanged(SignalStrength signalStrength) {
                // While offline, each signal change starts a background recheck, and nothing
                // more happens for this change.
                if (!isNetworkOnline) {
                    recheckNetworkOnline();
                    return;
                }
                // The type is read again on each change; wifi and unknown links are skipped here,
                // since wifi levels come from the receiver's RSSI branch.
                mNetWorkType = NetWorkUtils.getNetWorkType(mContext);
                if (mNetWorkType == NetWorkType.WIFI || mNetWorkType == NetWorkType.UNKONW) {
                    return;
                }
                int level = signalStrength.getLevel();
                // Caps at 4, the same top level the wifi branch uses.
                if (level >= 4) {
                    level = 4;
                }
                notifyNetLevel(level);
            }
        };
        // Removed again in stopObserverNetwork with LISTEN_NONE.
        mTelephonyManager.listen(mPhoneStateListener, PhoneStateListener.LISTEN_SIGNAL_STRENGTHS);
        // First tick after 3000 ms, then every 3000 ms; the probe, which may ping, runs off the
        // main thread and its result arrives on the main thread.
        Observable.interval(3000, TimeUnit.MILLISECONDS)
                .map(aLong -> probeNetworkOnline(aLong))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Joining mCompositeDisposable lets stopObserverNetwork cancel the
                        // polling.
                        mCompositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(Boolean isOnline) {
                        notifyNet(isOnline);
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Needs mContext already set, as observerNetwork does before calling it.
     */
    public void registerWifiReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        filter.addAction(WifiManager.RSSI_CHANGED_ACTION);
        mContext.registerReceiver(mWifiReceiver, filter);
    }

    public void removeListener(INetworkQualityListener networkQualityListener) {
        if (networkQualityListener != null) {
            // Removal goes by hash code, so it removes whichever listener holds that key.
            mNetworkCollects.remove(networkQualityListener.hashCode());
        }
    }

    public void stopObserverNetwork() {
        if (mCompositeDisposable != null) {
            mCompositeDisposable.dispose();
            mCompositeDisposable = null;
        }
        // mContext and the listener table are kept, so listeners receive events again after the
        // next observerNetwork.
        if (mTelephonyManager != null && mPhoneStateListener != null) {
            mTelephonyManager.listen(mPhoneStateListener, PhoneStateListener.LISTEN_NONE);
        }
        mTelephonyManager = null;
        mPhoneStateListener = null;
        unRegisterWifiReceiver();
    }

    public void unRegisterWifiReceiver() {
        if (mWifiReceiver != null && mContext != null) {
            // The receiver is kept for the next observerNetwork, so a second stop finds it
            // already unregistered.
            try {
                mContext.unregisterReceiver(mWifiReceiver);
            } catch (IllegalArgumentException e) {
            }
        }
    }

    private BroadcastReceiver mWifiReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (WifiManager.WIFI_STATE_CHANGED_ACTION.equals(action)) {
                // Only the disabled and enabled states notify; transitional states send nothing.
                int wifiState = intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, 1);
                if (wifiState == WifiManager.WIFI_STATE_DISABLED) {
                    notifyWifiStateChange(false);
                } else if (wifiState == WifiManager.WIFI_STATE_ENABLED) {
                    notifyWifiStateChange(true);
                }

            } else if (WifiManager.RSSI_CHANGED_ACTION.equals(action)) {
                // Same offline rule as the phone listener: recheck, and report no level.
                if (!isNetworkOnline) {
                    recheckNetworkOnline();
                    return;
                }
                WifiInfo info = wifiManager.getConnectionInfo();
                int rssi = info.getRssi();
                // Buckets of 10 dBm: -35 gives 4, -55 gives 2, -65 gives 1, and -70 or weaker
                // gives 0, which notifyNetLevel treats as slow.
                if (rssi > -40) {
                    notifyNetLevel(4);
                } else if (rssi > -50 && rssi <= -40) {
                    notifyNetLevel(3);
                } else if (rssi > -60 && rssi <= -50) {
                    notifyNetLevel(2);
                } else if (rssi > -70 && rssi <= -60) {
                    notifyNetLevel(1);
                } else {
                    notifyNetLevel(0);
                }
            } else if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {
                // Only reports the type; mNetWorkType and the online flag are left as they are.
                NetWorkType netWorkType = NetWorkUtils.getNetWorkType(mContext);
                notifyNetWorkType(netWorkType);
            }
        }
    };
}
