/*
 * Binds audio/video album entries to the academy_item_audiovideo_album layout, showing only each
 * album's title.
 */
package com.tencent.zx.academy.adapter;

import android.content.Context;

import androidx.databinding.ObservableArrayList;

import com.tencent.zx.academy.R;
import com.tencent.zx.academy.databinding.AcademyItemAudiovideoAlbumBinding;
import com.tencent.zx.api.dto.academy.AudioVideoAlbumListBean;
import com.tencent.zx.res.adapter.BaseBindAdapter;

public class AudioVideoAlbumAdapter extends
        BaseBindAdapter<AudioVideoAlbumListBean.AudioVideoAlbumBean, AcademyItemAudiovideoAlbumBinding> {

    public AudioVideoAlbumAdapter(Context context,
            ObservableArrayList<AudioVideoAlbumListBean.AudioVideoAlbumBean> list) {
        super(context, list);
    }

    @Override
    public int getLayoutItemId(int viewType) {
        return R.layout.academy_item_audiovideo_album;
    }

    @Override
    public void onBindItem(AcademyItemAudiovideoAlbumBinding binding,
            AudioVideoAlbumListBean.AudioVideoAlbumBean item,
            int position) {
        // Only the title is set, and the bean is not passed to the binding, so layout expressions
        // get no item here.
        binding.tvName.setText(item.getTitle());
    }
}
