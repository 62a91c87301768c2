/*
 * Hosts four child screens behind a tab strip, plus a panel above them that shows the latest
 * learning record for the selected tab and a button to resume it. The initView method builds the
 * tab entries. It then obtains the children through ARouter paths and adds them all to one
 * container, but only on the first call. It then wires the tab listener. From then on only the
 * child at mSelectPosition is shown and allowed to resume. Each tab's record arrives through a
 * view-model LiveData, and the show methods draw it only while its tab is selected. For books, the
 * continue button refreshes the book details, may load the chapter list, and then opens the online
 * reader or an epub file, downloading the file first if it is not on disk.
 */
package com.tencent.zx.academy.ui.fragment;

import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;

import com.qq.reader.common.db.handle.OnlineTagHandle;
import com.qq.reader.cservice.onlineread.OnlineTag;
import com.tencent.qcloud.tim.tuikit.live.utils.UIUtil;
import com.tencent.zx.academy.BR;
import com.tencent.zx.academy.R;
import com.tencent.zx.academy.databinding.FragmentLibraryBinding;
import com.tencent.zx.academy.mvvm.factory.AcademyViewModelFactory;
import com.tencent.zx.academy.mvvm.viewmodel.LibraryVM;
import com.tencent.zx.api.config.API;
import com.tencent.zx.api.dto.academy.DescribeBookChapterListBean;
import com.tencent.zx.api.dto.academy.DescribeBookInfoBean;
import com.tencent.zx.api.dto.academy.GmReadingBean;
import com.tencent.zx.api.dto.academy.LastAudioVideoBean;
import com.tencent.zx.api.util.BookChapterUtil;
import com.tencent.zx.api.util.FileUtil;
import com.tencent.zx.base.BaseApplication;
import com.tencent.zx.base.mvvm.BaseMvvmFragment;
import com.tencent.zx.base.util.DownloadFileUtil;
import com.tencent.zx.res.util.DisplayUtil;
import com.tencent.zx.res.util.StatusBarUtils;
import com.tencent.zx.res.util.ToastUtil;
import com.tencent.zx.res.view.dialog.CommonDownloadDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import androidx.lifecycle.Observer;
import unnamed.ReaderNavigator;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.Postcard;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

/**
 * @Description: 电子/音频/视频知识库
 */
public class LibraryFragment extends BaseMvvmFragment<FragmentLibraryBinding, LibraryVM> {

    // 电子知识库
    public static final int TAB_BOOK = 0;
    // GM音频
    public static final int TAB_GM_AUDIO = 1;
    // GM视频
    public static final int TAB_GM_VIDEO = 2;
    // 音视频知识库
    public static final int TAB_AUDIO = 3;

    /**
     * Compared with LastAudioVideoBean.getType() in showAudioInfo to pick the labels and the
     * detail screen. Any other type value leaves the continue button doing nothing.
     */
    public static final int TYPE_AUDIO = 0;
    public static final int TYPE_VIDEO = 1;

    // 选中的Tab文字大小
    private static final int SELECT_TEXT_SIZE = 18;
    // 默认的Tab文字大小
    private static final int NORMAL_TEXT_SIZE = 14;

    /**
     * Both lists are indexed by the TAB_ constants, so the order of mTabTiles, mTabSelectRes and
     * the fragments built in addFragmentList must follow those constants.
     */
    private final ArrayList<CustomTabEntity> mTabEntityList = new ArrayList<>();
    private final ArrayList<Fragment> mTabFragmentList = new ArrayList<>();
    /**
     * Also read by the openGm web methods, which title the web page with the entry at
     * mSelectPosition.
     */
    private final int[] mTabTiles = {R.string.academy_electric_lib, R.string.academy_audio_lib,
            R.string.academy_video_lib, R.string.academy_audio_video_lib};
    /**
     * Each icon is used for both the selected and the unselected state in addCustomTabList.
     */
    private final int[] mTabSelectRes = {R.mipmap.academy_electric_lib, R.mipmap.academy_audio_lib,
            R.mipmap.academy_video_lib, R.mipmap.academy_new_letter};
    /**
     * These three fields are copied from the last book record drawn by showBookInfo and passed to
     * the reader on continue. They stay 0 until such a record has been drawn.
     */
    private int mChapterIndex;
    private long mParaOffset;
    private long mLineOffset;

    // 当前Tab 默认为书籍
    private int mSelectPosition = TAB_BOOK;

