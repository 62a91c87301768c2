/*
 * Binds reading-recommendation rows and handles their actions. Taps on the view, name, author or
 * reason open the recommendation detail, edit opens the submit screen, and delete asks for
 * confirmation before calling the delete API. A true result posts a READ_RECOMMEND_REFRESH event
 * on EventBus, and the adapter refreshes no list itself. In search mode the book name gets
 * highlighting from the view model's current keywords.
 */
package com.tencent.zx.main.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.ObservableArrayList;

import com.tencent.qcloud.tim.uikit.utils.RouterHelper;
import com.tencent.zx.api.RetrofitManager;
import com.tencent.zx.api.dto.common.ReadingRecommendListBean;
import com.tencent.zx.api.event.BaseEvent;
import com.tencent.zx.api.event.EventCode;
import com.tencent.zx.api.event.common.BaseFragmentEvent;
import com.tencent.zx.base.rxjava.RxObserver;
import com.tencent.zx.base.util.SearchUtil;
import com.tencent.zx.main.R;
import com.tencent.zx.main.databinding.MainRecommendListItemBinding;
import com.tencent.zx.main.mvvm.viewmodel.ReadingRecommendListVM;
import com.tencent.zx.res.adapter.BaseBindAdapter;
import com.tencent.zx.res.http.RxAdapter;
import com.tencent.zx.res.view.dialog.CommonDialog;

import org.greenrobot.eventbus.EventBus;

public class ReadingRecommendListAdapter extends BaseBindAdapter<ReadingRecommendListBean.ReadingRecommendBean, MainRecommendListItemBinding> {

    /**
     * Read at bind time, so a change through setSearch shows only on rows bound after it.
     */
    private boolean mIsSearch;
    private Context mContext;
    private ReadingRecommendListVM mViewModel;

    public ReadingRecommendListAdapter(Context context, ObservableArrayList<ReadingRecommendListBean.ReadingRecommendBean> list, ReadingRecommendListVM viewModel, boolean isSearch) {
        super(context, list);
        mContext = context;
        mIsSearch = isSearch;
        mViewModel = viewModel;
    }

    @Override
    public int getLayoutItemId(int viewType) {
        return R.layout.main_recommend_list_item;
    }

    public void setSearch(boolean isSearch) {
        mIsSearch = isSearch;
    }

    @Override
    public void onBindItem(MainRecommendListItemBinding binding, ReadingRecommendListBean.ReadingRecommendBean bean, int position) {
        binding.setItem(bean);
        binding.tvView.setOnClickListener(v -> RouterHelper.toRecommendDetail(bean));
        binding.tvName.setOnClickListener(v -> RouterHelper.toRecommendDetail(bean));
        binding.tvAuthor.setOnClickListener(v -> RouterHelper.toRecommendDetail(bean));
        binding.tvReason.setOnClickListener(v -> RouterHelper.toRecommendDetail(bean));
        binding.tvEdit.setOnClickListener(v -> RouterHelper.toRecommendSubmit(bean));
        binding.tvDelete.setOnClickListener(v -> onDeleteClick(bean, v));
        // Highlighting needs search mode, a view model, a keyword field and a non-empty keyword.
        // If any is missing, the plain branch shows the same formatted text without highlighting.
        if (mIsSearch && mViewModel != null && mViewModel.mKeywords != null && !TextUtils.isEmpty(mViewModel.mKeywords.get())) {
            // The keyword is matched against the formatted name string, including any text the
            // format resource adds around the book name, and is drawn in the 2163E0 resource
            // colour.
            SpannableString spannableString = SearchUtil.matcherSearchText(
                    mContext.getResources().getColor(R.color.public_color_2163E0),
                    String.format(mContext.getString(R.string.main_recommend_name_format), bean.getRecommendBookName())
                    , mViewModel.mKeywords.get(), 5);
            binding.tvName.setText(spannableString);
        } else {
            binding.tvName.setText(String.format(mContext.getString(R.string.main_recommend_name_format), bean.getRecommendBookName()));
        }
    }

    /**
     * Nothing is deleted here; only the bizId goes on to the confirmation dialog.
     */
    private void onDeleteClick(ReadingRecommendListBean.ReadingRecommendBean bean, View view) {
        showDeleteDialog(bean.getBizId());
    }

    private void deleteRecommend(String bizId, View view) {

        // Runs the delete request through the shared scheduler and result transformers, with the
        // view model passed to RxObserver.
        RetrofitManager
                .getMainService()
                .deleteMemberRecommendBook(bizId)
                .compose(RxAdapter.schedulersTransformer())
                .compose(RxAdapter.resultTransformer())
                .subscribe(new RxObserver<Boolean>(mViewModel) {
                    @Override
                    public void onNext(Boolean bean) {
                        super.onNext(bean);
                        // Only a true result posts the refresh event; a false result ends here
                        // with no event.
                        if (bean) {
                            BaseEvent event = new BaseFragmentEvent<>(EventCode.MainCode.READ_RECOMMEND_REFRESH);
                            event.setData(true);
                            EventBus.getDefault().post(event);
                        }
                    }
                });
    }

    private void showDeleteDialog(String bizId) {
        // The lambda is the dialog's confirm action, so the delete request starts only after the
        // user confirms.
        new CommonDialog(mContext, mContext.getString(R.string.main_dialog_delete_recommend_title),
                mContext.getString(R.string.main_dialog_delete_recommend_content),
                view -> deleteRecommend(bizId, view)).show();
    }
}
