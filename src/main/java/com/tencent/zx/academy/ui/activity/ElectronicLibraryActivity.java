/*
 * Runs the e-book library home screen: category tabs over a pager of per-category fragments, a
 * search box, and a "last read" card that resumes reading a book. The view model drives the screen
 * through observed LiveData. Book types build the tabs, mInfoField fills the card, and
 * mRefreshBookInfo triggers goRead. For txt books, mChapterList then triggers readBook. A tap on
 * continue runs this chain: config check, refreshDescribeBookDetail, goRead, then either chapter
 * loading and readBook for txt or epubRead for epub. epubRead opens a local file or downloads it
 * first.
 */
package com.tencent.zx.academy.ui.activity;

import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.qq.reader.common.db.handle.OnlineTagHandle;
import com.qq.reader.cservice.onlineread.OnlineTag;
import com.tencent.zx.academy.BR;
import com.tencent.zx.academy.R;
import com.tencent.zx.academy.databinding.ActivityElectronicLibraryBinding;
import com.tencent.zx.academy.mvvm.factory.AcademyViewModelFactory;
import com.tencent.zx.academy.mvvm.viewmodel.ElectronicLibraryVM;
import com.tencent.zx.api.config.API;
import com.tencent.zx.api.dto.academy.DescribeBookChapterListBean;
import com.tencent.zx.api.dto.academy.DescribeBookInfoBean;
import com.tencent.zx.api.dto.academy.DescribeBookTypeBean;
import com.tencent.zx.api.dto.common.SystemConfigBean;
import com.tencent.zx.api.util.BookChapterUtil;
import com.tencent.zx.api.util.FileUtil;
import com.tencent.zx.base.BaseApplication;
import com.tencent.zx.base.mvvm.BaseMvvmActivity;
import com.tencent.zx.base.mvvm.model.SystemConfigModel;
import com.tencent.zx.base.rxjava.RxObserver;
import com.tencent.zx.base.util.DownloadFileUtil;
import com.tencent.zx.base.view.CustomToolbar;
import com.tencent.zx.base.view.dialog.TipDialog;
import com.tencent.zx.res.http.RxAdapter;
import com.tencent.zx.res.util.ToastUtil;
import com.tencent.zx.res.view.dialog.CommonDownloadDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import com.alibaba.android.arouter.launcher.ARouter;
import androidx.lifecycle.Observer;
import unnamed.ReaderNavigator;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.lifecycle.ViewModelProvider;

/**
 * @description : 电子书库首界面
 */

public class ElectronicLibraryActivity extends BaseMvvmActivity<ActivityElectronicLibraryBinding, ElectronicLibraryVM> {
    /**
     * One fragment per book category, appended in initTabLayout; the pager adapter reads its size
     * and items straight from this list.
     */
    private List<Fragment> mFragmentList = new ArrayList<>();
    /**
     * Reading position copied from the last book shown on the card by showBookInfo; passed to the
     * reader when reading resumes.
     */
    private int mChapterIndex;
    private long mParaOffset;
    /**
     * Used only when opening an epub; the txt reader call takes the chapter index and paragraph
     * offset only.
     */
    private long mLineOffset;
    /**
     * Created lazily on the first blocked continue tap and then reused.
     */
    TipDialog mTipDialog;

    @Override
    public void initContentView() {
        super.initContentView();
    }

    @Override
    public int onBindLayout() {
        return R.layout.activity_electronic_library;
    }

    @Override
    public Class<ElectronicLibraryVM> onBindViewModel() {
        return ElectronicLibraryVM.class;
    }

    @Override
    public ViewModelProvider.Factory onBindViewModelFactory() {
        return AcademyViewModelFactory.getInstance(BaseApplication.getInstance());
    }

    @Override
    public int onBindVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initView() {
        // Every change of the search text goes to updateTabVisibility.
        mBinding.svSearch.setInputListener(data -> updateTabVisibility(data));
    }

