/*
 * Turns wired headset plug broadcasts and Bluetooth headset connection changes into connect and
 * disconnect calls on one IHeadsetListener. registerHeadsetListener stores the context and
 * listener, attaches the helper to a Lifecycle if one is given, and then registers a single
 * receiver for both actions on that context. When the lifecycle reaches ON_DESTROY, the receiver
 * is unregistered, the context and listener are dropped, and the helper removes itself as an
 * observer. If no Lifecycle is passed, ON_DESTROY never arrives, so cleanup only happens when
 * onDestroy is called directly.
 */
package com.tencent.zx.res.util.headset;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;

import androidx.lifecycle.Lifecycle;

import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

public class HeadsetHelper implements LifecycleObserver {

    /**
     * This is the platform's wired headset broadcast action, matched against each received
     * intent's action string.
     */
    private static final String HEADSET_PLUG = "android.intent.action.HEADSET_PLUG";
    private BroadcastReceiver mHeadsetReceiver;
    private Context mContext;
    private IHeadsetListener mListener;

    /**
     * Returns silently when no context is set, so calling this before registerHeadsetListener
     * registers nothing.
     */
    private void registerHeadsetBroadcast() {
        if (mContext == null) {
            return;
        }

        // The receiver is built only once and is reused until unRegisterHeadsetBroadcast clears
        // it.
        if (mHeadsetReceiver == null) {
            mHeadsetReceiver = new BroadcastReceiver() {

                @Override
                public void onReceive(Context context, Intent intent) {
                    String action = intent.getAction();
                    BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
                    if (TextUtils.equals(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED, action)) {
                        // The intent's extras are not read here; the adapter's current HEADSET
                        // profile state is queried instead. Intermediate states such as connecting
                        // or disconnecting produce no callback.
                        if (BluetoothGatt.STATE_CONNECTED == mBluetoothAdapter.getProfileConnectionState(BluetoothProfile.HEADSET)) {
                            if (mListener != null) {
                                mListener.headsetConnect();
                            }
                        } else if ((BluetoothGatt.STATE_DISCONNECTED == mBluetoothAdapter.getProfileConnectionState(BluetoothProfile.HEADSET))) {
                            if (mListener != null) {
                                mListener.headsetDisconnect();
                            }
                        }
                    } else if (TextUtils.equals(HEADSET_PLUG, action)) {
                        // A state of 0 means unplugged and 1 means plugged. Any other value, or an
                        // intent without the extra, is ignored.
                        if (intent.hasExtra("state")) {
                            if (mListener != null) {
                                if (intent.getIntExtra("state", 0) == 0) { // 拔出
                                    if (mListener != null) {
                                        mListener.headsetDisconnect();
                                    }
                                } else if (intent.getIntExtra("state", 0) == 1) { // 插入
                                    if (mListener != null) {
                                        mListener.headsetConnect();
                                    }
                                }
                            }
                        }
                    }
                }
            };
        }

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(HEADSET_PLUG);
        intentFilter.addAction(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED);
        mContext.registerReceiver(mHeadsetReceiver, intentFilter);
    }

    /**
     * The field is cleared even when no context is set, so the next registration builds a fresh
     * receiver.
     */
    private void unRegisterHeadsetBroadcast() {
        if (mHeadsetReceiver != null && mContext != null) {
            mContext.unregisterReceiver(mHeadsetReceiver);
        }
        mHeadsetReceiver = null;
    }

    /**
     * The receiver is unregistered before mContext is cleared, because unregistering needs the
     * context.
     */
    @OnLifecycleEvent(androidx.lifecycle.Lifecycle.Event.ON_DESTROY)
    public void onDestroy(LifecycleOwner source) {
        unRegisterHeadsetBroadcast();
        mListener = null;
        mContext = null;
        source.getLifecycle().removeObserver(this);
    }

    /**
     * The listener is stored before the receiver is registered, so any broadcast delivered as soon
     * as registration happens already finds it.
     */
    public void registerHeadsetListener(Context context, Lifecycle lifecycle, IHeadsetListener listener) {
        this.mContext = context;
        if (lifecycle != null) {
            lifecycle.addObserver(this);
        }
        this.mListener = listener;
        registerHeadsetBroadcast();
    }
}
