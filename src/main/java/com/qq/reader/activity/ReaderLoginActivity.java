/*
 * Login screen with account and password fields. It checks the account as it is typed and shows an
 * error toast on bad input, tracks whether a password is present, and clears the password whenever
 * the account changes. onCreate inflates the layout and must call initViews before anything reads
 * the view fields, which stay null until then. The back button hides the keyboard and closes the
 * screen after a short delay.
 */
package com.qq.reader.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.qq.reader.R;

import unnamed.ReaderToast;

public class ReaderLoginActivity extends ReaderBaseActivity {
    public EditText accountEdit;
    public EditText pwdEdit;
    public ImageView backButton;
    public TextView titleView;
    /**
     * Set only by the account text watcher, and true only for 5 to 15 digits with no leading zero.
     */
    public boolean accountValid = false;
    /**
     * True while the password field holds any text.
     */
    public boolean pwdHasText;

    public final void hideSoftInput() {
        // Uses the account field's window token, so initViews must have run first.
        InputMethodManager imm = (InputMethodManager) this.getSystemService(INPUT_METHOD_SERVICE);
        if (imm != null && imm.isActive()) {
            imm.hideSoftInputFromWindow(accountEdit.getWindowToken(), 0);
        }
    }

    public final void initViews() {
        titleView = findViewById(R.id.profile_header_title);
        titleView.setText(R.string.login_profile);
        backButton = findViewById(R.id.profile_header_left_back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideSoftInput();
                // Give the keyboard time to close before leaving the screen
                backButton.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                }, 500);
            }
        });
        accountEdit = findViewById(R.id.login_edit_account);
        pwdEdit = findViewById(R.id.login_edit_pwd);
        accountEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Leaving the account field while it is invalid, empty included, shows the error
                // toast again.
                if (!hasFocus && !accountValid) {
                    showLoginErrorToast();
                }
            }
        });
        pwdEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Selecting all on focus means that typing replaces the existing password.
                if (hasFocus && pwdEdit.length() > 0) {
                    pwdEdit.selectAll();
                }
            }
        });
        accountEdit.addTextChangedListener(new TextWatcher() {
            public void onTextChanged(CharSequence s, int position, int overlapped, int length) {
                if (s != null && s.length() != 0) {
                    // Account must be a number of 5 to 15 digits without a leading zero
                    if (s.length() < 5) {
                        // Under five characters the text may still be a valid prefix, so only a
                        // non-digit or a leading zero shows the toast: "123" stays silent but
                        // invalid, while "0" or "12a" shows it.
                        if (!s.toString().matches("[1-9][0-9]*")) {
                            showLoginErrorToast();
                        }
                        accountValid = false;
                    } else if (s.length() >= 5) {
                        // From five characters on, the full rule applies: "12345" is valid, while
                        // a 16-digit number or "01234" is not and shows the toast.
                        if (s.toString().matches("[1-9][0-9]{4,14}")) {
                            accountValid = true;
                        } else {
                            accountValid = false;
                            showLoginErrorToast();
                        }
                    }
                } else {
                    // Empty text is invalid but shows no toast here.
                    accountValid = false;
                }
                // Called on every account edit, after accountValid has been updated.
                updateLoginState();
            }

            public void beforeTextChanged(CharSequence s, int position, int overlapped, int length) {
            }

            public void afterTextChanged(Editable text) {
                // Any change to the account clears the password, which fires the password watcher
                // and resets pwdHasText.
                pwdEdit.setText(null);
            }
        });
        pwdEdit.addTextChangedListener(new TextWatcher() {
            public void onTextChanged(CharSequence s, int position, int overlapped, int length) {
                if (s != null && s.length() > 0) {
                    pwdHasText = true;
                } else {
                    pwdHasText = false;
                }
                // Runs on every password edit, after pwdHasText has been updated.
                updateLoginState();
            }

            public void beforeTextChanged(CharSequence s, int position, int overlapped, int length) {
            }

            public void afterTextChanged(Editable text) {
            }
        });
    }

    /**
     * Shared by the focus and text checks, so one bad edit can show the same message more than
     * once.
     */
    public final void showLoginErrorToast() {
        ReaderToast.makeText(this, getResources().getString(R.string.login_qq_error), Toast.LENGTH_SHORT).show();
    }

    public final void updateLoginState() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_dialog_1);
        initViews();
        // Called after initViews, once the fields exist and before the user has typed anything.
        updateLoginState();
    }
}
