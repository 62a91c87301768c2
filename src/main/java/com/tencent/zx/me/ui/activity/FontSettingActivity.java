/*
 * Font-size picker: initView loads the saved scale, using 1.92 when none is stored, scales three
 * preview texts and places the fontView marker. Each position change goes to applyFontScale, which
 * rescales the previews from their original sizes and updates the label. mOriginScale keeps the
 * loaded value and fontSizeScale the current one; FinishClickListener compares the two and
 * ConfirmClickListener saves fontSizeScale.
 */
package com.tencent.zx.me.ui.activity;

import com.tencent.zx.api.util.SPUtils;
import com.tencent.zx.base.BaseApplication;
import com.tencent.zx.base.mvvm.BaseMvvmActivity;
import com.tencent.zx.base.view.CustomToolbar;
import com.tencent.zx.me.BR;
import com.tencent.zx.me.R;
import com.tencent.zx.me.databinding.ActivityFontSettingBinding;
import com.tencent.zx.me.mvvm.factory.MeViewModelFactory;
import com.tencent.zx.me.mvvm.viewmodel.FontSettingViewModel;
import com.tencent.zx.res.util.DisplayUtil;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;

public class FontSettingActivity extends BaseMvvmActivity<ActivityFontSettingBinding, FontSettingViewModel> {

    float mOriginScale;
    float fontSizeScale;


    @Override
    public void initToolbar(CustomToolbar titleBar) {
        titleBar.setCommonImageStyle()
                .setContent(getString(R.string.me_font_setting))
                .setButtonVisible(true)
                .setButtonText(getString(R.string.me_finish))
                .setButtonTextColor(ContextCompat.getColor(this, R.color.blue_2163E0))
                .btnListener(new FinishClickListener(this));
    }

    @Override
    public void initView() {
        float fz = (Float) SPUtils.get(this, "font_size_proportion", 1.92f);
        mOriginScale = fz;
        fontSizeScale = fz;
        mBinding.tvChoiceSize.setText(getTextDesc(fz));

        // Base pixel sizes are read once, before any scaling, and captured by the callback, so
        // each change multiplies the layout size rather than the last scaled size. Example: 30 px
        // at position 0 gives 30 × 1.32 = 39.6 px, which is passed to DisplayUtil.px2sp.
        float ti = mBinding.tvTitle.getTextSize();
        float st = mBinding.tvSubTitle.getTextSize();
        float te = mBinding.tvContent.getTextSize();

        mBinding.tvTitle.setTextSize(DisplayUtil.px2sp(ti * fz));
        mBinding.tvSubTitle.setTextSize(DisplayUtil.px2sp(st * fz));
        mBinding.tvContent.setTextSize(DisplayUtil.px2sp(te * fz));

        // Exact matches against the literals that applyFontScale writes. 1.92 and 2.0 share
        // position 2, and any other stored value falls to position 3.
        if (fz == 1.32f) {//最小
            mBinding.fontView.setDefaultPosition(0);
        } else if (fz == 1.62f) {
            mBinding.fontView.setDefaultPosition(1);
        } else if (fz == 1.92f || fz == 2f) {
            mBinding.fontView.setDefaultPosition(2);
        } else {
            mBinding.fontView.setDefaultPosition(3);
        }
        mBinding.fontView.setChangeCallbackListener(position -> applyFontScale(ti, st, te, position));
    }

    @Override
    public void initViewObservable() {

    }

    @Override
    public int onBindLayout() {
        return R.layout.activity_font_setting;
    }

    @Override
    public int onBindVariableId() {
        return BR.viewModel;
    }

    @Override
    public Class<FontSettingViewModel> onBindViewModel() {
        return FontSettingViewModel.class;
    }

    @Override
    public ViewModelProvider.Factory onBindViewModelFactory() {
        return MeViewModelFactory.getInstance(BaseApplication.getInstance());
    }

    private void applyFontScale(float ti, float st, float te, int position) {
        switch (position) {
            case 0:
                fontSizeScale = 1.32f;
                break;
            case 1:
                fontSizeScale = 1.62f;
                break;
            case 3:
                fontSizeScale = 2.22f;
                break;
            default:
                // Position 2 and any unlisted position land here: 2.0 when pad is true, otherwise
                // 1.92.
                fontSizeScale = !pad ? 1.92f : 2.0f;
                break;
        }

        mBinding.tvTitle.setTextSize(DisplayUtil.px2sp(ti * fontSizeScale));
        mBinding.tvSubTitle.setTextSize(DisplayUtil.px2sp(st * fontSizeScale));
        mBinding.tvContent.setTextSize(DisplayUtil.px2sp(te * fontSizeScale));
        mBinding.fontView.invalidate();

        mBinding.tvChoiceSize.setText(getTextDesc(fontSizeScale));

    }

    /**
     * Uses the same exact values as initView, so a scale of 2.22 or any unlisted value shows "A+".
     */
    private String getTextDesc(float fz) {
        if (fz == 1.32f) {
            return "A-";
        }
        if (fz == 1.62f) {
            return this.getString(R.string.me_text_size_stanrd);
        }
        if (fz == 1.92f || fz == 2.0f) {
            return "A";
        }
        return "A+";
    }

}
