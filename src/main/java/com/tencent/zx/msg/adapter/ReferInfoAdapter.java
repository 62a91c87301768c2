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

import unnamed.BroccoliConfig;
import unnamed.BroccoliManager;
import unnamed.BroccoliShimmer;

/**
 * Reference info rows that run shimmer placeholders over the content and time views until
 * dismissBroccoli() is called.
 */
public class ReferInfoAdapter extends BaseBindAdapter<CommonListBean, MsgItemReferInfoBinding> {
    /**
     * Keyed by the row's root view, so a recycled view reuses its own manager.
     */
    private Map<View, BroccoliManager> mViewPlaceholderManager = new HashMap<>();
    private Context context;
    private boolean isShowBroccoli;
    public ReferInfoAdapter(Context context, ObservableArrayList<CommonListBean> list) {
        super(context, list);
        isShowBroccoli = true;
        this.context = context;
    }

    /**
     * Stops every placeholder manager and forgets the views; any later bind creates a fresh
     * manager.
     */
    public void dismissBroccoli() {
        if (null == mViewPlaceholderManager){ return; }
        for (Map.Entry<View, BroccoliManager> entry : mViewPlaceholderManager.entrySet()) {
            entry.getValue().reset();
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
        BroccoliManager mViewPlaceholderViewManager = mViewPlaceholderManager.get(binding.llItem);
        if (null == mViewPlaceholderViewManager) {
            mViewPlaceholderViewManager = new BroccoliManager();
            mViewPlaceholderManager.put(binding.llItem, mViewPlaceholderViewManager);
        }
        // Resetting before adding configs keeps a rebound row from collecting duplicate configs
        // for the same targets.
        mViewPlaceholderViewManager.reset();

        BroccoliConfig.Builder brBuilder = new BroccoliConfig.Builder();
        brBuilder.setTarget(binding.tvContent);
        // The shimmer moves between two greys over 1000 ms with linear timing; tvTime below uses
        // the same settings.
        brBuilder.setShimmer(new BroccoliShimmer(Color.parseColor("#DDDDDD"), Color.parseColor("#CCCCCC"), 0f, 1000, new LinearInterpolator()));

        mViewPlaceholderViewManager.addConfig(brBuilder.build());

        BroccoliConfig.Builder brBuilder1 = new BroccoliConfig.Builder();
        brBuilder1.setTarget(binding.tvTime);
        brBuilder1.setShimmer(new BroccoliShimmer(Color.parseColor("#DDDDDD"), Color.parseColor("#CCCCCC"), 0f, 1000, new LinearInterpolator()));

        mViewPlaceholderViewManager.addConfig(brBuilder1.build());
        mViewPlaceholderViewManager.start();

        }
        // Real text is set on the same views after the placeholders are configured.
        binding.setReferInfo(item);
        binding.tvContent.setText(item.getContent());
        binding.tvTime.setText(item.getTime());
        binding.llItem.setBackgroundColor(item.isRead()? context.getResources().getColor(R.color.public_color_white):context.getResources().getColor(R.color.public_color_1F60DA_alpha_5));
        binding.tvIsRead.setVisibility(item.isRead()? View.GONE: View.VISIBLE);

    }
}
