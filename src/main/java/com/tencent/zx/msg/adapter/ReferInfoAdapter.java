/*
 * Binds info entries to rows and, until dismissBroccoli is called, covers each row's content and
 * time views with animated gradient placeholders. One placeholder manager is kept per row view in
 * a map, so a recycled row reuses its manager instead of gaining another. Real data is bound under
 * the placeholders on every bind, so once they are removed the row already shows its content.
 */
package com.tencent.zx.msg.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.databinding.ObservableArrayList;

import com.tencent.zx.api.dto.message.CommonListBean;
import com.tencent.zx.msg.R;
import com.tencent.zx.msg.databinding.MsgItemReferInfoBinding;
import com.tencent.zx.res.adapter.BaseBindAdapter;

import java.util.HashMap;
import java.util.Map;

import me.samlss.broccoli.Broccoli;
import me.samlss.broccoli.BroccoliGradientDrawable;
import me.samlss.broccoli.PlaceholderParameter;

public class ReferInfoAdapter extends BaseBindAdapter<CommonListBean, MsgItemReferInfoBinding> {
    /**
     * Keyed by each row's llItem view. It gains one entry per distinct row view bound while
     * placeholders are on, and dismissBroccoli empties it.
     */
    private Map<View, Broccoli> mViewPlaceholderManager = new HashMap<>();
    private Context context;
    private boolean isShowBroccoli;
    public ReferInfoAdapter(Context context, ObservableArrayList<CommonListBean> list) {
        super(context, list);
        // Starts true, so every bind shows placeholders until dismissBroccoli runs.
        isShowBroccoli = true;
        this.context = context;
    }

    /**
     * Stops every placeholder manager and forgets the views; later binds show no placeholders.
     */
    public void dismissBroccoli() {
        // Clearing the flag is what stops onBindItem from refilling the map after it is emptied
        // below.
        isShowBroccoli = false;
        if (null == mViewPlaceholderManager){ return; }
        for (Map.Entry<View, Broccoli> entry : mViewPlaceholderManager.entrySet()) {
            entry.getValue().removeAllPlaceholders();
        }
        mViewPlaceholderManager.clear();
    }


    @Override
    public int getLayoutItemId(int viewType) {
        return R.layout.msg_item_refer_info;
    }

    @Override
    public void onBindItem(MsgItemReferInfoBinding binding, CommonListBean item, int position) {
        if (isShowBroccoli) {
        Broccoli mViewPlaceholderViewManager = mViewPlaceholderManager.get(binding.llItem);
        if (null == mViewPlaceholderViewManager) {
            mViewPlaceholderViewManager = new Broccoli();
            mViewPlaceholderManager.put(binding.llItem, mViewPlaceholderViewManager);
        }
        // Clearing before adding keeps a rebound row at exactly two placeholders instead of
        // stacking new ones on each bind.
        mViewPlaceholderViewManager.removeAllPlaceholders();

        PlaceholderParameter.Builder brBuilder = new PlaceholderParameter.Builder();
        brBuilder.setView(binding.tvContent);
        // Each gradient runs between the two colours with a 0 corner radius, a 1000 duration and
        // linear interpolation. Content and time each get their own drawable instance.
        brBuilder.setDrawable(new BroccoliGradientDrawable(Color.parseColor("#DDDDDD"), Color.parseColor("#CCCCCC"), 0f, 1000, new LinearInterpolator()));

        mViewPlaceholderViewManager.addPlaceholder(brBuilder.build());

        PlaceholderParameter.Builder brBuilder1 = new PlaceholderParameter.Builder();
        brBuilder1.setView(binding.tvTime);
        brBuilder1.setDrawable(new BroccoliGradientDrawable(Color.parseColor("#DDDDDD"), Color.parseColor("#CCCCCC"), 0f, 1000, new LinearInterpolator()));

        mViewPlaceholderViewManager.addPlaceholder(brBuilder1.build());
        mViewPlaceholderViewManager.show();

        }
        binding.setReferInfo(item);
        binding.tvContent.setText(item.getContent());
        binding.tvTime.setText(item.getTime());
        // isRead true gives a white background with the unread label hidden. False gives the
        // 1F60DA_alpha_5 background with the label shown.
        binding.llItem.setBackgroundColor(item.isRead()? context.getResources().getColor(R.color.public_color_white):context.getResources().getColor(R.color.public_color_1F60DA_alpha_5));
        binding.tvIsRead.setVisibility(item.isRead()? View.GONE: View.VISIBLE);

    }
}
