/*
 * Shows each string item as the text of tv_item_title, in a row layout chosen by the caller.
 */
package com.tencent.zx.me.adapter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tencent.zx.me.R;
import com.tencent.zx.res.adapter.BaseCommonAdapter;

public class ReadReportDetailAdapter extends BaseCommonAdapter<String> {

    public ReadReportDetailAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    public void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_item_title,item);

    }
}
