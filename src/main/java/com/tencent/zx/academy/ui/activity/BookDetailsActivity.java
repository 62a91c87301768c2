/*
 * Shows one book's details, keyed by the injected mBizId, and starts reading it. initData asks the
 * view model for the details. Observers on its infoField and mInfoField then bind the cover,
 * bookshelf state and saved reading position, and for format 1 they also store an OnlineTag. The
 * read button first checks a remote system config: status 0 asks the view model to refresh the
 * details, and any other status shows a tip. Bound info with isRefreshByClick set starts reading.
 * Format 1 opens the online reader; any other format opens an epub, downloading it first when no
 * local copy exists.
 */
package com.tencent.zx.academy.ui.activity;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import com.qq.reader.common.db.handle.OnlineTagHandle;
import com.qq.reader.cservice.onlineread.OnlineTag;
import com.tencent.zx.academy.BR;
import com.tencent.zx.academy.R;
import com.tencent.zx.academy.databinding.ActivityBookDetailsBinding;
import com.tencent.zx.academy.mvvm.factory.AcademyViewModelFactory;
import com.tencent.zx.academy.mvvm.viewmodel.BookDetailsViewModel;
import com.tencent.zx.api.config.API;
import com.tencent.zx.api.dto.academy.DescribeBookInfoBean;
import com.tencent.zx.api.dto.common.SystemConfigBean;
import com.tencent.zx.api.util.BookChapterUtil;
import com.tencent.zx.api.util.FileUtil;
import com.tencent.zx.api.util.SPUtils;
import com.tencent.zx.base.BaseApplication;
import com.tencent.zx.base.imageloader.ImageLoaderImpl;
import com.tencent.zx.base.imageloader.glide.ImageConfigUtil;
import com.tencent.zx.base.mvvm.BaseMvvmActivity;
import com.tencent.zx.base.mvvm.model.SystemConfigModel;
import com.tencent.zx.base.rxjava.RxObserver;
import com.tencent.zx.base.util.AutiSizeUtils;
import com.tencent.zx.base.util.DownloadFileUtil;
import com.tencent.zx.base.util.log.KLog;
import com.tencent.zx.base.view.CustomToolbar;
import com.tencent.zx.base.view.dialog.TipDialog;
import com.tencent.zx.res.http.RxAdapter;
import com.tencent.zx.res.util.StatusBarUtils;
import com.tencent.zx.res.util.ToastUtil;
import com.tencent.zx.res.view.dialog.CommonDownloadDialog;

import java.io.File;
import java.util.List;

import androidx.databinding.Observable;
import unnamed.ReaderNavigator;
import androidx.lifecycle.ViewModelProvider;

/**
 * 书籍详情
 */
public class BookDetailsActivity extends BaseMvvmActivity<ActivityBookDetailsBinding,BookDetailsViewModel> {

    private final String TAG = BookDetailsActivity.class.getSimpleName();

    /**
     * Sizes in sp that initView applies: 25 for the two dot marks, 21 for the title, 17 for the
     * summary and note labels, 15 for author and comment, 13 for tvGs.
     */
    private final int BIG_BIG_TEXT_SIZE_VALUE = 25;
    private final int BIG_TEXT_SIZE_VALUE = 21;
    private final int BIG_TEXT_17SIZE_VALUE = 17;
    private final int TEXT_SIZE_VALUE = 15;
    private final int TEXT_SMALL_SIZE_VALUE = 13;

    /**
     * Left non-private so the ARouter injector class can assign it directly from the "bizId"
     * intent extra, before initData uses it.
     */
    public String mBizId;
    /**
     * Reading position for the reader. bindBookInfo fills it from the book info and saves it to
     * SharedPreferences, and onRestart reloads it. The online reader gets only chapter and
     * paragraph; the epub reader also gets the line offset.
     */
    private int mChapterIndex;
    private long mParaOffset;
    private long mLineOffset;

    /**
     * Created on first use in onGoReadClick and reused on later clicks, so only one tip dialog
     * instance exists per activity.
     */
    TipDialog mTipDialog;

    public BookDetailsActivity() {
    }

    @Override
    public int onBindLayout() {
        return R.layout.activity_book_details;
    }

    @Override
    public int onBindVariableId() {
        return BR.viewModel;
    }

    @Override
    public Class<BookDetailsViewModel> onBindViewModel() {
        return BookDetailsViewModel.class;
    }

    @Override
    public ViewModelProvider.Factory onBindViewModelFactory() {
        // The view model comes from the shared academy factory, built over the application
        // instance rather than this activity.
        return AcademyViewModelFactory.getInstance(BaseApplication.getInstance());
    }

    @Override
    public boolean isTopToolbar() {
        return false;
    }

