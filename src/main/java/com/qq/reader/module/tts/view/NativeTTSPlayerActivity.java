/*
 * Hosts the text-to-speech player screen: a TTSPlayerView built from the launching intent's extras
 * fills the whole window. User actions from that view and from the settings dialog are sent to the
 * TTSSourceManager singleton as Message objects with numeric codes. State comes back two ways:
 * through mHandler, registered in onCreate and answered in handleMessageImp, and through a
 * broadcast receiver. DbConstants.ttsPlayerOpen is set in onCreate and cleared in finish.
 * onDestroy removes the handler and the receiver, releases the view, and frees the book core only
 * when playback has ended or is idle.
 */
package com.qq.reader.module.tts.view;
import unnamed.NightModeUtil;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.qq.reader.R;
import com.qq.reader.activity.NewChapterViewActivity;
import com.qq.reader.activity.ReaderBaseActivity;
import com.qq.reader.activity.SpeakerSettingActivity;
import com.qq.reader.appconfig.Config;
import com.qq.reader.common.protocol.ReadOnline;
import com.qq.reader.cservice.onlineread.OnlineTag;
import com.qq.reader.module.tts.manager.TTSSourceManager;
import com.qq.reader.view.AlertDialog;

import unnamed.BuyDialogHelper;
import unnamed.DbConstants;
import unnamed.ImageLoadHelper;
import unnamed.NightModeDismissListener;
import unnamed.ReadPosition;
import unnamed.StatEvent;
import unnamed.ReaderToast;
import unnamed.BookViewBinder;
import unnamed.TtsPlayerManager;
import unnamed.TtsSettingsDialog;
import unnamed.AudioFloatingManager;
import unnamed.DialogFactory;

public class NativeTTSPlayerActivity extends ReaderBaseActivity implements TtsSettingsDialog.TtsActionListener {

    /**
     * Set in initPlayerView; stays null if that setup throws, which is why most callbacks check it
     * before use.
     */
    public TTSPlayerView playerView;

    /**
     * Created on the first 609 dialog and reused for later ones, with only its dialog replaced.
     */
    public BuyDialogHelper buyDialogHelper;

    /**
     * Created lazily by getTtsSettingDlg; setPlayState uses its presence to decide whether to
     * reload the voice list or close the screen.
     */
    public TtsSettingsDialog settingsDialog;

