/*
 * Screen for writing a new question or editing an existing one, with a category chosen from a
 * bottom wheel picker and content up to 200 characters. In create mode the category names and ids
 * come from intent extras. In edit mode initData loads the category list and the question details
 * through the view model, and the observer fills the form when the details arrive. The submit
 * button is enabled only while a category label is set and the content is non-empty. The toolbar
 * back, the cancel button and the hardware back key all go through doBack, which asks for
 * confirmation if anything was entered.
 */
package com.tencent.zx.main.ui;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;

import com.contrarywind.view.WheelView;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.enums.PopupPosition;
import com.tencent.zx.api.dto.common.QuestionDetailBean;
import com.tencent.zx.api.dto.common.QuestionListBean;
import com.tencent.zx.base.BaseApplication;
import com.tencent.zx.base.mvvm.BaseMvvmActivity;
import com.tencent.zx.base.util.AndroidBug5497Workaround;
import com.tencent.zx.base.view.CustomToolbar;
import com.tencent.zx.main.BR;
import com.tencent.zx.main.R;
import com.tencent.zx.main.databinding.MainActivityAddQuestionBinding;
import com.tencent.zx.main.mvvm.factory.MainViewModelFactory;
import com.tencent.zx.main.mvvm.viewmodel.AddQuestionVM;
import com.tencent.zx.res.util.DoubleClickUtil;
import com.tencent.zx.res.util.SpecialTextFilterUtil;
import com.tencent.zx.res.util.ToastUtil;
import com.tencent.zx.res.view.dialog.CommonDialog;
import com.tencent.zx.res.view.dialog.base.BaseDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import unnamed.ListDataAdapter;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

public class AddQuestionActivity extends BaseMvvmActivity<MainActivityAddQuestionBinding, AddQuestionVM> {
    private CommonDialog mFinishDialog;
    private String currentSelectType;
    /**
     * Index of the chosen category in the list the picker showed; -1 means the picker has not
     * picked anything yet.
     */
    private int currentSelectIndex = -1;
    /**
     * Parallel to typesName: the id at index i belongs to the name at index i, so the picker index
     * selects the id in create mode.
     */
    public ArrayList<String> typesId;
    public ArrayList<String> typesName;
    public boolean isEdit;
    public QuestionListBean.QuestionBean editBean;

    @Override
    public void initData() {
        super.initData();
        // In edit mode editBean must be non-null, because its id is read here; the category list
        // feeds the picker and the details feed the form.
        if(isEdit) {
            mViewModel.describeQuestionCategorys();
            mViewModel.describeQuestion(editBean.getBizId());
        }
    }

    @Override
    public void initToolbar(CustomToolbar toolbar) {
        super.initToolbar(toolbar);
        toolbar.setContent(getString(R.string.main_question_and_answer_title))
                .setCommonImageStyle()
                .backListener(this::onToolbarBackClick)
        ;
    }

    @Override
    public void initView() {
        super.initView();
        AndroidBug5497Workaround.assistActivity(AddQuestionActivity.this);
        commitBtnEnableState();
        mBinding.etQuestionContent.setOnEditorActionListener((v, actionId, event) -> {
            // Returns true only for a real Enter key event, which consumes it and keeps the
            // single-purpose field from reacting to Enter; IME actions arrive with a null event
            // and are not consumed.
            return event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER;
        });
        SpecialTextFilterUtil.setInhibitInputSpaceAndMaxLength(mBinding.etQuestionContent, 200);
        mBinding.etQuestionContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any character the pattern matches is removed and the cursor moves to the end.
                // setText calls this watcher again, but the second pass finds no match, so the
                // recursion stops after one extra call.
                Pattern emoji = Pattern.compile("[\\ud83c\\udc00-\\ud83c\\udfff]|[\\ud83d\\udc00-\\ud83d\\udfff]|[\\u2600-\\u27ff]",
                        Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);
                Matcher emojiMatcher = emoji.matcher(s.toString());
                if (emojiMatcher.find()) {
                    mBinding.etQuestionContent.setText(emojiMatcher.replaceAll(""));
                    mBinding.etQuestionContent.setSelection(mBinding.etQuestionContent.getText().length());
                }
                // The counter is the current length followed by the limit suffix; with 57
                // characters it shows "57" plus that resource text.
                mBinding.tvContentLength.setText(mBinding.etQuestionContent.getText().length() + getResources().getString(R.string.main_limit_200));
                commitBtnEnableState();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        mBinding.rtvQuestionType.setOnClickListener(this::onSelectTypeClick);
        mBinding.rtvCancel.setOnClickListener(this::onBackClick);
        mBinding.rtvCommit.setOnClickListener(this::onCommitClick);
    }

