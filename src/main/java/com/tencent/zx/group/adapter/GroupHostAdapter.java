/*
 * Binds each GroupLeader into a group_item_host row with an avatar, an intro that collapses to two
 * lines, and a divider that is hidden on the last row. The expand flag and the measured line count
 * live on the GroupLeader bean, not on the view, so a recycled row gets back the right state. The
 * runnable posted in onBindItem measures and records the line count. toggleExpand reads that count
 * when the detail button is tapped.
 */
package com.tencent.zx.group.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.ObservableArrayList;

import com.tencent.zx.api.config.API;
import com.tencent.zx.api.dto.group.GroupLeader;
import com.tencent.zx.base.imageloader.ImageLoaderImpl;
import com.tencent.zx.base.imageloader.glide.ImageConfigUtil;
import com.tencent.zx.group.R;
import com.tencent.zx.group.databinding.GroupItemHostBinding;
import com.tencent.zx.res.adapter.BaseBindAdapter;

public class GroupHostAdapter extends BaseBindAdapter<GroupLeader, GroupItemHostBinding> {
    private Context context;

    public GroupHostAdapter(Context context, ObservableArrayList<GroupLeader> data) {
        super(context, data);
        this.context = context;
    }

    @Override
    public int getLayoutItemId(int position) {
        return R.layout.group_item_host;
    }

    @Override
    public void onBindItem(GroupItemHostBinding binding, GroupLeader data, int position) {
        binding.setItem(data);
        // A load is started only for a non-empty head image path; otherwise ivHead gets the default
        // head here.
        if (!TextUtils.isEmpty(data.getHeadImg())) {
            String url = API.getFileUrl(data.getHeadImg());
            ImageLoaderImpl.getInstance().loadImage(getContext(), ImageConfigUtil.getAvatarImageConfig(getContext()).load(url).imageView(binding.ivHead).build());
        } else {
            binding.ivHead.setImageResource(R.mipmap.public_default_head);
        }
        // Posting runs the text and line-count logic after the row has been laid out, because the
        // line count depends on the view's width. The branch below then reapplies the expand state
        // saved on the bean.
        binding.tvContent.post(new Runnable() {
            @SuppressLint("SetTextI18n")
            @Override
            public void run() {
                if (TextUtils.isEmpty(data.getGroupLeaderIntro())) {
                    binding.tvContent.setAdaptiveText(context.getString(R.string.group_no_simple_indroduce));
                } else {
                    binding.tvContent.setAdaptiveText(context.getString(R.string.group_simple_indroduce) + data.getGroupLeaderIntro());
                }
                // The measured line count is stored on the bean for toggleExpand. For example, an
                // intro that wraps to 5 lines stores 5, shows the detail button, and shows only 2
                // lines until it is expanded.
                data.setMaxLines(binding.tvContent.getLineCount());
                if (binding.tvContent.getLineCount() > 2) {
                    binding.tvDetail.setVisibility(View.VISIBLE);
                    if (data.isExpand()) {
                        binding.tvContent.setMaxLines(data.getMaxLines());
                        binding.tvDetail.setText(context.getString(R.string.group_shouqi));
                    } else {
                        binding.tvContent.setMaxLines(2);
                        binding.tvDetail.setText(context.getString(R.string.group_show_detail));
                    }
                } else {
                    binding.tvDetail.setVisibility(View.GONE);
                }
            }
        });
        binding.tvDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleExpand(data, binding, v);
            }
        });
        // Only the last row hides its divider. With 3 items, position 2 equals size - 1, so its
        // line is GONE, while positions 0 and 1 show theirs.
        if (getData().size() - 1 == position) {
            binding.line.setVisibility(View.GONE);
        } else {
            binding.line.setVisibility(View.VISIBLE);
        }
    }


    //点击查看详情
    @SuppressLint("SetTextI18n")
    private void toggleExpand(GroupLeader data, GroupItemHostBinding binding, View v) {
        // Flips the bean's expand flag and applies the matching limit: the line count saved by the
        // posted runnable when expanded, 2 when collapsed. The button label switches between the
        // two strings. The flag lives on the bean, so the posted runnable shows the same state
        // when the row is bound again.
        if (!data.isExpand()) {
            data.setExpand(true);
            binding.tvContent.setMaxLines(data.getMaxLines());
            //显示全部内容
            //更新textView内容
            binding.tvContent.postInvalidate();
            binding.tvDetail.setText(context.getString(R.string.group_shouqi));
        } else {
            data.setExpand(false);
            binding.tvContent.setMaxLines(2);
            //显示部分内容
            //更新textView内容
            binding.tvContent.postInvalidate();
            binding.tvDetail.setText(context.getString(R.string.group_show_detail));
        }

    }
}
