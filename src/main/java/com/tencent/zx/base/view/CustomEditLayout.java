/*
 * Builds a labelled text-entry row by inflating a fixed layout into this LinearLayout and
 * configuring it once, from XML attributes, in the three-argument constructor that both shorter
 * constructors delegate to. The attributes set the hint, number-only input, single-line mode and
 * red-label visibility. They also decide whether a right-side block replaces the input field, the
 * length limit, whether typed spaces are dropped and whether the field can take focus. After
 * construction, the remaining methods only read or update the child views found during inflation,
 * which are held in final fields.
 */
package com.tencent.zx.base.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.zx.base.R;

public class CustomEditLayout extends LinearLayout {

    /**
     * Compared by filterSpaces against the whole inserted text, not against each character in it.
     */
    private final String BLANK = " ";

    /**
     * Follows the InputFilter contract: returning an empty string discards the inserted text, and
     * returning null keeps it unchanged. Only an insertion that is exactly one space is discarded,
     * so typing "a" or pasting "a b" returns null and is kept.
     */
    private CharSequence filterSpaces(CharSequence source, int start,
                                      int end, Spanned dest, int dstart, int dend) {
        if (BLANK.contentEquals(source)) {
            return "";
        }
        return null;
    }

    private final TextView mTitle;
    private final EditText mInputView;
    private final RelativeLayout mRightLayout;
    private final TextView mRightContent;
    private final TextView mRedLabel;

    private final LinearLayout mAllLayout;

    public CustomEditLayout(Context context) {
        this(context, null);
    }

    public String getContent() {
        return mInputView.getText().toString();
    }

    public EditText getInputView() {
        return mInputView;
    }

    public TextView getRightContent() {
        return mRightContent;
    }

    public TextView getTitle() {
        return mTitle;
    }

    /**
     * Pairs with setEditTextInputListener; only the same watcher instance that was added gets
     * removed.
     */
    public void removeTextInputListen(TextWatcher textWatcher) {
        mInputView.removeTextChangedListener(textWatcher);
    }

    public void setContent(String content) {
        mInputView.setText(content);
    }

    public void setEditTextInputListener(TextWatcher textWatcher) {
        mInputView.addTextChangedListener(textWatcher);
    }

    public void setHint(String str) {
        mInputView.setHint(str);
    }

    /**
     * A null listener is ignored here rather than clearing a listener that is already set.
     */
    public void setInputViewClick(OnClickListener listener) {
        if (mInputView != null && listener != null) {
            mInputView.setOnClickListener(listener);
        }
    }

    /**
     * Unlike setInputViewClick, a null listener is passed straight through, which clears the row's
     * click listener.
     */
    public void setItemClickListener(OnClickListener listener) {
        mAllLayout.setOnClickListener(listener);
    }

    public void setRightContent(String name) {
        mRightContent.setText(name);
    }

    public CustomEditLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomEditLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // attachToRoot is true, so the inflated views become children of this layout and the
        // returned view is this layout itself.
        View rootView = LayoutInflater.from(context).inflate(R.layout.custom_edit_layout, this, true);
        mTitle = rootView.findViewById(R.id.tv_title);
        mInputView = rootView.findViewById(R.id.et_input);
        mRightLayout = rootView.findViewById(R.id.rl_right_layout);
        mRightContent = rootView.findViewById(R.id.tv_right_content);
        mRedLabel = rootView.findViewById(R.id.tv_red_label);
        mAllLayout = rootView.findViewById(R.id.ll_all_layout);

        // Every attribute is read before recycle(), and the array is not touched after that call.
        // maxLength defaults to 0, which below means no length limit.
        TypedArray mTypedArray = context.obtainStyledAttributes(attrs, R.styleable.CustomEditLayout);
        String title = mTypedArray.getString(R.styleable.CustomEditLayout_layoutTitle);
        String contentHint = mTypedArray.getString(R.styleable.CustomEditLayout_layoutHint);
        boolean enableEdit = mTypedArray.getBoolean(R.styleable.CustomEditLayout_layoutEnableEdit, true);
        boolean oneLineEdit = mTypedArray.getBoolean(R.styleable.CustomEditLayout_layoutOneLine, true);
        boolean rightLayoutVisible = mTypedArray.getBoolean(R.styleable.CustomEditLayout_layoutRightVisible, false);
        boolean redLabelVisible = mTypedArray.getBoolean(R.styleable.CustomEditLayout_layoutRedLabelVisible, true);
        boolean enableNumInput = mTypedArray.getBoolean(R.styleable.CustomEditLayout_layoutInputNumber, false);
        int maxLength = mTypedArray.getInt(R.styleable.CustomEditLayout_layoutMaxLength, 0);
        boolean enableSpace = mTypedArray.getBoolean(R.styleable.CustomEditLayout_layoutSpaceInput, true);
        mTypedArray.recycle();

        mTitle.setText(title);
        mInputView.setHint(contentHint);
        // Sets the input type to the number class outright, so any input type flags from the
        // layout file are dropped.
        if (enableNumInput) {
            mInputView.setInputType(InputType.TYPE_CLASS_NUMBER);
        }
        if (oneLineEdit) {
            mInputView.setSingleLine(true);
            mInputView.setMaxLines(1);
        }
        if (redLabelVisible) {
            mRedLabel.setVisibility(VISIBLE);
        } else {
            mRedLabel.setVisibility(GONE);
        }
        // The right block and the input field are shown one or the other: with layoutRightVisible
        // true (default false) the input field is hidden, and getContent still reads that hidden
        // field's text.
        if (rightLayoutVisible) {
            mRightLayout.setVisibility(VISIBLE);
            mInputView.setVisibility(GONE);
        } else {
            mRightLayout.setVisibility(GONE);
            mInputView.setVisibility(VISIBLE);
        }

        // setFilters replaces any filters the field already had. With spaces allowed and maxLength
        // 0, the filters stay untouched; with spaces allowed and maxLength 20, only a 20-character
        // LengthFilter is installed; with spaces blocked, filterSpaces is added, after the
        // LengthFilter when a limit is set.
        if (!enableSpace) {
            InputFilter inputFilter = this::filterSpaces;
            if (maxLength != 0) {
                mInputView.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength), inputFilter});
            } else {
                mInputView.setFilters(new InputFilter[]{inputFilter});
            }
        } else {
            if (maxLength != 0) {
                mInputView.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
            }
        }

        // Editing is turned off by making the field unfocusable rather than disabled, so it still
        // shows its text and still gets clicks set through setInputViewClick.
        mInputView.setFocusable(enableEdit);
    }
}