    @Override
    public void initViewObservable() {
        mViewModel.questionDetailBean.observe(this, new Observer<QuestionDetailBean>() {
            @Override
            public void onChanged(QuestionDetailBean bean) {
                // Setting the content here also fires the text watcher, so the counter updates;
                // the button state is then checked again with the new category label.
                initEditUI(bean);
                commitBtnEnableState();
            }
        });
    }

    @Override
    public int onBindLayout() {
        return R.layout.main_activity_add_question;
    }

    @Override
    public int onBindVariableId() {
        return BR.viewModel;
    }

    @Override
    public boolean isSoftInputModeToAdjustPan() {
        return false;
    }

    @Override
    public Class onBindViewModel() {
        return AddQuestionVM.class;
    }

    @Override
    public ViewModelProvider.Factory onBindViewModelFactory() {
        return MainViewModelFactory.getInstance(BaseApplication.getInstance());
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the ACTION_DOWN of Back is handled here, so the screen closes through doBack and
        // its confirmation instead of closing directly.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            doBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /*****************************************************************************************************
     **********************************************以下自定义方法*********************************************
     **********************************************************************************************************/

    /**
     * 选择问题分类
     *
     * @param v
     */
    private void onSelectTypeClick(View v) {
        showSelectTypeDialog();
        commitBtnEnableState();
    }

    private void onBackClick(View v) {
        doBack();
    }

    /**
     * 提交问题
     *
     * @param v
     */
    private void onCommitClick(View v) {

        // In create mode a category id is required. It is looked up in typesId at the picker index
        // and the method stops with a toast if none is found.
        if(!isEdit){
            String typId = "";
            if (typesId != null && typesId.size() > 0) {
                typId = typesId.get(currentSelectIndex);
            }
            if(TextUtils.isEmpty(typId)){
                ToastUtil.showToast(getString(R.string.main_please_select_question_type));
                return;
            }
        }

        // The rapid second-tap check runs after validation, so a missing category always shows the
        // toast.
        if (DoubleClickUtil.isDoubleClick()) {
            return;
        }
        if(isEdit){
            // An index of -1 means no category was picked in this session, so the question keeps
            // its original category id; otherwise the id comes from the view model's category list
            // at the picked index.
            mViewModel.modifyQuestion(currentSelectIndex == -1?editBean.getCategoryId():mViewModel.questionTypes.get(currentSelectIndex).getBizId(),
                    mBinding.etQuestionContent.getText().toString(),editBean.getBizId());
        }else {
            String typId = "";
            if (typesId != null && typesId.size() > 0) {
                typId = typesId.get(currentSelectIndex);
            }
            mViewModel.createQuestion(typId, mBinding.etQuestionContent.getText().toString());
        }


    }

    /**
     * 退出，不保存
     * @param v
     */
    private void onQuitConfirmed(View v) {
        finish();
    }

    private void commitBtnEnableState() {
        // The button state depends on two things: the category label must differ from the
        // placeholder and the content must not be empty.
        if (!isSelectType() || TextUtils.isEmpty(mBinding.etQuestionContent.getText())) {
            mBinding.rtvCommit.setEnabled(false);
        } else {
            mBinding.rtvCommit.setEnabled(true);
        }
    }

    private void doBack() {
        String strContent = mBinding.etQuestionContent.getText().toString().trim();
        // Uses trimmed content, so text made only of whitespace counts as empty and the screen
        // closes without asking.
        if (isSelectType() || !TextUtils.isEmpty(strContent)) {
            showFinishConfirmDialog();
        } else {
            finish();
        }
    }

    private void initEditUI(QuestionDetailBean questionDetailBean) {
        if(isEdit){
            mBinding.rtvQuestionType.setText(questionDetailBean.getCategoryName());
            mBinding.etQuestionContent.setText(questionDetailBean.getQuestionContent());
        }

    }

    private boolean isSelectType() {
        // A category counts as chosen once the label no longer shows the placeholder text, so the
        // label itself holds this state.
        return !TextUtils.equals(mBinding.rtvQuestionType.getText(), getString(R.string.main_please_select_question_type));
    }

    /**
     * 确认退出提示弹窗
     */
    private void showFinishConfirmDialog() {
        // Stops a second confirmation dialog from stacking over one that is already visible; a
        // dismissed dialog is replaced by a new one.
        if (mFinishDialog != null&& mFinishDialog.isShowing()) return;
        mFinishDialog = new CommonDialog(AddQuestionActivity.this, getString(R.string.main_confirm_quit_title), getString(R.string.main_confirm_quit), this::onQuitConfirmed);
        mFinishDialog.show();
    }

    private void showSelectTypeDialog() {
        List<String> questionTypes = new ArrayList<>();

        // Edit mode lists the names from the view model's loaded categories; create mode lists the
        // names passed in the intent, so the indices match typesId.
        if(isEdit){
            for(int i = 0; i < mViewModel.questionTypes.size(); i++){
                questionTypes.add(mViewModel.questionTypes.get(i).getCategoryName());
            }
        }else {
            if (typesName != null && typesName.size() > 0) {
                questionTypes.addAll(typesName);
            }
        }
        BaseDialog dialog = new BaseDialog(this);
        dialog.setScreenHeightAspect(this, 0.8f).
                popupPosition(PopupPosition.Bottom).
                isDestroyOnDismiss(true).
                hasShadowBg(true).
                asCustom(new BottomPopupView(AddQuestionActivity.this) {
                    // The wheel's position is kept here until Confirm and copied to the activity
                    // only then; Cancel drops it.
                    private String pendingType;
                    private int pendingIndex = -1;

                    @Override
                    public int getImplLayoutId() {
                        return R.layout.main_dialog_bottom_select_question_type;
                    }

                    @Override
                    public void onCreate() {
                        super.onCreate();
                        findViewById(R.id.tv_cancel).setOnClickListener(this::onCancelClick);
                        findViewById(R.id.tv_confirm).setOnClickListener(v -> onConfirmSelect(questionTypes, v));
                        WheelView wheelView = findViewById(R.id.wheelview);
                        wheelView.setAdapter(new ListDataAdapter<String>(questionTypes));
                        wheelView.setCyclic(false);
                        wheelView.setCurrentItem(0);
                        wheelView.setItemsVisibleCount(4);
                        // Moves the wheel to the item that matches the current label and records
                        // it as the current choice, so confirming without scrolling keeps that
                        // category.
                        for (int i = 0; i < questionTypes.size(); i++) {
                            if (TextUtils.equals(mBinding.rtvQuestionType.getText(), questionTypes.get(i))) {
                                currentSelectType = questionTypes.get(i);
                                currentSelectIndex = i;
                                wheelView.setCurrentItem(i);
                                break;
                            }
                        }
                        wheelView.setOnItemSelectedListener(index -> onTypeItemSelected(questionTypes, index));
                    }

                    private void onConfirmSelect(List<String> questionTypes, View v) {
                        if (pendingType != null) {
                            currentSelectType = pendingType;
                            currentSelectIndex = pendingIndex;
                        }
                        // If the wheel was never scrolled and nothing matched the label, the first
                        // item is used; with names [A, B, C] and no scroll, Confirm sets index 0
                        // and label "A". With an empty list Confirm only closes the dialog.
                        if (TextUtils.isEmpty(currentSelectType)) {
                            if (questionTypes.isEmpty()) {
                                dismiss();
                                return;
                            }
                            currentSelectType = questionTypes.get(0);
                            currentSelectIndex = 0;
                        }
                        mBinding.rtvQuestionType.setText(currentSelectType);
                        commitBtnEnableState();
                        dismiss();
                    }

                    private void onTypeItemSelected(List<String> questionTypes, int index) {
                        pendingType = questionTypes.get(index);
                        pendingIndex = index;
                    }

                    private void onCancelClick(View v) {
                        dismiss();
                    }
                }).show();
    }

    private void onToolbarBackClick(View v) {
        doBack();
    }
}
