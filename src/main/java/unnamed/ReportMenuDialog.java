/*
 * Shows a list of report reasons under a header and sends the chosen reason as a report task. The
 * constructor runs addHeader, setupList and initViews in that order; initViews lets the subclass
 * set its report type, then installs a ReportReasonListener that either runs the task at once or
 * opens the inner ReportDialog to collect a description of up to 50 characters. Subclasses supply
 * createTask to turn a report type and bundle into a protocol task, which runTask hands to the
 * shared executor. The constructor's bundle, or one created on demand, carries the reason extras
 * into that task.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.qq.reader.R;
import com.qq.reader.common.readertask.ordinal.ReaderProtocolJSONTask;
import com.qq.reader.common.utils.Utility;
import com.qq.reader.view.BaseDialog;
import android.view.WindowManager;
import android.widget.Toast;

/**
 * 菜单弹窗
 */
public abstract class ReportMenuDialog extends BaseActionMenu {
    public View headerView;
    public Activity activity;
    public Bundle bundle;

    public ReportMenuDialog(Activity activity, Handler handler, Bundle bundle, int s) {
        super(activity);
        this.activity = activity;
        this.bundle = bundle;
        init(s);
    }

    /**
     * addHeader runs before setupList, so the header is in the list before the adapter is set,
     * which older ListView versions require.
     */
    public final void init(int s) {
        addHeader();
        setupList();
        initViews(s);
    }

    /**
     * Builds the task through the subclass hook and hands it to the shared executor; both the
     * direct and the description paths send reports through here.
     */
    public final void runTask(int s, Bundle bundle) {
        ReaderProtocolJSONTask task = this.createTask(s, bundle);
        ReaderTaskExecutor.getInstance().execute(task);
    }

    public void setReasonListener(int s) {
        this.setMenuListener(new ReportReasonListener(this, s));
    }

