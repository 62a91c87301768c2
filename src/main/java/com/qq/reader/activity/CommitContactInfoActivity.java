/*
 * Runs a contact-details form (name, phone, address, QQ) tied to an activity id and a source taken
 * from the launching intent. On creation it builds the views and fetches any saved contact data. A
 * validation request decides whether the form, an expired panel or a retryable failure panel
 * appears. Submitting sends all four fields in a second request. Both network listeners only post
 * messages to mHandler, and handleMessageImp makes every resulting view change. The handler is
 * also used for short delays, both for focusing the name field and for closing the screen after
 * the keyboard is hidden.
 */
package com.qq.reader.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.airbnb.lottie.LottieAnimationView;
import com.qq.reader.R;
import com.qq.reader.common.readertask.ordinal.ReaderProtocolTask;
import com.qq.reader.common.readertask.protocol.CommitContactInfoTask;
import com.qq.reader.common.readertask.protocol.ContactInfoValidationTask;
import com.qq.reader.common.utils.Utility;
import com.qq.reader.component.logger.Logger;

import org.json.JSONObject;

import unnamed.LoadingDialog;
import unnamed.ProtocolTaskListener;
import unnamed.ReaderApplication;
import unnamed.ReaderTaskExecutor;
import unnamed.ReaderToast;

public class CommitContactInfoActivity extends ReaderBaseActivity implements View.OnClickListener {
    public View contentView;
    public TextView submitText;
    public LinearLayout commitView;
    public LinearLayout successView;
    public LinearLayout overdueView;
    public View loadingFailedView;
    public View loadingView;
    public LottieAnimationView progressAnimation;

    public EditText name_et;// 姓名
    public EditText phone;// 电话
    public EditText address;// 地址
    public EditText qq;// QQ

    public ImageButton clearTextBtnName;
    public ImageButton clearTextBtnPhone;
    public ImageButton clearTextBtnAddress;
    public ImageButton clearTextBtnQQ;

    /**
     * Read from the "actId" intent extra in onCreate. It stays null when the extra is absent, and
     * it is passed unchanged to both network tasks.
     */
    public String actId = null;
    public String fromSource = null;
    /**
     * Created in initViews and shown only while a submit request is pending. The 30000001 and
     * 30000002 handler cases dismiss it.
     */
    public LoadingDialog progressDialog;
    /**
     * Set in initViews. showKeyboard and finish check it for null, so calls made before initViews
     * do nothing to the keyboard.
     */
    public InputMethodManager imm;

    /**
     * Handler message codes for loading saved data. Each network outcome maps to exactly one code,
     * which picks the panel that replaces loadingView.
     */
    private static final int LOAD_POP_INFO = 30000003;
    private static final int POP_VALIDATION_FAIL = 30000005;
    private static final int LOAD_POP_INFO_INTERNET_ERROR = 30000006;
    private static final int CHANGE_NAME_CLICK = 30000007;
    /**
     * Posted by finish 200 ms after the hide-keyboard request, so that the real super.finish runs
     * later from the handler.
     */
    private static final int HIDE_BACK_KEY_BOARD = 500009;