    @Override
    public int onBindLayout() {
        return R.layout.fragment_library;
    }

    @Override
    public int onBindVariableId() {
        return BR.viewModel;
    }

    @Override
    public Class<LibraryVM> onBindViewModel() {
        return LibraryVM.class;
    }

    /**
     * The view model comes from AcademyViewModelFactory.getInstance, which is given the
     * application object rather than this fragment.
     */
    @Override
    public ViewModelProvider.Factory onBindViewModelFactory() {
        return AcademyViewModelFactory.getInstance(BaseApplication.getInstance());
    }

    /**
     * The order matters: initTab hands mTabEntityList to the tab strip and resizes the title at
     * mSelectPosition, so both lists must be filled first.
     */
    @Override
    public void initView(View rootView) {
        addCustomTabList();
        addFragmentList();
        initTab();
    }

    /**
     * Left empty because the data arrives through the observers and through initLastChapter, which
     * onResume schedules.
     */
    @Override
    public void initData() {

    }

    /**
     * The list is cleared before it is rebuilt so that a repeated initView does not double the
     * tabs. Title i is paired with icon i, so both arrays must have the same length.
     */
    public void addCustomTabList() {
        if (mTabEntityList.size() > 0) {
            mTabEntityList.clear();
        }
        for (int i = 0; i < mTabTiles.length; i++) {
            // The resolved string and icon id are captured as effectively final locals, so each
            // anonymous entry returns its own values.
            String title = getString(mTabTiles[i]);
            final int res = mTabSelectRes[i];
            mTabEntityList.add(new CustomTabEntity() {
                @Override
                public String getTabTitle() {
                    return title;
                }

                @Override
                public int getTabSelectedIcon() {
                    return res;
                }

                @Override
                public int getTabUnselectedIcon() {
                    return res;
                }
            });
        }
    }

    private void addFragmentList() {
        // Built once. The child fragments stay added across a repeated initView and are reused.
        if (mTabFragmentList.size() > 0) {
            return;
        }
        // Each child is the navigation result of a route, cast to Fragment. The two middle entries
        // share one path and differ only by gmType 1 or 2, in TAB_GM_AUDIO then TAB_GM_VIDEO
        // order.
        mTabFragmentList.add((Fragment) ARouter.getInstance().build("/academy/electronicLibraryFragment").navigation());

        Postcard gmAudio = ARouter.getInstance().build("/academy/gmWebFragment");
        gmAudio.withInt("gmType", 1);
        mTabFragmentList.add((Fragment) gmAudio.navigation());

        Postcard gmVide = ARouter.getInstance().build("/academy/gmWebFragment");
        gmVide.withInt("gmType", 2);
        mTabFragmentList.add((Fragment) gmVide.navigation());

        mTabFragmentList.add((Fragment) ARouter.getInstance().build("/academy/AudioAndVideoFragment").navigation());
        // Reached only on the first build, so each child is added to the container exactly once.
        addFragment();
    }

    /**
     * All four children are added to fm_library in one transaction, tagged by index from "0" to
     * "3". The child at mSelectPosition, the book tab by default, may reach RESUMED, and the rest
     * are held at CREATED until they are switched to.
     */
    private void addFragment() {
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        for (int i = 0; i < mTabFragmentList.size(); i++) {
            Fragment fragment = mTabFragmentList.get(i);
            ft.add(R.id.fm_library, fragment, i + "");
            if (i == mSelectPosition) {
                ft.setMaxLifecycle(fragment, Lifecycle.State.RESUMED);
            } else {
                ft.setMaxLifecycle(fragment, Lifecycle.State.CREATED);
            }
        }
        // Lets the commit go ahead even after the state has been saved, at the risk that the
        // transaction is lost on restore.
        ft.commitAllowingStateLoss();
    }

    private void initTab() {
        mBinding.tabLibrary.setTabData(mTabEntityList);
        mBinding.tabLibrary.setOnTabSelectListener(new OnTabSelectListener() {

            @Override
            public void onTabSelect(int position) {
                // The old title is shrunk before commitAllowingStateLoss changes mSelectPosition,
                // and the new one is enlarged afterwards. Swapping these steps would resize the
                // wrong tab.
                mBinding.tabLibrary.getTitleView(mSelectPosition).setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtil.sp2px(NORMAL_TEXT_SIZE));
                commitAllowingStateLoss(position);
                mBinding.tabLibrary.getTitleView(mSelectPosition).setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtil.sp2px(SELECT_TEXT_SIZE));
                // Redraws the panel for the new tab. Records belonging to other tabs are ignored
                // by the show methods.
                initLastChapter();
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        // The listener fires only on a change, so the initial tab is enlarged here. sp2px turns 18
        // sp into pixels, which is why the unit passed is PX.
        mBinding.tabLibrary.getTitleView(mSelectPosition).setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtil.sp2px(SELECT_TEXT_SIZE));
    }