    @Override
    public void initToolbar(CustomToolbar toolbar) {
        // isTopToolbar returns false and the toolbar is transparent, so the back icon is tinted
        // white to stay visible over the page content.
        StatusBarUtils.setStatusBarMode(this,false);
        toolbar.getBack().setColorFilter(Color.WHITE);
        toolbar.setBackVisible(true)
                .setContent("")
                .setBackgroundColor(Color.TRANSPARENT);
    }

    @Override
    public void initData() {
        // Uses the injected mBizId; the results reach the screen through the observers set up in
        // initViewObservable.
        mViewModel.getDescribeBookDetail(mBizId);
    }

    @Override
    public void initView() {
        super.initView();

        AutiSizeUtils.getInstance().getSP(getContext())
                .spSize(mBinding.tvBookName,BIG_TEXT_SIZE_VALUE)
                .spSize(mBinding.tvAuthor,TEXT_SIZE_VALUE)
                .spSize(mBinding.tvGs,TEXT_SMALL_SIZE_VALUE)
                .spSize(mBinding.tvJj,BIG_TEXT_17SIZE_VALUE)
                .spSize(mBinding.sfJj,BIG_TEXT_17SIZE_VALUE)
                .spSize(mBinding.tvBj,BIG_TEXT_17SIZE_VALUE)
                .spSize(mBinding.tvLeftDot,BIG_BIG_TEXT_SIZE_VALUE)
                .spSize(mBinding.tvCommentContent,TEXT_SIZE_VALUE)
                .spSize(mBinding.tvRightDot,BIG_BIG_TEXT_SIZE_VALUE)
        ;
        // The read button does not open the reader directly. It first checks the system config in
        // onGoReadClick.
        mBinding.btnGoRead.setOnClickListener(v -> onGoReadClick(v));
    }

    /**
     * Each click fetches the system configs again through RxAdapter's result transformer. A config
     * with status 0 asks the view model to refresh the book details, and reading then starts from
     * bindBookInfo if the refreshed info carries isRefreshByClick. Any other status shows the
     * config's tip text instead.
     */
    private void onGoReadClick(View v) {

        SystemConfigModel model = new SystemConfigModel();
        model.describeSystemConfigs()
                .compose(RxAdapter.resultTransformer())
                .subscribe(new RxObserver<List<SystemConfigBean>>(mViewModel) {
                    @Override
                    public void onNext(List<SystemConfigBean> bean) {
                        super.onNext(bean);
                        // Looks up the entry with key "1001" in the returned list. If that entry
                        // is missing, the click ends with no feedback.
                        SystemConfigBean configBean = model.getSystemConfigBean("1001",bean);
                        if(configBean == null){
                            return;
                        }
                        if(configBean.getStatus() == 0){
                            mViewModel.refreshDescribeBookDetail(mBizId);
                        }else{
                            // A dialog that is still open is dismissed before its text changes, so
                            // the new tip is shown fresh rather than updated in place.
                            if(mTipDialog != null && mTipDialog.isShowing()){
                                mTipDialog.dismiss();
                            }
                            if(mTipDialog == null){
                                mTipDialog = new TipDialog(BookDetailsActivity.this);
                            }
                            mTipDialog.setText(configBean.getTip());
                            mTipDialog.show();
                        }
                    }
                });
    }