    /**
     * Shows the clear button only while the field holds at least one character. INVISIBLE rather
     * than GONE keeps the button's space in the layout.
     */
    public final void refreshClearButton(ImageButton btn, EditText et) {
        if (btn == null || et == null) {
            return;
        }
        String str = et.getText().toString();
        if (str.length() > 0) {
            btn.setVisibility(View.VISIBLE);
        } else {
            btn.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Submit is enabled only when name, phone and address are non-blank after trimming, so QQ is
     * optional. For example, a name of "  " gives a trimmed length of 0 and leaves submit
     * disabled.
     */
    public final void updateSubmitEnabled() {
        if (submitText == null || qq == null || phone == null) {
            return;
        }
        String nameStr = name_et.getText().toString().trim();
        String phoneStr = phone.getText().toString().trim();
        String addr = address.getText().toString().trim();
        if (nameStr.length() > 0 && phoneStr.length() > 0 && addr.length() > 0) {
            submitText.setEnabled(true);
        } else {
            submitText.setEnabled(false);
        }
    }

    /**
     * Shows the loading animation, then runs the validation task. Its callbacks choose a panel by
     * message code.
     */
    public final void loadContactInfo() {
        loadingView.setVisibility(View.VISIBLE);
        Utility.initLottieView(this, progressAnimation);
        ContactInfoValidationTask task = new ContactInfoValidationTask(actId, fromSource, new ProtocolTaskListener() {
            @Override
            public void onConnectionRecieveData(ReaderProtocolTask task, String data, long updateTime) {

                try {
                    JSONObject jsonObject = new JSONObject(data);
                    // optInt without a default returns 0 when "code" is missing, so a response
                    // without a code is treated as success here. This differs from
                    // submitContactInfo, which defaults to -1.
                    int code = jsonObject.optInt("code");
                    if (code == 0) {
                        Message msg = mHandler.obtainMessage(LOAD_POP_INFO);
                        JSONObject userAddress = jsonObject.optJSONObject("userAddress");
                        // With no "userAddress" object the message carries an empty Bundle.
                        // restoreFields then fills every field with "".
                        if (userAddress != null) {
                            Bundle data2 = new Bundle();
                            data2.putString("username", userAddress.optString("username"));
                            data2.putString("tel", userAddress.optString("tel"));
                            data2.putString("address", userAddress.optString("address"));
                            data2.putString("userqq", userAddress.optString("userqq"));
                            msg.setData(data2);
                        }
                        mHandler.sendMessage(msg);
                    } else if (code == -1) {
                        mHandler.sendEmptyMessage(POP_VALIDATION_FAIL);
                    } else {
                        mHandler.sendEmptyMessage(LOAD_POP_INFO_INTERNET_ERROR);

                    }
                } catch (Exception e) {
                    mHandler.sendEmptyMessage(LOAD_POP_INFO_INTERNET_ERROR);
                    Logger.e("Error", e.getMessage());
                }
            }

            @Override
            public void onConnectionError(ReaderProtocolTask task, Exception exception) {
                mHandler.sendEmptyMessage(LOAD_POP_INFO_INTERNET_ERROR);
            }
        });
        ReaderTaskExecutor.getInstance().execute(task);
    }

    /**
     * Empties the field only if it has text, so an already empty field fires no TextWatcher
     * callbacks. Either way it then focuses the field and asks for the soft keyboard.
     */
    public final void clearText(EditText editText) {
        if (editText == null) {
            return;
        }
        String str = editText.getText().toString();
        if (!str.equals("")) {
            editText.setText("");
        }
        editText.requestFocus();
        showKeyboard(editText);

    }

    /**
     * Returns early if any field view is missing; otherwise it shows the progress dialog before
     * starting the request. The values go out untrimmed, although updateSubmitEnabled trims them
     * for its check.
     */
    public final void submitContactInfo() {
        if (name_et == null || phone == null || address == null || qq == null) {
            return;
        }
        if (progressDialog != null) {
            progressDialog.show();
        }
        CommitContactInfoTask task = new CommitContactInfoTask(actId, fromSource, name_et.getText().toString(),
                phone.getText().toString(),
                address.getText().toString(), qq.getText().toString(),
                new ProtocolTaskListener() {
                    @Override
                    public void onConnectionRecieveData(ReaderProtocolTask task, String data, long updateTime) {
                        try {

                            JSONObject jsonObject = new JSONObject(data);
                            // Defaulting to -1 means a response without "code" counts as failure,
                            // so only an explicit 0 posts the success code 30000001.
                            int result = jsonObject.optInt("code", -1);
                            if (result == 0) {
                                mHandler.sendEmptyMessage(30000001);
                            } else {
                                // Any other result, or a JSON parse failure, posts 30000002 with a
                                // server-error string. A connection error posts the same code with
                                // the network-unavailable string instead.
                                Message msg = mHandler.obtainMessage(30000002);
                                msg.obj = ReaderApplication.getApp().getResources()
                                        .getString(R.string.author_edit_fenda_server_error);
                                mHandler.sendMessage(msg);
                            }
                        } catch (Exception e) {
                            Message msg = mHandler.obtainMessage(30000002);
                            msg.obj = ReaderApplication.getApp().getResources()
                                    .getString(R.string.author_edit_fenda_server_error);
                            mHandler.sendMessage(msg);
                            Logger.e("Error", e.getMessage());
                        }
                    }

                    @Override
                    public void onConnectionError(ReaderProtocolTask task, Exception exception) {
                        Message msg = mHandler.obtainMessage(30000002);
                        msg.obj = ReaderApplication.getApp().getResources().getString(R.string.net_not_available);
                        mHandler.sendMessage(msg);
                    }

                });
        ReaderTaskExecutor.getInstance().execute(task);
    }

    /**
     * Copies the four Bundle values into the fields, using "" for any missing key. Setting the
     * text fires each field's TextWatcher, which updates the clear buttons and the submit state.
     * The name cursor is then moved to the end of its text.
     */
    public final void restoreFields(Bundle data) {
        if (data == null) {
            return;
        }
        String usernameStr = data.getString("username", "");
        String telStr = data.getString("tel", "");
        String addressStr = data.getString("address", "");
        String userQQ = data.getString("userqq", "");
        name_et.setText(usernameStr);
        phone.setText(telStr);
        address.setText(addressStr);
        qq.setText(userQQ);
        name_et.setSelection(name_et.getText().toString().length());
    }

    /**
     * Must run before loadContactInfo, which uses loadingView and progressAnimation found here.
     */
    public final void initViews() {

        imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        TextView titleView = (TextView) findViewById(R.id.profile_header_title);
        titleView.setText("填写联系方式");

        ImageView backImg = (ImageView) findViewById(R.id.profile_header_left_back);

        backImg.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                finish();
            }
        });
        commitView = (LinearLayout) findViewById(R.id.commit_view);
        overdueView = (LinearLayout) findViewById(R.id.overdue_view);
        loadingFailedView = findViewById(R.id.loading_failed_view);
        loadingView = findViewById(R.id.loading_view);
        progressAnimation = (LottieAnimationView) loadingView.findViewById(R.id.default_progress);
        successView = (LinearLayout) findViewById(R.id.success_view);
        phone = (EditText) findViewById(R.id.phone);
        qq = (EditText) findViewById(R.id.qq);
        name_et = (EditText) findViewById(R.id.name_et);
        address = (EditText) findViewById(R.id.address);
        submitText = (TextView) findViewById(R.id.submit);
        clearTextBtnName = (ImageButton) findViewById(R.id.clearTextBtn_name);
        clearTextBtnPhone = (ImageButton) findViewById(R.id.clearTextBtn_phone);
        clearTextBtnAddress = (ImageButton) findViewById(R.id.clearTextBtn_address);
        clearTextBtnQQ = (ImageButton) findViewById(R.id.clearTextBtn_qq);
        clearTextBtnName.setOnClickListener(this);
        clearTextBtnPhone.setOnClickListener(this);
        clearTextBtnAddress.setOnClickListener(this);
        clearTextBtnQQ.setOnClickListener(this);
        submitText.setOnClickListener(this);
        // Submit starts disabled and is only enabled again from the name, phone and address
        // watchers through updateSubmitEnabled.
        submitText.setEnabled(false);
        loadingFailedView.setOnClickListener(this);
        name_et.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // The toast fires only when the length is exactly 12. Typing up to 12 triggers it,
                // but pasting from 10 straight to 15 characters does not.
                if (s.length() == 12) {
                    ReaderToast.makeText(ReaderApplication.getApp(), "姓名最多12字", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

                // Each text change re-checks the submit state and the matching clear button after
                // the edit is applied.
                updateSubmitEnabled();
                refreshClearButton(clearTextBtnName, name_et);
            }
        });
        phone.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // The toast fires only when the phone text is exactly 30 characters long.
                if (s.length() == 30) {
                    ReaderToast.makeText(ReaderApplication.getApp(), "电话最多30位数字", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

                updateSubmitEnabled();
                refreshClearButton(clearTextBtnPhone, phone);
            }
        });
        address.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // The toast fires only when the address text is exactly 50 characters long.
                if (s.length() == 50) {
                    ReaderToast.makeText(ReaderApplication.getApp(), "地址最多50字", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

                updateSubmitEnabled();
                refreshClearButton(clearTextBtnAddress, address);
            }
        });

        // QQ has no length toast and does not call updateSubmitEnabled, because the field does not
        // affect whether submit is allowed.
        qq.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {

                refreshClearButton(clearTextBtnQQ, qq);
            }
        });
        progressDialog = new LoadingDialog(this);
        progressDialog.setMessage("正在提交...");
    }

    /**
     * Requests the soft keyboard for the given view with no flags. It does nothing when imm or the
     * target is null.
     */
    public final void showKeyboard(View target) {
        if (imm != null && target != null) {
            imm.showSoftInput(target, 0);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        LayoutInflater inflater = LayoutInflater.from(this);
        // Inflated with a null parent, so the root's layout params come from setContentView.
        contentView = inflater.inflate(R.layout.activity_commitcontactinfo_layout, null);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(contentView);
        // Lets the root view take focus in touch mode.
        contentView.setFocusableInTouchMode(true);

        // Reads both extras before initViews and loadContactInfo, because the validation task
        // needs them when it is built.
        Intent intentGet = getIntent();
        if (intentGet != null) {
            actId = intentGet.getStringExtra("actId");
            fromSource = intentGet.getStringExtra("from");
        }
        initViews();
        loadContactInfo();

    }

    /**
     * When a view has focus and imm exists, this only hides the keyboard and schedules
     * HIDE_BACK_KEY_BOARD. The activity then closes 200 ms later through the handler. With no
     * focused view it closes at once.
     */
    @Override
    public void finish() {

        if (imm != null && getCurrentFocus() != null) {
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            mHandler.sendEmptyMessageDelayed(HIDE_BACK_KEY_BOARD, 200);
        } else {
            super.finish();
        }
    }

    /**
     * Handles every message code the listeners and delays post, then always passes the message on
     * to the superclass and returns its result.
     */
    @Override
    public boolean handleMessageImp(Message msg) {

        switch (msg.what) {
            case HIDE_BACK_KEY_BOARD:
                super.finish();
                break;
            // Swaps loading for the form, fills in the saved data, and focuses the name field 200
            // ms later through CHANGE_NAME_CLICK.
            case LOAD_POP_INFO:
                loadingView.setVisibility(View.GONE);
                commitView.setVisibility(View.VISIBLE);
                restoreFields(msg.getData());
                mHandler.sendEmptyMessageDelayed(CHANGE_NAME_CLICK, 200);
                break;
            case 30000004:
                loadingView.setVisibility(View.GONE);
                successView.setVisibility(View.VISIBLE);

                break;
            case POP_VALIDATION_FAIL:
                loadingView.setVisibility(View.GONE);
                overdueView.setVisibility(View.VISIBLE);
                break;
            case LOAD_POP_INFO_INTERNET_ERROR:
                loadingView.setVisibility(View.GONE);
                loadingFailedView.setVisibility(View.VISIBLE);
                break;
            case CHANGE_NAME_CLICK:
                if (name_et != null) {
                    name_et.requestFocus();
                    showKeyboard(name_et);
                }
                break;

            case 30000001:
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }

                commitView.setVisibility(View.GONE);
                successView.setVisibility(View.VISIBLE);
                break;
            // msg.obj is expected to be a String from the submit listener. Any other object, or
            // null, falls back to the network-unavailable text. The 0 passed as duration matches
            // Toast.LENGTH_SHORT.
            case 30000002:
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                Object obj = msg.obj;
                if (obj != null && obj instanceof String) {
                    ReaderToast.makeText(this, (String) obj,
                            0).show();
                } else {
                    ReaderToast.makeText(this, R.string.net_not_available,
                            0).show();
                }
                break;
            default:
                break;
        }

        return super.handleMessageImp(msg);
    }

    /**
     * Sends clicks by view id. The submit button, the failure panel and the four clear buttons
     * were each given this listener in initViews.
     */
    @Override
    public void onClick(View v) {

        int id = v.getId();

        if (id == R.id.submit) {
            submitContactInfo();
        } else if (id == R.id.loading_failed_view) {
            // Hides the failure panel before retrying, and loadContactInfo shows the loading view
            // again.
            loadingFailedView.setVisibility(View.GONE);
            loadContactInfo();
        } else if (id == R.id.clearTextBtn_name) {
            clearText(name_et);
        } else if (id == R.id.clearTextBtn_phone) {
            clearText(phone);
        } else if (id == R.id.clearTextBtn_address) {
            clearText(address);
        } else if (id == R.id.clearTextBtn_qq) {
            clearText(qq);
        }

    }
}