    /**
     * Swaps the visible child. The old child is hidden and capped at STARTED, and the new one is
     * shown and raised to RESUMED, even from CREATED on its first visit. Picking the current index
     * returns with no transaction. mSelectPosition is updated last, so callers see the new index
     * once it returns.
     */
    private void commitAllowingStateLoss(int position) {
        if (mSelectPosition == position) {
            return;
        }
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        Fragment hideFragment = mTabFragmentList.get(mSelectPosition);
        ft.hide(hideFragment);
        // 这里当fm的生命周期修改为STARTED时，放弃焦点
        ft.setMaxLifecycle(hideFragment, Lifecycle.State.STARTED);

        Fragment showFragment = mTabFragmentList.get(position);
        ft.show(showFragment);
        // 这里当fm的生命周期修改为RESUMED时，获取焦点
        ft.setMaxLifecycle(showFragment, Lifecycle.State.RESUMED);
        ft.commitAllowingStateLoss();

        mSelectPosition = position;
    }


    /**
     * Only the record's cbid is used. An empty cbid shows a toast and stops. Otherwise the
     * refreshed details come back through mRefreshBookInfo to goRead.
     */
    private void onContinueBookClick(DescribeBookInfoBean bean, View v) {
        String cbid = bean.getCbid();
        if (TextUtils.isEmpty(cbid)) {
            ToastUtil.showToast(getString(R.string.academy_get_book_info_failed));
            return;
        }
        mViewModel.refreshDescribeBookDetail(cbid);
    }

    /**
     * Every observer uses this fragment as its lifecycle owner. Each record LiveData feeds the
     * matching show method, which draws only for the selected tab.
     */
    @Override
    public void initViewObservable() {
        //书籍信息
        mViewModel.mInfoField.observe(this, this::showBookInfo);
        // GM 音频
        mViewModel.mGmAudioBean.observe(this, this::showGmAudioInfo);
        // GM 视频
        mViewModel.mGmVideoBean.observe(this, this::showGmVideoInfo);
        // 音视频
        mViewModel.mAudioVideoField.observe(this, this::showAudioInfo);
        // 书籍刷新成功 跳转阅读器
        mViewModel.mRefreshBookInfo.observe(this, this::goRead);
        // 获取章节列表
        mViewModel.mChapterList.observe(this, new Observer<List<DescribeBookChapterListBean>>() {
            @Override
            public void onChanged(List<DescribeBookChapterListBean> chapterList) {
                // The loading view is cleared first, whatever the outcome.
                mViewModel.postShowTransLoadingViewEvent(false);
                if (chapterList == null || chapterList.size() == 0) {
                    ToastUtil.showToast(getString(R.string.academy_load_chapter_list_failed));
                    return;
                }
                // The chapters are stored in BookChapterUtil before the reader is opened.
                BookChapterUtil.getInstance().setChapters(chapterList);
                // With refreshed details present the reader opens now. Otherwise a refresh is
                // requested with the current record's cbid, which leads back through goRead.
                if (mViewModel.mRefreshBookInfo.getValue() != null) {
                    readBook();
                } else {
                    mViewModel.refreshDescribeBookDetail(mViewModel.mInfoField.getValue().getCbid());
                }
            }
        });
    }

    /**
     * 跳转阅读
     */
    private void goRead(DescribeBookInfoBean bean) {
        // A null refresh result ends the chain: the loading view is cleared and the panel is
        // redrawn from the cached record.
        if (bean == null) {
            mViewModel.postShowTransLoadingViewEvent(false);
            initLastChapter();
            return;
        }
        // A shelf value of 0 shows the "pulled off" toast and cancels opening.
        if (bean.getShelf() == 0) {
            mViewModel.postShowTransLoadingViewEvent(false);
            ToastUtil.showToast(getString(R.string.academy_book_pull_off));
            initLastChapter();
            return;
        }
        // 先获取章节列表
        if (bean.getFileFormat() == 1) {
            mViewModel.getDescribeVolumeChapters(bean.getBizId(), "asc");
        } else {
            readBook();
        }
    }

