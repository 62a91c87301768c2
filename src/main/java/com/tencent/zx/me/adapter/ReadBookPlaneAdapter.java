/*
 * Binds each ReadBookPlane item into its row layout. All field mapping is left to the data-binding
 * layout through setItem.
 */
package com.tencent.zx.me.adapter;

import android.content.Context;

import androidx.databinding.ObservableArrayList;

import com.tencent.zx.api.dto.me.ReadBookPlaneBean;
import com.tencent.zx.me.R;
import com.tencent.zx.me.databinding.MeItemReadBookPlaneBinding;
import com.tencent.zx.res.adapter.BaseBindAdapter;

public class ReadBookPlaneAdapter extends BaseBindAdapter<ReadBookPlaneBean.ReadBookPlane, MeItemReadBookPlaneBinding> {
    public ReadBookPlaneAdapter(Context context, ObservableArrayList<ReadBookPlaneBean.ReadBookPlane> items) {
        super(context, items);
    }

    @Override
    public int getLayoutItemId(int viewType) {
        return  R.layout.me_item_read_book_plane;
    }

    @Override
    public void onBindItem(MeItemReadBookPlaneBinding binding, ReadBookPlaneBean.ReadBookPlane item, int position) {
        binding.setItem(item);
    }
}
