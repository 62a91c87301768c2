/*
 * Bookshelf list adapter that shows each book's cover and reading state and supports a
 * multi-select edit mode. Checkbox state is kept in mSelectMap by adapter position, which
 * onSelectChanged updates. The all-selected result is pushed to the BookcaseVM, and getSelectIds
 * turns the map into the chosen books' cbids. Outside edit mode a row click is throttled by
 * isDoubleClick. It then fetches system configs and either shows a TipDialog or opens book
 * details. Checkbox visibility follows the isEditState field set through setEditState, while row
 * clicks read viewModel.isEditState, so both must be set together.
 */
package com.tencent.zx.academy.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;

import androidx.databinding.ObservableArrayList;

import com.tencent.zx.academy.R;
import com.tencent.zx.academy.databinding.AcademyItemBookcaseBinding;
import com.tencent.zx.academy.mvvm.viewmodel.BookcaseVM;
import com.tencent.zx.api.config.API;
import com.tencent.zx.api.dto.academy.BookCaseListBean;
import com.tencent.zx.api.dto.common.SystemConfigBean;
import com.tencent.zx.base.imageloader.ImageLoaderImpl;
import com.tencent.zx.base.imageloader.glide.ImageConfigUtil;
import com.tencent.zx.base.mvvm.model.SystemConfigModel;
import com.tencent.zx.base.rxjava.RxObserver;
import com.tencent.zx.base.view.dialog.TipDialog;
import com.tencent.zx.res.adapter.BaseBindAdapter;
import com.tencent.zx.res.http.RxAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;

