/*
 * Shows a "last viewed" panel for the user's latest book, audio or video progress, and turns a tap
 * on its continue button into opening a reader, a web page or a detail screen. Each onResume asks
 * LibraryVM for progress after a 500 ms delay. The progress observer then calls initLastChapter,
 * which picks one show method by item type to fill the panel and set the click listener. A book
 * continue runs a chain of LiveData steps: detail request, mRefreshBookInfo observer, goRead, an
 * optional chapter fetch, then readBook. The mChapterIndex, mParaOffset and mLineOffset fields
 * connect the panel to the reader launch.
 */
package com.tencent.zx.academy.ui.fragment;

import android.text.TextUtils;
import android.view.View;

import com.qq.reader.common.db.handle.OnlineTagHandle;
import com.qq.reader.cservice.onlineread.OnlineTag;
import com.tencent.qcloud.tim.tuikit.live.utils.UIUtil;
import com.tencent.zx.academy.BR;
import com.tencent.zx.academy.R;
import com.tencent.zx.academy.databinding.FragmentNewLibraryBinding;
import com.tencent.zx.academy.mvvm.factory.AcademyViewModelFactory;
import com.tencent.zx.academy.mvvm.viewmodel.LibraryVM;
import com.tencent.zx.api.config.API;
import com.tencent.zx.api.dto.academy.DescribeBookChapterListBean;
import com.tencent.zx.api.dto.academy.DescribeBookInfoBean;
import com.tencent.zx.api.dto.academy.GmReadingBean;
import com.tencent.zx.api.dto.academy.LastAudioVideoBean;
import com.tencent.zx.api.dto.academy.LibraryProgressBean;
import com.tencent.zx.api.dto.common.SystemConfigBean;
import com.tencent.zx.api.util.BookChapterUtil;
import com.tencent.zx.api.util.FileUtil;
import com.tencent.zx.base.BaseApplication;
import com.tencent.zx.base.mvvm.BaseMvvmFragment;
import com.tencent.zx.base.util.DownloadFileUtil;
import com.tencent.zx.base.view.dialog.TipDialog;
import com.tencent.zx.res.util.StatusBarUtils;
import com.tencent.zx.res.util.ToastUtil;
import com.tencent.zx.res.view.dialog.CommonDownloadDialog;

import java.io.File;
import java.util.List;

import unnamed.ReaderNavigator;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.Postcard;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

public class NewLibraryFragment extends BaseMvvmFragment<FragmentNewLibraryBinding, LibraryVM> {
    //光明-音频库
    public final static int GM_TYPE_AUDIO = 0;
    //光明-影视库
    public final static int GM_TYPE_VIDEO = 1;
    //光明-时政宣讲
    public final static int GM_TYPE_SPSX = 2;

    //书籍
    public final static int TAB_BOOK = 1;
    //音频
    public final static int TAB_GM_AUDIO = 2;
    //视频
    public final static int TAB_GM_VIDEO = 3;
    //音视频
    public final static int TAB_AUDIO = 4;

    /**
     * This is the last value received from mType. It starts at 0, which is GM_TYPE_AUDIO, until
     * the first change arrives.
     */
    private int mGmType;
    /**
     * Holds the latest non-null progress. A null update hides the panel but leaves this field as
     * it was.
     */
    private LibraryProgressBean mLibraryProgressBean;

    /**
     * The reading position is copied from book progress in showBookInfo and passed to the reader
     * later. If the latest progress is not a book, the values from an earlier book remain.
     */
    private int mChapterIndex;
    private long mParaOffset;
    private long mLineOffset;

    TipDialog mTipDialog;

    /**
     * This method and the three after it give the base class the view model factory, the binding
     * variable id, the view model class and the layout.
     */
    @Override
    public ViewModelProvider.Factory onBindViewModelFactory() {
        return AcademyViewModelFactory.getInstance(BaseApplication.getInstance());
    }

    @Override
    public int onBindVariableId() {
        return BR.viewModel;
    }

