/*
 * Shows one album as a header (cover, title, date, item count) above a refreshable list of its
 * audio or video items. mFromType picks the data source: 0 and 1 load an album through
 * getMuseumAlbum or getArtAlbum, and any other value loads the detail and then the paged list.
 * initView draws the header from the intent fields and binds the adapter to the view model's
 * observable list. The mData and result observers later overwrite header fields. Item clicks route
 * to the audio, video or museum playback screens, chosen by mFromType, fileType and the item's
 * type.
 */
package com.tencent.zx.academy.ui.activity;

import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tencent.zx.academy.BR;
import com.tencent.zx.academy.R;
import com.tencent.zx.academy.adapter.AudioVideoAlbumAdapter;
import com.tencent.zx.academy.databinding.ActivityAudioVideoAlbumBinding;
import com.tencent.zx.academy.mvvm.factory.AcademyViewModelFactory;
import com.tencent.zx.academy.mvvm.viewmodel.AudioVideoAlbumVM;
import com.tencent.zx.api.config.API;
import com.tencent.zx.api.dto.academy.AudioVideoAlbumListBean;
import com.tencent.zx.api.dto.academy.VideoAudioDetailBean;
import com.tencent.zx.api.util.JsonUtils;
import com.tencent.zx.base.BaseApplication;
import com.tencent.zx.base.entity.VideoAudioUrlBean;
import com.tencent.zx.base.imageloader.ImageLoaderImpl;
import com.tencent.zx.base.imageloader.glide.ImageConfigUtil;
import com.tencent.zx.base.mvvm.BaseMvvmRefreshActivity;
import com.tencent.zx.base.view.CustomToolbar;
import com.tencent.zx.res.adapter.BaseBindAdapter;
import com.tencent.zx.res.recyclerview.ZLinearLayoutManager;
import com.tencent.zx.res.util.ObservableListUtil;

import com.alibaba.android.arouter.launcher.ARouter;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

/**
 * 有声专辑act
 */
public class AudioVideoAlbumActivity extends BaseMvvmRefreshActivity<ActivityAudioVideoAlbumBinding, AudioVideoAlbumVM> {
    /**
     * Compared with each item's getType string; calling equals on the constant sends a null type
     * to the video branch.
     */
    private static final String TYPE_AUDIO = "0";
    /**
     * -1 is kept when the type extra is missing, and it selects the detail-and-list path
     * everywhere mFromType is checked.
     */
    public int mFromType = -1;
    public int fileType;
    /**
     * Length threshold for trimming mCreateTime in initView.
     */
    public static final int MAX_LENGTH = 10;
    public String mBizId;
    public String mCoverUrl;
    public String mContentTitle;
    public String mCreateTime;

    /**
     * Null until initView creates it, so getAdapter returns null before that.
     */
    private AudioVideoAlbumAdapter mAdapter;

    @Override
    public int onBindLayout() {
        return R.layout.activity_audio_video_album;
    }

    @Override
    public int onBindVariableId() {
        return BR.viewModel;
    }

    @Override
    public Class<AudioVideoAlbumVM> onBindViewModel() {
        return AudioVideoAlbumVM.class;
    }

    @Override
    public ViewModelProvider.Factory onBindViewModelFactory() {
        return AcademyViewModelFactory.getInstance(BaseApplication.getInstance());
    }

    @Override
    public SmartRefreshLayout getRefreshLayout() {
        return mBinding.srlList;
    }

    @Override
    public BaseBindAdapter getAdapter() {
        return mAdapter;
    }

    @Override
    public void initData() {
        super.initData();
        // The type and bizId are set on the view model before any request starts.
        mViewModel.type.set(mFromType);
        mViewModel.setBizId(mBizId);
        if (mFromType == 0) {
            mViewModel.getMuseumAlbum();
        } else if (mFromType == 1) {
            mViewModel.getArtAlbum();
        } else {
            // Only this path loads the paged list through refreshData; the 0 and 1 paths rely on
            // their album calls alone.
            mViewModel.getVideoAudioDetail();
            mViewModel.refreshData();
        }
    }

    @Override
    public void initToolbar(CustomToolbar customToolbar) {
        // Reads mFromType, so the intent fields must already be filled when the toolbar is built.
        if (mFromType == 0) {
            customToolbar.setContent(getString(R.string.academy_musemu)).setCommonImageStyle();
        } else if (mFromType == 1) {
            customToolbar.setContent(getString(R.string.academy_art_library)).setCommonImageStyle();
        } else {
            customToolbar.setContent(getString(R.string.academy_audio_video_lib)).setCommonImageStyle();
        }
    }