    /**
     * 阅读器阅读
     */
    private void readBook() {
        // The book is read from mRefreshBookInfo rather than from a parameter, so the chapter-list
        // observer can call this with no arguments.
        DescribeBookInfoBean bean = mViewModel.mRefreshBookInfo.getValue();
        if (bean == null) {
            mViewModel.postShowTransLoadingViewEvent(false);
            return;
        }
        if (bean.getFileFormat() == 1) {
            // The saved tag for this bizId is reused, or a new one is built with an empty string
            // and the current time. Its metadata is then overwritten from the bean and saved
            // before the reader opens.
            OnlineTag onlineTag = OnlineTagHandle.getInstance().getTag(bean.getBizId());
            if (onlineTag == null) {
                onlineTag = new OnlineTag(bean.getBizId(), "", System.currentTimeMillis());
            }
            onlineTag.setBookName(bean.getTitle());
            onlineTag.setTotalChapters(bean.getAllChapter());
            onlineTag.setCoverUrl(bean.getCoverUrl());
            onlineTag.setAuthor(bean.getAuthorName());
            onlineTag.setFileFormat(bean.getFileFormat());
            OnlineTagHandle.getInstance().saveTag(onlineTag);
            mViewModel.postShowTransLoadingViewEvent(false);
            // Passes only the chapter index and paragraph offset taken from the last drawn book
            // record.
            ReaderNavigator.openOnlineBook(getActivity(), bean.getBizId(), mChapterIndex, mParaOffset, null);
        } else {
            epubRead();
        }
    }

    /**
     * 跳转富格式阅读
     */
    private void epubRead() {
        DescribeBookInfoBean bean = mViewModel.mRefreshBookInfo.getValue();
        if (bean == null || bean.getEpubUrl() == null) {
            return;
        }
        // The server path is turned into a file URL for downloading, while the raw path supplies
        // the local file name.
        String epubUrl = bean.getEpubUrl();
        String epubFileUrl = API.getFileUrl(epubUrl);
        // The local name is the last path segment with ".new" replaced by ".epub". For example,
        // "books/abc.new" is stored as download path + "epub/abc.epub".
        String[] epubNames = epubUrl.split("/");
        String epubName = epubNames[epubNames.length - 1];
        String newEpubName = epubName.replace(".new", ".epub");
        String filePath = FileUtil.getDownLoadPath() + "epub/" + newEpubName;
        File bookFile = new File(filePath);
        //本地有, 开始打开书籍
        if (bookFile.exists()) {
            // The file is already on disk, so the loading view is cleared and the reader opens
            // with the saved chapter, paragraph and line offsets.
            mViewModel.postShowTransLoadingViewEvent(false);
            ReaderNavigator.openEpubBook(getActivity(), bean.getBizId(), filePath, bean.getTitle(),
                    bean.getAuthorName(), mChapterIndex, mParaOffset, mLineOffset);
        }
        //本地没有, 先下载下来
        else {
            // With no local file and an empty download URL, nothing further happens.
            if (TextUtils.isEmpty(epubFileUrl)) {
                return;
            }
            // The progress dialog is anchored to the continue button and sized to 0.8 of the
            // screen width.
            CommonDownloadDialog downloadDialog = new CommonDownloadDialog(getContext(), mBinding.tvLibraryContinueRead, 0);
            downloadDialog.setPopupScreenWidthAspect(getContext(), 0.8f);
            // The loading view stays up until onDownloadStart replaces it with the dialog.
            mViewModel.postShowTransLoadingViewEvent(true);

            String downloadPath = FileUtil.getDownLoadPath() + "epub/";
            // Each callback first checks getActivity() so that nothing is drawn once the fragment
            // has no activity, and UI work is posted through runOnUiThread.
            DownloadFileUtil.get().download(epubFileUrl, downloadPath, new DownloadFileUtil.OnDownloadListener() {
                @Override
                public void onDownloadSuccess() {
                    if (getActivity() == null) {
                        return;
                    }
                    getActivity().runOnUiThread(downloadDialog::dismiss);

                    // The download is saved under its original name, epubName, and renamed to the
                    // ".epub" path that the reader and the exists check use. When the two names
                    // are the same, equals is true and no rename happens.
                    File oldFile = new File(downloadPath + epubName);
                    File newFile = new File(filePath);
                    if (oldFile.exists()) {
                        if (!oldFile.equals(newFile) && oldFile.renameTo(newFile)) {
                            oldFile.delete();
                        }
                    }
                    // Opens the downloaded book with the same position fields as the on-disk case.
                    ReaderNavigator.openEpubBook(getActivity(), bean.getBizId(), filePath, bean.getTitle(),
                            bean.getAuthorName(), mChapterIndex,
                            mParaOffset, mLineOffset);
                }

                @Override
                public void onDownloading(int progress) {
                    if (getActivity() == null) {
                        return;
                    }
                    // Each progress value reported by DownloadFileUtil is forwarded to the dialog
                    // on the UI thread.
                    getActivity().runOnUiThread(() -> downloadDialog.setProgress(progress));
                }

                @Override
                public void onDownloadFailed() {
                    if (getActivity() == null) {
                        return;
                    }
                    // A failure is handled on the UI thread. It removes the partial file under its
                    // download name, epubName.
                    getActivity().runOnUiThread(() -> showDownloadFailed(downloadDialog, downloadPath, epubName));
                }

                @Override
                public void onDownloadStart() {
                    if (getActivity() == null) {
                        return;
                    }
                    getActivity().runOnUiThread(() -> showDownloadStart(downloadDialog));
                }
            });
        }
    }


