package com.qq.reader.module.tts.view;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qq.reader.R;
import com.qq.reader.activity.NewChapterViewActivity;
import com.qq.reader.cservice.onlineread.OnlineTag;
import com.qq.reader.module.tts.manager.TTSSourceManager;
import com.qq.reader.view.AlertDialog;

import unnamed.BuyDialogHelper;
import unnamed.CountDownTimer2;
import unnamed.TimerManager;
import unnamed.TtsPlayerManager;

/**
 * The read-aloud player (NativeTTSPlayerActivity's content): the book and the chapter read aloud,
 * whether it plays, pauses, loads or waits for the chapter to be bought, the sleep timer, and its
 * buttons: play/pause, the settings (speed and voice), back to the book. A button is handed to the
 * screen as an action (BROADCAST_ACTION_TTS_START, _PAUSE, _RESUME, BROADCAST_ACTION_SHOW_TTS_SETTING_DIALOG,
 * ACTION_TTS_JUMP_READER_PAGE_ACT).
 */
public class TTSPlayerView extends LinearLayout {

    public interface ActionListener {
        void onAction(String action, Bundle bundle);
    }

    public final Activity activity;
    public final Handler.Callback callback;
    public ActionListener listener;
    public TextView bookNameView;
    public TextView chapterNameView;
    public TextView stateView;
    public TextView timerView;
    public TextView playButton;
    public TextView settingButton;
    public TextView readerButton;
    /** The chapter named by the last tag the reading reported; null until one comes. */
    public String chapterName;
    /** The chapter waits to be bought (a download answered that it is paid). */
    public boolean needPay;

    public TTSPlayerView(Bundle bundle, Activity activity, Handler.Callback callback, ActionListener listener) {
        super(activity);
        this.activity = activity;
        this.callback = callback;
        this.listener = listener;
        setOrientation(VERTICAL);
        LayoutInflater.from(activity).inflate(R.layout.tts_player_view, this);
        bookNameView = (TextView) findViewById(R.id.tts_player_book_name);
        chapterNameView = (TextView) findViewById(R.id.tts_player_chapter_name);
        stateView = (TextView) findViewById(R.id.tts_player_state);
        timerView = (TextView) findViewById(R.id.tts_player_timer);
        playButton = (TextView) findViewById(R.id.tts_player_play);
        settingButton = (TextView) findViewById(R.id.tts_player_setting);
        readerButton = (TextView) findViewById(R.id.tts_player_reader);
        NewChapterViewActivity.TabViewBookInfo info =
                (NewChapterViewActivity.TabViewBookInfo) bundle.getSerializable("resultBook");
        bookNameView.setText(info.bookName);
        playButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TtsPlayerManager.getInstance().isPlaying()) {
                    act("BROADCAST_ACTION_TTS_PAUSE", null);
                } else if (TtsPlayerManager.getInstance().getState() == 3) {
                    act("BROADCAST_ACTION_TTS_RESUME", null);
                } else {
                    act("BROADCAST_ACTION_TTS_START", null);
                }
                refreshView();
            }
        });
        settingButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                act("BROADCAST_ACTION_SHOW_TTS_SETTING_DIALOG", null);
            }
        });
        readerButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                act("ACTION_TTS_JUMP_READER_PAGE_ACT", null);
            }
        });
        refreshView();
    }

    public final void act(String action, Bundle bundle) {
        if (listener != null) {
            listener.onAction(action, bundle);
        }
    }

    /** Shows the chapter and the state of the reading as they are now. */
    public void refreshView() {
        String name = TTSSourceManager.getInstance().isActive()
                ? TTSSourceManager.getInstance().getCurrentChapterName() : null;
        chapterNameView.setText(!TextUtils.isEmpty(name) ? name : chapterName != null ? chapterName : "");
        int state;
        if (needPay || TTSSourceManager.getInstance().isWaitingUser()) {
            state = R.string.tts_player_need_pay;
        } else if (TTSSourceManager.getInstance().isLoading()) {
            state = R.string.tts_player_loading;
        } else if (TtsPlayerManager.getInstance().isPlaying()) {
            state = R.string.tts_player_playing;
        } else if (TtsPlayerManager.getInstance().isActive()) {
            state = R.string.tts_player_paused;
        } else {
            state = R.string.tts_player_stopped;
        }
        stateView.setText(state);
        playButton.setText(TtsPlayerManager.getInstance().isPlaying() ? R.string.tts_player_pause : R.string.tts_player_play);
        refreshTimer();
    }

    /** The time left on the sleep timer, if one runs. */
    public void refreshTimer() {
        CountDownTimer2 timer = TimerManager.getTimer(1);
        if (timer != null) {
            timerView.setVisibility(VISIBLE);
            timerView.setText(TimerManager.formatTime(timer.remainTime));
        } else {
            timerView.setVisibility(GONE);
        }
    }

    /** The reading moved on to the chapter of the tag in bundle ("onlinetag"). */
    public void updateOnlineTag(Bundle bundle) {
        Object tag = bundle == null ? null : bundle.get("onlinetag");
        if (tag instanceof OnlineTag) {
            chapterName = ((OnlineTag) tag).getChapterName();
        }
        needPay = false;
        refreshView();
    }

    public void refreshChapterState() {
        refreshView();
    }

    /** A chapter's download answered that it is to be bought. */
    public void onDownloadResult(Bundle bundle, OnlineTag tag) {
        if (tag != null) {
            chapterName = tag.getChapterName();
        }
        needPay = true;
        refreshView();
    }

    /** Shows the buy dialog over the player. */
    public void showBuyPanel(BuyDialogHelper helper, Bundle bundle) {
        AlertDialog dialog = BuyDialogHelper.getDialog(helper);
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
    }

    /** Asks the user (dialog 303) over the player. */
    public void showAskDialog(Activity activity, AlertDialog dialog) {
        dialog.show();
    }

    public void release() {
        listener = null;
    }
}
