/*
 * Shows a form for a contact's name, mobile number, address and postal code, checks it on save,
 * and asks the view model to create a new address or modify an existing one. The public fields
 * hold the launch extras. When mAddressBean is set, initData asks the view model for that address
 * by its biz id, and the observer from initViewObservable fills the form from the result. The name
 * field filters characters as they are typed and the address field shows a live count. The save
 * button runs the checks in a fixed order and stops at the first failure with a toast.
 */
package com.tencent.zx.msg.ui.activity;

import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.tencent.zx.api.dto.message.AddressBean;
import com.tencent.zx.base.BaseApplication;
import com.tencent.zx.base.mvvm.BaseMvvmActivity;
import com.tencent.zx.base.util.EmojiUtil;
import com.tencent.zx.base.util.InfoVerify;
import com.tencent.zx.base.util.UIUtils;
import com.tencent.zx.base.view.CustomToolbar;
import com.tencent.zx.msg.BR;
import com.tencent.zx.msg.R;
import com.tencent.zx.msg.databinding.ActivityAddAddressForBookBinding;
import com.tencent.zx.msg.mvvm.factory.MsgViewModelFactory;
import com.tencent.zx.msg.mvvm.viewmodel.AddAddressForBookVM;
import com.tencent.zx.res.util.ToastUtil;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import androidx.lifecycle.ViewModelProvider;

public class AddAddressForBookActivity extends BaseMvvmActivity<ActivityAddAddressForBookBinding, AddAddressForBookVM> {

    public String mName;
    public String mPhone;
    public String mAddress;
    /**
     * When this is null, saving creates a new address; otherwise its biz id is used both to load
     * the address and to modify it.
     */
    public AddressBean.UserAddressListBean mAddressBean;
    /**
     * Pushed into the view model's selectId in initView and used nowhere else in this class.
     */
    public String selectId;

    /**
     * Upper bound on address length, shown in the counter as for example "37/100". It is enforced
     * only at save time, because the address field gets no length filter here.
     */
    private static final int MAX_CHAT = 100;
    /**
     * Cap on the name field's length, applied through InputFilter.LengthFilter.
     */
    private static final int MAX_LENGTH = 20;