    /**
     * The loading view is swapped for the progress dialog once the download begins.
     */
    private void showDownloadStart(CommonDownloadDialog dialog) {
        mViewModel.postShowTransLoadingViewEvent(false);
        dialog.show();
    }

    /**
     * 下载图书失败
     */
    private void showDownloadFailed(final CommonDownloadDialog dialog, final String downPath, final String filename) {
        // Closes the dialog, clears the loading view, shows a toast from the application context,
        // and deletes any partial file at downPath + filename.
        dialog.dismiss();
        mViewModel.postShowTransLoadingViewEvent(false);
        ToastUtil.showToast(BaseApplication.getInstance().getString(R.string.academy_download_failed));
        File file = new File(downPath + filename);
        if (file.exists()) {
            file.delete();
        }
    }


    @Override
    public void onDestroyView() {
        // Asks DownloadFileUtil to cancel its download before the view is torn down.
        DownloadFileUtil.get().cancelDownload();
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Sets the status bar mode to false again on every resume.
        StatusBarUtils.setStatusBarMode(getActivity(), false);
        // The panel refresh is posted 500 ms later through the panel view's queue, so it runs on
        // the main thread after resume.
        mBinding.llLibraryLastInfo.postDelayed(() -> initLastChapter(), 500L);
    }

    /**
     * 初始化最近阅读
     */
    private void initLastChapter() {
        // For each tab, the cached record is drawn, or the panel is hidden if the record is null
        // or has no name. Fresh data is then requested, and it arrives through the observer to the
        // same show method. Note that getReadingProgress takes 0 for audio and 1 for video, unlike
        // gmType and the TAB_ values.
        switch (mSelectPosition) {
            case TAB_BOOK:
                DescribeBookInfoBean bookBean = mViewModel.mInfoField.getValue();
                if (bookBean == null || TextUtils.isEmpty(bookBean.getTitle())) {
                    mBinding.llLibraryLastInfo.setVisibility(View.GONE);
                } else {
                    showBookInfo(bookBean);
                }
                mViewModel.describeBookProgress();
                break;
            case TAB_GM_AUDIO:
                GmReadingBean gmAudioBean = mViewModel.mGmAudioBean.getValue();
                if (gmAudioBean == null || TextUtils.isEmpty(gmAudioBean.getChoiceVideoName())) {
                    mBinding.llLibraryLastInfo.setVisibility(View.GONE);
                } else {
                    showGmAudioInfo(gmAudioBean);
                }
                mViewModel.getReadingProgress(0);
                break;
            case TAB_GM_VIDEO:
                GmReadingBean gmVideoBean = mViewModel.mGmVideoBean.getValue();
                if (gmVideoBean == null || TextUtils.isEmpty(gmVideoBean.getChoiceVideoName())) {
                    mBinding.llLibraryLastInfo.setVisibility(View.GONE);
                } else {
                    showGmVideoInfo(gmVideoBean);
                }
                mViewModel.getReadingProgress(1);
                break;
            case TAB_AUDIO:
                LastAudioVideoBean audioVideoBean = mViewModel.mAudioVideoField.getValue();
                if (audioVideoBean == null || TextUtils.isEmpty(audioVideoBean.getChoiceVideoName())) {
                    mBinding.llLibraryLastInfo.setVisibility(View.GONE);
                } else {
                    showAudioInfo(audioVideoBean);
                }
                mViewModel.describeRecentlyWatchRecord();
                break;
        }
    }