    /**
     * Restarts playback through setPlayState(true), then posts refreshPlayerMessage on mHandler to
     * run 500 ms later.
     */
    @Override
    public void switchTTS(int role) {
        setPlayState(true);
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                refreshPlayerMessage();
            }
        }, 500);
    }

    /**
     * Goes through setPlayState(false), which closes the settings dialog and finishes the activity
     * only when that dialog exists.
     */
    @Override
    public void stop() {
        setPlayState(false);
    }

    @Override
    public void toVoiceDownloadPage() {
        // Request code 11002 is the one onActivityResult matches when this page returns.
        Intent intent = new Intent(this,SpeakerSettingActivity.class);
        intent.putExtra("tag","local");
        startActivityForResult(intent, 11002);
    }

    /**
     * A state change refreshes the view unless it is flagged as a sentence start. A timer tick
     * refreshes only while the view is visible. The reading-background action that onCreate also
     * registers matches neither branch and is ignored.
     */
    public BroadcastReceiver stateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context content, Intent intent) {
            String action = intent.getAction();
            if ("BROADCAST_ACTION_TTS_STATE_CHANGE".equalsIgnoreCase(action)) {
                if (playerView != null && !(intent.getBooleanExtra("play_state_sentences_start", false))) {
                    playerView.refreshView();
                }
            } else if ("BROADCAST_ACTION_TTS_REFRESH_TIMER".equalsIgnoreCase(action)) {
                if (playerView != null && playerView.getVisibility() == View.VISIBLE) {
                    playerView.refreshTimer();
                }
            }
        }
    };


    /**
     * Code 200020 is also among the codes handleMessageImp answers with a full view refresh.
     */
    public final void sendSwitchChapterMessage(Intent intent) {
        Message message = Message.obtain();
        message.what = 200020;
        message.obj = intent;
        TTSSourceManager.getInstance().handleMessage(message);
    }

    public final void initPlayerView() {
        // Requires extras with a serializable "resultBook" entry; if it is missing, the exception
        // is caught in onCreate, which then finishes the activity.
        Bundle bundle = getIntent().getExtras();
        NewChapterViewActivity.TabViewBookInfo info = (NewChapterViewActivity.TabViewBookInfo) bundle.getSerializable("resultBook");
        BookViewBinder.bind(this, new StatEvent(String.valueOf(info.getBookNetId())));
        // This callback returns false, so it consumes no messages.
        playerView = new TTSPlayerView(bundle, this, new Handler.Callback() {
            @Override
            public boolean handleMessage(Message message) {
                return false;
            }
        }, new TTSPlayerView.ActionListener() {
            // Actions are matched by exact string; any other action string is ignored.
            @Override
            public void onAction(String action, Bundle bundle) {
                if (action.equals("BROADCAST_ACTION_SHOW_TTS_SETTING_DIALOG")) {
                    getTtsSettingDlg().showAndStat();
                } else if (action.equals("BROADCAST_ACTION_TTS_SWITCH_CHAPTER")) {
                    setPlayState(true);
                    sendSwitchChapterMessage((new Intent()).putExtras(bundle));
                } else if (action.equals("BROADCAST_ACTION_TTS_START")) {
                    // The voice mode travels as arg1 of a 200019 message: 1 when isBaiduEngine
                    // holds, otherwise 0.
                    if (isBaiduEngine()) {
                        NativeTTSPlayerActivity.this.setVoiceMode(1);
                    } else {
                        NativeTTSPlayerActivity.this.setVoiceMode(0);
                    }
                } else if (action.equals("BROADCAST_ACTION_TTS_PAUSE")) {
                    TtsPlayerManager.getInstance().pause();
                } else if (action.equals("BROADCAST_ACTION_TTS_RESUME")) {
                    TtsPlayerManager.getInstance().pauseIfPlaying();
                } else if (action.equals("ACTION_TTS_JUMP_READER_PAGE_ACT")) {
                    // Finishing first also clears the player-open flag before control passes to
                    // the reader.
                    finish();
                    TTSSourceManager.getInstance().jumpToReader(NativeTTSPlayerActivity.this);
                }
            }
        });
        playerView.setClickable(true);
    }

    public final boolean isBaiduEngine() {
        // True only when the configured voice name contains the engine marker checked here,
        // compared case-sensitively.
        return Config.UserConfig.getTtsVoice(this).contains("baidu");
    }

    public final void refreshPlayerMessage() {
        Message message = Message.obtain();
        message.what = 200023;
        TTSSourceManager.getInstance().handleMessage(message);
    }


    public final void setPlayState(boolean b) {
        Message message;
        // Progress is saved before the play-state change, so a stop never loses the position.
        TTSSourceManager.getInstance().saveProgress();
        message = Message.obtain();
        message.what = 200024;
        // The boolean is boxed into obj for the 200024 message. When no settings dialog exists,
        // false only sends this message and does not finish the screen.
        message.obj = b;
        TTSSourceManager.getInstance().handleMessage(message);
        if (null != settingsDialog) {
            if (b) {
                settingsDialog.loadVoiceList();
            } else {
                settingsDialog.cancel();
                finish();
            }
        }
    }

    public final void setVoiceMode(int mode) {
        Message message = Message.obtain();
        message.what = 200019;
        message.arg1 = mode;
        TTSSourceManager.getInstance().handleMessage(message);
    }


    /**
     * Empty hook called by onCreate after the content view is set.
     */
    public final void initViews() {

    }

    @Override
    public void finish() {
        super.finish();
        // Runs on every finish path, including the failure branch in onCreate, so the open flag
        // never outlives the screen.
        DbConstants.ttsPlayerOpen = false;
    }

    public TtsSettingsDialog getTtsSettingDlg() {
        if (null == settingsDialog) {
            settingsDialog = new TtsSettingsDialog(this);
            settingsDialog.setListener(this);
        }
        // Margins are reapplied on every call, not only when the dialog is first created.
        settingsDialog.applyMargins();
        return this.settingsDialog;
    }

    @Override
    public boolean handleMessageImp(Message msg) {
        switch (msg.what) {
            case 200009:
            case 200020:
            case 1129:
                if (playerView != null){
                    playerView.refreshView();
                }
                break;

            case 200016:
                Intent intent = null;
                // Codes 200016 and 200017 are handled alike. An OnlineTag is passed as is, and a
                // ReadPosition is unwrapped to its OnlineTag; both go under the "onlinetag" key. A
                // null obj, any other type or a hidden view changes nothing.
                if (playerView != null && playerView.getVisibility() == View.VISIBLE && msg.obj != null) {
                    intent = new Intent();
                    if (msg.obj instanceof OnlineTag) {
                        intent.putExtra("onlinetag", (OnlineTag) msg.obj);
                        playerView.updateOnlineTag(intent.getExtras());
                    }else if (msg.obj instanceof ReadPosition){
                        intent.putExtra("onlinetag",((ReadPosition)msg.obj).getOnlineTag());
                        playerView.updateOnlineTag(intent.getExtras());
                    }
                }
                break;
            case 200017:
                if (playerView != null && playerView.getVisibility() == View.VISIBLE && msg.obj != null) {
                    intent = new Intent();
                    if (msg.obj instanceof OnlineTag) {
                        intent.putExtra("onlinetag", (OnlineTag) msg.obj);
                        playerView.updateOnlineTag(intent.getExtras());
                    }else if (msg.obj instanceof ReadPosition){
                        intent.putExtra("onlinetag",((ReadPosition)msg.obj).getOnlineTag());
                        playerView.updateOnlineTag(intent.getExtras());
                    }
                }
                break;
            case 200018:
                playerView.refreshChapterState();
                break;
            case 200026:
                playerView.refreshView();
                break;
            case 200030: {
                Intent resultIntent = new Intent();
                // Expects obj to be an Object[] holding a ReadOnlineResult at index 1; arg2
                // carries the download type.
                resultIntent.putExtra("onlinetag", (ReadOnline.ReadOnlineResult) ((Object[]) msg.obj)[1]);
                resultIntent.putExtra("download_type", msg.arg2);
                OnlineTag onlineTag = null;
                // The OnlineTag reaches the view only when obj is a two-element array whose first
                // item is an OnlineTag; otherwise null is passed.
                if (msg.obj instanceof Object[] && ((Object[]) msg.obj).length == 2 && ((Object[]) msg.obj)[0] instanceof OnlineTag)
                    onlineTag = (OnlineTag) ((Object[]) msg.obj)[0];
                playerView.onDownloadResult(resultIntent.getExtras(), onlineTag);
                break;
            }
        }
        // Returns true for every code, including ones no case handles.
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 11002) {
            try {
                // Any exception from the player on return from the speaker page is only logged.
                TtsPlayerManager.getInstance().pauseIfPlaying();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DbConstants.ttsPlayerOpen = true;

        //添加Handler
        TTSSourceManager.getInstance().addHandler(mHandler);

        // If view setup or receiver registration throws, the screen finishes, shows an error
        // toast, saves progress and releases every TTS source.
        try {
            initPlayerView();
            setContentView(playerView);
            initViews();
            IntentFilter filter = new IntentFilter();
            filter.addAction("BROADCAST_ACTION_TTS_STATE_CHANGE");
            filter.addAction("BROADCAST_ACTION_TTS_REFRESH_TIMER");
            filter.addAction("BROADCAST_DECO_READING_BG_UPDATE");

            registerReceiver(stateReceiver, filter);
            Bundle bundle = getIntent().getExtras();

        } catch (Exception e) {
            e.printStackTrace();
            finish();
            ReaderToast.makeText(this, getString(R.string.author_edit_fenda_server_error), Toast.LENGTH_SHORT).show();

            TTSSourceManager.getInstance().saveProgress();
            TTSSourceManager.getInstance().releaseAll();
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();

        // Wrapped in try because the receiver is not registered when setup failed before
        // registerReceiver.
        try{
            TTSSourceManager.getInstance().removeHandler(mHandler);
            unregisterReceiver(stateReceiver);
        }catch (Exception e ){
            e.printStackTrace();
        }
        // 启动计时器
        try {
            // The argument 1 is passed to the floating player's countdown as it stands.
            AudioFloatingManager.getInstance().startCountDown(1);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (playerView != null) {
            playerView.release();
        }

        // The book core is freed only when the source reports no more content, or when the player
        // is inactive and not waiting for the user; otherwise playback continues after the screen
        // closes.
        if (TTSSourceManager.getInstance().isNoMore() ||
                (!TtsPlayerManager.getInstance().isActive() && !TTSSourceManager.getInstance().isWaitingUser())) {
            TTSSourceManager.getInstance().saveProgress();
            TTSSourceManager.getInstance().releaseBookCore();
        }
    }

    @Override
    public Dialog createDialog(int id, Bundle bundle) {
        // The factory builds the dialog. Ids 609 and 303 get extra wiring below; any other id is
        // returned as built.
        final AlertDialog dg = DialogFactory.create(this,id, bundle);
        switch (id) {
            case 609:
                // For 609 on a visible view, the purchase UI is embedded in the page through the
                // helper. In every case, dismissing the dialog refreshes the view.
                if (playerView != null && playerView.getVisibility() == View.VISIBLE) {// 直接展现在页面上
                    if (buyDialogHelper == null) {
                        this.buyDialogHelper = new BuyDialogHelper(this, dg);
                    } else {
                        this.buyDialogHelper.setDialog(dg);
                    }
                    playerView.showBuyPanel(buyDialogHelper, bundle);
                }

                dg.setOnDismissListener(new NightModeDismissListener() {

                    @Override
                    public NightModeUtil getNightModeHelper() {
                        return dg.getNightModeUtil();
                    }

                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        super.onDismiss(dialog);
                        playerView.refreshView();
                    }
                });
                break;
            case 303:
                // For 303 on a visible view, the question is shown inline. Otherwise a plain
                // dialog shows the bundle's "message" (empty without a bundle): OK only dismisses,
                // Cancel finishes the screen.
                if (playerView != null && playerView.getVisibility() == View.VISIBLE) {// 直接展现在页面上
                    playerView.showAskDialog(this, dg);
                } else {
                    dg.setMessage(null != bundle ? bundle.getString("message") : "");
                    dg.setPositiveButton(R.string.alert_dialog_ok, new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    });
                    dg.setNegativeButton(R.string.alert_dialog_cancel,
                            new DialogInterface.OnClickListener() {
                                public void onClick(
                                        DialogInterface dialog,
                                        int whichButton) {
                                    finish();
                                }
                            });
                    dg.setOnDismissListener(new NightModeDismissListener() {

                        @Override
                        public NightModeUtil getNightModeHelper() {
                            return dg.getNightModeUtil();
                        }

                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            super.onDismiss(dialog);
                            playerView.refreshView();
                        }
                    });
                }
                break;
        }
        return dg;
    }

}
