/*
 * Removes the characters matched by a fixed pattern from an EditText as the user types, and offers
 * input filters that reject a typed single space. The pattern covers several surrogate-pair and
 * symbol ranges plus no-break, ASCII and ideographic spaces. filter() attaches its TextWatcher
 * only while the field has focus, and it reports the cleaned text and focus changes to a
 * TextChangeListener.
 */
package com.tencent.zx.res.util;

import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.widget.EditText;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SpecialTextFilterUtil {

    private static final String BLANK = " ";

    public static void filter(final EditText editText, final TextChangeListener listener) {
        final TextWatcher mTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String regEx =
                        "[\uD83C\uDC00-\uD83C\uDFFF]|[\uD83D\uDC00-\uD83D\uDFFF]|[\u2600-\u27ff]|[\u00A0]|[" + BLANK
                                + "]|[\u3000]";
                Pattern p = Pattern.compile(regEx, Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);
                Matcher m = p.matcher(s.toString());
                String editTextStr = s.toString();
                if (m.find()) {
                    String newString = m.replaceAll("");
                    // setText re-enters onTextChanged while the watcher is attached. That inner
                    // pass finds no match, so the recursion stops after one level, but the
                    // listener is then called in both passes with the same text.
                    editText.setText(newString);
                    // setText leaves the cursor at the start, so it is moved to the end of the
                    // cleaned text.
                    editText.setSelection(editText.getText().length());
                }
                if (listener != null) {
                    listener.onTextChange(editText.getText().toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };

        // Replaces any focus listener set earlier on this view; text set while unfocused is not
        // cleaned, because the watcher is detached then.
        editText.setOnFocusChangeListener((v, hasFocus) -> {
            if (listener != null) {
                listener.onFocusChange(hasFocus);
            }
            if (hasFocus) {
                editText.addTextChangedListener(mTextWatcher);
            } else {
                editText.removeTextChangedListener(mTextWatcher);
            }
        });
    }

    public static void setInhibitInputSpace(EditText editText) {
        InputFilter filter = new InputFilter() {

            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // contentEquals matches only an insertion that is exactly one space, so pasted "a
                // b" or two spaces pass. Returning "" drops the insertion and null keeps it as is.
                if (BLANK.contentEquals(source)) {
                    return "";
                }
                return null;
            }
        };
        // setFilters replaces every filter already on the view, including a length limit from the
        // layout.
        editText.setFilters(new InputFilter[]{filter});
    }

    public static void setInhibitInputSpaceAndMaxLength(EditText editText, int maxLength) {
        InputFilter filter = (source, start, end, dest, dstart, dend) -> {
            if (BLANK.contentEquals(source)) {
                return "";
            }
            return null;
        };
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength), filter});
    }


    public interface TextChangeListener {
        void onTextChange(String currentText);

        default void onFocusChange(boolean isFocus) {

        }
    }
}
