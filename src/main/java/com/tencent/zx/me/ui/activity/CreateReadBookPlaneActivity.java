/*
 * Screen for writing or editing a read-book plan: mMode 1 loads an existing plan by mBizId and
 * saves changes, and mMode 2 creates a new one. Text watchers keep mPlaneTitle, mPlaneContent, the
 * length counters and the commit button in step, and submitPlane sends the fields through
 * CreateReadBookPlaneVM. The view model's LiveData feeds back into showPlaneDetail and
 * onCommitResult.
 */
package com.tencent.zx.me.ui.activity;

import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;

import com.tencent.zx.api.dto.me.ReadBookPlaneDetailBean;
import com.tencent.zx.api.event.BaseEvent;
import com.tencent.zx.api.event.EventCode;
import com.tencent.zx.api.event.common.BaseFragmentEvent;
import com.tencent.zx.base.BaseApplication;
import com.tencent.zx.base.mvvm.BaseMvvmActivity;
import com.tencent.zx.base.util.AndroidBug5497Workaround;
import com.tencent.zx.base.view.CustomToolbar;
import com.tencent.zx.me.BR;
import com.tencent.zx.me.R;
import com.tencent.zx.me.databinding.ActivityCreateReadBookPlaneBinding;
import com.tencent.zx.me.mvvm.factory.MeViewModelFactory;
import com.tencent.zx.me.mvvm.viewmodel.CreateReadBookPlaneVM;
import com.tencent.zx.res.util.DoubleClickUtil;
import com.tencent.zx.res.util.ToastUtil;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import androidx.lifecycle.ViewModelProvider;

public class CreateReadBookPlaneActivity extends BaseMvvmActivity<ActivityCreateReadBookPlaneBinding, CreateReadBookPlaneVM> {
    public String mToolbarTitle;
    /**
     * 1 means edit and 2 means create; submitPlane sends nothing for any other value, including 0
     * when the isEdit extra is missing.
     */
    public int mMode;

    public String mBizId;

    /**
     * Trimmed title from the title watcher; it is null until the field first changes.
     */
    private String mPlaneTitle;
    /**
     * Raw, untrimmed content from the content watcher.
     */
    private String mPlaneContent;

    @Override
    public void initToolbar(CustomToolbar titleBar) {
        super.initToolbar(titleBar);
        if (TextUtils.isEmpty(mToolbarTitle)) {
            titleBar.setCommonImageStyle().setContent(getString(R.string.me_create_read_book_plane));
        } else{
            titleBar.setCommonImageStyle().setContent(mToolbarTitle);
        }
    }