    /**
     * Matches any single character that is not an ASCII letter or digit, a CJK ideograph in U+4E00
     * to U+9FA5, an ASCII period or a fullwidth full stop (U+FF0E).
     */
    private static final Pattern PATTERN = Pattern.compile("[^a-zA-Z0-9\\u4E00-\\u9FA5." + "\uFF0E" + "]");
    /**
     * Rejects a whole typed or pasted chunk when any of its characters matches PATTERN. Returning
     * null keeps the input unchanged, while returning "" drops all of it, so pasting "Ann-1"
     * inserts nothing and shows the toast.
     */
    public InputFilter filterOne = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            Matcher matcher = PATTERN.matcher(source);
            if (!matcher.find()) {
                return null;
            }
            ToastUtil.showToast(getString(R.string.msg_name_input_more_limit));
            return "";
        }
    };

    @Override
    public int onBindLayout() {
        return R.layout.activity_add_address_for_book;
    }

    @Override
    public void initToolbar(CustomToolbar mToolBar) {
        super.initToolbar(mToolBar);
        mToolBar.setContent(getResources().getString(R.string.msg_add_address_for_book_title))
                .setBackVisible(true)
                .setCommonImageStyle();
    }

    @Override
    public int onBindVariableId() {
        return BR.viewModel;
    }

    @Override
    public Class onBindViewModel() {
        return AddAddressForBookVM.class;
    }

    @Override
    public ViewModelProvider.Factory onBindViewModelFactory() {
        return MsgViewModelFactory.getInstance(BaseApplication.getInstance());
    }

    @Override
    public void initData() {
        super.initData();
        if (mAddressBean != null) {
            mViewModel.userAddress(mAddressBean.getBizId());
        }
    }

    @Override
    public void initView() {
        super.initView();
        mViewModel.selectId.setValue(selectId);
        // filterOne runs before the length filter, so disallowed text is dropped first and only
        // what remains is cut to 20 characters.
        mBinding.clAddressName.getEtInput().setFilters(new InputFilter[]{filterOne, new InputFilter.LengthFilter(MAX_LENGTH)});
        mBinding.retAddress.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Updates the counter after every edit, including the setText done by
                // fillAddressForm.
                mBinding.tvLengthCurrent.setText(s.length() + "/" + MAX_CHAT);
            }
        });
        mBinding.rtvBtnSave.setOnClickListener(this::submitAddress);
    }

    @Override
    public void initViewObservable() {
        // Every address the view model posts overwrites the current form fields.
        mViewModel.addressBean.observe(this, this::fillAddressForm);
    }

    private void submitAddress(View view) {
        String userNameInput = UIUtils.getText(mBinding.clAddressName.getEtInput());
        String telephoneInput = UIUtils.getText(mBinding.clAddressMobile.getEtInput());
        String postCodeInput = UIUtils.getText(mBinding.clAddressCode.getEtInput());
        String addressInput = UIUtils.getText(mBinding.retAddress);

        if (TextUtils.isEmpty(userNameInput)) {
            ToastUtil.showToast(getString(R.string.msg_please_input_name));
            return;
        }
        // Requires at least one character and no ideographic full stop (U+3002) anywhere in the
        // name, so "Li。" fails.
        String regex = "[^\u3002]{1,}";
        boolean bool = Pattern.compile(regex).matcher(userNameInput).matches();
        if (!bool) {
            ToastUtil.showToast(getString(R.string.msg_name_input_error));
            return;
        }
        if (EmojiUtil.containsEmoji(userNameInput)) {
            ToastUtil.showToast(getString(R.string.msg_name_input_emoji));
            return;
        }
        if (TextUtils.isEmpty(telephoneInput)) {
            ToastUtil.showToast(getString(R.string.msg_please_input_phone));
            return;
        }
        if (!InfoVerify.validMobileNumber(telephoneInput)) {
            ToastUtil.showToast(getString(R.string.msg_please_input_correct_phone));
            return;
        }
        if (TextUtils.isEmpty(addressInput)) {
            ToastUtil.showToast(getString(R.string.msg_hint_please_input_address));
            return;
        }
        // The postcode is checked after the address, so an empty address is reported before any
        // postcode problem.
        if (TextUtils.isEmpty(postCodeInput)) {
            ToastUtil.showToast(getString(R.string.msg_please_input_code));
            return;
        }
        // matches() tests the whole string: "10001" and "100001" pass, while "1000", "1000011" and
        // "1000a" fail.
        regex = "\\d{5,6}";
        bool = Pattern.compile(regex).matcher(postCodeInput).matches();
        if (!bool) {
            ToastUtil.showToast(getString(R.string.msg_please_input_code_length));
            return;
        }
        // The address length check runs last, after every emptiness and format check has passed.
        if (addressInput.length() > MAX_CHAT) {
            ToastUtil.showToast(getString(R.string.msg_hint_address_max_chat));
            return;
        }
        // Create or modify is chosen only by whether mAddressBean is null. Nothing in this class
        // reacts to the outcome of either call.
        if (mAddressBean == null) {
            mViewModel.createUserAddress(userNameInput, telephoneInput, addressInput, postCodeInput);
        } else {
            mViewModel.modifyUserAddress(mAddressBean.getBizId(), userNameInput, telephoneInput, addressInput, postCodeInput);
        }
    }

    private void fillAddressForm(AddressBean.UserAddressListBean data) {
        String name = data.getName();
        mBinding.clAddressName.setEditContent(name);
        mBinding.clAddressName.getEtInput().setCursorVisible(true);
        // Moves the cursor to the end of the loaded name so that typing continues after the
        // existing text.
        mBinding.clAddressName.getEtInput().setSelection(mBinding.clAddressName.getEtInput().length());
        mBinding.clAddressMobile.setEditContent(data.getPhone());
        mBinding.retAddress.setText(data.getAddress());
        mBinding.clAddressCode.setEditContent(data.getZipCode());
    }
}
