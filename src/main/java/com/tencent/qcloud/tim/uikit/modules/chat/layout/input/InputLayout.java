/*
 * Builds the chat input bar and turns what the user enters into MessageInfo objects handed to a
 * MessageHandler; nothing is sent without one. Text comes from the send button, voice from holding
 * the voice label, video from sendVideo, and other actions from views that addAction puts into the
 * more panel. A single typed "@" asks the OnStartActivityListener to pick members, and
 * updateInputText then appends their names and keeps their ids until the next text send. The send
 * and more buttons swap as the text empties or fills.
 */
package com.tencent.qcloud.tim.uikit.modules.chat.layout.input;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.qcloud.tim.uikit.R;
import com.tencent.qcloud.tim.uikit.component.AudioPlayer;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The chat's input bar: text (with "@" members in groups), hold-to-talk voice, and a panel of
 * more actions (pictures, calls, live, …) the chat screen adds.
 */
public class InputLayout extends LinearLayout {

    /**
     * Shorter recordings are discarded with a toast. For example, 800 ms is dropped and 1500 ms is
     * sent.
     */
    private static final int MIN_AUDIO_MS = 1000;

    private EditText mTextInput;
    private Button mSendBtn;
    private ImageView mMoreBtn;
    private ImageView mAudioSwitch;
    private TextView mAudioInput;
    private LinearLayout mMoreGroup;
    private MessageHandler mMessageHandler;
    private OnStartActivityListener mStartActivityListener;
    private boolean mAudioMode;
    /**
     * Ids collected from member picks, with duplicates skipped; the list is cleared on each text
     * send.
     */
    private final List<String> mAtUserIds = new ArrayList<>();

    public InputLayout(Context context) {
        super(context);
        init();
    }

    public InputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Sends what the user entered.
     */
    public interface MessageHandler {
        void sendMessage(MessageInfo msg);
    }

    /**
     * "@" was typed in a group: the screen lets the user pick members (then updateInputText).
     */
    public interface OnStartActivityListener {
        void onStartGroupMemberSelectActivity();
    }

    /**
     * An action of the more panel.
     */
    public static class InputMoreAction {
        /**
         * Read only by addAction, which builds the panel item from them.
         */
        private final String title;
        private final int iconResId;
        private final OnClickListener listener;

        public InputMoreAction(String title, int iconResId, OnClickListener listener) {
            this.title = title;
            this.iconResId = iconResId;
            this.listener = listener;
        }
    }