    @Override
    public void initView() {
        super.initView();

        AndroidBug5497Workaround.assistActivity(this);
        if (mMode==1){
            mViewModel.getReadPlaneDetail(mBizId);
        }
        mBinding.etInputTitle.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }


            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // 表情符号及各类空格
                String regEx = "[\uD83C\uDC00-\uD83C\uDFFF]|[\uD83D\uDC00-\uD83D\uDFFF]|[\u2600-\u27FF]|[\u00A0]|[ ]|[\u3000]";
                Pattern emoji = Pattern.compile(regEx,
                        Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);
                Matcher emojiMatcher = emoji.matcher(s.toString());
                // When anything matches, the field is reset to the text with the matches removed.
                // That setText fires this watcher again, and the second pass finds no match and
                // updates mPlaneTitle, the counter and the button. Example: pasting "a b" leaves
                // "ab".
                if (emojiMatcher.find()) {
                    mBinding.etInputTitle.setText(emojiMatcher.replaceAll(""));
                    mBinding.etInputTitle.setSelection(mBinding.etInputTitle.getText().length());
                } else {
                    // Stored trimmed, so the counter and the emptiness checks ignore leading and
                    // trailing whitespace.
                    mPlaneTitle = s.toString().trim();
                    mBinding.tvTitleLength.setText(String.format(getString(R.string.me_title_limit_50), mPlaneTitle.length()));
                    changeCommitStatus();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        mBinding.etInputTitle.setFilters(new InputFilter[]{
                new SpaceFilter()
        });
        mBinding.etInputContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                mPlaneContent = editable.toString();
                mBinding.tvContentLength.setText(String.format(getString(R.string.me_content_limit_5000), mPlaneContent.length()));
                changeCommitStatus();
            }
        });

        mBinding.etInputContent.setOnTouchListener(this::onContentTouch);


        mBinding.rtvCancel.setOnClickListener(this::onCancelClick);
        mBinding.rtvCommit.setOnClickListener(this::submitPlane);

        // Runs once so the button starts disabled, since both fields are still null here.
        changeCommitStatus();
    }

    /**
     * 过滤空格spaceFilter
     */
    public class SpaceFilter implements InputFilter {

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // Whitespace-only or empty input is replaced by nothing. For a deletion the source is
            // already empty, so returning an empty string still lets the deletion happen.
            if (TextUtils.isEmpty(source.toString().trim())) {
                // 非法字符不更新
                return "";
            }

            // Room left once the replaced range [dstart, dend) is removed. Example: with 48 chars
            // in dest and no selection, 50 - 48 = 2.
            int remaining = MAX_LENGTH - (dest.length() - (dend - dstart));
            if (remaining <= 0) {
                // 超出字符不更新
                return "";
            }
            if (remaining >= end - start) {
                // 输入的字符长度不超出剩余可输入的字符长度
                return null;
            } else {
                // Keeps only as many chars as fit; for example, pasting "abcd" with 2 remaining
                // keeps "ab". A trailing high surrogate is dropped as well, and if nothing is left
                // the input is rejected.
                int newEnd = start + remaining;
                if (Character.isHighSurrogate(source.charAt(newEnd - 1))) {
                    // 不截断代理对
                    newEnd--;
                    if (newEnd == start) {
                        return "";
                    }
                }
                return source.subSequence(start, newEnd);
            }
        }
    }


    /**
     * Limit used by SpaceFilter, counted in chars, so a character outside the basic plane uses two
     * of the 50.
     */
    private int MAX_LENGTH = 50;

     @Override
     public void initViewObservable() {
        mViewModel.readBookPlaneDetail.observe(this, this::showPlaneDetail);
         mViewModel.commitResult.observe(this, this::onCommitResult);
    }

     @Override
    public int onBindLayout() {
        return R.layout.activity_create_read_book_plane;
    }

     @Override
    public int onBindVariableId() {
        return BR.viewModel;
    }

     @Override
    public Class<CreateReadBookPlaneVM> onBindViewModel() {
        return CreateReadBookPlaneVM.class;
    }

     @Override
    public boolean isSoftInputModeToAdjustPan() {
        return false;
    }

    @Override
    public ViewModelProvider.Factory onBindViewModelFactory() {
        return MeViewModelFactory.getInstance(BaseApplication.getInstance());
    }


    private void submitPlane(View view) {
        // Validation runs before the repeat-click check, so the toasts still appear on quick
        // repeated taps.
        if (TextUtils.isEmpty(mPlaneTitle)) {
            ToastUtil.showToast(getString(R.string.me_please_input_title));
            return;
        }

        if (TextUtils.isEmpty(mPlaneContent.trim())) {
            ToastUtil.showToast(getString(R.string.me_please_input_plane_content));
            return;
        }
        if (DoubleClickUtil.isDoubleClick()) {
            return;
        }
        if (mMode==2) {
            mViewModel.createReadPlane(mPlaneTitle,mPlaneContent);
        }else if (mMode ==1){
            mViewModel.modifyReadBookPlaneDetail(mBizId,mPlaneTitle,mPlaneContent);
        }

    }

    private void showPlaneDetail(ReadBookPlaneDetailBean readBookPlaneDetail) {
        // setText fires both watchers, which fill mPlaneTitle and mPlaneContent, so
        // changeCommitStatus sees the loaded values. The title also passes through SpaceFilter, so
        // a loaded title longer than 50 chars is cut.
        mBinding.etInputTitle.setText(readBookPlaneDetail.getTitle());
        mBinding.etInputContent.setText(readBookPlaneDetail.getContent());
        changeCommitStatus();
    }

    private void onCommitResult(String invitation) {
        // An empty or null string counts as failure. Otherwise the string becomes the event's data
        // before the screen closes.
        if (TextUtils.isEmpty(invitation)) {
            ToastUtil.showToast(getString(R.string.me_commit_failure));
        } else {
            BaseEvent baseEvent = new BaseFragmentEvent(EventCode.MeCode.ME_CREATE_PLANE_SUCCESS);
            baseEvent.setData(invitation);
            EventBus.getDefault().post(baseEvent);
            ToastUtil.showToast(getString(R.string.me_commit_success));
            finish();

        }
    }


    private void changeCommitStatus() {
        // The title is already trimmed but the content is not, so whitespace-only content enables
        // the button; submitPlane then rejects it.
        if (TextUtils.isEmpty(mPlaneContent) || TextUtils.isEmpty(mPlaneTitle)) {
            mBinding.rtvCommit.setEnabled(false);
        } else {
            mBinding.rtvCommit.setEnabled(true);
        }

    }

    private boolean onContentTouch(View view, MotionEvent event) {
        // Stops the parent from intercepting while a finger is on the content box, so the gesture
        // reaches the text field; ACTION_UP hands interception back.
        view.getParent().requestDisallowInterceptTouchEvent(true);
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_UP:
                mBinding.etInputContent.setFocusable(true);
                mBinding.etInputContent.setFocusableInTouchMode(true);
                view.getParent().requestDisallowInterceptTouchEvent(false);
                break;
            case MotionEvent.ACTION_MOVE:
                // During a drag the field is made unfocusable, and ACTION_UP restores focusability
                // so a tap can still focus it.
                mBinding.etInputContent.setFocusable(false);
                break;

        }
        // Returning false leaves the event to the EditText's own touch handling.
        return false;
    }

    private void onCancelClick(View view) {
        finish();

    }
}
