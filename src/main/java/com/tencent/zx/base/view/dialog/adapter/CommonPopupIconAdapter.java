/*
 * Binds menu entries with an optional icon to the public_item_common_popup_icon row. The item is
 * set as the binding variable and the icon is set by hand from its resource id.
 */
package com.tencent.zx.base.view.dialog.adapter;

import android.content.Context;

import androidx.databinding.ObservableArrayList;

import com.tencent.zx.base.R;
import com.tencent.zx.base.databinding.PublicItemCommonPopupIconBinding;
import com.tencent.zx.base.entity.CommonPopupBean;
import com.tencent.zx.res.adapter.BaseBindAdapter;

/**
 * 菜单弹窗列表：图标加标题
 */
public class CommonPopupIconAdapter extends BaseBindAdapter<CommonPopupBean, PublicItemCommonPopupIconBinding> {

    public CommonPopupIconAdapter(Context context, ObservableArrayList<CommonPopupBean> data) {
        super(context, data);
    }

    @Override
    public int getLayoutItemId(int viewType) {
        return R.layout.public_item_common_popup_icon;
    }

    @Override
    public void onBindItem(PublicItemCommonPopupIconBinding binding, CommonPopupBean item, int position) {
        binding.setItem(item);
        // Callers pass -1 for an entry without an icon.
        if (item.getMenuIconId() > 0) {
            // Any id not greater than 0, including 0, falls to the else branch.
            binding.ivIcon.setImageResource(item.getMenuIconId());
        } else {
            // Clearing the image matters because rows are recycled: without it an icon-less entry
            // would show the icon of the row it reuses.
            binding.ivIcon.setImageDrawable(null);
        }
    }
}
