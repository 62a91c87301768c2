/*
 * Home-page variant of the book store tab stack. It adds a title-bar button, listens to three
 * broadcasts while its view exists, and reports page statistics each time it is shown. Broadcasts
 * become a handler message or a tab switch posted to the view pager, so the follow-up work is
 * queued rather than done inside onReceive. onFragmentShow marks advertisement position 2 visible
 * and registers with WorldNewsManager, and onFragmentStart reverses both. The receivers are
 * registered in onViewCreated and unregistered in onDestroyView, so those two calls must stay
 * paired.
 */
package com.qq.reader.module.bookstore.qnative.fragment;
import unnamed.ReaderApplication;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.qq.reader.R;
import com.qq.reader.activity.MainActivity;
import com.qq.reader.common.monitor.RDM;
import com.qq.reader.common.stat.commstat.ServerLog;
import com.qq.reader.common.stat.commstat.StatisticsManager;
import com.qq.reader.common.utils.Utility;
import com.qq.reader.cservice.adv.AdvertisementHandle;
import com.tencent.theme.SkinnableActivityProcesser;

import java.util.HashMap;
import java.util.Map;

import unnamed.AppConfig;
import unnamed.ChannelAdvManager;
import unnamed.ConfigSelectionModel;
import unnamed.FixedSettings;
import unnamed.DbConstants;
import unnamed.ReaderNavigator;
import unnamed.ViewFinder;
import unnamed.WorldNewsHost;
import unnamed.WorldNewsManager;
import unnamed.WorldNewsStrategy;

