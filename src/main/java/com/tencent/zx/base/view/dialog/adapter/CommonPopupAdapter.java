/*
 * Binds selection entries to the public_item_common_popup row and, when withGap is on, shows a
 * divider view after every row except the last. The item itself drives the row through the
 * layout's bindings; the adapter only decides the divider.
 */
package com.tencent.zx.base.view.dialog.adapter;

import android.content.Context;
import android.view.View;

import androidx.databinding.ObservableArrayList;

import com.tencent.zx.base.R;
import com.tencent.zx.base.databinding.PublicItemCommonPopupBinding;
import com.tencent.zx.base.entity.CommonSelectPopupBean;
import com.tencent.zx.res.adapter.BaseBindAdapter;

/**
 * 选择弹窗列表：标题与选中标记，可在行间显示分隔条
 */
public class CommonPopupAdapter extends BaseBindAdapter<CommonSelectPopupBean, PublicItemCommonPopupBinding> {

    /**
     * Defaults to false, so no divider is shown unless withGap(true) is called.
     */
    private boolean withGap;

    public CommonPopupAdapter(Context context, ObservableArrayList<CommonSelectPopupBean> data) {
        super(context, data);
    }

    /**
     * Only stores the flag; rows already bound keep their divider until they are rebound, so set
     * it before the data is shown or refresh the list.
     */
    public void withGap(boolean withGap) {
        this.withGap = withGap;
    }

    @Override
    public int getLayoutItemId(int viewType) {
        return R.layout.public_item_common_popup;
    }

    @Override
    public void onBindItem(PublicItemCommonPopupBinding binding, CommonSelectPopupBean item, int position) {
        binding.setItem(item);
        // With gaps on and 3 items, positions 0 and 1 show the divider and position 2 hides it; it
        // is set in both branches so a recycled row never keeps a stale divider.
        binding.viewGap.setVisibility(withGap && position < getData().size() - 1 ? View.VISIBLE : View.GONE);
    }
}