    /**
     * Any non-empty word, e.g. "a", hides both the tab strip and the pager so only search results
     * remain; clearing the text back to "" shows them again.
     */
    private void updateTabVisibility(String word) {// 隐藏掉中间内容
        if (!TextUtils.isEmpty(word)){
            mBinding.stTab.setVisibility(View.GONE);
            mBinding.vpElectricKinds.setVisibility(View.GONE);
        }else{
            mBinding.stTab.setVisibility(View.VISIBLE);
            mBinding.vpElectricKinds.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void initListener() {
    }

    @Override
    public void initData() {
        // The category list comes back through getBookList(), whose observer builds the tabs.
        mViewModel.getDescribeBookType();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Posted on the card view with a 500 ms delay, so the card is rebuilt and progress is
        // asked for again on the UI thread each time the screen resumes.
        mBinding.includeLastInfo.llLibraryLastInfo.postDelayed(this::initLastChapter, 500);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the epub download that epubRead may have started, because its success callback
        // would open the reader from this activity.
        DownloadFileUtil.get().cancelDownload();
    }

    @Override
    public void initToolbar(CustomToolbar customToolbar) {
        super.initToolbar(customToolbar);
        // The feature text opens the after-reading screen; the bookcase icon has a listener but is
        // set invisible.
        customToolbar.setContent(getString(R.string.academy_electric_lib))// 标题
                .setCommonImageStyle()
                .setFeatureText(getString(R.string.academy_after_reading))
                .setFeatureTextColor(getResources().getColor(R.color.public_color_2163E0))
                .setFeatureVisible(true)
                .setIconRes(R.mipmap.academy_electronic_library)
                .setIconVisible(false)
                .iconListener(v -> {// "我的书架"

                    ARouter.getInstance().build("/academy/BookcaseActivity").navigation();
                })
                .featureListener(v ->
                        ARouter.getInstance().build("/academy/AfterReadingActivity").navigation());
    }


    @Override
    public void initViewObservable() {
        // Each new category list builds the tabs, each book info refreshes the card, and each
        // refreshed book detail starts goRead.
        mViewModel.getBookList().observe(this, bookList -> initTabLayout(bookList));
        mViewModel.mInfoField.observe(this, bookInfo -> showBookInfo(bookInfo));
        mViewModel.mRefreshBookInfo.observe(this, book -> goRead(book));
        // Receives the chapters requested by goRead for txt books. An empty or null list ends the
        // flow with a toast. Otherwise the chapters are stored in BookChapterUtil. If no refreshed
        // detail exists yet, it is fetched using the cbid of the book in mInfoField, which leads
        // back to goRead. If a refreshed detail exists, reading starts.
        mViewModel.mChapterList.observe(this, new Observer<List<DescribeBookChapterListBean>>() {
            @Override
            public void onChanged(List<DescribeBookChapterListBean> list) {
                mViewModel.postShowTransLoadingViewEvent(false);
                if (list == null || list.size() == 0) {
                    ToastUtil.showToast(getString(R.string.academy_load_chapter_list_failed));
                    return;
                }
                BookChapterUtil.getInstance().setChapters(list);
                if (mViewModel.mRefreshBookInfo.getValue() == null) {
                    mViewModel.refreshDescribeBookDetail(mViewModel.mInfoField.getValue().getCbid());
                } else {
                    readBook();
                }
            }
        });
    }


    /**
     * With no book, or a book without a title, the card is hidden; otherwise it is redrawn from
     * the cached info. Progress is requested in both cases.
     */
    private void initLastChapter() {
        DescribeBookInfoBean bookInfo = mViewModel.mInfoField.getValue();
        if (bookInfo == null || TextUtils.isEmpty(bookInfo.getTitle())) {
            mBinding.includeLastInfo.llLibraryLastInfo.setVisibility(View.GONE);
        } else {
            showBookInfo(bookInfo);
        }
        mViewModel.describeBookProgress();
    }

    /**
     * Returns without touching the card or the stored position when there is no titled book.
     * Otherwise it saves the position first, because the continue listener and the reader calls
     * use these fields. A chapter index of 3 is formatted into the academy_chapter_index string.
     * The time view is INVISIBLE, so it keeps its layout space.
     */
    private void showBookInfo(DescribeBookInfoBean bookInfo) {
        if (bookInfo == null || TextUtils.isEmpty(bookInfo.getTitle())) return;
        mChapterIndex = bookInfo.getChapterIndex();
        mParaOffset = bookInfo.getParaOffset();
        mLineOffset = bookInfo.getLineOffset();
        mBinding.includeLastInfo.tvLibraryLastIntro.setText(getString(R.string.academy_last_look));
        mBinding.includeLastInfo.llLibraryLastInfo.setVisibility(View.VISIBLE);
        mBinding.includeLastInfo.tvLibraryLastTitle.setText(bookInfo.getTitle());
        mBinding.includeLastInfo.tvLibraryLastChapter.setText(String.format(getResources().getString(R.string.academy_chapter_index), mChapterIndex));
        mBinding.includeLastInfo.tvLibraryLastChapter.setVisibility(View.VISIBLE);
        mBinding.includeLastInfo.tvLibraryLastTime.setVisibility(View.INVISIBLE);
        mBinding.includeLastInfo.tvLibraryContinueRead.setText(getString(R.string.academy_continue_read));
        // The listener captures this bookInfo, so a later call to showBookInfo replaces it with
        // the newer book.
        mBinding.includeLastInfo.tvLibraryContinueRead.setOnClickListener(v -> checkConfigAndRefresh(bookInfo, v));
    }
    /**
     * Fetches the system configs on every tap and looks up the entry keyed "1001". If that entry
     * is missing, the tap does nothing. Status 0 refreshes the book detail by cbid, and an empty
     * cbid shows a toast instead. Any other status shows that entry's tip text in the shared
     * TipDialog.
     */
    private void checkConfigAndRefresh(DescribeBookInfoBean bookInfo, View v) {
        SystemConfigModel model = new SystemConfigModel();
        model.describeSystemConfigs()
                .compose(RxAdapter.resultTransformer())
                .subscribe(new RxObserver<List<SystemConfigBean>>(mViewModel) {
                    @Override
                    public void onNext(List<SystemConfigBean> configBeans) {
                        super.onNext(configBeans);
                        SystemConfigBean configBean = model.getSystemConfigBean("1001", configBeans);//0==可以学习
                        if (configBean==null){
                            return;
                        }
                        if (configBean.getStatus()==0){
                            String cBid = bookInfo.getCbid();
                            if (TextUtils.isEmpty(cBid)) {
                                ToastUtil.showToast(getString(R.string.academy_get_book_info_failed));
                                return;
                            }
                            mViewModel.refreshDescribeBookDetail(cBid);
                        }else {
                            // A dialog already on screen is dismissed first, then shown again with
                            // the new tip text.
                            if (mTipDialog!=null&&mTipDialog.isShowing()){
                                mTipDialog.dismiss();
                            }
                            if (mTipDialog==null){
                                mTipDialog = new TipDialog(ElectronicLibraryActivity.this);
                            }
                            mTipDialog.setText(configBean.getTip());
                            mTipDialog.show();
                        }
                    }
                });
    }

    /**
     * A null or empty list shows the no-data view and builds nothing. Otherwise there is one
     * fragment per category, given the category bizId as "categoryId".
     * BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT resumes only the visible page.
     */
    private void initTabLayout(List<DescribeBookTypeBean> data) {
        if (data == null || data.size() == 0) {
            mViewModel.postShowNoDataViewEvent(true);
            return;
        }
        mViewModel.postShowNoDataViewEvent(false);

        for (DescribeBookTypeBean typeBean : data) {
            mFragmentList.add((Fragment) ARouter.getInstance().build("/academy/electronicLibraryKindsFragment").withString("categoryId", typeBean.getBizId()).navigation());
        }

        mBinding.vpElectricKinds.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public int getCount() {
                return mFragmentList.size();
            }

            @Override
            public Fragment getItem(int position) {
                return mFragmentList.get(position);
            }
        });

        // Titles follow the order of data, which is also the fragment order, so tab i matches page
        // i; a category "History" with 12 books gives "History(12)".
        String[] tabTitles = new String[data.size()];
        for (int i = 0; i < data.size(); i++) {
            tabTitles[i] = data.get(i).getCategoryName() + "(" + data.get(i).getBookCount() + ")";
        }
        mBinding.stTab.setViewPager(mBinding.vpElectricKinds, tabTitles);
        // The offscreen limit equals the number of pages, so every category page stays alive while
        // tabs are switched.
        mBinding.vpElectricKinds.setOffscreenPageLimit(mFragmentList.size());
    }