public class NativeBookStoreStackFragmentForHomePage extends NativeBookStoreStackFragment
        implements View.OnClickListener, WorldNewsHost {

    public ImageView titleRightView;

    /**
     * The action is matched case-insensitively and only hands off message 8012, which
     * handleMessage turns into selectTab(16).
     */
    public BroadcastReceiver homeRefreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (AppConfig.ACTION_ALL_ADV.equalsIgnoreCase(action)) {
                handler.sendEmptyMessage(8012);
            }
        }
    };

    public BroadcastReceiver loginReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            intent.getBooleanExtra("loginSuccess", false);
        }
    };

    public BroadcastReceiver dataChangeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Unlike homeRefreshReceiver, this match is case-sensitive; switchToCurrentTab posts
            // its work to the view pager rather than switching here.
            if (AppConfig.ACTION_SWITCH_USER_LIKE.equals(action)) {
                switchToCurrentTab();
            }
        }
    };

    @Override
    public int getFlags() {
        // Clears bits 0x4, 0x8 and 0x200 (together 0x20c) from ALL_FLAGS and keeps every other
        // flag.
        return ChannelAdvManager.ALL_FLAGS & ~0x20c;
    }

    @Override
    public SkinnableActivityProcesser.Callback createSkinCallback() {
        return new SkinnableActivityProcesser.Callback() {
            @Override
            public void onPreThemeChanged() {
            }

            @Override
            public void onPostThemeChanged() {
                refreshSkin();
            }
        };
    }

    @Override
    public WorldNewsStrategy getShowWorldNewsStrategy() {
        return new FixedSettings();
    }

    @Override
    public Context getWorldNewsContext() {
        // Null when the fragment is detached or its activity is finishing, so a dying activity is
        // never handed out as the context.
        Activity activity = getActivity();
        if (activity != null && !activity.isFinishing()) {
            return activity;
        }
        return null;
    }

    @Override
    public boolean isWorldNewsCanShow() {
        // True only when no channel advertisement is showing and the TTS flag is off.
        if (!ChannelAdvManager.getInstance().isAdvShowing() && !AppConfig.enableTtsFlag) {
            return true;
        }
        return false;
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 1: // delayed advertisement check posted from onFragmentShow
                // The check runs when the message is handled, 1500 ms after onFragmentShow posted
                // it, not at posting time.
                if (Utility.canShowAdv(getHostContext())) {
                    AdvertisementHandle.getInstance(getHostContext()).showPendingAdv();
                }
                return true;
            case 8012: // sent by homeRefreshReceiver
                selectTab(16);
                return true;
            default:
                return super.handleMessage(msg);
        }
    }

    @Override
    public void onAudioFloatingStateChange(int keyEvent, long keyEventTime, boolean always, String audioId) {
        // Audio floating changes are passed on only when the host is MainActivity; any other host
        // ignores them.
        if (getActivity() instanceof MainActivity) {
            super.onAudioFloatingStateChange(keyEvent, keyEventTime, always, audioId);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.title_right) {
            // Only the title_right view is handled; other clicks fall through without action.
            ReaderNavigator.jump(getActivity(), "", "3");
            RDM.stat("event_z346", null, getActivity());
            StatisticsManager.getInstance().commitEvent("event_z346", null);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // switchToCurrentTab reads tabPresenter; the receiver that calls it is registered later,
        // in onViewCreated.
        tabPresenter = new ConfigSelectionModel(getDataBundle(), tabIds);
    }

    @Override
    public void initTitleBar(View view) {
        titleRightView = (ImageView) ViewFinder.find(view, R.id.title_right);
        titleRightView.setOnClickListener(this);
        titleRightView.setVisibility(View.VISIBLE);
        if (tabStrip != null) {
            // Posted so the widths are read after layout; before layout getWidth returns 0.
            tabStrip.post(new Runnable() {
                @Override
                public void run() {
                    // Example: screen 1080, button 120, strip 900 gives 1080 - 240 = 840 < 900, so
                    // the strip is anchored left of the button. A strip of 800 keeps its layout.
                    int tabStripWidth = tabStrip.getWidth();
                    int maxWidth = DbConstants.screenWidth;
                    int titleRightViewWidth = titleRightView.getWidth();
                    // there is not enough space on both sides
                    if (maxWidth - titleRightViewWidth * 2 < tabStripWidth) {
                        RelativeLayout.LayoutParams rl = (RelativeLayout.LayoutParams) tabStrip.getLayoutParams();
                        rl.addRule(RelativeLayout.LEFT_OF, R.id.title_right);
                        tabStrip.setLayoutParams(rl);
                    }
                }
            });
        }
        bottomMask = youngerModeMaskHome;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registration here pairs with unregisterReceivers in onDestroyView.
        registerReceivers();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unregisterReceivers();
    }

    @Override
    public void refreshSkin() {
        super.refreshSkin();
    }

    public final void registerReceivers() {
        // With no activity, nothing is registered. unregisterReceivers expects these three
        // receivers to be registered on the same activity it later finds.
        Context context = getActivity();
        if (context != null) {
            context.registerReceiver(dataChangeReceiver, new IntentFilter(AppConfig.ACTION_SWITCH_USER_LIKE));
            context.registerReceiver(loginReceiver, new IntentFilter("com.qq.reader.loginok"));
            context.registerReceiver(homeRefreshReceiver, new IntentFilter(AppConfig.ACTION_ALL_ADV));
        }
    }

    public final void unregisterReceivers() {
        Context context = getActivity();
        if (context != null) {
            context.unregisterReceiver(dataChangeReceiver);
            context.unregisterReceiver(loginReceiver);
            context.unregisterReceiver(homeRefreshReceiver);
        }
    }

    /**
     * Back is always consumed, even when detached. Under MainActivity it logs and switches to the
     * bookstand tab instead of closing; under any other host it finishes the activity. MENU is
     * consumed without action, and every other key is left unhandled.
     */
    public boolean handleKeyEvent(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (getActivity() != null) {
                if (getActivity() instanceof MainActivity) {
                    ServerLog.log(21, 2);
                    RDM.stat("event_C22", null, getHostContext());
                    ((MainActivity) getActivity()).goOtherTabWithOutUser("bookstand_tab");
                } else {
                    getActivity().finish();
                }
            }
            return true;
        }
        return keyCode == KeyEvent.KEYCODE_MENU;
    }

    @Override
    public void onFragmentStart() {
        // Reverses onFragmentShow: hides advertisement position 2 and stops receiving world news.
        AdvertisementHandle.setPositionVisible(2, false);

        WorldNewsManager.getInstance().unregister(this);
    }

    @Override
    public int getPageOrigin() {
        return 2;
    }

    public static void triggerRefresh(NativeBookStoreStackFragmentForHomePage fragment) {
        // The fragment argument must be non-null.
        fragment.refreshCurrentTab();
    }

    /**
     * Select the tab given by the current config
     */
    public final void switchToCurrentTab() {
        // viewPager must be non-null when this is called; the inner null check only covers the
        // moment the runnable runs.
        viewPager.post(new Runnable() {
            @Override
            public void run() {
                int configIndex = tabPresenter.getIndexFromConfig();
                // Index 0 and the current tab are never selected by this path. The index must also
                // be below the pager's child count; for example, index 3 needs at least 4
                // children.
                if (configIndex > 0 && configIndex != currentTab) {
                    if (viewPager != null && viewPager.getChildCount() > configIndex) {
                        viewPager.setCurrentItem(configIndex);
                    }
                }
            }
        });
    }

    public static int findTabIndex(String key) {
        return -1;
    }

    public void onPageNameChanged(String pageName) {
    }

    @Override
    public void onFragmentShow() {
        super.onFragmentShow();
        refreshSkin();
        // Statistics are reset first. enterPage runs only when currentTab indexes into
        // bookLibTagNames.
        StatisticsManager.getInstance().resetPage();

        if (currentTab < AppConfig.bookLibTagNames.length) {
            StatisticsManager.getInstance().enterPage(AppConfig.bookLibTagNames[currentTab]);
        }
        // Message 1 reaches handleMessage after 1500 ms and runs the pending advertisement check.
        handler.sendEmptyMessageDelayed(1, 1500L);
        // The refresh is posted, so it runs after the rest of this method has finished.
        handler.post(new Runnable() {
            @Override
            public void run() {
                triggerRefresh(NativeBookStoreStackFragmentForHomePage.this);
            }
        });
        AdvertisementHandle.setPositionVisible(
                2,
                true);
        // event_B283 is reported only for tab index 4.
        if (currentTab == 4) {
            RDM.stat("event_B283", null, getHostContext());
        }
        Map<String, String> dataMap = new HashMap<String, String>();
        // When currentTab lies outside tabIds, origin is left out, but event_D321 is still sent
        // with the empty map.
        if (currentTab < tabIds.length) {
            dataMap.put("origin", tabIds[currentTab]);
        }
        RDM.stat("event_D321", dataMap, ReaderApplication.getApp());
        // Pairs with the unregister call in onFragmentStart.
        WorldNewsManager.getInstance().register(this);
    }
}