    /**
     * 展示音视频学习记录
     */
    private void showAudioInfo(LastAudioVideoBean bean) {
        // The tab check runs before the id check. A record with an id of 0 or less hides the panel
        // only while the audio/video tab is selected.
        if (bean == null || TextUtils.isEmpty(bean.getChoiceVideoName())) {
            return;
        }
        if (mSelectPosition != TAB_AUDIO) {
            return;
        }
        // An id of 0 or less hides the panel instead of drawing a record that cannot be opened.
        if (bean.getChoiceVideoId() <= 0) {
            mBinding.llLibraryLastInfo.setVisibility(View.GONE);
        } else {
            mBinding.llLibraryLastInfo.setVisibility(View.VISIBLE);
            mBinding.tvLibraryLastTitle.setText(bean.getChoiceVideoName());
            mBinding.tvLibraryLastChapter.setVisibility(View.GONE);
            mBinding.tvLibraryLastTime.setVisibility(View.VISIBLE);
            // UIUtil.formattedTime turns the saved progress value into display text.
            mBinding.tvLibraryLastTime.setText(UIUtil.formattedTime(bean.getProgressBar()));
            // TYPE_AUDIO gets the listen labels. Every other type gets the watch labels, although
            // only TYPE_VIDEO opens a screen on click.
            if (bean.getType() == TYPE_AUDIO) {
                mBinding.tvLibraryLastIntro.setText(getResources().getString(R.string.academy_last_listen));
                mBinding.tvLibraryContinueRead.setText(getResources().getString(R.string.academy_continue_listen));
            } else {
                mBinding.tvLibraryLastIntro.setText(getResources().getString(R.string.academy_last_watch));
                mBinding.tvLibraryContinueRead.setText(getResources().getString(R.string.academy_continue_read));
            }
            // The listener captures this bean. A later redraw replaces it with a listener for the
            // newer record.
            mBinding.tvLibraryContinueRead.setOnClickListener(v -> {
                //通用音频  通用视频
                if (bean.getType() == TYPE_AUDIO) {
                    // Both detail screens get the id as a string, the flag "continue" as true and
                    // the saved progress. The audio screen takes its title under "title" and the
                    // video screen under "videoTitle".
                    Postcard itemPostcard = ARouter.getInstance().build("/academy/AudioDetailActivity");
                    itemPostcard.withString("id", String.valueOf(bean.getChoiceVideoId()));
                    itemPostcard.withString("title", bean.getChoiceVideoName());
                    itemPostcard.withBoolean("continue", true);
                    itemPostcard.withLong("progress", bean.getProgressBar());
                    itemPostcard.navigation();
                } else if (bean.getType() == TYPE_VIDEO) {
                    Postcard itemPostcard = ARouter.getInstance().build("/academy/VideoDetailActivity");
                    itemPostcard.withString("id", String.valueOf(bean.getChoiceVideoId()));
                    itemPostcard.withString("videoTitle", bean.getChoiceVideoName());
                    itemPostcard.withBoolean("continue", true);
                    itemPostcard.withLong("progress", bean.getProgressBar());
                    itemPostcard.navigation();
                }
            });
        }
    }

    /**
     * Book进度
     */
    private void showBookInfo(DescribeBookInfoBean bookInfoBean) {
        // Returns before touching the position fields if the record has no title or another tab is
        // selected, so those fields track only book records actually drawn.
        if (bookInfoBean == null || TextUtils.isEmpty(bookInfoBean.getTitle())) {
            return;
        }
        if (mSelectPosition != TAB_BOOK) {
            return;
        }

        // The position is cached here because the continue path later passes these fields to the
        // reader, not the bean itself.
        mChapterIndex = bookInfoBean.getChapterIndex();
        mParaOffset = bookInfoBean.getParaOffset();
        mLineOffset = bookInfoBean.getLineOffset();

        mBinding.tvLibraryLastIntro.setText(getString(R.string.academy_last_look));
        mBinding.llLibraryLastInfo.setVisibility(View.VISIBLE);
        mBinding.tvLibraryLastTitle.setText(bookInfoBean.getTitle());

        // Fills the academy_chapter_index format with the chapter index as an integer.
        mBinding.tvLibraryLastChapter.setText(
                String.format(getResources().getString(R.string.academy_chapter_index), mChapterIndex));
        mBinding.tvLibraryLastChapter.setVisibility(View.VISIBLE);
        // INVISIBLE rather than GONE keeps the time view's space in the layout on the book tab.
        mBinding.tvLibraryLastTime.setVisibility(View.INVISIBLE);
        mBinding.tvLibraryContinueRead.setText(getString(R.string.academy_continue_read));
        // The click carries this record, so continue refreshes the book that was last drawn.
        mBinding.tvLibraryContinueRead.setOnClickListener(v -> onContinueBookClick(bookInfoBean, v));
    }

