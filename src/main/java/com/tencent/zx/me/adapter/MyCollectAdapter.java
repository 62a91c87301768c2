/*
 * Binds collected items into rows whose look depends on the item's type code: text, file, audio,
 * image or video, and title-only kinds. Each bind first hides every optional section and fills the
 * source name and date. The branch for the type then turns on its own section and usually replaces
 * the source name with one segment of it, split on the split_title_tag string. setFileType picks a
 * file icon from the content, and setFromText picks the second source-name segment.
 */
package com.tencent.zx.me.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ObservableArrayList;

import com.tencent.qcloud.tim.uikit.R;
import com.tencent.qcloud.tim.uikit.component.face.FaceManager;
import com.tencent.zx.api.dto.me.CollectListBean;
import com.tencent.zx.api.util.FileUtil;
import com.tencent.zx.base.imageloader.ImageLoaderImpl;
import com.tencent.zx.base.imageloader.glide.ImageConfigUtil;
import com.tencent.zx.base.util.DateUtil;
import com.tencent.zx.base.util.log.KLog;
import com.tencent.zx.me.databinding.MeItemMyCollectBinding;
import com.tencent.zx.res.adapter.BaseBindAdapter;
import com.tencent.zx.res.util.DisplayUtil;

//我的Collect列表
public class MyCollectAdapter extends BaseBindAdapter<CollectListBean.CollectBean, MeItemMyCollectBinding> {
    private final int TEXT_SIZE_VALUE = 17;