    @Override
    public Class<LibraryVM> onBindViewModel() {
        return LibraryVM.class;
    }

    @Override
    public int onBindLayout() {
        return R.layout.fragment_new_library;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        super.initView();
    }

    @Override
    public void initView(View root) {
        // The same status bar mode is set again in onResume, so it is restored whenever the
        // fragment comes back.
        StatusBarUtils.setStatusBarMode(getActivity(), false);
    }

    @Override
    public void initViewObservable() {
        // A change in type stores the type and also requests a fresh code. The code observer below
        // then builds the page URL for that type.
        mViewModel.mType.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer type) {
                onGmTypeChanged(type);
            }
        });
        mViewModel.mCode.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String code) {
                // The URL is the type's base address plus "?Code=" and the code, for example base
                // + "?Code=abc". An empty code returns before any navigation happens. The audio
                // case adds the extra gmType 1, video adds 2, and the SPSX case adds no gmType
                // extra.
                switch (mGmType) {
                    case GM_TYPE_AUDIO: {
                        String urlAudio = API.getGuangMingWang(1);
                        if (TextUtils.isEmpty(code)) {
                            return;
                        }
                        String postUrl = urlAudio + "?Code=" + code;
                        Postcard postcard = ARouter.getInstance().build("/common/GMWebActivity");
                        postcard.withString("webViewUrl", postUrl);
                        postcard.withString("webViewTitle", getString(R.string.academy_audio_lib));
                        postcard.withInt("gmType", 1);
                        postcard.navigation();
                        break;
                    }
                    case GM_TYPE_VIDEO: {
                        String urlVideo = API.getGuangMingWang(2);
                        if (TextUtils.isEmpty(code)) {
                            return;
                        }
                        String postUrl = urlVideo + "?Code=" + code;
                        Postcard postcard = ARouter.getInstance().build("/common/GMWebActivity");
                        postcard.withString("webViewUrl", postUrl);
                        postcard.withString("webViewTitle", getString(R.string.academy_video_lib));
                        postcard.withInt("gmType", 2);
                        postcard.navigation();
                        break;
                    }
                    case GM_TYPE_SPSX: {
                        String urlSpsx = API.getGuangMingWang(3);
                        if (TextUtils.isEmpty(code)) {
                            return;
                        }
                        String postUrl = urlSpsx + "?Code=" + code;
                        Postcard postcard = ARouter.getInstance().build("/common/GMWebActivity");
                        postcard.withString("webViewUrl", postUrl);
                        postcard.withString("webViewTitle", getString(R.string.academy_new_letter));
                        postcard.navigation();
                        break;
                    }
                }
            }
        });
        // A single TipDialog is reused. If it is already open it is dismissed first, then it gets
        // the new tip text and is shown again. The same steps appear in each disable callback.
        mViewModel.mSystemConfig.observe(this, new Observer<SystemConfigBean>() {
            @Override
            public void onChanged(SystemConfigBean bean) {
                if (mTipDialog != null && mTipDialog.isShowing()) {
                    mTipDialog.dismiss();
                }
                if (mTipDialog == null) {
                    mTipDialog = new TipDialog(getActivity());
                }
                mTipDialog.setText(bean.getTip());
                mTipDialog.show();
            }
        });
        // This is the middle step of the book chain. A detail result, or null, goes to goRead.
        mViewModel.mRefreshBookInfo.observe(this, bean -> goRead(bean));
        mViewModel.mChapterList.observe(this, new Observer<List<DescribeBookChapterListBean>>() {
            @Override
            public void onChanged(List<DescribeBookChapterListBean> listBeans) {
                // The loading overlay is turned off first, so it closes on both the failure path
                // and the success path.
                mViewModel.postShowTransLoadingViewEvent(false);
                if (listBeans == null || listBeans.size()==0) {//获取失败
                    ToastUtil.showToast(getString(R.string.academy_load_chapter_list_failed));
                    return;
                }
                // Chapters are stored in the shared BookChapterUtil before any reader is opened.
                BookChapterUtil.getInstance().setChapters(listBeans);
                // If no book detail is loaded yet, the detail is requested using the cbid from
                // mInfoField. Its result comes back through mRefreshBookInfo, then goRead, which
                // for format 1 fetches chapters again. If a detail already exists, the book opens
                // directly.
                if (mViewModel.mRefreshBookInfo.getValue() == null) {
                    mViewModel.refreshDescribeBookDetail(mViewModel.mInfoField.getValue().getCbid());
                }else{
                    readBook();
                }
            }
        });


        mViewModel.mLibraryProgressBean.observe(this, new Observer<LibraryProgressBean>() {
            @Override
            public void onChanged(LibraryProgressBean bean) {
                // A null progress hides the panel. A non-null one is stored and rendered.
                if (bean == null) {
                    mBinding.llLibraryLastInfo.setVisibility(View.GONE);
                } else {
                    mLibraryProgressBean = bean;
                    initLastChapter();
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        StatusBarUtils.setStatusBarMode(getActivity(), false);

        // The delayed post is attached to the panel view. Every resume, including a return from a
        // reader or detail screen, triggers a new progress request about 500 ms later.
        mBinding.llLibraryLastInfo.postDelayed(new Runnable() {
            @Override
            public void run() {
                refreshLibraryProgress();
            }
        }, 500);
    }

    private void onGmTypeChanged(Integer type) {
        // The code request is made before mGmType is assigned. The mCode observer therefore sees
        // the new type only for a code delivered after this method returns.
        mViewModel.getGuangMingCode();
        mGmType = type;
    }

    private void refreshLibraryProgress() {
        mViewModel.describeLibraryProgress();
    }

    /**
     * This method and the two GM continue handlers below each pass their own code to checkEnable.
     * enable() continues the flow, and disable() shows the returned tip.
     */
    private void onBookContinueClick(DescribeBookInfoBean bean, View v) {
        mViewModel.checkEnable("1001", new LibraryVM.SystemConfigListener() {
            @Override
            public void enable() {
                // The book id is the cbid copied from progress in initLastChapter. An empty cbid
                // shows a toast and requests nothing.
                String bizId = bean.getCbid();
                if (TextUtils.isEmpty(bizId)) {//bizId为空，req Error
                    ToastUtil.showToast(getString(R.string.academy_get_book_info_failed));
                    return;
                }
                //获取书籍信息
                mViewModel.refreshDescribeBookDetail(bizId);
            }

            @Override
            public void disable(SystemConfigBean bean) {
                if (mTipDialog != null && mTipDialog.isShowing()) {
                    mTipDialog.dismiss();
                }
                if (mTipDialog == null) {
                    mTipDialog = new TipDialog(getActivity());
                }
                mTipDialog.setText(bean.getTip());
                mTipDialog.show();
            }
        });

    }

    /**
     * On enable, the saved choiceVideoUrl opens directly in the web activity, with no code step
     * and no gmType extra.
     */
    private void onGmAudioContinueClick(GmReadingBean bean, View v) {
        mViewModel.checkEnable("1002", new LibraryVM.SystemConfigListener() {
            @Override
            public void enable() {
                Postcard postcard = ARouter.getInstance().build("/common/GMWebActivity");
                postcard.withString("webViewUrl", bean.getChoiceVideoUrl());
                postcard.withString("webViewTitle", getString(R.string.academy_audio_lib));
                postcard.navigation();


            }

            @Override
            public void disable(SystemConfigBean bean) {
                if (mTipDialog != null && mTipDialog.isShowing()) {
                    mTipDialog.dismiss();
                }
                if (mTipDialog == null) {
                    mTipDialog = new TipDialog(getActivity());
                }
                mTipDialog.setText(bean.getTip());
                mTipDialog.show();
            }
        });
    }

    /**
     * Opens an EPUB from a local copy if one exists. Otherwise it downloads the file while showing
     * a progress dialog, then opens it. The saved reading position is passed to openEpubBook in
     * both cases.
     */
    private void epubRead() {
        DescribeBookInfoBean bean = mViewModel.mRefreshBookInfo.getValue();
        // With no loaded detail or no EPUB URL, the method returns without hiding a loading
        // overlay.
        if(bean==null||bean.getEpubUrl()==null){
            return;
        }
        String epubUrl = bean.getEpubUrl();
        String url = API.getFileUrl(epubUrl);
        //取文件名称
        String [] list = epubUrl.split("/");
        String fileName =  list[list.length-1];
        //如果存在 则直接打开文件 不需要重新下载
        String epubPath = FileUtil.getDownLoadPath()+"epub/"+fileName.replace(".new",".epub");
        File epubFile = new File(epubPath);
        // An existing local file opens at once, with no network request.
        if(epubFile.exists()) {
            mViewModel.postShowTransLoadingViewEvent(false);
            ReaderNavigator.openEpubBook(getActivity(),bean.getBizId(),epubPath,bean.getTitle(),bean.getAuthorName(),mChapterIndex,mParaOffset,mLineOffset);
        }else{

            // An empty resolved URL returns before the dialog or the loading overlay is created.
            if(TextUtils.isEmpty(url)) return;

            CommonDownloadDialog downloadDialog = new CommonDownloadDialog(getContext(),mBinding.tvLibraryContinueRead,0);
            downloadDialog.setPopupScreenWidthAspect(getContext(),0.8F);//设置弹框大小
            mViewModel.postShowTransLoadingViewEvent(true);
            String filePath = FileUtil.getDownLoadPath()+"epub/";
            // The download targets the epub directory. The callbacks expect the file to appear
            // there under fileName and later move it to epubPath.
            DownloadFileUtil.get().download(url, filePath,new DownloadFileUtil.OnDownloadListener(){

                @Override
                public void onDownloadFailed() {
                    // Each UI callback does nothing if the fragment is no longer attached to an
                    // activity. UI changes are moved to the main thread through runOnUiThread.
                    if(getActivity()==null) return;
                    getActivity().runOnUiThread(() -> {
                        downloadDialog.dismiss();
                        mViewModel.postShowTransLoadingViewEvent(false);
                        ToastUtil.showToast(BaseApplication.getInstance().getString(R.string.academy_download_failed));
                        //下载失败需要把残留的不完整文件删除
                        File errorFile = new File(filePath+fileName);
                        if(errorFile.exists()){
                            errorFile.delete();
                        }
                    });
                }

                @Override
                public void onDownloadStart() {
                    if(getActivity()==null) return;
                    getActivity().runOnUiThread(() -> {
                        //隐藏转圈菊花，弹出下载弹框
                        mViewModel.postShowTransLoadingViewEvent(false);
                        downloadDialog.show();
                    });

                }

                @Override
                public void onDownloading(int progress) {
                    if(getActivity()==null) return;
                    getActivity().runOnUiThread(() -> {
                        // The progress value is passed to the dialog unchanged.
                        downloadDialog.setProgress(progress);
                    });
                }

                @Override
                public void onDownloadSuccess() {
                    // If the activity is gone, the method returns here, so no rename and no open
                    // happen.
                    if(getActivity()==null) return;
                    getActivity().runOnUiThread(() -> {
                        downloadDialog.dismiss();
                    });

                    // The rename and the reader launch run on the thread that calls this callback,
                    // not inside runOnUiThread.
                    File downloadFile = new File(filePath+fileName);//下载下来的epub临时文件
                    File changeFile = new File(epubPath);//目标文件名称
                    // If fileName has no ".new", the two paths are the same file, so nothing is
                    // renamed. Otherwise the download is renamed to the .epub target. If the
                    // rename fails, the reader still opens epubPath.
                    if(downloadFile.exists()&&!downloadFile.equals(changeFile)){
                        boolean isSuccess = downloadFile.renameTo(changeFile);
                        if(isSuccess){
                            downloadFile.delete();//删除临时文件
                        }
                    }
                    ReaderNavigator.openEpubBook(getActivity(),bean.getBizId(),epubPath,bean.getTitle(),bean.getAuthorName(),mChapterIndex,mParaOffset,mLineOffset);

                }
            });
        }
    }

    /**
     * The video counterpart of onGmAudioContinueClick. It checks its own code and uses the video
     * library title.
     */
    private void onGmVideoContinueClick(GmReadingBean bean, View v) {
        mViewModel.checkEnable("1003", new LibraryVM.SystemConfigListener() {
            @Override
            public void enable() {
                Postcard postcard = ARouter.getInstance().build("/common/GMWebActivity");
                postcard.withString("webViewUrl", bean.getChoiceVideoUrl());
                postcard.withString("webViewTitle", getString(R.string.academy_video_lib));
                postcard.navigation();
            }

            @Override
            public void disable(SystemConfigBean bean) {
                if (mTipDialog != null && mTipDialog.isShowing()) {
                    mTipDialog.dismiss();
                }
                if (mTipDialog == null) {
                    mTipDialog = new TipDialog(getActivity());
                }
                mTipDialog.setText(bean.getTip());
                mTipDialog.show();
            }
        });
    }

    /**
     * This method decides the book path from the detail result. Null closes the overlay.
     * getShelf()==0 shows the pulled-off toast. Format 1 first fetches chapters in ascending
     * order, and the mChapterList observer then calls readBook. Other formats call readBook
     * directly.
     */
    private void goRead(DescribeBookInfoBean bean){
        if (bean == null) {
            mViewModel.postShowTransLoadingViewEvent(false);
            return;
        }
        if(bean.getShelf()==0){
            mViewModel.postShowTransLoadingViewEvent(false);
            ToastUtil.showToast(getString(R.string.academy_book_pull_off));
            return;
        }
        if (bean.getFileFormat()==1) {  //新文档格式阅读前 先获取章节信息
            mViewModel.getDescribeVolumeChapters(bean.getBizId(),"asc");
        } else {//其他格式直接阅读
            readBook();
        }

    }

    /**
     * Builds a type-specific bean from the progress and hands it to a show method. A missing title
     * or name, or for TAB_AUDIO a negative video id, hides the panel. A type matching no case
     * leaves the panel as it was.
     */
    private void initLastChapter() {
        if (mLibraryProgressBean == null) {
            mBinding.llLibraryLastInfo.setVisibility(View.GONE);
            return;
        }
        switch (mLibraryProgressBean.getType()) {
            case TAB_BOOK: {
                if (TextUtils.isEmpty(mLibraryProgressBean.getTitle())) {
                    mBinding.llLibraryLastInfo.setVisibility(View.GONE);
                    return;
                }
                // Only the fields the panel and the continue click need are copied: title,
                // position and cbid.
                DescribeBookInfoBean bean = new DescribeBookInfoBean();
                bean.setTitle(mLibraryProgressBean.getTitle());
                bean.setChapterIndex(mLibraryProgressBean.getChapterIndex());
                bean.setParaOffset(mLibraryProgressBean.getParaOffset());
                bean.setLineOffset(mLibraryProgressBean.getLineOffset());
                bean.setCbid(mLibraryProgressBean.getCbid());
                showBookInfo(bean);
                break;
            }
            case TAB_GM_VIDEO:
            case TAB_GM_AUDIO: {
                if (TextUtils.isEmpty(mLibraryProgressBean.getChoiceVideoName())) {
                    mBinding.llLibraryLastInfo.setVisibility(View.GONE);
                    return;
                }
                GmReadingBean bean = new GmReadingBean();
                bean.setChoiceVideoName(mLibraryProgressBean.getChoiceVideoName());
                bean.setChoiceVideoUrl(mLibraryProgressBean.getChoiceVideoUrl());
                bean.setProgressBar(mLibraryProgressBean.getProgressBar());
                // GM audio and GM video share the same bean and checks. They differ only in labels
                // and in the click handler.
                if (mLibraryProgressBean.getType() == TAB_GM_AUDIO) {
                    showGmAudioInfo(bean);
                } else {
                    showGmVideoInfo(bean);
                }
                break;
            }
            case TAB_AUDIO:
                if ( TextUtils.isEmpty(mLibraryProgressBean.getChoiceVideoName())||
                        mLibraryProgressBean.getChoiceVideoId() < 0) {
                    mBinding.llLibraryLastInfo.setVisibility(View.GONE);
                    return;
                }

                LastAudioVideoBean bean = new LastAudioVideoBean();
                bean.setChoiceVideoName(mLibraryProgressBean.getChoiceVideoName());
                bean.setProgressBar(mLibraryProgressBean.getProgressBar());
                // The video type is copied into the bean's type. showAudioInfo later branches on
                // it: 0 means audio, anything else is labelled as video.
                bean.setType(mLibraryProgressBean.getVideoType());
                bean.setChoiceVideoId(mLibraryProgressBean.getChoiceVideoId());

                showAudioInfo(bean);
                break;
        }
    }

    /**
     * Reads the detail from mRefreshBookInfo rather than taking a parameter. It can be reached
     * from goRead or from the chapter observer.
     */
    private void readBook() {
        DescribeBookInfoBean bean = mViewModel.mRefreshBookInfo.getValue();
        if (bean == null) {
            mViewModel.postShowTransLoadingViewEvent(false);
            return;
        }
        if (bean.getFileFormat()==1) {  //新文档格式阅读器
            // For format 1, the saved OnlineTag for the book is reused, or a new one is created
            // with the current time. Its metadata is refreshed from the detail and saved before
            // the online reader opens.
            OnlineTag tag = OnlineTagHandle.getInstance().getTag(bean.getBizId());
            if (tag == null) {
                tag = new OnlineTag(bean.getBizId(), "", System.currentTimeMillis());
            }
            tag.setBookName(bean.getTitle());
            tag.setTotalChapters(bean.getAllChapter());
            tag.setCoverUrl(bean.getCoverUrl());
            tag.setAuthor(bean.getAuthorName());
            tag.setFileFormat(bean.getFileFormat());
            OnlineTagHandle.getInstance().saveTag(tag);

            mViewModel.postShowTransLoadingViewEvent(false);
            // The online reader receives the chapter index and paragraph offset. mLineOffset is
            // not passed here.
            ReaderNavigator.openOnlineBook(getActivity(),bean.getBizId(),mChapterIndex,mParaOffset,null);
        } else {//epub阅读器
           epubRead();
        }
    }

    /**
     * Fills the panel for TAB_AUDIO progress. The time row shows the progress formatted by
     * UIUtil.formattedTime, and the chapter row is hidden.
     */
    private void showAudioInfo(LastAudioVideoBean bean){
        mBinding.llLibraryLastInfo.setVisibility(View.VISIBLE);
        mBinding.tvLibraryLastTitle.setText(bean.getChoiceVideoName());
        mBinding.tvLibraryLastChapter.setVisibility(View.GONE);

        mBinding.tvLibraryLastTime.setVisibility(View.VISIBLE);
        mBinding.tvLibraryLastTime.setText(UIUtil.formattedTime(bean.getProgressBar()));
        if(bean.getType()==0) {//音频
            mBinding.tvLibraryLastIntro.setText(getResources().getString(R.string.academy_last_listen));
            mBinding.tvLibraryContinueRead.setText(getResources().getString(R.string.academy_continue_listen));
        }else{//视频
            mBinding.tvLibraryLastIntro.setText(getResources().getString(R.string.academy_last_watch));
            mBinding.tvLibraryContinueRead.setText(getResources().getString(R.string.academy_continue_read));
        }

        mBinding.tvLibraryContinueRead.setOnClickListener(v -> {
            // Type 0 opens the audio detail screen and type 1 the video detail screen. Both are
            // opened in continue mode with the saved progress and the id as a string. Any other
            // type does nothing when tapped.
            if (bean.getType()==0) {
                Postcard postcard = ARouter.getInstance().build("/academy/AudioDetailActivity");
                postcard.withString("id", String.valueOf(bean.getChoiceVideoId()));
                postcard.withString("title", bean.getChoiceVideoName());
                postcard.withBoolean("continue", true);
                postcard.withLong("progress", bean.getProgressBar());
                postcard.navigation();
            } else {
                if(bean.getType()==1) {
                    Postcard postcard = ARouter.getInstance().build("/academy/VideoDetailActivity");
                    postcard.withString("id", String.valueOf(bean.getChoiceVideoId()));
                    postcard.withString("videoTitle", bean.getChoiceVideoName());
                    postcard.withBoolean("continue", true);
                    postcard.withLong("progress", bean.getProgressBar());
                    postcard.navigation();
                }
            }
        });
    }

    /**
     * This is the only place the three position fields are set. The chapter row formats
     * mChapterIndex into the academy_chapter_index string. The time row is made INVISIBLE rather
     * than GONE, so it keeps its space.
     */
    private void showBookInfo(DescribeBookInfoBean bean) {
        mChapterIndex = bean.getChapterIndex();
        mParaOffset = bean.getParaOffset();
        mLineOffset = bean.getLineOffset();
        mBinding.tvLibraryLastIntro.setText(getString(R.string.academy_last_look));
        mBinding.llLibraryLastInfo.setVisibility(View.VISIBLE);
        mBinding.tvLibraryLastTitle.setText(bean.getTitle());
        mBinding.tvLibraryLastChapter.setText(String.format(getResources().getString(R.string.academy_chapter_index), mChapterIndex));
        mBinding.tvLibraryLastChapter.setVisibility(View.VISIBLE);
        mBinding.tvLibraryLastTime.setVisibility(View.INVISIBLE);
        mBinding.tvLibraryContinueRead.setText(getString(R.string.academy_continue_read));
        // The listener captures this bean, so a tap uses the cbid from the progress shown at the
        // time it was bound.
        mBinding.tvLibraryContinueRead.setOnClickListener(v -> {
            onBookContinueClick(bean, v);
        });
    }

    /**
     * Same layout as the audio panel: the chapter row is hidden and the formatted time is shown. A
     * tap goes through onGmAudioContinueClick.
     */
    private void showGmAudioInfo(GmReadingBean bean) {
        mBinding.llLibraryLastInfo.setVisibility(View.VISIBLE);
        mBinding.tvLibraryLastIntro.setText(getString(R.string.academy_last_listen));
        mBinding.tvLibraryContinueRead.setText(getString(R.string.academy_continue_listen));
        mBinding.tvLibraryLastTitle.setText(bean.getChoiceVideoName());
        mBinding.tvLibraryLastChapter.setVisibility(View.GONE);

        mBinding.tvLibraryLastTime.setVisibility(View.VISIBLE);
        mBinding.tvLibraryLastTime.setText(UIUtil.formattedTime(bean.getProgressBar()));
        mBinding.tvLibraryContinueRead.setOnClickListener(v -> {
            onGmAudioContinueClick(bean, v);
        });
    }

    /**
     * Video version of showGmAudioInfo. It uses watch labels, the continue-read button text and
     * the video click handler.
     */
    private void showGmVideoInfo(GmReadingBean bean) {
        mBinding.llLibraryLastInfo.setVisibility(View.VISIBLE);
        mBinding.tvLibraryLastIntro.setText(getString(R.string.academy_last_watch));
        mBinding.tvLibraryContinueRead.setText(getString(R.string.academy_continue_read));
        mBinding.tvLibraryLastTitle.setText(bean.getChoiceVideoName());
        mBinding.tvLibraryLastChapter.setVisibility(View.GONE);

        mBinding.tvLibraryLastTime.setVisibility(View.VISIBLE);
        mBinding.tvLibraryLastTime.setText(UIUtil.formattedTime(bean.getProgressBar()));
        mBinding.tvLibraryContinueRead.setOnClickListener(v -> {
            onGmVideoContinueClick(bean, v);
        });
    }
}
