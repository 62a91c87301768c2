/*
 * Binds each selection entry of the timer popup list to the public_item_timer_popup row. The base
 * adapter owns the observable data and calls getLayoutItemId and onBindItem; all display,
 * including the selected mark, comes from the layout's bindings on the item variable.
 */
package com.tencent.zx.base.view.dialog.adapter;

import android.content.Context;

import androidx.databinding.ObservableArrayList;

import com.tencent.zx.base.R;
import com.tencent.zx.base.databinding.PublicItemTimerPopupBinding;
import com.tencent.zx.base.entity.CommonSelectPopupBean;
import com.tencent.zx.res.adapter.BaseBindAdapter;

/**
 * 听书定时弹窗列表：时长标题与选中标记
 */
public class BookTimerPopupAdapter extends BaseBindAdapter<CommonSelectPopupBean, PublicItemTimerPopupBinding> {

    public BookTimerPopupAdapter(Context context, ObservableArrayList<CommonSelectPopupBean> data) {
        super(context, data);
    }

    @Override
    public int getLayoutItemId(int viewType) {
        return R.layout.public_item_timer_popup;
    }

    @Override
    public void onBindItem(PublicItemTimerPopupBinding binding, CommonSelectPopupBean item, int position) {
        // Only the binding variable is set; the row's views read title and selected state from it
        // in the layout.
        binding.setItem(item);
    }
}
