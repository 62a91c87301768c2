/*
 * A search box widget: inflating public_search_view wires an input field and a clear button, then
 * forwards three kinds of events to optional callers' listeners. Every text change shows or hides
 * the clear button and reports the full current text; a search, done or Enter key press reports an
 * action; a tap on the clear button either goes to the delete listener or empties the field. Each
 * listener is one field, so setting a new one replaces the old and null turns that event off.
 */
package com.tencent.zx.base.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.tencent.zx.base.R;

/**
 * 搜索框：输入框与清除按钮。每次文字变化回调 OnInputSearchContentListener，
 * 键盘上的搜索/完成键回调 OnEditorActionListener
 */
public class SearchView extends LinearLayout {
    /**
     * Container whose background setSearchBackgroundColor changes; the input and clear button sit
     * inside it in the inflated layout.
     */
    private View mSearchLayout;
    private EditText mSearchView;
    private ImageView mDeleteView;

    private OnInputSearchContentListener mInputListener;
    private OnEditorActionListener mEditorActionListener;
    private OnDeleteListener mDeleteListener;

    public SearchView(Context context) {
        this(context, null);
    }

    public SearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflated with attachToRoot true, so the layout's views become children of this
        // LinearLayout and are found through the returned view.
        View view = LayoutInflater.from(context).inflate(R.layout.public_search_view, this, true);
        mSearchLayout = view.findViewById(R.id.ll_search);
        mSearchView = view.findViewById(R.id.et_search);
        mDeleteView = view.findViewById(R.id.iv_delete);

        mSearchView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit, including the setText("") of the clear button, so
                // clearing also hides the button and reports an empty string to the input
                // listener.
                mDeleteView.setVisibility(s.length() > 0 ? VISIBLE : GONE);
                if (mInputListener != null) {
                    mInputListener.onInputContent(s.toString());
                }
            }
        });
        // Returning true marks the action as handled, which stops the field's default handling;
        // with no action listener set it returns false and the default handling runs.
        mSearchView.setOnEditorActionListener((v, actionId, event) -> {
            // For a hardware Enter key only the key-down event matches, so the key-up of the same
            // press does not report a second action.
            boolean isAction = actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_DONE
                    || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN);
            if (isAction && mEditorActionListener != null) {
                mEditorActionListener.onActionDone();
                return true;
            }
            return false;
        });
        // Without a delete listener the clear button empties the input itself.
        mDeleteView.setOnClickListener(v -> {
            if (mDeleteListener != null) {
                mDeleteListener.onDelete();
            } else {
                mSearchView.setText("");
            }
        });
    }

    /**
     * The returned views are the live ones; calling setOnClickListener on the delete view replaces
     * the clear behaviour wired in the constructor.
     */
    public EditText getSearchView() {
        return mSearchView;
    }

    public ImageView getDeleteView() {
        return mDeleteView;
    }

    public void setHint(String hint) {
        mSearchView.setHint(hint);
    }

    public void setCursorVisible(boolean visible) {
        mSearchView.setCursorVisible(visible);
    }

    public void setSearchBackgroundColor(int color) {
        mSearchLayout.setBackgroundColor(color);
    }

    public void setInputListener(OnInputSearchContentListener listener) {
        mInputListener = listener;
    }

    public void setEditorActionListener(OnEditorActionListener listener) {
        mEditorActionListener = listener;
    }

    public void setDeleteLisetener(OnDeleteListener listener) {
        mDeleteListener = listener;
    }

    public interface OnInputSearchContentListener {
        void onInputContent(String content);
    }

    public interface OnEditorActionListener {
        void onActionDone();
    }

    public interface OnDeleteListener {
        void onDelete();
    }
}
