/*
 * Shows help and feedback questions as single-line rows and opens a rich-text detail screen for
 * the tapped one. Each bind sets the data-binding item, sizes and truncates the row's content
 * text, then installs a click listener. The listener routes by path, passing the question and its
 * business id.
 */
package com.tencent.zx.me.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.databinding.ObservableArrayList;

import com.tencent.zx.api.dto.me.HelpAndFeedbackListBean;
import com.tencent.zx.base.util.AutiSizeUtils;
import com.tencent.zx.me.R;
import com.tencent.zx.me.databinding.MeItemHelpFeedbackBinding;
import com.tencent.zx.res.adapter.BaseBindAdapter;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.Postcard;

//我的Help&Feedback列表
public class HelpAndFeedbackAdapter extends BaseBindAdapter<HelpAndFeedbackListBean.HelpAndFeedbackBean, MeItemHelpFeedbackBinding> {
    private final int TEXT_SIZE_VALUE = 17;

    public HelpAndFeedbackAdapter(Context context, ObservableArrayList<HelpAndFeedbackListBean.HelpAndFeedbackBean> items) {
        super(context, items);
    }

    @Override
    public int getLayoutItemId(int viewType) {
        return R.layout.me_item_help_feedback;
    }

    @Override
    public void onBindItem(MeItemHelpFeedbackBinding binding, HelpAndFeedbackListBean.HelpAndFeedbackBean model, int position) {
        binding.setItem(model);
        // Applies 17sp to the content view through the auto-size helper, before the text itself is
        // set below.
        AutiSizeUtils.getInstance().getSP(getContext()).spSize(binding.cusProblem.getContent(), (float) TEXT_SIZE_VALUE);

        TextView tv_contect = binding.cusProblem.getContent();
        binding.cusProblem.setContent(model.getQuestion());
        // Long questions stay on one line and end with an ellipsis instead of wrapping.
        tv_contect.setSingleLine();
        tv_contect.setEllipsize(TextUtils.TruncateAt.END);

        // 点击打开富文本详情页
        binding.cusProblem.layoutListener(v -> {
            // The route receives the question as richViewTitle, 2 as richViewType and the item's
            // biz id as requestId.
            Postcard card = ARouter.getInstance().build("/common/RichViewActivity");
            card.withString("richViewTitle", model.getQuestion());
            card.withInt("richViewType", 2);
            card.withString("requestId", model.getBizId());
            card.navigation();
        });
    }
}
