/*
 * Lists reading-report entries that arrive as one "#"-separated string in the launch intent. Group
 * names are used if present, otherwise book names. Each entry is numbered, the count is shown with
 * a unit, and the list goes to a vertical RecyclerView.
 */
package com.tencent.zx.me.ui.activity;

import android.text.SpannableStringBuilder;
import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.tencent.zx.base.BaseApplication;
import com.tencent.zx.base.mvvm.BaseMvvmActivity;
import com.tencent.zx.base.view.CustomToolbar;
import com.tencent.zx.me.BR;
import com.tencent.zx.me.R;
import com.tencent.zx.me.adapter.ReadReportDetailAdapter;
import com.tencent.zx.me.databinding.ActivityReadReportDetailBinding;
import com.tencent.zx.me.mvvm.factory.MeViewModelFactory;
import com.tencent.zx.me.mvvm.viewmodel.ReadReportDetailVM;

import java.util.ArrayList;
import java.util.List;

import androidx.lifecycle.ViewModelProvider;

/**
 * 类描述：阅读报告详情页
 */
public class ReadReportDetailActivity extends BaseMvvmActivity<ActivityReadReportDetailBinding, ReadReportDetailVM> {

    /**
     * Public so the injector can write the intent extras into it; null or empty when the extra is
     * missing.
     */
    public String mGroupNames;
    public String mBookNames;

    public String mTitle;

    private ReadReportDetailAdapter mAdapter;


    private static final String SPLIT = "#";
    private static final String TIMES_UNIT_FORMAT = "%d次";
    private static final String PIECE_UNIT_FORMAT = "%d本";

    @Override
    public void initToolbar(CustomToolbar toolbar) {
        super.initToolbar(toolbar);
        // mTitle comes from the "title" extra and is null if it was not passed.
        toolbar.setCommonImageStyle().setContent(mTitle);
    }

    @Override
    public void initView() {
        List<String> data = new ArrayList<>();
        String[] contents = null;
        // Group names win when both are set, and the count is formatted with TIMES_UNIT_FORMAT. If
        // both are empty, the method returns before the RecyclerView gets a layout manager or
        // adapter.
        if (!TextUtils.isEmpty(mGroupNames)) {
            // Java's split drops trailing empty strings: "A#B#" gives two entries, but "#A" gives
            // an empty first entry.
            contents = mGroupNames.split(SPLIT);
            mBinding.tvCount.setText(String.format(TIMES_UNIT_FORMAT, contents.length));
        } else if (!TextUtils.isEmpty(mBookNames)) {
            contents = mBookNames.split(SPLIT);
            mBinding.tvCount.setText(String.format(PIECE_UNIT_FORMAT, contents.length));
        }else {
            return;
        }
        SpannableStringBuilder spanBuilder = new SpannableStringBuilder();
        // Example: "A#B" becomes "1.A" and "2.B". The builder is cleared after each entry so the
        // numbers do not run together.
        for (int i = 0; i < contents.length; i++) {
            spanBuilder.append(String.valueOf(i + 1)).append(".").append(contents[i]);
            contents[i] = spanBuilder.toString();
            data.add(contents[i]);
            spanBuilder.clear();
        }
        mBinding.rlvContent.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new ReadReportDetailAdapter(R.layout.me_item_read_report_detail);
        mAdapter.addData(data);
        mBinding.rlvContent.setAdapter(mAdapter);
    }

    @Override
    public int onBindLayout() {
        return R.layout.activity_read_report_detail;
    }

    @Override
    public int onBindVariableId() {
        return BR.viewModel;
    }

    @Override
    public Class<ReadReportDetailVM> onBindViewModel() {
        return ReadReportDetailVM.class;
    }

    @Override
    public ViewModelProvider.Factory onBindViewModelFactory() {
        return MeViewModelFactory.getInstance(BaseApplication.getInstance());
    }

    @Override
    public void initViewObservable() {

    }
}
