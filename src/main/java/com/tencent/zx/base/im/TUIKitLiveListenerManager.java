package com.tencent.zx.base.im;

/**
 * Holds the call listener the application registers, for the screens and notifications that
 * hand calls on to it.
 */
public class TUIKitLiveListenerManager {

    private static final TUIKitLiveListenerManager INSTANCE = new TUIKitLiveListenerManager();

    private IBaseLiveListener mCallListener;

    public static TUIKitLiveListenerManager getInstance() {
        return INSTANCE;
    }

    public void registerCallListener(IBaseLiveListener listener) {
        mCallListener = listener;
    }

    public IBaseLiveListener getBaseCallListener() {
        return mCallListener;
    }
}