    /**
     * A null detail clears the loading view and redraws the card. A shelf value of 0 does the same
     * after a toast saying the book was taken down. File format 1 (txt) first loads the chapters
     * in "asc" order, and the chapter observer then calls readBook. Any other format goes straight
     * to readBook.
     */
    private void goRead(DescribeBookInfoBean book) {
        if (book == null) {
            mViewModel.postShowTransLoadingViewEvent(false);
            initLastChapter();
            return;
        }
        if (book.getShelf() == 0) {//已下架
            mViewModel.postShowTransLoadingViewEvent(false);
            ToastUtil.showToast(getString(R.string.academy_book_pull_off));
            initLastChapter();
            return;
        }
        if (book.getFileFormat() == 1) {//txt：先加载目录
            mViewModel.getDescribeVolumeChapters(book.getBizId(), "asc");
        } else {//epub
            readBook();
        }
    }

    /**
     * Reads the book from mRefreshBookInfo, not from a parameter, because the chapter observer
     * also calls it without a book.
     */
    private void readBook() {
        DescribeBookInfoBean book = mViewModel.mRefreshBookInfo.getValue();
        if (book == null) {
            mViewModel.postShowTransLoadingViewEvent(false);
            return;
        }

        if (book.getFileFormat() == 1) {//txt
            // Reuses the saved tag for this bizId, or creates one stamped with the current time.
            // Its title, chapter count, cover, author and format are overwritten from the fresh
            // detail before saving.
            OnlineTag onlineTag = OnlineTagHandle.getInstance().getTag(book.getBizId());
            if (onlineTag == null) {
                onlineTag = new OnlineTag(book.getBizId(), "", System.currentTimeMillis());
            }
            onlineTag.setBookName(book.getTitle());
            onlineTag.setTotalChapters(book.getAllChapter());
            onlineTag.setCoverUrl(book.getCoverUrl());
            onlineTag.setAuthor(book.getAuthorName());
            onlineTag.setFileFormat(book.getFileFormat());
            OnlineTagHandle.getInstance().saveTag(onlineTag);

            mViewModel.postShowTransLoadingViewEvent(false);
            // The online reader gets only the chapter index and paragraph offset.
            ReaderNavigator.openOnlineBook(this, book.getBizId(), mChapterIndex, mParaOffset, null);
        } else {//epub
            epubRead();
        }
    }