    public void setCancelListener() {
        this.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                // Closes any open panels of the host window when the menu is cancelled; skipped if
                // no activity was given.
                if(ReportMenuDialog.this.activity != null) {
                    ReportMenuDialog.this.activity.getWindow().closeAllPanels();
                }
            }
        });
    }

    public void showErrorToast() {
        this.showToast("出错啦，请稍后重试");
    }

    public void showNetworkErrorToast() {
        this.showToast("网络异常，请稍后重试");
    }

    /**
     * Posts to the UI thread, so it may be called from background callbacks.
     */
    public void showToast(String text) {
        this.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ReaderToast.makeText(ReportMenuDialog.this.activity.getApplicationContext(), text, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void setupList() {
        ReportAdapter adapter = new ReportAdapter(ReportMenuDialog.this.context);
        this.adapter = adapter;
        this.listView.setAdapter(adapter);
        this.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // Header rows report a negative id, so header clicks do nothing; other rows pass
                // their view tag as the bundle and close the menu.
                if (id >= 0L) {
                    if (listener != null) {
                        listener.onMenuItemClick((int) id, (Bundle) view.getTag());
                    }
                    ReportMenuDialog.this.cancel();
                }
            }
        });
    }

    /**
     * Creates the bundle lazily and keeps it, so reason extras land in the constructor's bundle
     * when one was given.
     */
    public Bundle getOrCreateBundle() {
        if (bundle == null) {
            bundle = new Bundle();
        }
        return bundle;
    }

    public void addHeader() {
        headerView = LayoutInflater.from(ReportMenuDialog.this.context).inflate(R.layout.report_linearmenu_header, null);
        TextView textView = (TextView) headerView.findViewById(R.id.report_header_tv);
        listView.addHeaderView(headerView);
    }

    public void initViews(int s) {
        this.initMenu();
        this.setCancelListener();
        // The report type is set before the reason listener is built from the same value.
        this.setReportType(s);
        this.setReasonListener(s);
    }

    public abstract ReaderProtocolJSONTask createTask(int s, Bundle bundle);

    public abstract void setReportType(int s);

    /**
     * Renders each reason as a button; labels and codes are read from the base adapter's lists by
     * position.
     */
    public class ReportAdapter extends MenuAdapterBase {
        public ReportAdapter(Context context) {
            super(context);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View itemView = convertView;
            // Reuses a recycled row when there is one and inflates a new row only otherwise.
            if (convertView == null) {
                itemView = View.inflate(ReportMenuDialog.this.getContext(), R.layout.report_listview_item_ui, null);
            }
            if (this.labels != null && position < this.labels.size()) {
                ((Button) itemView.findViewById(R.id.btn_report)).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Button clicks send the reason code with a null bundle; the listener then
                        // cancels the menu and fills the bundle itself.
                        if (ReportMenuDialog.this.listener != null && codes != null && position < codes.size()) {
                            ReportMenuDialog.this.listener.onMenuItemClick(codes.get(position), null);
                        }
                    }
                });
                ((Button) itemView.findViewById(R.id.btn_report)).setText((CharSequence) this.labels.get(position));
                convertView = itemView;
                return convertView;
            }
            convertView = itemView;
            return convertView;
        }
    }

    public interface DescriptionCallback {
        void onDescription(String description);
    }

    /**
     * Free-text dialog for a report description; after each edit commit is enabled only for
     * non-empty trimmed text, and confirming passes the trimmed text to the callback.
     */
    public class ReportDialog extends BaseDialog {
        public final int maxLength;
        public EditText editText;
        public TextView commitView;
        public TextView cancelView;
        public TextView titleView;
        public DescriptionCallback callback;
        public TextView wordLimitView;
        public Activity activity;
        public String description;

        public ReportDialog(Activity activity, String string, DescriptionCallback descriptionCallback) {
            super();
            this.activity = activity;
            this.callback = descriptionCallback;
            // Caps the description at 50 characters, enforced in the text watcher.
            this.maxLength = 50;
            // A dialog is built from the layout only when the base class holds none yet.
            if (this.dialog == null) {
                this.initDialog(activity, null, R.layout.user_center_sign_dialog_layout, 1, true);
            }
            // Touches outside do not close the dialog; a cancel notifies the night-mode helper
            // when there is one.
            this.dialog.setCanceledOnTouchOutside(false);
            this.dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialogInterface) {
                    if (ReportDialog.this.getNightModeUtil() != null) {
                        ReportDialog.this.getNightModeUtil().onDialogCancel();
                    }
                }
            });
            this.editText = (EditText) this.dialog.findViewById(R.id.user_center_sign_et);
            this.commitView = (TextView) this.dialog.findViewById(R.id.user_center_sign_commit);
            this.cancelView = (TextView) this.dialog.findViewById(R.id.user_center_sign_cancel);
            this.wordLimitView = (TextView) this.dialog.findViewById(R.id.word_limit);
            // The counter starts at the initial text's length against the cap, e.g. a 6-character
            // reason shows 6/50.
            this.wordLimitView.setText(String.format("%d/%d", Integer.valueOf(String.valueOf(string).length()), Integer.valueOf(this.maxLength)));
            TextView textView = (TextView) this.dialog.findViewById(R.id.title_description);
            this.titleView = (TextView) this.dialog.findViewById(R.id.title);
            this.titleView.setText("举报详情");
            this.editText.setText(string);
            this.editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View view, boolean bl) {
                    if (bl) {
                        // Forces the soft keyboard to show whenever the field gains focus.
                        ReportDialog.this.dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
                    }
                }
            });
            this.editText.addTextChangedListener(new TextWatcher() {
                @Override
                public void afterTextChanged(Editable s) {
                    // Counter and commit state use the trimmed text, so spaces alone keep commit
                    // disabled.
                    description = editText.getText().toString().trim();
                    wordLimitView.setText(String.format("%d/%d", Integer.valueOf(description.length()), Integer.valueOf(maxLength)));
                    if (!TextUtils.isEmpty(description)) {
                        commitView.setEnabled(true);
                        // Text past the cap is cut back to its first 50 characters with a toast,
                        // e.g. pasting 53 leaves 50; setText fires this watcher again with the
                        // shorter text, and the cursor moves to the end.
                        if (maxLength > 0 && description.length() > maxLength) {
                            ReportMenuDialog.this.showToast(ReportMenuDialog.this.activity.getApplicationContext().getString(R.string.word_count_on_max));
                            editText.setText(s.subSequence(0, maxLength));
                            editText.setSelection(editText.getText().length());
                        }
                    } else {
                        commitView.setEnabled(false);
                    }
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }
            });
            this.commitView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // With no connection only a toast is shown and the dialog stays open.
                    if (!Utility.isNetworkAvailable(ReportMenuDialog.this.activity.getApplicationContext())) {
                        ReportMenuDialog.this.activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ReportMenuDialog.this.showToast(ReportMenuDialog.this.activity.getApplicationContext().getString(R.string.net_error_toast));
                            }
                        });
                    } else {
                        description = editText.getText().toString().trim();
                        // Network is checked again through the application context; only when
                        // connected is the callback run and the dialog closed.
                        if (!Utility.isNetworkAvailable(ReaderApplication.getContext())) {
                            ReportMenuDialog.this.showToast(ReaderApplication.getContext().getResources().getString(R.string.net_error_toast));
                        } else {
                            ReportMenuDialog.this.showToast("已提交");
                            callback.onDescription(description);
                            hideKeyboardAndDismiss();
                        }
                    }
                }
            });
            this.cancelView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    hideKeyboardAndDismiss();
                }
            });
            this.setEnableNightMask(false);
        }

        @Override
        public void dismiss() {
            super.dismiss();
        }

        /**
         * Runs on the UI thread; any exception from hiding the keyboard or dismissing is caught
         * and printed.
         */
        public final void hideKeyboardAndDismiss() {
            ReportMenuDialog.this.activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        ((InputMethodManager) ReportDialog.this.activity.getSystemService("input_method")).hideSoftInputFromWindow(ReportDialog.this.dialog.getCurrentFocus().getWindowToken(), 0);
                        ReportDialog.this.dialog.dismiss();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }


}
