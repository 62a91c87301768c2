/*
 * Binds each PublicAffixBean to a public_item_affix row, handing the item to the layout binding
 * and showing its file name after a fixed label.
 */
package com.tencent.zx.base.adapter;

import android.content.Context;

import androidx.databinding.ObservableArrayList;

import com.tencent.zx.api.dto.message.PublicAffixBean;
import com.tencent.zx.base.R;
import com.tencent.zx.base.databinding.PublicItemAffixBinding;
import com.tencent.zx.res.adapter.BaseBindAdapter;

public class AffixAdapter extends BaseBindAdapter<PublicAffixBean, PublicItemAffixBinding> {

    private Context context;

    public AffixAdapter(Context context, ObservableArrayList<PublicAffixBean> mVItems) {
        super(context, mVItems);
        this.context = context;
    }

    @Override
    public int getLayoutItemId(int viewType) {
        return R.layout.public_item_affix;
    }

    @Override
    public void onBindItem(PublicItemAffixBinding binding, PublicAffixBean item, int position) {
        binding.setItem(item);
        // The label comes from the public_affix_tag string, and the file name is appended by
        // string concatenation, so a null file name shows as the text null.
        binding.tvAffixName.setText(context.getResources().getString(R.string.public_affix_tag) + item.getFileName());
    }

}
