package com.qq.reader.common.emotion;

import android.content.Context;
import android.graphics.Rect;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.qq.reader.R;

/**
 * The reply bar at the bottom of a page: an input and a send button. While the input has the
 * keyboard, the mask given by setMask covers the page; a tap on the mask, or the keyboard going
 * down (seen on the parent layout), closes the input again.
 */
public class ReplyView extends LinearLayout {
    public EditText editText;
    public View sendButton;
    public View mask;
    public ViewGroup parentLayout;
    public ReplyActionListener replyActionListener;
    public boolean keyboardShown;
    /** What a toast says when the text would pass the longest allowed (setMaxLength). */
    public String maxHint;

    public final ViewTreeObserver.OnGlobalLayoutListener keyboardListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            Rect frame = new Rect();
            parentLayout.getWindowVisibleDisplayFrame(frame);
            int rootHeight = parentLayout.getRootView().getHeight();
            boolean shown = rootHeight - frame.bottom > rootHeight / 4;
            if (keyboardShown && !shown) {
                if (editText.hasFocus() && replyActionListener != null) {
                    replyActionListener.onCancel();
                }
                hideInputPanel();
            }
            keyboardShown = shown;
        }
    };

    public ReplyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.reply_view_layout, this, true);
        editText = (EditText) findViewById(R.id.reply_edit);
        sendButton = findViewById(R.id.reply_send);
        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (replyActionListener != null) {
                    replyActionListener.onSend(editText.getText());
                }
            }
        });
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (replyActionListener != null) {
                    replyActionListener.onTextChanged(s);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        editText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // A touch that opens the input (it has no focus yet) asks the page first: true
                // opens it here, false leaves it to the page.
                if (event.getAction() == MotionEvent.ACTION_UP && !editText.hasFocus()
                        && replyActionListener != null && replyActionListener.isActive()) {
                    getInputFocus();
                    replyActionListener.onOpen();
                }
                return false;
            }
        });
        editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (mask != null) {
                    mask.setVisibility(hasFocus ? View.VISIBLE : View.INVISIBLE);
                }
            }
        });
    }

    public void setParentLayout(ViewGroup parent) {
        if (parentLayout == parent) {
            return;
        }
        release();
        parentLayout = parent;
        parent.getViewTreeObserver().addOnGlobalLayoutListener(keyboardListener);
    }

    public void setMask(View mask) {
        this.mask = mask;
        mask.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (replyActionListener != null) {
                    replyActionListener.onCancel();
                }
                hideInputPanel();
            }
        });
    }

    public void setOnEditTextClickListener(View.OnClickListener listener) {
        editText.setOnClickListener(listener);
    }

    public void setReplyActionListener(ReplyActionListener listener) {
        replyActionListener = listener;
    }

    public void setText(CharSequence text) {
        editText.setText(text);
        editText.setSelection(editText.length());
    }

    public void setHint(CharSequence hint) {
        editText.setHint(hint);
    }

    public float getTextSize() {
        return editText.getTextSize();
    }

    public void setMaxHint(String hint) {
        maxHint = hint;
    }

    /** The input takes at most length characters; more are cut, with the max hint shown. */
    public void setMaxLength(int length) {
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(length) {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                CharSequence kept = super.filter(source, start, end, dest, dstart, dend);
                if (kept != null && !TextUtils.isEmpty(maxHint)) {
                    Toast.makeText(getContext(), maxHint, Toast.LENGTH_SHORT).show();
                }
                return kept;
            }
        }});
    }

    /** Shows the input row. */
    public void showInputPanel() {
        editText.setVisibility(View.VISIBLE);
        sendButton.setVisibility(View.VISIBLE);
    }

    /** Takes the keyboard down and the focus and mask away. */
    public void hideInputPanel() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
        editText.clearFocus();
        if (mask != null) {
            mask.setVisibility(View.INVISIBLE);
        }
    }

    public EditText getTextView() {
        return editText;
    }

    public void getInputFocus() {
        editText.requestFocus();
    }

    public void release() {
        if (parentLayout != null) {
            parentLayout.getViewTreeObserver().removeOnGlobalLayoutListener(keyboardListener);
        }
    }

    public interface ReplyActionListener {
        /** The input was opened by a touch (nothing to do unless the page wants it). */
        default void onOpen() {
        }

        /** The input was closed without sending. */
        default void onCancel() {
        }

        void onTextChanged(CharSequence content);

        void onSend(CharSequence content);

        /** Asked when the input is touched: true lets the bar open itself. */
        boolean isActive();
    }
}
