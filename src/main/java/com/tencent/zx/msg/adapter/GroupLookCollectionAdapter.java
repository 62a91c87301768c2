/*
 * Binds each group-collection row by handing the item to the layout binding and writing the
 * collection-set name into the name view. Only the layout id and this binding are defined here;
 * the list handling comes from BaseBindAdapter.
 */
package com.tencent.zx.msg.adapter;

import android.content.Context;

import androidx.databinding.ObservableArrayList;

import com.tencent.zx.api.dto.message.GroupLookCollectionListBean;
import com.tencent.zx.msg.R;
import com.tencent.zx.msg.databinding.MsgItemGroupLookCollectionBinding;
import com.tencent.zx.res.adapter.BaseBindAdapter;

public class GroupLookCollectionAdapter extends BaseBindAdapter<GroupLookCollectionListBean.GroupLookCollectionBean, MsgItemGroupLookCollectionBinding> {
    private Context context;

    public GroupLookCollectionAdapter(Context context, ObservableArrayList<GroupLookCollectionListBean.GroupLookCollectionBean> items) {
        super(context, items);
        this.context = context;
    }

    @Override
    public int getLayoutItemId(int itemType) {
        return R.layout.msg_item_group_look_collection;
    }

    @Override
    public void onBindItem(MsgItemGroupLookCollectionBinding binding, GroupLookCollectionListBean.GroupLookCollectionBean item, int position) {
        binding.setItem(item);
        // The name is written explicitly as well as through setItem.
        binding.tvGroupCollectionName.setText(item.getGroupSetName());
    }

}