    /**
     * Does nothing if there is no book or no epub URL. The local name is the last path segment of
     * epubUrl with ".new" replaced by ".epub"; for ".../abc.new" that gives "abc.epub" in the
     * download path plus "epub/". If that file exists it opens at once. Otherwise it is downloaded
     * when API.getFileUrl gives a non-empty URL.
     */
    private void epubRead() {
        DescribeBookInfoBean book = mViewModel.mRefreshBookInfo.getValue();
        if (book != null && book.getEpubUrl() != null) {
            String epubUrl = book.getEpubUrl();
            String fileUrl = API.getFileUrl(epubUrl);

            String[] array = epubUrl.split("/");
            String fileName = array[array.length - 1];
            String localPath = FileUtil.getDownLoadPath() + "epub/";
            String newName = fileName.replace(".new", ".epub");

            File file = new File(localPath + newName);
            if (file.exists()) {
                mViewModel.postShowTransLoadingViewEvent(false);
                ReaderNavigator.openEpubBook(this, book.getBizId(), localPath + newName, book.getTitle(), book.getAuthorName(), mChapterIndex, mParaOffset, mLineOffset);
            } else if (!TextUtils.isEmpty(fileUrl)) {
                // Anchored to the continue-read view and sized to 0.8 of the screen width.
                CommonDownloadDialog downloadDialog = new CommonDownloadDialog(getContext(), mBinding.includeLastInfo.tvLibraryContinueRead, 0);
                downloadDialog.setPopupScreenWidthAspect(getContext(), 0.8f);
                // The transparent loading view covers the wait until the download starts;
                // handleDownloadStart then swaps it for the progress dialog.
                mViewModel.postShowTransLoadingViewEvent(true);

                String downloadPath = FileUtil.getDownLoadPath() + "epub/";
                // Each callback posts its UI work with runOnUiThread.
                DownloadFileUtil.get().download(fileUrl, downloadPath, new DownloadFileUtil.OnDownloadListener() {
                    @Override
                    public void onDownloadStart() {
                        runOnUiThread(() -> handleDownloadStart(downloadDialog));
                    }

                    @Override
                    public void onDownloadSuccess() {
                        runOnUiThread(downloadDialog::dismiss);

                        // The download is stored under its URL file name, so it is renamed to the
                        // ".epub" name only when the two names differ; if renaming fails, the file
                        // keeps its downloaded name.
                        File oldFile = new File(downloadPath + fileName);
                        File newFile = new File(localPath + newName);
                        if (!fileName.equals(newName) && oldFile.exists() && oldFile.renameTo(newFile)) {
                            oldFile.delete();
                        }

                        ReaderNavigator.openEpubBook(ElectronicLibraryActivity.this, book.getBizId(), localPath + newName, book.getTitle(), book.getAuthorName(), mChapterIndex, mParaOffset, mLineOffset);
                    }

                    @Override
                    public void onDownloading(int progress) {
                        runOnUiThread(() -> downloadDialog.setProgress(progress));
                    }

                    @Override
                    public void onDownloadFailed() {
                        runOnUiThread(() -> handleDownloadFailed(downloadDialog, downloadPath, fileName));
                    }

                    // Removes the partly downloaded file under its downloaded name, so a later tap
                    // does not find a broken file.
                    private void handleDownloadFailed(CommonDownloadDialog downloadDialog, String downloadPath, String fileName) {
                        downloadDialog.dismiss();
                        mViewModel.postShowTransLoadingViewEvent(false);
                        ToastUtil.showToast(BaseApplication.getInstance().getString(R.string.academy_download_failed));
                        //删除下载失败的文件
                        File zipFile = new File(downloadPath + fileName);
                        if (zipFile.exists()) {
                            zipFile.delete();
                        }
                    }

                    private void handleDownloadStart(CommonDownloadDialog downloadDialog) {
                        mViewModel.postShowTransLoadingViewEvent(false);
                        downloadDialog.show();
                    }
                });
            }
        }
    }
}
