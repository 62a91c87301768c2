/*
 * Binds audio, video and album entries to the academy_audio_book_library layout. Each bind scales
 * three text fields and decodes the item's cover field as JSON into a VideoAudioUrlBean to load
 * the cover image. It picks a type badge from the item's type code. When search mode is on, it
 * highlights the key in the title, author and introduction with SearchUtil. Search mode and key
 * are supplied together through setIsSearch and only take effect on rows bound afterwards.
 */
package com.tencent.zx.academy.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.text.TextUtils;

import androidx.databinding.ObservableArrayList;

import com.tencent.zx.academy.R;
import com.tencent.zx.academy.databinding.AcademyAudioBookLibraryBinding;
import com.tencent.zx.api.config.API;
import com.tencent.zx.api.dto.academy.VideoAudioListBean;
import com.tencent.zx.api.util.JsonUtils;
import com.tencent.zx.base.entity.VideoAudioUrlBean;
import com.tencent.zx.base.imageloader.ImageLoaderImpl;
import com.tencent.zx.base.imageloader.glide.ImageConfigUtil;
import com.tencent.zx.base.util.AutiSizeUtils;
import com.tencent.zx.base.util.SearchUtil;
import com.tencent.zx.res.adapter.BaseBindAdapter;

import androidx.core.content.ContextCompat;

public class AudioBookLibraryAdapter extends
        BaseBindAdapter<VideoAudioListBean.VideoAudioBean, AcademyAudioBookLibraryBinding> {

    private boolean mIsSearch;
    /**
     * Sizes passed to spSize for the title, the author and the introduction, in that order.
     */
    private final int BIG_TEXT_SIZE_VALUE = 21;
    private final int TEXT_SIZE_VALUE = 15;
    private final int TEXT_SMALL_SIZE_VALUE = 13;
    private String mkeyValue;
    private Context mContext;

    /**
     * Type codes compared with item.getType(); any other value gets the audio-book badge.
     */
    private static final String TYPE_ACADEMY_ALBUM = "2"; //视频专辑
    private static final String TYPE_ACADEMY_VIDEO = "1"; //视频

    public AudioBookLibraryAdapter(Context context,
            ObservableArrayList<VideoAudioListBean.VideoAudioBean> list) {
        super(context, list);
        this.mContext = context;
    }

    @Override
    public int getLayoutItemId(int viewType) {
        return R.layout.academy_audio_book_library;
    }

    /**
     * Sets mode and key in one call; a null or empty key leaves every field unhighlighted even in
     * search mode.
     */
    public void setIsSearch(boolean search, String key) {
        mIsSearch = search;
        mkeyValue = key;
    }

    @Override
    public void onBindItem(AcademyAudioBookLibraryBinding binding,
            VideoAudioListBean.VideoAudioBean item,
            int position) {
        binding.setItem(item);
        AutiSizeUtils.getInstance().getSP(getContext()).spSize(binding.tvTitle, BIG_TEXT_SIZE_VALUE)
                .spSize(binding.tvAuthor, TEXT_SIZE_VALUE)
                .spSize(binding.tvIntroduce, TEXT_SMALL_SIZE_VALUE);
        // The cover field holds JSON, not a plain path; when deserialization yields null the
        // default book image is shown instead.
        VideoAudioUrlBean bean = JsonUtils.deserialize(item.getCoverUrl(),
                VideoAudioUrlBean.class);
        if (bean != null) {
            ImageLoaderImpl.getInstance().loadImage(getContext(),
                    ImageConfigUtil.getBookImageConfig(getContext()).load(API.getFileUrl(bean.getUrl())).imageView(binding.ivBookIcon)
                            .build());
        } else {
            binding.ivBookIcon.setImageDrawable(ContextCompat.getDrawable(mContext, R.mipmap.public_book_default));
        }
        // equals is called on the constant, so a null type falls through to the audio-book badge
        // without throwing.
        if (TYPE_ACADEMY_VIDEO.equals(item.getType())) {
            binding.ivBookTypeIcon.setImageResource(R.mipmap.academy_video_icon);
        } else if (TYPE_ACADEMY_ALBUM.equals(item.getType())) {
            binding.ivBookTypeIcon.setImageResource(R.mipmap.academy_audio_video_album_icon);
        } else {
            binding.ivBookTypeIcon.setImageResource(R.mipmap.academy_audio_book_label);
        }
        // In search mode a field is highlighted only when both its value and the key are
        // non-empty. Otherwise the plain value is set.
        if (mIsSearch) {
            if (!TextUtils.isEmpty(item.getName()) && !TextUtils.isEmpty(mkeyValue)) {
                SpannableString matcherSearchTitle = SearchUtil.matcherSearchText(
                        mContext.getResources().getColor(R.color.public_color_2163E0),
                        item.getName(), mkeyValue);
                binding.tvTitle.setText(matcherSearchTitle);
            } else {
                binding.tvTitle.setText(item.getName());
            }
            if (!TextUtils.isEmpty(item.getAuthor()) && !TextUtils.isEmpty(mkeyValue)) {
                SpannableString matcherSearchTitle = SearchUtil.matcherSearchText(
                        mContext.getResources().getColor(R.color.public_color_2163E0),
                        item.getAuthor(), mkeyValue);
                binding.tvAuthor.setText(matcherSearchTitle);
            } else {
                binding.tvAuthor.setText(item.getAuthor());
            }
            if (!TextUtils.isEmpty(item.getIntroduction()) && !TextUtils.isEmpty(mkeyValue)) {
                SpannableString matcherSearchTitle = SearchUtil.matcherSearchText(
                        mContext.getResources().getColor(R.color.public_color_2163E0),
                        item.getIntroduction(), mkeyValue);
                binding.tvIntroduce.setText(matcherSearchTitle);
            } else {
                binding.tvIntroduce.setText(item.getIntroduction());
            }
        } else {
            binding.tvAuthor.setText(item.getAuthor());
            binding.tvTitle.setText(item.getName());
            binding.tvIntroduce.setText(item.getIntroduction());
        }
    }
}
