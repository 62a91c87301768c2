/*
 * Binds one row per file found in chat history: the file name, highlighted with the search words
 * in search mode, a readable size, a day-formatted time, a type icon chosen from the file name,
 * and an avatar loaded from faceUrl. Text sizes scale by a proportion read through SPUtils on each
 * bind. The owner sets isSearch and searchWords before rows are bound.
 */
package com.tencent.zx.msg.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.databinding.ObservableArrayList;

import com.chad.library.adapter.base.module.LoadMoreModule;
import com.tencent.zx.api.config.API;
import com.tencent.zx.api.dto.message.HistoryFileSearchBean;
import com.tencent.zx.api.util.FileUtil;
import com.tencent.zx.api.util.SPUtils;
import com.tencent.zx.base.imageloader.ImageLoaderImpl;
import com.tencent.zx.base.imageloader.glide.ImageConfigUtil;
import com.tencent.zx.base.util.DateUtil;
import com.tencent.zx.base.util.SearchUtil;
import com.tencent.zx.msg.R;
import com.tencent.zx.msg.databinding.MsgItemHistoryFileSearchBinding;
import com.tencent.zx.res.adapter.BaseBindAdapter;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class HistoryFileSearchAdapter extends BaseBindAdapter<HistoryFileSearchBean, MsgItemHistoryFileSearchBinding> implements LoadMoreModule {
    /**
     * Base text sizes: NAME_FONT_SIZE is for the two name lines and SIZE for the size and time
     * lines, each multiplied by the stored proportion. With the default of 1.92, names draw at 17
     * × 1.92 = 32.64 and the others at 12 × 1.92 = 23.04.
     */
    private static final int NAME_FONT_SIZE = 17;
    private static final int SIZE = 12;
    private boolean isSearch;
    private Context context;
    private String searchWords;

    public HistoryFileSearchAdapter(Context context, ObservableArrayList<HistoryFileSearchBean> items) {
        super(context, items);
        this.context = context;
    }

    @Override
    public int getLayoutItemId(int viewType) {
        return R.layout.msg_item_history_file_search;
    }

    public void isSearch(boolean isSearch) {
        this.isSearch = isSearch;
    }

    public void setSearchWords(String searchWords) {
        this.searchWords = searchWords;
    }

    @Override
    public void onBindItem(MsgItemHistoryFileSearchBinding binding, HistoryFileSearchBean item, int position) {
        binding.setItem(item);
        // Read on every bind, so a changed proportion applies to rows as they are rebound.
        float font_size_proportion = (float) SPUtils.get(context, "font_size_proportion", 1.92f);
        binding.tvFileName.setTextSize(NAME_FONT_SIZE*font_size_proportion);
        binding.tvName.setTextSize(NAME_FONT_SIZE*font_size_proportion);
        binding.tvFilesize.setTextSize(SIZE*font_size_proportion);
        binding.tvTime.setTextSize(SIZE*font_size_proportion);
        if (isSearch) {
            // In search mode the name is set only when searchWords is non-null and the name is
            // non-empty; otherwise this method sets no file-name text.
            if(searchWords != null && !TextUtils.isEmpty(item.getFileName())){
                SpannableString text = SearchUtil.matcherSearchText(context.getResources().getColor(R.color.public_color_2163E0),item.getFileName(), searchWords);
                binding.tvFileName.setText(text);
            }
        }else{
            binding.tvFileName.setText(item.getFileName());
        }
        //时间
        Calendar instance = Calendar.getInstance();
        // getTime must be a decimal count of seconds; it is multiplied by 1000 to get
        // milliseconds, and a non-numeric value makes parseLong throw.
        instance.setTimeInMillis(Long.parseLong(item.getTime()) * 1000);
        String dateString = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(instance.getTime());
        binding.tvTime.setText(DateUtil.formatTimeToDay(dateString));
        //文件大小
        double d = Double.parseDouble(item.getFileSize()) / 1024;
        double a = d / 1024;
        String sizeStr;
        if (a > 1) {
            sizeStr = new DecimalFormat("0.0").format(a) + "M";
        } else {
            sizeStr = new DecimalFormat("0.0").format(d) + "KB";
        }
        // Next, the type icon is picked by testing the name for Excel, Word, PPT, PDF, audio and
        // then video, with the first match winning and the generic icon used when none match. The
        // avatar then loads from API.getFileUrl(faceUrl) with the avatar image config.
        binding.tvFilesize.setText(sizeStr);
        //文件类型
        binding.ivFileType.setImageDrawable(FileUtil.isExcelFile(item.getFileName())?context.getDrawable(R.mipmap.ic_file_excel)
                :FileUtil.isWordFile(item.getFileName())?context.getDrawable(R.mipmap.ic_file_word)
                :FileUtil.isPptFile(item.getFileName())?context.getDrawable(R.mipmap.ic_file_ppt)
                :FileUtil.isPdfFile(item.getFileName())?context.getDrawable(R.mipmap.ic_file_pdf)
                :FileUtil.isMyAutioFile(item.getFileName())?context.getDrawable(R.mipmap.ic_file_voice)
                :FileUtil.isMyVideoFile(item.getFileName())?context.getDrawable(R.mipmap.ic_file_video):context.getDrawable(R.mipmap.msg_history_file_other));
        //文件icon
        ImageLoaderImpl.getInstance().loadImage(getContext(),
                ImageConfigUtil.getAvatarImageConfig(getContext()).load(API.getFileUrl(item.getFaceUrl())).imageView(binding.ivIcon).build());
    }
}
