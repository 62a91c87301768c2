/*
 * Binds a list of label strings into rows. The row at the stored selected index gets colour
 * public_color_2163E0 and every other row gets public_color_8590A6.
 */
package com.tencent.zx.me.adapter;

import android.content.Context;

import androidx.databinding.ObservableArrayList;

import com.tencent.zx.me.R;
import com.tencent.zx.me.databinding.MeItemCollectLabelBinding;
import com.tencent.zx.res.adapter.BaseBindAdapter;

public class CollectLabelAdapter extends BaseBindAdapter<String, MeItemCollectLabelBinding> {
    private final int TEXT_SIZE_VALUE = 17;
    //记录当前选的标签
    private int selectPos = 0;

    public CollectLabelAdapter(Context context, ObservableArrayList<String> items) {
        super(context, items);
    }

    @Override
    public int getLayoutItemId(int viewType) {
        return R.layout.me_item_collect_label;
    }

    /**
     * Only stores the index. Rows read it the next time they are bound, so the list must be
     * refreshed for the colours to change.
     */
    public void setSelectPos(int selectPos) {
        this.selectPos = selectPos;
    }

    @Override
    public void onBindItem(MeItemCollectLabelBinding binding, String model, int position) {
        binding.setItem(model);
        binding.tvLabel.setText(model);
        binding.tvLabel.setTextColor(selectPos== position ?
                mContext.getResources().getColor(R.color.public_color_2163E0):
                mContext.getResources().getColor(R.color.public_color_8590A6));
    }
}