    /**
     * 展示gm音频最近学习
     */
    private void showGmAudioInfo(GmReadingBean gmAudioBean) {
        // Skips records with no name, and records that arrive while another tab is selected.
        if (gmAudioBean == null || TextUtils.isEmpty(gmAudioBean.getChoiceVideoName())) {
            return;
        }
        if (mSelectPosition != TAB_GM_AUDIO) {
            return;
        }
        mBinding.llLibraryLastInfo.setVisibility(View.VISIBLE);
        mBinding.tvLibraryLastIntro.setText(getString(R.string.academy_last_listen));
        mBinding.tvLibraryContinueRead.setText(getString(R.string.academy_continue_listen));
        mBinding.tvLibraryLastTitle.setText(gmAudioBean.getChoiceVideoName());
        mBinding.tvLibraryLastChapter.setVisibility(View.GONE);
        mBinding.tvLibraryLastTime.setVisibility(View.VISIBLE);
        mBinding.tvLibraryLastTime.setText(UIUtil.formattedTime(gmAudioBean.getProgressBar()));
        // The button is rebound on every draw so that it opens the current record's URL.
        mBinding.tvLibraryContinueRead.setOnClickListener(v -> openGmAudioWeb(gmAudioBean, v));
    }

    /**
     * gm 音频 web播放器
     */
    private void openGmAudioWeb(GmReadingBean gmAudioBean, View v) {
        // Both GM tabs open the same web activity. The title comes from the selected tab's string,
        // so it matches the tab the click came from.
        Postcard postcard = ARouter.getInstance().build("/common/GMWebActivity");
        postcard.withString("webViewUrl", gmAudioBean.getChoiceVideoUrl());
        postcard.withString("webViewTitle", getString(mTabTiles[mSelectPosition]));
        postcard.navigation();
    }

    /**
     * 展示gm视频最近学习
     */
    private void showGmVideoInfo(GmReadingBean gmVideoBean) {
        // Skips records with no name, and records that arrive while another tab is selected.
        if (gmVideoBean == null || TextUtils.isEmpty(gmVideoBean.getChoiceVideoName())) {
            return;
        }
        if (mSelectPosition != TAB_GM_VIDEO) {
            return;
        }
        mBinding.llLibraryLastInfo.setVisibility(View.VISIBLE);
        mBinding.tvLibraryLastIntro.setText(getString(R.string.academy_last_watch));
        mBinding.tvLibraryContinueRead.setText(getString(R.string.academy_continue_read));
        mBinding.tvLibraryLastTitle.setText(gmVideoBean.getChoiceVideoName());
        mBinding.tvLibraryLastChapter.setVisibility(View.GONE);
        mBinding.tvLibraryLastTime.setVisibility(View.VISIBLE);
        mBinding.tvLibraryLastTime.setText(UIUtil.formattedTime(gmVideoBean.getProgressBar()));
        // The video variant uses the watch label and the continue-read button text.
        mBinding.tvLibraryContinueRead.setOnClickListener(v -> openGmVideoWeb(gmVideoBean, v));
    }

    /**
     * gm视频 web视频播放器
     */
    private void openGmVideoWeb(GmReadingBean gmVideoBean, View v) {
        // Same web activity as for audio, with this record's URL and the selected tab's title.
        Postcard postcard = ARouter.getInstance().build("/common/GMWebActivity");
        postcard.withString("webViewUrl", gmVideoBean.getChoiceVideoUrl());
        postcard.withString("webViewTitle", getString(mTabTiles[mSelectPosition]));
        postcard.navigation();
    }
}