    private void init() {
        setOrientation(VERTICAL);
        // Attaches the layout to this view, so the lookups below find its children.
        inflate(getContext(), R.layout.chat_input_layout, this);
        mTextInput = findViewById(R.id.chat_message_input);
        mSendBtn = findViewById(R.id.send_btn);
        mMoreBtn = findViewById(R.id.more_btn);
        mAudioSwitch = findViewById(R.id.voice_input_switch);
        mAudioInput = findViewById(R.id.chat_voice_input);
        mMoreGroup = findViewById(R.id.more_groups);

        mSendBtn.setOnClickListener(v -> sendText());
        // The more button toggles the panel, and picking an action closes it again.
        mMoreBtn.setOnClickListener(v -> mMoreGroup.setVisibility(mMoreGroup.getVisibility() == VISIBLE ? GONE : VISIBLE));
        // Shows the voice label or the text field, never both; typed text stays in the hidden
        // field.
        mAudioSwitch.setOnClickListener(v -> {
            mAudioMode = !mAudioMode;
            mAudioInput.setVisibility(mAudioMode ? VISIBLE : GONE);
            mTextInput.setVisibility(mAudioMode ? GONE : VISIBLE);
        });
        mAudioInput.setOnTouchListener((v, event) -> onAudioTouch(event));
        mTextInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // count == 1 means a single character was inserted at start. A pasted text that
                // contains "@" does not trigger a pick.
                if (count == 1 && s.charAt(start) == '@' && mStartActivityListener != null) {
                    mStartActivityListener.onStartGroupMemberSelectActivity();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Text that is only whitespace counts as empty: "  " shows the more button and
                // hides send.
                boolean empty = TextUtils.isEmpty(s.toString().trim());
                mSendBtn.setVisibility(empty ? GONE : VISIBLE);
                mMoreBtn.setVisibility(empty ? VISIBLE : GONE);
            }
        });
    }

    public void setMessageHandler(MessageHandler handler) {
        mMessageHandler = handler;
    }

    public void setStartActivityListener(OnStartActivityListener listener) {
        mStartActivityListener = listener;
    }

    public void addAction(InputMoreAction action) {
        // Inflated without a parent, so the layout params are supplied when the item is added to
        // the panel.
        View item = inflate(getContext(), R.layout.chat_input_more_action, null);
        ((ImageView) item.findViewById(R.id.more_action_icon)).setImageResource(action.iconResId);
        ((TextView) item.findViewById(R.id.more_action_text)).setText(action.title);
        item.setOnClickListener(v -> {
            mMoreGroup.setVisibility(GONE);
            action.listener.onClick(v);
        });
        // Width 0 with weight 1 makes the actions share the panel's width equally.
        mMoreGroup.addView(item, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
    }

    /**
     * Completes the "@" just typed with the picked member(s).
     */
    public void updateInputText(String names, String ids) {
        // Both names and ids are needed; otherwise nothing is appended and no id is kept.
        if (TextUtils.isEmpty(names) || TextUtils.isEmpty(ids)) {
            return;
        }
        // Ids are separated by spaces; empty pieces and ids already kept are skipped.
        for (String id : ids.split(" ")) {
            if (!TextUtils.isEmpty(id) && !mAtUserIds.contains(id)) {
                mAtUserIds.add(id);
            }
        }
        mTextInput.append(names + " ");
        // Moves the cursor to the end, after the appended names.
        mTextInput.setSelection(mTextInput.getText().length());
    }

    private void sendText() {
        String text = mTextInput.getText().toString();
        if (TextUtils.isEmpty(text.trim()) || mMessageHandler == null) {
            return;
        }
        // The ids are copied before the list is cleared below, so the message built here is not
        // affected by the clear.
        MessageInfo info = mAtUserIds.isEmpty() ? MessageInfoUtil.buildTextMessage(text)
                : MessageInfoUtil.buildTextAtMessage(new ArrayList<>(mAtUserIds), text);
        mAtUserIds.clear();
        mTextInput.setText("");
        mMessageHandler.sendMessage(info);
    }

    private boolean onAudioTouch(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The label changes only if recording actually started.
                if (AudioPlayer.getInstance().startRecord()) {
                    mAudioInput.setText(R.string.release_end);
                }
                // Each event is consumed; consuming the down event is what makes the view receive
                // the later up or cancel.
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mAudioInput.setText(R.string.hold_say);
                int duration = AudioPlayer.getInstance().stopRecord();
                // A cancelled touch still stops the recording but sends nothing.
                if (event.getAction() == MotionEvent.ACTION_CANCEL) {
                    return true;
                }
                if (duration < MIN_AUDIO_MS) {
                    ToastUtil.toastShortMessage(getContext().getString(R.string.say_time_short));
                    return true;
                }
                if (mMessageHandler != null) {
                    // The path comes from the recorder that was just stopped.
                    mMessageHandler.sendMessage(MessageInfoUtil.buildAudioMessage(AudioPlayer.getInstance().getPath(), duration));
                }
                return true;
            default:
                return true;
        }
    }

    /**
     * Sends a video picked or recorded elsewhere: the intent holds camera_video_path,
     * camera_image_path (its cover), image_width, image_height and video_time (ms).
     */
    public void sendVideo(Intent data) {
        String videoPath = data.getStringExtra("camera_video_path");
        String imgPath = data.getStringExtra("camera_image_path");
        // Missing extras default to 0 for width, height and duration.
        int width = data.getIntExtra("image_width", 0);
        int height = data.getIntExtra("image_height", 0);
        long duration = data.getLongExtra("video_time", 0);
        // Without a video path nothing is sent; a missing cover path is passed on as null.
        if (TextUtils.isEmpty(videoPath) || mMessageHandler == null) {
            return;
        }
        mMessageHandler.sendMessage(MessageInfoUtil.buildVideoMessage(imgPath, videoPath, width, height, duration));
    }
}