    public MyCollectAdapter(Context context, ObservableArrayList<CollectListBean.CollectBean> items) {
        super(context, items);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindItem(MeItemMyCollectBinding binding, CollectListBean.CollectBean model, int position) {
        binding.setItem(model);
        // Set only in the image/video branch, where it decides whether the play icon shows and
        // which box size is used.
        boolean mIsVideo = false;

        // The branches below only turn sections on, so hiding them all first keeps a binding used
        // earlier for another item from showing stale sections.
        binding.llTitle.setVisibility(View.GONE);
        binding.ivFileType.setVisibility(View.GONE);
        binding.flImageVideo.setVisibility(View.GONE);
        binding.ivVideoPlay.setVisibility(View.GONE);
        binding.llAudio.setVisibility(View.GONE);
        // Default source text; the final else branch keeps this full name.
        binding.tvNameComing.setText(model.getSourceName());
        binding.tvTime.setText(DateUtil.formatDate(model.getCreateTime(), "yyyy-MM-dd"));

        // Most branches show segment 0 of this split, while types 9 and 5 show segment 1.
        String[] splitSourceName = model.getSourceName().split(mContext.getString(com.tencent.zx.me.R.string.split_title_tag));

        KLog.e("splitSourceName:" + splitSourceName.toString() + "---" + splitSourceName.length);

        if (TextUtils.equals("1", model.getType())) {
            //文字
            binding.llTitle.setVisibility(View.VISIBLE);
            // Renders emoji codes found in the text content at the text view's own size.
            FaceManager.handlerSizeEmojiText(binding.tvTitle, model.getContent(), false);
            binding.tvNameComing.setText(splitSourceName[0]);
        } else if (TextUtils.equals("4", model.getType())) {
            //文件类型
            binding.llTitle.setVisibility(View.VISIBLE);
            binding.ivFileType.setVisibility(View.VISIBLE);
            binding.tvTitle.setText(model.getTitle());
            setFileType(binding.ivFileType, model.getContent());
            binding.tvNameComing.setText(splitSourceName[0]);
        } else if (TextUtils.equals("2", model.getType())) {
            //音频
            binding.llAudio.setVisibility(View.VISIBLE);
            // des holds the duration, and the unit string is appended after it.
            binding.tvAudioPeriod.setText(model.getDes() + mContext.getString(com.tencent.zx.me.R.string.audio_duration_unit));
            binding.tvNameComing.setText(splitSourceName[0]);
        } else if (TextUtils.equals("3", model.getType())) {
            //图片、视频
            mIsVideo = FileUtil.isMyVideoFile(model.getContent());
            // An item not detected as video whose des has no ';' is treated as video too, so only
            // items with a width;height des reach the image sizing below.
            if (!mIsVideo && !model.getDes().contains(";")) {
                mIsVideo = true;
            }
            binding.flImageVideo.setVisibility(View.VISIBLE);
            binding.ivVideoPlay.setVisibility(mIsVideo ? View.VISIBLE : View.GONE);
            // des is read as width;height. Wide images, and tall ones less than 100 taller than
            // wide, get a 128x96 dp box; the rest get a 96x128 dp box. For example, 300;350
            // differs by 50, which is under 100, so it gets the wide box. 300;500 differs by 200,
            // so it gets the tall box.
            if (!mIsVideo && model.getDes().contains(";")) {
                //图片
                String[] des = model.getDes().split(";");
                //des[0]==width,des[1]==height
                if (Float.parseFloat(des[0]) > Float.parseFloat(des[1]) || Float.parseFloat(des[1]) - Float.parseFloat(des[0]) < 100) {//上
                    // FIT_START keeps the image's aspect ratio and aligns it to the top-left of
                    // the box.
                    binding.ivImageOrVideo.setScaleType(ImageView.ScaleType.FIT_START);
                    binding.flImageVideo.setLayoutParams(new LinearLayout.LayoutParams(DisplayUtil.dip2px(128f), DisplayUtil.dip2px(96f)));
                } else {
                    binding.ivImageOrVideo.setScaleType(ImageView.ScaleType.MATRIX);
                    binding.flImageVideo.setLayoutParams(new LinearLayout.LayoutParams(DisplayUtil.dip2px(96f), DisplayUtil.dip2px(128f)));
                }
            } else {
                //视频
                binding.ivImageOrVideo.setScaleType(ImageView.ScaleType.FIT_CENTER);
                // Videos, and items without a width;height des, use the 128x96 dp box.
                binding.flImageVideo.setLayoutParams(new LinearLayout.LayoutParams(DisplayUtil.dip2px(128f), DisplayUtil.dip2px(96f)));
            }
            // Images and videos both load the cover URL into the same view, so the play icon is
            // the only visual difference.
            ImageLoaderImpl.getInstance().loadImage(getContext(),
                    ImageConfigUtil.getDefaultImageConfig(getContext()).load(model.getCoverUrl()).imageView(binding.ivImageOrVideo).build());

            binding.tvNameComing.setText(splitSourceName[0]);
        } else if (TextUtils.equals("9", model.getType())) {
            binding.llTitle.setVisibility(View.VISIBLE);
            binding.tvTitle.setText(model.getContent());
            // Type 9 shows the second source-name segment and falls back to the whole name when
            // the separator is absent.
            binding.tvNameComing.setText(splitSourceName.length > 1 ? splitSourceName[1] : model.getSourceName());
        } else if (TextUtils.equals("5", model.getType())) {
            binding.llTitle.setVisibility(View.VISIBLE);
            binding.tvTitle.setText(model.getTitle());
            // Type 5 shows the second segment or blank text, never the whole name.
            setFromText(splitSourceName, binding.tvNameComing);
        } else {
            // Any other type shows only the title and keeps the full source name set above.
            binding.llTitle.setVisibility(View.VISIBLE);
            binding.tvTitle.setText(model.getTitle());
        }
    }

    /**
     * 设置文件类型图标
     */
    private void setFileType(ImageView ivFileType, String content) {
        // Checks run in this order and the first match wins; unmatched content gets the unknown
        // icon. The icons come from the chat UI kit's resources, which are imported as R in this
        // file.
        if (FileUtil.isMyAutioFile(content)) {
            ivFileType.setImageResource(R.mipmap.ic_file_voice);
        } else if (FileUtil.isExcelFile(content)) {
            ivFileType.setImageResource(R.mipmap.ic_file_excel);
        } else if (FileUtil.isPdfFile(content)) {
            ivFileType.setImageResource(R.mipmap.ic_file_pdf);
        } else if (FileUtil.isPptFile(content)) {
            ivFileType.setImageResource(R.mipmap.ic_file_ppt);
        } else if (FileUtil.isMyVideoFile(content)) {
            ivFileType.setImageResource(R.mipmap.ic_file_video);
        } else if (FileUtil.isWordFile(content)) {
            ivFileType.setImageResource(R.mipmap.ic_file_word);
        } else {
            ivFileType.setImageResource(R.mipmap.ic_file_unknown);
        }
    }

    private void setFromText(String[] splitSourceName, TextView tvNameComing) {
        // Blank text is set explicitly when the second segment is missing or empty, so a reused
        // row never keeps an earlier name.
        if (splitSourceName.length > 1
                && !TextUtils.isEmpty(splitSourceName[1])) {
            tvNameComing.setText(splitSourceName[1]);
        } else {
            tvNameComing.setText("");
        }

    }

    @Override
    public int getLayoutItemId(int viewType) {
        // Uses this module's own layout, named in full because R is imported from the UI kit.
        return com.tencent.zx.me.R.layout.me_item_my_collect;
    }
}
