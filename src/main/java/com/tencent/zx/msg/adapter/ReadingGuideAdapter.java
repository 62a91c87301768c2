/*
 * Binds reading-group entries to rows whose text and icon sizes scale with a font proportion read
 * from SPUtils on every bind. In search mode the title is highlighted with the words passed to
 * setSearchWords; otherwise it is plain. The read status picks the row background and whether the
 * unread label shows, and the classify value picks the icon.
 */
package com.tencent.zx.msg.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ObservableArrayList;

import com.tencent.zx.api.dto.message.ReadingGroupListBean;
import com.tencent.zx.api.util.SPUtils;
import com.tencent.zx.base.util.SearchUtil;
import com.tencent.zx.msg.R;
import com.tencent.zx.msg.databinding.MsgItemReadingGuideBinding;
import com.tencent.zx.res.adapter.BaseBindAdapter;
import com.tencent.zx.res.util.DisplayUtil;

public class ReadingGuideAdapter extends BaseBindAdapter<ReadingGroupListBean.ReadingGroupBean, MsgItemReadingGuideBinding> {
    /**
     * These are base sizes before scaling. The three text sizes go to setTextSize in its default
     * scaled-pixel unit, and IMA_WIDTH is in dp, converted by DisplayUtil.dip2px.
     */
    private static final int CONTENT_SIZE = 17;
    private static final int TIME_SIZE = 14;
    private static final int LABEL_SIZE = 11;
    private static final int IMA_WIDTH = 40;
    private boolean isSearch;
    private Context context;
    private String searchWords;
    public ReadingGuideAdapter(Context context, ObservableArrayList<ReadingGroupListBean.ReadingGroupBean> list,boolean isSearch) {
        super(context, list);
        this.context = context;
        this.isSearch = isSearch;
    }

    @Override
    public int getLayoutItemId(int viewType) {
        return R.layout.msg_item_reading_guide;
    }

    public void setSearchWords(String searchWords){
        this.searchWords = searchWords;
    }

    @Override
    public void onBindItem(MsgItemReadingGuideBinding binding, ReadingGroupListBean.ReadingGroupBean item, int position) {
        binding.setItem(item);
        // When nothing is stored, the default 1.92 applies: content 17 × 1.92 = 32.64, time 14 ×
        // 1.92 = 26.88, label 11 × 1.92 = 21.12. The cast needs the stored value to be a Float.
        float fontSize = (Float) SPUtils.get(mContext, "font_size_proportion", 1.92F);
        binding.tvContent.setTextSize(CONTENT_SIZE * fontSize);
        binding.tvTime.setTextSize(TIME_SIZE *fontSize);
        binding.tvIsRead.setTextSize(LABEL_SIZE* fontSize);
        // The icon's existing params are edited in place, with both sides set to dip2px(40) times
        // the proportion. The cast requires the icon's parent to be a LinearLayout.
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) binding.ivIcon.getLayoutParams();
        linearParams.width= (int) (DisplayUtil.dip2px(IMA_WIDTH) * fontSize);
        linearParams.height= (int) (DisplayUtil.dip2px(IMA_WIDTH) * fontSize);


        // In search mode the title is highlighted only when both the search words and the title
        // are non-empty; otherwise the plain title is set.
        if (isSearch){
            if (!TextUtils.isEmpty(searchWords) && !TextUtils.isEmpty(item.getTitle())){
                SpannableString spannableString = SearchUtil.matcherSearchText(context.getResources().getColor(R.color.public_color_2163E0),item.getTitle(), searchWords);
                binding.tvContent.setText(spannableString);
            }else{
                binding.tvContent.setText(item.getTitle());
            }
        }else{
            binding.tvContent.setText(item.getTitle());
        }
        binding.tvTime.setText(item.getCreateTime());
        // A read status of "1" gives a white background and hides the unread label. Any other
        // value, null included, gives the F3F6FC background and shows the label.
        binding.llItem.setBackgroundColor("1".equals(item.getReadStatus()) ? context.getResources().getColor(R.color.public_color_white) : context.getResources().getColor(R.color.public_color_F3F6FC));
        binding.tvIsRead.setVisibility("1".equals(item.getReadStatus()) ? View.GONE : View.VISIBLE);
        // Classify "1" picks msg_text, "2" picks msg_video, and anything else, null included,
        // picks msg_file.
        binding.ivIcon.setImageResource("1".equals(item.getClassify()) ? R.mipmap.msg_text : ("2".equals(item.getClassify()) ? R.mipmap.msg_video : R.mipmap.msg_file));
    }
}
