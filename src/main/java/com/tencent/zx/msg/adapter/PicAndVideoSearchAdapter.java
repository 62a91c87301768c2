/*
 * Binds picture and video search results to their row layout. onBindItem only sets the item
 * variable, so what each row shows is decided by the layout's bindings to the result bean.
 */
package com.tencent.zx.msg.adapter;

import android.content.Context;

import androidx.databinding.ObservableArrayList;

import com.tencent.zx.base.entity.PicAndVideoSearchBean;
import com.tencent.zx.msg.R;
import com.tencent.zx.msg.databinding.ItemPicAndVideoSearchBinding;
import com.tencent.zx.res.adapter.BaseBindAdapter;

public class PicAndVideoSearchAdapter extends BaseBindAdapter<PicAndVideoSearchBean, ItemPicAndVideoSearchBinding> {

    public PicAndVideoSearchAdapter(Context context, ObservableArrayList<PicAndVideoSearchBean> list) {
        super(context, list);
    }

    @Override
    public int getLayoutItemId(int viewType) {
        return R.layout.item_pic_and_video_search;
    }

    @Override
    public void onBindItem(ItemPicAndVideoSearchBinding binding, PicAndVideoSearchBean item, int position) {
        binding.setItem(item);
    }
}
