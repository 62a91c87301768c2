/*
 * Builds a bottom dialog from the pk_reply_dialog layout and wires it in its constructor. The
 * constructor looks up the views, hangs the cancel and send clicks on the optional listener and
 * adds a watcher that shows the limit hint. The setters fill in the texts. setMaxLength both
 * stores the limit the watcher checks and installs a filter that stops input at that limit. This
 * class never dismisses the dialog itself, so closing it is left to the listener.
 */
package unnamed;

import android.app.Activity;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.qq.reader.R;
import com.qq.reader.view.BaseDialog;

/**
 * The reply box of a store PK card (PkBaseCard.showPKReplyDialog): a title, a subtitle, a text field
 * capped at a maximum length (its hint shown once the cap is reached), and cancel and send buttons
 * that hand the dialog and the typed text to the listener.
 */
public class PkReplyDialog extends BaseDialog {

    public interface OnReplyListener {
        void onCancel(BaseDialog dialog);

        void onReply(BaseDialog dialog, String text);
    }

    public TextView titleView;
    public TextView subtitleView;
    public EditText inputView;
    public TextView maxLengthHintView;
    public int maxLength;
    public OnReplyListener onReplyListener;

    public PkReplyDialog(Activity activity) {
        // This must run before the findViewById calls below, because those look up views in the
        // layout it installs.
        initDialog(activity, null, R.layout.pk_reply_dialog, POSITION_BOTTOM, true);
        titleView = (TextView) findViewById(R.id.pk_reply_title);
        subtitleView = (TextView) findViewById(R.id.pk_reply_subtitle);
        inputView = (EditText) findViewById(R.id.pk_reply_input);
        maxLengthHintView = (TextView) findViewById(R.id.pk_reply_max_hint);
        findViewById(R.id.pk_reply_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onReplyListener != null) {
                    onReplyListener.onCancel(PkReplyDialog.this);
                }
            }
        });
        findViewById(R.id.pk_reply_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onReplyListener != null) {
                    // The text is trimmed and may be empty; without a listener the click does
                    // nothing.
                    onReplyListener.onReply(PkReplyDialog.this, inputView.getText().toString().trim());
                }
            }
        });
        inputView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // A limit of 0 (never set) keeps the hint hidden. With a limit of 140, the hint
                // appears at 140 characters and hides again at 139; it is updated only when the
                // text changes.
                maxLengthHintView.setVisibility(maxLength > 0 && s.length() >= maxLength ? View.VISIBLE : View.GONE);
            }
        });
    }

    public void setReplyTitle(String title) {
        titleView.setText(title);
    }

    public void setReplySubtitle(String subtitle) {
        subtitleView.setText(subtitle);
    }

    public void setInputHint(String hint) {
        inputView.setHint(hint);
    }

    public void setMaxLength(int maxLength) {
        this.maxLength = maxLength;
        // setFilters replaces any filters already on the field, and the length filter also cuts
        // down pasted text; a limit of 0 lets no text in while the hint stays hidden.
        inputView.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
    }

    public void setMaxLengthHint(String hint) {
        maxLengthHintView.setText(hint);
    }

    public void setOnReplyListener(OnReplyListener listener) {
        this.onReplyListener = listener;
    }
}
