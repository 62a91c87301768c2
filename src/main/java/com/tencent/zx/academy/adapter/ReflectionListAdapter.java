/*
 * Binds reflection entries. Each row shows an avatar, an edit button and a content text that folds
 * to a fixed number of lines with a see-more or hide toggle. The fold state lives on the bean
 * itself, in its expand flag and measured line count, so it survives scrolling and rebinding.
 * updateFoldState runs after the text is laid out and records the real line count that
 * toggleExpand later restores. The edit button opens AddReflectionActivity through ARouter with
 * the entry's fields.
 */
package com.tencent.zx.academy.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.ObservableArrayList;

import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.zx.academy.R;
import com.tencent.zx.academy.databinding.AcademyItemReflectionListBinding;
import com.tencent.zx.api.config.API;
import com.tencent.zx.api.dto.academy.ReflectionListBean;
import com.tencent.zx.base.imageloader.ImageLoaderImpl;
import com.tencent.zx.base.imageloader.glide.ImageConfigUtil;
import com.tencent.zx.res.adapter.BaseBindAdapter;

import androidx.core.content.ContextCompat;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;

public class ReflectionListAdapter extends BaseBindAdapter<ReflectionListBean.ReflectionBean, AcademyItemReflectionListBinding> {

    private Context context;

    /**
     * Example: a 12-line text shows 8 lines while folded and all 12 when expanded. A text of 8
     * lines or fewer never shows the toggle.
     */
    private static final int MAX_LINES = 8;//最多显示的行数，多余部分截掉不显示

    public ReflectionListAdapter(Context context, ObservableArrayList<ReflectionListBean.ReflectionBean> items) {
        super(context, items);
        this.context=context;
    }

    @Override
    public int getLayoutItemId(int viewType) {
        return R.layout.academy_item_reflection_list;
    }

    @Override
    public void onBindItem(AcademyItemReflectionListBinding binding, ReflectionListBean.ReflectionBean item, int position) {

        binding.setItem(item);

        ImageLoaderImpl.getInstance().loadImage(getContext(),
          ImageConfigUtil.getAvatarImageConfig(getContext())
            .load(API.getFileUrl(item.getHeadImg()))
            .imageView(binding.rivIcon).build());

        // Only entries whose user id equals the IM SDK's logged-in user can be edited. getUserId
        // must not be null, since equals is called on it.
        if (item.getUserId().equals(V2TIMManager.getInstance().getLoginUser())) {
            binding.rtvEdit.setVisibility(View.VISIBLE);
        }else {
            // INVISIBLE rather than GONE keeps the button's space, so rows keep the same layout
            // whether or not they are editable.
            binding.rtvEdit.setVisibility(View.INVISIBLE);
        }
        // The listener is replaced on every bind and captures this row's bean. It passes isEdit
        // true, the title, the BizId as Cbid, and the content.
        binding.rtvEdit.setOnClickListener(v -> {
            Postcard postcard = ARouter.getInstance()
              .build("/academy/AddReflectionActivity");
            postcard.withBoolean("isEdit",true);
            postcard.withString("title",item.Title);
            postcard.withString("Cbid",item.BizId);
            postcard.withString("content",item.Content);
            postcard.navigation();
        });

        binding.tvContent.setText(item.getContent());
        // Posting waits until the TextView has laid out the new text. Before layout getLineCount
        // can return 0, and every entry would then look short.
        binding.tvContent.post(() -> updateFoldState(item, binding));
        binding.tvMore.setOnClickListener(v -> toggleExpand(item, binding, v));
    }

    private void updateFoldState(ReflectionListBean.ReflectionBean item, AcademyItemReflectionListBinding binding) {
        //获取文本实际总行数
        int total = binding.tvContent.getLineCount();
        // The measured count is stored on the bean so that toggleExpand can restore the full
        // height without measuring again.
        item.setMaxLines(total);
        //超过指定行数显示“查看更多”按钮，否则隐藏
        if (binding.tvContent.getLineCount() > MAX_LINES) {
            binding.tvMore.setVisibility(View.VISIBLE);
            // The down arrow is set first as the default. The expanded branch below replaces it
            // with the up arrow.
            setArrowDown(binding.tvMore);
            if (item.isExpand()) {
                //恢复真实行数显示
                binding.tvContent.setMaxLines(item.getMaxLines());
                binding.tvMore.setText(R.string.academy_text_hide);
                setArrowUp(binding.tvMore);
            } else {
                //显示为指定行数
                binding.tvContent.setMaxLines(MAX_LINES);
                binding.tvMore.setText(R.string.academy_text_see_more);
            }
        } else {
            binding.tvMore.setVisibility(View.GONE);
            setArrowUp(binding.tvMore);
        }
    }

    /**
     * Relies on updateFoldState having stored the line count with setMaxLines on the bean. The
     * click listener is set on every row, but the toggle is only visible when the text exceeds
     * MAX_LINES.
     */
    private void toggleExpand(ReflectionListBean.ReflectionBean item, AcademyItemReflectionListBinding binding, View view) {
        if (!item.isExpand()) {
            //点击展开，显示真实所有文本
            item.setExpand(true);
            binding.tvContent.setMaxLines(item.getMaxLines());
            // Requests a redraw after the line limit changes. The label and arrow are then
            // switched to match the new state.
            binding.tvContent.postInvalidate();
            binding.tvMore.setText(R.string.academy_text_hide);
            setArrowUp(binding.tvMore);
        } else {
            //点击收起，恢复显示为指定行数
            item.setExpand(false);
            binding.tvContent.setMaxLines(MAX_LINES);
            binding.tvContent.postInvalidate();
            binding.tvMore.setText(R.string.academy_text_see_more);
            setArrowDown(binding.tvMore);
        }
    }

    /**
     * setBounds is required because setCompoundDrawables draws with the drawable's own bounds.
     * Without it the arrow would have an empty size.
     */
    private void setArrowDown(TextView tvMore) {
        Drawable drawable= ContextCompat.getDrawable(context,R.mipmap.academy_arrow_down);
        drawable.setBounds( 0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());

        tvMore.setCompoundDrawables(null,null,drawable,null);
    }

    private void setArrowUp(TextView tvMore) {
        Drawable drawable= ContextCompat.getDrawable(context,R.mipmap.academy_arrow_up);
        drawable.setBounds( 0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());

        tvMore.setCompoundDrawables(null,null,drawable,null);
    }

}
