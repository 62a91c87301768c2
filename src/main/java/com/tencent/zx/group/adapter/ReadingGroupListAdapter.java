/*
 * Binds each ReadingGroupListBean into a group_item_reading_group row and colors its state badge
 * by the bean's state string.
 */
package com.tencent.zx.group.adapter;

import android.content.Context;

import androidx.databinding.ObservableArrayList;

import com.tencent.zx.base.entity.ReadingGroupListBean;
import com.tencent.zx.group.R;
import com.tencent.zx.group.databinding.GroupItemReadingGroupBinding;
import com.tencent.zx.res.adapter.BaseBindAdapter;

public class ReadingGroupListAdapter extends BaseBindAdapter<ReadingGroupListBean, GroupItemReadingGroupBinding> {
    private Context context;

    public ReadingGroupListAdapter(Context context, ObservableArrayList<ReadingGroupListBean> data) {
        super(context, data);
        this.context = context;
    }

    @Override
    public int getLayoutItemId(int position) {
        return R.layout.group_item_reading_group;
    }

    @Override
    public void onBindItem(GroupItemReadingGroupBinding binding, ReadingGroupListBean data, int position) {
        binding.setItem(data);
        // State "1" gives the badge the public_color_2163E0_alpha_10 background and
        // public_color_2163E0 text. Any other value uses public_color_000000_alpha_10 and
        // public_color_000000_alpha_30. Both calls run on every bind, so recycled badges are
        // recolored.
        binding.rtvState.getHelper()
                .setBackgroundColor(data.getState().equals("1") ? context.getResources().getColor(R.color.public_color_2163E0_alpha_10) : context.getResources().getColor(R.color.public_color_000000_alpha_10));
        binding.rtvState.getHelper()
                .setTextColorNormal(data.getState().equals("1") ? context.getResources().getColor(R.color.public_color_2163E0) : context.getResources().getColor(R.color.public_color_000000_alpha_30));

    }
}
