package com.tencent.zx.base.im;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tim.uikit.modules.chat.base.OfflineMessageBean;

/**
 * What the call module offers the rest of the app: handling calls that arrive by message or
 * offline push. The application registers the one in use with TUIKitLiveListenerManager.
 */
public interface IBaseLiveListener {

    Intent putCallExtra(Intent intent, String callType, V2TIMMessage v2TIMMessage);

    Fragment getSceneFragment();

    void redirectCall(OfflineMessageBean offlineMessageBean);

    void handleOfflinePushCall(Intent intent);

    void handleOfflinePushCall(OfflineMessageBean offlineMessageBean);

    boolean isDialingMessage(V2TIMMessage v2TIMMessage);

    void refreshUserInfo();
}