    @Override
    public void initViewObservable() {
        // infoField is LiveData bound through bindBookInfo, while mInfoField is a data-binding
        // ObservableField. Both handlers load the cover, so a cover can load twice for one update.
        mViewModel.infoField.observe(this, bean -> bindBookInfo(bean));
        mViewModel.mInfoField.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                DescribeBookInfoBean bean = mViewModel.mInfoField.get();
                if(bean == null) return;
                //设置书籍详情
                ImageLoaderImpl.getInstance().loadImage(getContext(), ImageConfigUtil.getBookImageConfig(getContext())
                        .load(API.getFileUrl(bean.getCoverUrl()))
                        .imageView(mBinding.ivBookIcon)
                        .build());

                // Only format 1 loads the chapter list in ascending order and saves an OnlineTag
                // with title, chapter count, cover, author and format. These are the same books
                // that readBook sends to the online reader.
                if(bean.getFileFormat() == 1){
                    mViewModel.getDescribeVolumeChapters(bean.getBizId(),"asc");
                    OnlineTag tag = OnlineTagHandle.getInstance().getTag(bean.getBizId());
                    // A book with no stored tag gets a new one stamped with the current time. An
                    // existing tag keeps its other fields and only has the metadata below
                    // overwritten.
                    if(tag == null) {
                        tag = new OnlineTag(bean.getBizId(),"",System.currentTimeMillis());
                    }
                    tag.setBookName(bean.getTitle());
                    tag.setTotalChapters(bean.getAllChapter());
                    tag.setCoverUrl(bean.getCoverUrl());
                    tag.setAuthor(bean.getAuthorName());
                    tag.setFileFormat(bean.getFileFormat());
                    OnlineTagHandle.getInstance().saveTag(tag);
                }
            }
        });
        mViewModel.mChapterList.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {

            }
        });
    }

    /**
     * Shelf state and cover come from mInfoField, but the reading position comes from the LiveData
     * value passed in. If mInfoField is still null, nothing is bound, not even the position.
     */
    private void bindBookInfo(DescribeBookInfoBean bean) {
        //设置状态
        DescribeBookInfoBean infoBean = mViewModel.mInfoField.get();
        if(infoBean == null) return;
        //设置书籍详情
        ImageLoaderImpl.getInstance().loadImage(getContext(), ImageConfigUtil.getBookImageConfig(getContext())
                .load(API.getFileUrl(infoBean.getCoverUrl()))
                .imageView(mBinding.ivBookIcon)
                .build());
        //设置书架状态
        mBinding.ivAddShelfState.setImageResource(infoBean.isRack()?R.mipmap.bookshelf_added_icon:R.mipmap.add_to_bookshelf_icon);
        mBinding.tvAddShelfState.setText(getString(infoBean.isRack()?R.string.academy_already_added_shelf:R.string.academy_add_to_shelf));
        // Once the book is in the rack, the add button is disabled and greyed to 30% alpha, so
        // addToShelf is not requested again from here.
        mBinding.llAddShelf.setEnabled(!infoBean.isRack());
        mBinding.tvAddShelfState.setTextColor(infoBean.isRack()?getResources().getColor(R.color.public_color_000000_alpha_30):getResources().getColor(R.color.public_color_000000));
        mBinding.llAddShelf.setOnClickListener((v)->{
            onAddShelfClick(infoBean,v);
        });
        // Shelf 0 marks a withdrawn book. The toast appears on every bind, and both reading paths
        // and adding to the shelf refuse such a book.
        if(infoBean.getShelf() == 0){
            ToastUtil.showToast(getString(R.string.academy_book_pull_off));
        }
        // The position is saved under fixed keys shared by all books, so opening another book
        // overwrites it. onRestart reads these same keys back.
        mChapterIndex = bean.getChapterIndex();
        mParaOffset = bean.getParaOffset();
        mLineOffset = bean.getLineOffset();
        SPUtils.put(getContext(),"book_chapter_index",mChapterIndex);
        SPUtils.put(getContext(),"book_para_offset",mParaOffset);
        SPUtils.put(getContext(),"book_line_offset",mLineOffset);

        // Reading starts here only after the details have been bound, so goRead sees the current
        // shelf state and the position set just above.
        if(infoBean.isRefreshByClick()){
            goRead();
        }
    }

    private void onAddShelfClick(DescribeBookInfoBean bean, View view) {
        if(bean.getShelf() == 0){
            ToastUtil.showToast(getString(R.string.academy_book_pull_off));
            return;
        }
        mViewModel.addToShelf(mBizId);
    }



    @Override
    public void onRestart() {
        super.onRestart();

        // The current field values are passed as defaults, so keys that were never written leave
        // the fields unchanged. The casts rely on bindBookInfo having stored an int and two longs.
        mChapterIndex = (int) SPUtils.get(getContext(),"book_chapter_index",mChapterIndex);
        mParaOffset = (long) SPUtils.get(getContext(),"book_para_offset",mParaOffset);
        mLineOffset = (long) SPUtils.get(getContext(),"book_line_offset",mLineOffset);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including a return from the reader, so the thought count in
        // rtvReflectionNum is fetched again each time.
        mViewModel.setCbId(mBizId);
        mViewModel.describeReadBookThoughtCount(mBizId,mBinding.rtvReflectionNum);
    }

    /**
     * Both early returns end reading silently. For a withdrawn book, the transparent loading view
     * is also hidden.
     */
    private void goRead(){
        if (mViewModel.infoField == null
                ||mViewModel.infoField.getValue() == null) {
            return;
        }
        if (mViewModel.infoField.getValue().getShelf() == 0) {
            // 0 已下架
            mViewModel.postShowTransLoadingViewEvent(false);
            return;
        }
       readBook();
    }

    private void readBook() {

        // Only logs the cached chapter count; the result is not used.
        KLog.i(TAG, BookChapterUtil.getInstance().getChapters().size() + "");

        DescribeBookInfoBean infoBean = mViewModel.mInfoField.get();
        if(infoBean == null) return;
        // Format 1 opens the online reader by bizId with chapter and paragraph offset. Any other
        // value goes to the epub path.
        if (infoBean.getFileFormat() == 1) {
            mViewModel.postShowTransLoadingViewEvent(false);
            ReaderNavigator.openOnlineBook(BookDetailsActivity.this, infoBean.getBizId(),mChapterIndex,mParaOffset, null);
        }else{
            epubRead();
        }
    }

    /**
     * The epub is cached under the download path in "epub/". An existing local copy opens at once;
     * otherwise it is downloaded and then opened. A null epubUrl or an empty resolved URL ends
     * with no feedback.
     */
    private void epubRead() {
        DescribeBookInfoBean infoBean = mViewModel.mInfoField.get();
        if (infoBean != null) {
            String epubUrl = infoBean.getEpubUrl();
            if (epubUrl == null) {
                return;
            }
            String fileUrl = API.getFileUrl(epubUrl);
            // The local name is the last path segment with ".new" replaced. For example,
            // "books/a/abc.new" gives "abc.new" and the path "<download>/epub/abc.epub".
            String[] split = epubUrl.split("/");
            String fileName = split[split.length - 1];
            String filePath = FileUtil.getDownLoadPath() + "epub/" + fileName.replace(".new",".epub");
            KLog.e("filePath","filePath\t"+filePath);
            File file = new File(filePath);
            // A cached copy skips the network entirely and reuses the saved chapter, paragraph and
            // line offsets.
            if (file.exists()) {
                mViewModel.postShowTransLoadingViewEvent(false);
                ReaderNavigator.openEpubBook(BookDetailsActivity.this, mViewModel.mInfoField.get().getBizId()
                        , filePath
                        , mViewModel.mInfoField.get().getTitle()
                        , mViewModel.mInfoField.get().getAuthorName(),mChapterIndex,mParaOffset,mLineOffset);
                return;
            }
            if(TextUtils.isEmpty(fileUrl)){
                return;
            }
            CommonDownloadDialog downloadDialog = new CommonDownloadDialog(this,mBinding.btnGoRead, 0);
            downloadDialog.setPopupScreenWidthAspect(this,0.8f);
            // The transparent loading view covers the gap until onDownloadStart hides it and shows
            // the progress dialog.
            mViewModel.postShowTransLoadingViewEvent(true);
            String downloadPath = FileUtil.getDownLoadPath() + "epub/";
            DownloadFileUtil.get().download(fileUrl, downloadPath, new DownloadFileUtil.OnDownloadListener() {
                @Override
                public void onDownloadSuccess() {
                    runOnUiThread(() -> {
                        downloadDialog.dismiss();
                    });
                    File fileNew = new File(downloadPath+fileName);
                    File fileOld = new File(filePath);
                    // The download lands under the URL's own name and is renamed to the ".epub"
                    // path. For a name without ".new", both paths are equal and the file is left
                    // as is.
                    if (fileNew.exists() && !fileNew.equals(fileOld) && fileNew.renameTo(fileOld)) {
                        fileNew.delete();
                    }
                    BookDetailsActivity activity = BookDetailsActivity.this;
                    // The reader is opened with the renamed filePath, not the raw download name,
                    // so later visits find it through the exists check.
                    ReaderNavigator.openEpubBook(activity, activity.mViewModel.mInfoField.get().getBizId()
                            , filePath
                            , activity.mViewModel.mInfoField.get().getTitle()
                            , activity.mViewModel.mInfoField.get().getAuthorName(),mChapterIndex,mParaOffset,mLineOffset);
                }

                @Override
                public void onDownloading(int progress) {
                    runOnUiThread(() -> downloadDialog.setProgress(progress));
                    KLog.e("download", "onDownloading\t" + progress);
                }

                @Override
                public void onDownloadFailed() {
                    runOnUiThread(() -> {
                        downloadDialog.dismiss();
                        mViewModel.postShowTransLoadingViewEvent(false);
                        ToastUtil.showToast(getString(R.string.academy_download_failed));
                        // A failed download removes any partial file so that it is not left in the
                        // epub folder.
                        File file = new File(downloadPath + fileName);
                        if (file.exists()) {
                            file.delete();
                        }
                    });
                    KLog.e("download", "onDownloadFailed");
                }

                @Override
                public void onDownloadStart() {
                    runOnUiThread(() -> {
                        mViewModel.postShowTransLoadingViewEvent(false);
                        downloadDialog.show();
                    });
                }
            });
        }
    }

    @Override
    public void onDestroy() {
        // Asks the shared downloader to cancel any transfer before the activity is torn down, so
        // its callbacks do not keep driving this screen's dialog and reader.
        DownloadFileUtil.get().cancelDownload();

        super.onDestroy();

    }
}
