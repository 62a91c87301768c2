/*
 * Binds message history search results to their row layout. onBindItem only sets the item
 * variable, so every field a row shows comes from the layout's own bindings to the result bean.
 */
package com.tencent.zx.msg.adapter;

import android.content.Context;

import androidx.databinding.ObservableArrayList;

import com.tencent.zx.base.entity.MsgHistorySearchResultBean;
import com.tencent.zx.msg.R;
import com.tencent.zx.msg.databinding.ItemMsgHistorySearchBinding;
import com.tencent.zx.res.adapter.BaseBindAdapter;

public class MsgHistorySearchAdapter extends BaseBindAdapter<MsgHistorySearchResultBean, ItemMsgHistorySearchBinding> {

    public MsgHistorySearchAdapter(Context context, ObservableArrayList<MsgHistorySearchResultBean> list) {
        super(context, list);
    }

    @Override
    public int getLayoutItemId(int viewType) {
        return R.layout.item_msg_history_search;
    }

    @Override
    public void onBindItem(ItemMsgHistorySearchBinding binding, MsgHistorySearchResultBean item, int position) {
        binding.setItem(item);
    }
}