    @Override
    public void initView() {
        super.initView();
        if (!TextUtils.isEmpty(mCoverUrl)) {
            // The coverUrl extra holds JSON; a null result skips the image load and leaves the
            // layout's default.
            VideoAudioUrlBean videoAudioUrlBean = JsonUtils.deserialize(mCoverUrl, VideoAudioUrlBean.class);
            if (videoAudioUrlBean != null) {
                ImageLoaderImpl.getInstance().loadImage(getContext(), ImageConfigUtil.getBookImageConfig(getContext()).load(API.getFileUrl(videoAudioUrlBean.getUrl())).imageView(mBinding.ivAlbumIcon).build());
            }
        }
        mBinding.tvTitle.setText(this.mContentTitle);
        // Strings longer than 10 characters are cut to their first 11. A 19-character value keeps
        // characters 0 to 10, and a value of 10 or 11 characters stays whole.
        if (!TextUtils.isEmpty(mCreateTime) && mCreateTime.length() > MAX_LENGTH) {
            this.mCreateTime = this.mCreateTime.substring(0, 11);
        }
        mBinding.tvDate.setText(this.mCreateTime);
        // 7 and 6 set the voices and videos labels; any other fileType leaves the text from the
        // layout.
        if (fileType == 7) {
            mBinding.tvType.setText(getString(R.string.academy_voices));
        } else if (fileType == 6) {
            mBinding.tvType.setText(getString(R.string.academy_videos));
        }
        // The adapter is built on the view model's own list, so rows show whatever the view model
        // puts there.
        mAdapter = new AudioVideoAlbumAdapter(this, mViewModel.getList());
        mAdapter.setInitShowLoadingEmptyView(true);

        mBinding.rvAlbum.setLayoutManager(new ZLinearLayoutManager(this));
        mBinding.rvAlbum.setAdapter(mAdapter);

        // Forwards changes of the observable list to mAdapter, so loads and refreshes update rows
        // without a manual notify.
        mViewModel.getList().addOnListChangedCallback(ObservableListUtil.getListChangedCallback(mAdapter));

        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Reads the item at the clicked position from the adapter's data and casts it to
                // the album bean type.
                AudioVideoAlbumListBean.AudioVideoAlbumBean bean = (AudioVideoAlbumListBean.AudioVideoAlbumBean) adapter.getData().get(position);
                if (mFromType == 0 || mFromType == 1) {
                    // For sources 0 and 1, fileType 7 opens the audio screen with the int type,
                    // and every other fileType opens the museum video player.
                    if (fileType == 7) {
                        ARouter.getInstance().build("/academy/AudioDetailActivity")
                                .withString("id", bean.getBizId())
                                .withInt("type", mFromType)
                                .withString("title", bean.getTitle())
                                .navigation();
                    } else {
                        // The toolbar title is picked by source and passed under the key
                        // toolbarTile.
                        String toolbarTitle = getString(mFromType == 0 ? R.string.academy_musemu : R.string.academy_art_library);
                        ARouter.getInstance().build("/academy/MuseumVideoPlayActivity")
                                .withString("id", bean.getBizId())
                                .withString("toolbarTile", toolbarTitle)
                                .navigation();
                    }
                } else {
                    // Items from other sources always start from the beginning, with continue
                    // false, progress 0 and isAlbum true.
                    if (TYPE_AUDIO.equals(bean.getType())) {
                        ARouter.getInstance().build("/academy/AudioDetailActivity")
                                .withString("id", bean.getBizId())
                                .withString("title", bean.getTitle())
                                .withBoolean("continue", false)
                                .withLong("progress", (long) 0)
                                .withBoolean("isAlbum", true)
                                .navigation();
                    } else {
                        ARouter.getInstance().build("/academy/VideoDetailActivity")
                                .withString("id", bean.getBizId())
                                .withString("videoTitle", bean.getTitle())
                                .withBoolean("continue", false)
                                .withLong("progress", (long) 0)
                                .withBoolean("isAlbum", true)
                                .navigation();
                    }
                }
            }
        });
    }

    @Override
    public void initViewObservable() {
        mViewModel.mData.observe(this, new Observer<VideoAudioDetailBean>() {
            @Override
            public void onChanged(VideoAudioDetailBean data) {
                // Detail values overwrite the header drawn from the intent fields in initView; the
                // cover is reloaded only if its JSON deserializes to a bean.
                VideoAudioUrlBean videoAudioUrlBean = JsonUtils.deserialize(data.getCoverUrl(), VideoAudioUrlBean.class);
                if (videoAudioUrlBean != null) {
                    ImageLoaderImpl.getInstance().loadImage(getContext(), ImageConfigUtil.getBookImageConfig(getContext()).load(API.getFileUrl(videoAudioUrlBean.getUrl())).imageView(mBinding.ivAlbumIcon).build());
                }
                mBinding.tvTitle.setText(data.getName());
                // tvCount is set here from getEpisodeCount and again in showEpisodeCount from
                // getTotal; whichever value arrives last is shown.
                mBinding.tvCount.setText(String.format(getString(R.string.academy_episode_count), data.getEpisodeCount()));
                mBinding.tvDate.setText(data.getCreateTime());
            }
        });
        mViewModel.result.observe(this, this::showEpisodeCount);
    }

    private void showEpisodeCount(AudioVideoAlbumListBean data) {
        // Puts the list total into the same episode-count string used by the detail observer.
        mBinding.tvCount.setText(String.format(getString(R.string.academy_episode_count), data.getTotal()));
    }
}