public class BookCaseAdapter extends
        BaseBindAdapter<BookCaseListBean.BookCaseBean, AcademyItemBookcaseBinding> {

    private boolean isEditState;
    /**
     * Keyed by adapter position, not book id; a missing entry means unchecked. Positions must line
     * up with getData(), so the map is cleared whenever edit state changes.
     */
    public Map<Integer, Boolean> mSelectMap = new HashMap<>();
    private List<Integer> chooseList = new ArrayList<>();
    private BookcaseVM viewModel;

    /**
     * Window in milliseconds within which a second row click is ignored.
     */
    public static final int SPACE_TIME = 500;
    /**
     * Static, so the throttle is shared by every instance of this adapter.
     */
    private static long lastClickTime;
    TipDialog mTipDialog;

    public BookCaseAdapter(Context context,
            ObservableArrayList<BookCaseListBean.BookCaseBean> list, BookcaseVM viewModel) {
        super(context, list);
        this.mContext = context;
        this.viewModel = viewModel;
    }

    /**
     * Records the new state, then recomputes select-all over the whole list so the view model's
     * flag tracks every single toggle.
     */
    private void onSelectChanged(int position, CompoundButton buttonView, boolean isChecked) {
        // HashMap 同步实时数据
        mSelectMap.put(position, isChecked);

        // 判断是否全选
        if (isAllSelect()) {
            viewModel.isAllSelected.setValue(Boolean.TRUE);
        } else {
            viewModel.isAllSelected.setValue(Boolean.FALSE);
        }
    }

    /**
     * lastClickTime is updated on every call, including ones reported as doubles. Example: clicks
     * at 1000, 1400 and 2000 ms give 400 (double, true), then 600 (false).
     */
    public static boolean isDoubleClick() {
        long currentTime = System.currentTimeMillis();
        long timeD = currentTime - lastClickTime;
        lastClickTime = currentTime;
        if (timeD <= SPACE_TIME) {
            return true;
        }
        return false;
    }

    private void onItemClick(BookCaseListBean.BookCaseBean item, AcademyItemBookcaseBinding binding, View view) {
        // A null value, before the view model sets it, counts as not editing.
        Boolean isEdit = viewModel.isEditState.getValue();
        if (isEdit != null && isEdit) {
            // Toggling through performClick fires the checkbox listener, so the map and select-all
            // flag are updated the same way as a direct tap.
            binding.cbSelect.performClick();
        } else {
            if (isDoubleClick()) {
                return;
            }
            SystemConfigModel model = new SystemConfigModel();
            // System configs are fetched on each click. If the looked-up entry is absent nothing
            // happens; a non-zero status shows its tip instead of opening the book.
            model.describeSystemConfigs().compose(RxAdapter.resultTransformer()).subscribe(new RxObserver<List<SystemConfigBean>>(viewModel) {
                @Override
                public void onNext(List<SystemConfigBean> systemConfigBeans) {
                    super.onNext(systemConfigBeans);
                    SystemConfigBean mSystemConfigBean = model.getSystemConfigBean("1001", systemConfigBeans);
                    if (mSystemConfigBean == null) {
                        return;
                    }
                    if (mSystemConfigBean.getStatus() != 0) {
                        // One dialog is reused: a showing one is dismissed, then its text is
                        // replaced. The cast needs mContext to be an Activity.
                        if (mTipDialog != null && mTipDialog.isShowing()) {
                            mTipDialog.dismiss();
                        }
                        if (mTipDialog == null) {
                            mTipDialog = new TipDialog((Activity) mContext);
                        }
                        mTipDialog.setText(mSystemConfigBean.getTip());
                        mTipDialog.show();
                    } else {
                        Postcard build = ARouter.getInstance().build("/academy/BookDetailsActivity");
                        build.withString("bizId", item.getCbid());
                        build.navigation();
                    }
                }
            });
        }
    }

    @Override
    public int getLayoutItemId(int viewType) {
        return R.layout.academy_item_bookcase;
    }

    /**
     * Collects cbids of checked positions in HashMap iteration order, not list order. Positions at
     * or past the data size are skipped; with data of size 3 and {1:true, 4:true} only item 1's
     * cbid is returned.
     */
    public String[] getSelectIds() {
        List<String> stringList = new ArrayList<>();
        List<BookCaseListBean.BookCaseBean> dataSource = getData();

        for (Map.Entry<Integer, Boolean> entry : mSelectMap.entrySet()) {
            Boolean value = entry.getValue();
            Integer key = entry.getKey();
            if (value != null && value && dataSource.size() > key) {
                stringList.add(dataSource.get(key).getCbid());
            }
        }
        return stringList.toArray(new String[stringList.size()]);
    }

    /**
     * Every position in the data is checked; a position with no entry counts as unchecked. An
     * empty list returns true.
     */
    public boolean isAllSelect() {
        for (int i = 0; i < getData().size(); i++) {
            Boolean value = mSelectMap.get(i);
            if (value != null && value) {

            } else {
                return false;
            }
        }
        return true;
    }

    /**
     * Writes an explicit entry for every current position, then redraws so each bound checkbox
     * picks it up.
     */
    public void setAllSelect() {
        mSelectMap.clear();
        for (int i = 0; i < getData().size(); i++) {
            mSelectMap.put(i, true);
        }
        notifyDataSetChanged();
    }

    /**
     * Clears all selections, both on entering and on leaving edit mode.
     */
    public void setEditState(boolean editState) {
        isEditState = editState;
        mSelectMap.clear();
        notifyDataSetChanged();
    }

    /**
     * Like setAllSelect but stores false, so isAllSelect returns false for any non-empty list.
     */
    public void setUnAllSelect() {
        mSelectMap.clear();
        for (int i = 0; i < getData().size(); i++) {
            mSelectMap.put(i, false);
        }
        notifyDataSetChanged();
    }

    @Override
    public void onBindItem(AcademyItemBookcaseBinding binding,
            BookCaseListBean.BookCaseBean item,
            int position) {
        binding.setItem(item);
        // Status 1 shows "completed". Otherwise the label appears only when the progress string is
        // non-empty, yet the number formatted into it is the chapter index.
        if (item.getStatus() == 1) {
            binding.tvReadState.setVisibility(View.VISIBLE);
            binding.tvReadState.setText(R.string.academy_read_completed);
        } else {
            int progress = item.getChapterIndex();
            if (TextUtils.isEmpty(item.getProgress())) {
                binding.tvReadState.setVisibility(View.GONE);
            } else {
                binding.tvReadState.setVisibility(View.VISIBLE);
                binding.tvReadState.setText(String.format(
                        mContext.getResources()
                                .getString(R.string.academy_read_completed_level), progress + ""));
            }
        }
        ImageLoaderImpl.getInstance().loadImage(getContext(),
                ImageConfigUtil.getBookImageConfig(getContext()).load(
                        API.getFileUrl(item.getCoverUrl())).imageView(binding.ivItemCover).build());
        // The listener is removed before setChecked so restoring a recycled row's state does not
        // call onSelectChanged.
        binding.cbSelect.setOnCheckedChangeListener(null);
        if (isEditState) {
            binding.cbSelect.setVisibility(View.VISIBLE);
            Boolean selectState = mSelectMap.get(position);
            if (selectState == null) {
                selectState = false;
            }
            binding.cbSelect.setChecked(selectState);
        } else {
            binding.cbSelect.setVisibility(View.GONE);
        }
        // The bind-time position is captured, so the map key matches the index getSelectIds reads
        // from getData().
        binding.cbSelect.setOnCheckedChangeListener(
                (buttonView, isChecked) -> onSelectChanged(position, buttonView, isChecked));
        binding.llItem.setOnClickListener(view -> {
            onItemClick(item, binding, view);
        });
    }
}
