/*
 * Runs a whole-book listening screen. It loads book details through the view model and the chapter
 * list through ChapterListManager, and mirrors playback state in ttsStatus and the play icon.
 * Button taps send actions as broadcasts on "com.qq.reader.tts.reader.page". Results come back on
 * "com.qq.reader.tts.listen.book" (start, pause, resume, stop, error, complete), and the receiver
 * turns them into status changes: 0 ready, 1 playing, 2 paused, 3 preparing, 4 finished. A
 * sleep-timer popup maps its rows to minutes in TtsHelperImpl, which reports back through
 * onDelayStop and timeCallback. initData registers the receiver, and onDestroy unregisters it and
 * releases the chapter manager.
 */
package com.tencent.zx.academy.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.ObservableArrayList;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.enums.PopupPosition;
import com.qq.reader.activity.NewChapterViewActivity;
import com.qq.reader.framework.mark.Mark;
import com.qq.reader.module.bookchapter.online.OnlineChapter;
import com.tencent.zx.academy.BR;
import com.tencent.zx.academy.R;
import com.tencent.zx.academy.adapter.ContentListPopupAdapter;
import com.tencent.zx.academy.databinding.ActivityListenBookBinding;
import com.tencent.zx.academy.mvvm.factory.AcademyViewModelFactory;
import com.tencent.zx.academy.mvvm.viewmodel.ListenBookVM;
import com.tencent.zx.api.config.API;
import com.tencent.zx.api.dto.academy.DescribeBookInfoBean;
import com.tencent.zx.api.network.NetworkQualityUtil;
import com.tencent.zx.base.BaseApplication;
import com.tencent.zx.base.entity.CommonSelectPopupBean;
import com.tencent.zx.base.imageloader.ImageLoaderImpl;
import com.tencent.zx.base.imageloader.glide.ImageConfigUtil;
import com.tencent.zx.base.mvvm.BaseMvvmActivity;
import com.tencent.zx.base.view.CustomToolbar;
import com.tencent.zx.base.view.dialog.CommonListPopup;
import com.tencent.zx.res.recyclerview.DividerItemDecoration;
import com.tencent.zx.res.tts.core.TtsHelperImpl;
import com.tencent.zx.res.tts.port.ITtsDelayStopListener;
import com.tencent.zx.res.util.StatusBarUtils;
import com.tencent.zx.res.util.ToastUtil;
import com.tencent.zx.res.view.dialog.base.BaseDialog;

import format.epub.common.chapter.EPubChapter;

import java.util.ArrayList;
import java.util.List;

import unnamed.ChapterListManager;
import unnamed.ChapterLoadCallback;
import androidx.lifecycle.ViewModelProvider;

/**
 * 听书界面：全书听
 */
public class ListenBookActivity extends BaseMvvmActivity<ActivityListenBookBinding, ListenBookVM> implements ITtsDelayStopListener {

    /**
     * Timer lengths in minutes, passed to TtsHelperImpl.setTtsDelay and matched against
     * getTtsDelaySelectMinutes.
     */
    private static final int MINUTES_15 = 15;
    private static final int MINUTES_30 = 30;
    private static final int MINUTES_60 = 60;
    private static final int MINUTES_90 = 90;

    /**
     * Row indexes of those lengths in menuList and beanList. Row 0 is the title row and row 1 is
     * "close".
     */
    private static final int POSITION_2_MINUTES_15 = 2;
    private static final int POSITION_3_MINUTES_30 = 3;
    private static final int POSITION_4_MINUTES_60 = 4;
    private static final int POSITION_5_MINUTES_90 = 5;
    /**
     * Created lazily by getListenBookReceiver. Being non-null is what tells onDestroy to
     * unregister it.
     */
    private BroadcastReceiver mListenerBookReceiver;

    /**
     * Filled from the "bookId" and "curBook" intent extras by the ARouter injector; curBook is
     * what ChapterListManager loads chapters for.
     */
    public String mBookId;
    public NewChapterViewActivity.TabViewBookInfo mCurBook;

    /**
     * Bottom sheet that holds rcvPopup, built by initChapterDialog.
     */
    private BasePopupView mChapterDialog;
    // 定时菜单项
    private List<String> menuList = new ArrayList<>();

    // 初始状态
    public int ttsStatus;

    /**
     * A chapter index, not a list row. ChapterListManager.getListPosition converts it to the
     * adapter row, and getChapterIndex converts a row back.
     */
    public int chapterIndex;
    private ContentListPopupAdapter mChapterAdapter;
    private RecyclerView rcvPopup;

    /**
     * The six timer rows. Their selected flags mirror mSelectPos.
     */
    private ObservableArrayList<CommonSelectPopupBean> beanList = new ObservableArrayList<>();
    /**
     * Rebuilt on every initTimerPopupWindow call, so it reflects the current selection.
     */
    private CommonListPopup mCommonListPopup;
    // 默认选中“关闭”
    private int mSelectPos = 1;

    @Override
    public int onBindLayout() {
        return R.layout.activity_listen_book;
    }

    @Override
    public int onBindVariableId() {
        return BR.viewModel;
    }

    @Override
    public boolean isTopToolbar() {
        return false;
    }

    @Override
    public void initToolbar(CustomToolbar toolbar) {
        // The toolbar is transparent with an empty title, so only the white back icon shows.
        StatusBarUtils.setStatusBarMode(ListenBookActivity.this,false);
        toolbar.getBack().setImageResource(R.drawable.callback_white_icon);
        toolbar.setBackVisible(true).setContent("").setBackgroundColor(Color.TRANSPARENT);
    }

    @Override
    public Class onBindViewModel() {
        return ListenBookVM.class;
    }

    @Override
    public ViewModelProvider.Factory onBindViewModelFactory() {
        // The view model is built by the shared academy factory, bound to the application
        // instance.
        return AcademyViewModelFactory.getInstance(BaseApplication.getInstance());
    }

    @Override
    public void initData() {
        super.initData();
        // 定时关闭回调
        TtsHelperImpl.getInstance().setTtsDelayListener(this);
        // A negative injected index is clamped, so getListPosition and the first start request use
        // chapter 0.
        if (chapterIndex < 0) {
            chapterIndex = 0;
        }
        // When no bookId is passed, this is skipped and infoField stays empty. bindBookInfo then
        // never runs, and sendStartTts omits coverUrl.
        initBookInfo();

        // 注册听书广播
        IntentFilter filter = new IntentFilter("com.qq.reader.tts.listen.book");
        // Paired with unregisterReceiver in onDestroy.
        registerReceiver(getListenBookReceiver(), filter);

        // 章节列表
        initMarkList();

    }

    @Override
    public void initView() {
        super.initView();

        // 整本书听选单的章节列表
        mChapterAdapter = new ContentListPopupAdapter(getContext(), null);
        // position is an adapter row; playChapterAt maps it to a chapter.
        mChapterAdapter.setOnItemClickListener((adapter, view, position)
                -> onChapterItemClick(adapter, view, position));

        // Builds the timer rows up front. onTimerClick rebuilds them anyway, to refresh the
        // selection.
        initTimerPopupWindow();
        initChapterDialog();
        initViewListener();
        // The initial icon follows the injected ttsStatus. Status 1 (playing) shows the play icon
        // and any other value shows the pause icon, the same pairing the receiver uses.
        if (ttsStatus == 1) {
            mBinding.ivPlay.setImageResource(R.mipmap.academy_audio_play_icon);
        }else {
            mBinding.ivPlay.setImageResource(R.mipmap.academy_audio_pause_icon);
        }
    }

    private void initBookInfo() {
        if (mBookId == null) {
            return;
        }
        mViewModel.getDescribeBookDetail(mBookId);
    }

    private void initMarkList() {
        // The callbacks toggle the loading overlay. On success the raw list is passed on, and it
        // may hold Mark, EPubChapter or OnlineChapter items.
        ChapterListManager.getInstance().loadChapters(mCurBook, new ChapterLoadCallback() {
            @Override
            public void loading() {
                mViewModel.postShowTransLoadingViewEvent(true);
            }

            @Override
            public void success(List<?> chapterBeans) {
                // The list is applied before the overlay is hidden, so the chapter label is
                // already updated when it disappears.
                setChapterList(chapterBeans);
                mViewModel.postShowTransLoadingViewEvent(false);
            }

            @Override
            public void failed() {
                ToastUtil.showToast(getString(R.string.academy_get_chapter_failed));
                mViewModel.postShowTransLoadingViewEvent(false);
            }
        });
    }

    @Override
    public void initViewObservable() {
        // Each book detail posted by the view model re-renders the cover and the text fields.
        mViewModel.infoField.observe(this, info -> bindBookInfo(info));
    }

    /**
     * 加载底部对话框
     */
    private void initChapterDialog() {
        // A bottom sheet at 80% of screen height with a shadowed background.
        mChapterDialog = new BaseDialog(this)
                .setScreenHeightAspect(this, 0.8f)
                .popupPosition(PopupPosition.Bottom)
                .hasShadowBg(true)
                .asCustom(new BottomPopupView(this) {
                    @Override
                    public int getImplLayoutId() {
                        return R.layout.academy_listen_content_list;
                    }

                    @Override
                    public void onCreate() {
                        super.onCreate();
                        // rcvPopup stays null until this popup's onCreate runs, which is why
                        // showContentDialog checks it before scrolling.
                        rcvPopup = (RecyclerView) findViewById(com.tencent.zx.base.R.id.rv_popup);
                        rcvPopup.setLayoutManager(new LinearLayoutManager(getContext()));
                        rcvPopup.addItemDecoration(new DividerItemDecoration(getContext()));
                        rcvPopup.setAdapter(mChapterAdapter);
                        findViewById(R.id.tv_cancel).setOnClickListener(view -> onCancelClick(view));
                    }

                    private void onCancelClick(View view) {
                        this.dismiss();
                    }

                });
    }

    /**
     * 控件添加监听
     */
    private void initViewListener() {
        // 前一个
        mBinding.ivPre.setOnClickListener(view -> onPreClick(view));
        // 后一个
        mBinding.ivNext.setOnClickListener(view -> onNextClick(view));
        // 开始/暂停
        mBinding.ivPlay.setOnClickListener(view -> onPlayClick(view));
        // 定时关闭
        mBinding.tvTimer.setOnClickListener(view -> onTimerClick(view));
        // 展示目录列表
        mBinding.tvChapter.setOnClickListener(view -> onChapterTextClick(view));
        // 查看书籍
        mBinding.rtvSeeBook.setOnClickListener(view -> onSeeBookClick(view));
    }

    /**
     * 章节列表中章节点击事件
     */
    private void onChapterItemClick(BaseQuickAdapter adapter, View view, int position) {
        if(mChapterDialog != null) {
            // Playback switches only after the dismiss finishes, through the zero-delay callback.
            mChapterDialog.delayDismissWith(0, ()->{
                playChapterAt(position);
            });
        }
    }

    /**
     * 切换章节
     */
    private void playChapterAt(int position) {
        // Compares list rows, not chapter indexes: the tapped row against the row of the current
        // chapter.
        int listPosition = ChapterListManager.getInstance().getListPosition(chapterIndex);
        if (position == listPosition) {
            // On the same chapter: while playing, only a toast is shown; ready (0) restarts at
            // chapterIndex; paused (2) resumes; preparing (3) and finished (4) do nothing.
            if (ttsStatus == 1) {
                ToastUtil.showToast(getString(R.string.academy_playing_current_chapter));
            } else {
                if (ttsStatus == 0) {
                    sendStartTts(chapterIndex);
                } else if (ttsStatus == 2) {
                    sendResumeTts();
                }
            }
        } else {
            // On a different row, the row is converted back to a chapter index and started
            // whatever the status. sendStartTts still refuses when offline, when the list is
            // empty, or while preparing.
            sendStartTts(ChapterListManager.getInstance().getChapterIndex(position));

        }
    }

    /**
     * 页面跳转到展示的页面
     */
    private void onSeeBookClick(View view) {
        // Asks the reader page to jump, then closes this screen. The broadcast carries no chapter
        // index.
        sendJumpToTts();
        this.finish();
    }

    /**
     * 点击展示全部章节对话框
     */
    private void onChapterTextClick(View view) {
        showContentDialog();
    }

    private void showContentDialog() {
        if (mChapterDialog == null) {
            initChapterDialog();
        }
        // 数据滚动到当前播放章节位置
        if (mChapterAdapter != null && mChapterAdapter.getData().size() > 0 && rcvPopup != null) {
            rcvPopup.scrollToPosition(ChapterListManager.getInstance().getListPosition(chapterIndex));
        }
        mChapterDialog.show();
    }

    /**
     * 点击定时关闭
     */
    private void onTimerClick(View view) {
        // Rebuilding first syncs the selected row with the minutes currently stored in
        // TtsHelperImpl.
        initTimerPopupWindow();
        mCommonListPopup.show();
    }

    /**
     * 播放按钮点击
     */
    private void onPlayClick(View view) {
        // The helper's status overrides the local copy before dispatch, so a stale ttsStatus does
        // not pick the wrong action.
        if (ttsStatus != TtsHelperImpl.getInstance().getTtsStatus()) {//切换的时候主动去刷新
            ttsStatus = TtsHelperImpl.getInstance().getTtsStatus();
        }
        // Dispatch by status: 4 shows a "finished" toast, 0 starts at chapterIndex, 2 resumes, 1
        // pauses, and 3 (preparing) shows a wait toast.
        if (ttsStatus == 4) {
            ToastUtil.showToast("当前书籍播放完毕，请重新操作！");
        } else if (ttsStatus == 0) {
            sendStartTts(chapterIndex);
        } else if (ttsStatus == 2) {
            sendResumeTts();
        } else if (ttsStatus == 1) {
            sendPauseTts();
        } else if (ttsStatus == 3) {
            ToastUtil.showToast(getString(com.qq.reader.R.string.academy_prepare_play_not_click));
        }
    }

    /**
     * 前一个
     */
    private void onPreClick(View view) {
        // Only the action is sent. This screen learns the new chapter index when a start broadcast
        // arrives with "chapterIndex".
        sendBeforeToTts();
    }

    /**
     * 后一个
     */
    private void onNextClick(View view) {
        sendAfterToTts();
    }

    private void bindBookInfo(DescribeBookInfoBean bookBean) {
        // 书籍封面
        ImageLoaderImpl.getInstance().loadImage(getContext(), ImageConfigUtil.getBookImageConfig(getContext())
                .load(API.getFileUrl(bookBean.getCoverUrl()))
                .imageView(mBinding.ivBookIcon)
                .build());
        mBinding.tvTitle.setText(bookBean.getTitle());
        mBinding.tvAuthor.setText(bookBean.getAuthorName());
        mBinding.tvPublisher.setText(bookBean.getPublisher());
        mBinding.tvDescription.setText(bookBean.getIntro());
    }

    private BroadcastReceiver getListenBookReceiver() {
        // Created once, so the same instance is registered in initData and unregistered in
        // onDestroy.
        if (mListenerBookReceiver == null) {
            mListenerBookReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context ctx, Intent intent) {
                    // The filter already limits the action; the specific event travels in the
                    // "ttsAction" extra.
                    if (!intent.getAction().equals("com.qq.reader.tts.listen.book")) {
                        return;
                    }
                    String action = intent.getStringExtra("ttsAction");
                    Bundle bundle = intent.getExtras();
                    if (TextUtils.equals("com.qq.reader.action.tts.listen.book.start", action)) {
                        // The old index is kept if the broadcast has no "chapterIndex".
                        chapterIndex = bundle.getInt("chapterIndex", chapterIndex);
                        mBinding.ivPlay.setImageResource(R.mipmap.academy_audio_play_icon);
                        ttsStatus = 1;// 正在播放

                        // Highlights the row of the chapter now playing.
                        mChapterAdapter.setCurrentIndex(ChapterListManager.getInstance().getListPosition(chapterIndex));

                        showCurrentChapterName();

                        // Hides the overlay shown by sendStartTts and ends the preparing state.
                        mViewModel.postShowTransLoadingViewEvent(false);
                    } else if (TextUtils.equals("com.qq.reader.action.tts.listen.book.pause", action)) {
                        mBinding.ivPlay.setImageResource(R.mipmap.academy_audio_pause_icon);
                        ttsStatus = 2; // 暂停
                    } else if (TextUtils.equals("com.qq.reader.action.tts.listen.book.resume", action)) {
                        mBinding.ivPlay.setImageResource(R.mipmap.academy_audio_play_icon);
                        ttsStatus = 1;// resume之后就是播放中
                    } else if (TextUtils.equals("com.qq.reader.action.tts.listen.book.stop", action)
                            || TextUtils.equals("com.qq.reader.action.tts.listen.book.error", action)) {
                        // Stop and error both return to ready (0), so the next play tap starts
                        // again at chapterIndex.
                        ttsStatus = 0; // 准备就绪
                        mBinding.ivPlay.setImageResource(R.mipmap.academy_audio_pause_icon);
                        mViewModel.postShowTransLoadingViewEvent(false);
                    } else if (TextUtils.equals("com.qq.reader.action.tts.listen.book.complete", action)) {
                        // Once finished, onPlayClick only shows a toast until the status changes.
                        ttsStatus = 4;// 播放结束
                        mBinding.ivPlay.setImageResource(R.mipmap.academy_audio_pause_icon);
                    }
                }
            };
        }
        return mListenerBookReceiver;
    }

    // 初始化定时器POP
    private void initTimerPopupWindow() {

        // Filled once. The insertion order fixes rows 0 to 5, which the POSITION_ constants rely
        // on.
        if (menuList.size() == 0) {
            menuList.add(getString(R.string.academy_clock_settings));
            menuList.add(getString(R.string.academy_clock_close));
            menuList.add(getString(R.string.academy_clock_time_15));
            menuList.add(getString(R.string.academy_clock_time_30));
            menuList.add(getString(R.string.academy_clock_time_60));
            menuList.add(getString(R.string.academy_clock_time_90));
        }

        // 展示选中的状态
        int tempMinutes = TtsHelperImpl.getInstance().getTtsDelaySelectMinutes();
        // Maps the helper's minutes to a row, e.g. 30 gives row 3. Any other value leaves
        // mSelectPos unchanged.
        if (tempMinutes == 0) {
            mSelectPos = 1;
        } else if (tempMinutes == MINUTES_15) {
            mSelectPos = POSITION_2_MINUTES_15;
        } else if (tempMinutes == MINUTES_30) {
            mSelectPos = POSITION_3_MINUTES_30;
        } else if (tempMinutes == MINUTES_60) {
            mSelectPos = POSITION_4_MINUTES_60;
        } else if (tempMinutes == MINUTES_90) {
            mSelectPos = POSITION_5_MINUTES_90;
        }

        // 设置选中状态
        if (beanList.size() == 0) {
            beanList.add(new CommonSelectPopupBean(menuList.get(0), false));
            beanList.add(new CommonSelectPopupBean(menuList.get(1), mSelectPos == 1 ? true : false));
            beanList.add(new CommonSelectPopupBean(menuList.get(2), mSelectPos == 2 ? true : false));
            beanList.add(new CommonSelectPopupBean(menuList.get(3), mSelectPos == 3 ? true : false));
            beanList.add(new CommonSelectPopupBean(menuList.get(4), mSelectPos == 4 ? true : false));
            beanList.add(new CommonSelectPopupBean(menuList.get(5), mSelectPos == 5 ? true : false));
        } else {
            for (int i = 1; i < menuList.size(); i++) {
                setCurrentSelect(i, mSelectPos == i ? true : false);
            }
        }

        // A new popup is created over the same beanList on every call.
        mCommonListPopup = new CommonListPopup(getContext(), 1, beanList, (adapter, view, position) -> onTimerOptionSelected(adapter, view, position));

    }

    private void onTimerOptionSelected(BaseQuickAdapter adapter, View view, int position) {

        // The popup is dismissed before any guard, so it closes even when the choice is rejected.
        mCommonListPopup.dismiss();

        // With no chapters loaded the timer is refused, since choosing a length can start
        // playback.
        if (mChapterAdapter == null || mChapterAdapter.getData() == null || mChapterAdapter.getData().size() == 0) {
            ToastUtil.showToast(getString(R.string.academy_fail_please_exit_try_again));
            return;
        }

        // 点击标题项
        if (position == 0) {
            return;
        }

        // 无变化
        if (mSelectPos == position) {
            return;
        }

        // 关闭定时
        if (position == 1) {
            // onDelayStop resets the label and sends a stop broadcast; then the helper cancels the
            // countdown.
            mSelectPos = position;
            onDelayStop();
            TtsHelperImpl.getInstance().stopTtsDelay();
            return;
        }

        // 重新设置
        mSelectPos = position;

        // e.g. row 4 calls setTtsDelay(60, this); this activity is also passed as the listener.
        if (position == POSITION_2_MINUTES_15) {
            TtsHelperImpl.getInstance().setTtsDelay(MINUTES_15, this);
        } else if (position == POSITION_3_MINUTES_30) {
            TtsHelperImpl.getInstance().setTtsDelay(MINUTES_30, this);
        } else if (position == POSITION_4_MINUTES_60) {
            TtsHelperImpl.getInstance().setTtsDelay(MINUTES_60, this);
        } else if (position == POSITION_5_MINUTES_90) {
            TtsHelperImpl.getInstance().setTtsDelay(MINUTES_90, this);
        }

        // 未在播放时开始播放
        if (ttsStatus == 0 || ttsStatus == 2) {
            mBinding.ivPlay.performClick();
        }
    }

    private void setCurrentSelect(int position, boolean isSelected) {
        // Each row is replaced with a new bean rather than changed in place, which is a set on the
        // observable list.
        beanList.set(position, new CommonSelectPopupBean(menuList.get(position), isSelected));
    }
    //-----------------控制--------------------//

    /**
     * 全书听-播放
     *
     * @param chapterIndex 要播放的章节
     */
    private void sendStartTts(int chapterIndex) {
        // The guards run in this order: offline, no chapters loaded, already preparing. Each shows
        // a toast and sends nothing.
        if (!NetworkQualityUtil.getInstance().isNetworkOnline) {
            ToastUtil.showToast("当前网络不可用，请检查网络设置！");
            return;
        }
        if (mChapterAdapter == null || mChapterAdapter.getData() == null || mChapterAdapter.getData().size() == 0) {
            ToastUtil.showToast(getString(R.string.academy_fail_please_exit_try_again));
            return;
        }
        if (ttsStatus == 3) {
            ToastUtil.showToast(getString(R.string.academy_prepare_play_not_click));
            return;
        }
        mViewModel.postShowTransLoadingViewEvent(true);
        // Preparing (3) lasts until a start, stop or error broadcast arrives, and it blocks
        // repeated starts.
        ttsStatus = 3;
        // 点击播放的时候就立刻更换
        mBinding.ivPlay.setImageResource(R.mipmap.academy_audio_pause_icon);
        Intent intent = new Intent("com.qq.reader.tts.reader.page");
        intent.putExtra("ttsAction", "com.qq.reader.action.tts.reader.page.start");
        // The parameter shadows the field. The field changes only when the start broadcast reports
        // the index.
        intent.putExtra("chapterIndex", chapterIndex);
        // The cover URL is sent only after book details have loaded.
        if (mViewModel.infoField.getValue() != null) {
            intent.putExtra("coverUrl", mViewModel.infoField.getValue().getCoverUrl());
        }
        sendBroadcast(intent);
    }

    /**
     * 全书听-暂停
     */
    private void sendPauseTts() {
        // Unlike start, resume, before and after, pause and stop send without a network check.
        Intent intent = new Intent("com.qq.reader.tts.reader.page");
        intent.putExtra("ttsAction", "com.qq.reader.action.tts.reader.page.pause");
        sendBroadcast(intent);
    }

    /**
     * 全书听-继续
     */
    private void sendResumeTts() {
        if (!NetworkQualityUtil.getInstance().isNetworkOnline) {
            ToastUtil.showToast("当前网络不可用，请检查网络设置！");
            return;
        }
        Intent intent = new Intent("com.qq.reader.tts.reader.page");
        intent.putExtra("ttsAction", "com.qq.reader.action.tts.reader.page.resume");
        sendBroadcast(intent);
    }

    /**
     * 全书听-停止
     */
    private void sendStopTts() {
        // Only onDelayStop calls this.
        Intent intent = new Intent("com.qq.reader.tts.reader.page");
        intent.putExtra("ttsAction", "com.qq.reader.action.tts.reader.page.stop");
        sendBroadcast(intent);
    }

    /**
     * 全书听-前一个
     */
    private void sendBeforeToTts() {
        if (!NetworkQualityUtil.getInstance().isNetworkOnline) {
            ToastUtil.showToast("当前网络不可用，请检查网络设置！");
            return;
        }
        Intent intent = new Intent("com.qq.reader.tts.reader.page");
        intent.putExtra("ttsAction", "com.qq.reader.action.tts.reader.page.before");
        sendBroadcast(intent);
    }

    /**
     * 全书听-后一个
     */
    private void sendAfterToTts() {
        if (!NetworkQualityUtil.getInstance().isNetworkOnline) {
            ToastUtil.showToast("当前网络不可用，请检查网络设置！");
            return;
        }
        Intent intent = new Intent("com.qq.reader.tts.reader.page");
        intent.putExtra("ttsAction", "com.qq.reader.action.tts.reader.page.after");
        sendBroadcast(intent);
    }

    /**
     * 跳转到指定的章节
     */
    private void sendJumpToTts() {
        Intent intent = new Intent("com.qq.reader.tts.reader.page");
        intent.putExtra("ttsAction", "com.qq.reader.action.tts.reader.page.jump");
        sendBroadcast(intent);
    }

    @Override
    public void onDelayStop() {
        // Restores the default label and color and selects "close" again. This runs on timer
        // expiry and when "close" is picked.
        mBinding.tvTimer.setText(R.string.academy_text_clock);
        mSelectPos = 1;
        mBinding.tvTimer.setTextColor(getColor(R.color.public_color_000000_alpha_90));

        sendStopTts();
    }

    @Override
    public void timeCallback(String time) {
        // Shows the countdown text supplied by the helper, in the red highlight color.
        mBinding.tvTimer.setText(time);
        mBinding.tvTimer.setTextColor(getColor(R.color.public_color_FA5151));
    }

    private void setChapterList(List<?> markList) {
        // Compares the chapter count with a chapter index, e.g. with 10 items and chapterIndex 12
        // the list is not applied and stays empty. An index equal to the size passes, and
        // showCurrentChapterName bounds-checks it.
        if (markList != null && markList.size() >= chapterIndex) {
            // The highlight is set before the data, so the first bind already marks the current
            // row.
            mChapterAdapter.setCurrentIndex(ChapterListManager.getInstance().getListPosition(chapterIndex));
            mChapterAdapter.setList(markList);
            // The chapter button shows the total count, formatted into the string resource.
            mBinding.tvChapter.setText(String.format(getResources().getString(R.string.academy_chapter_current), markList.size()));
            showCurrentChapterName();
        }
    }

    private void showCurrentChapterName() {
        int listPosition = ChapterListManager.getInstance().getListPosition(chapterIndex);
        List<Object> chapterBeanList = mChapterAdapter.getData();
        // Returns without changing the label when the list is empty or the current row is past its
        // end.
        if (chapterBeanList == null || chapterBeanList.size() == 0 || chapterBeanList.size() <= listPosition) {
            return;
        }
        Object chapterBean = chapterBeanList.get(listPosition);
        // Only these three chapter types set a name; any other item leaves the label as it was.
        if (chapterBean instanceof Mark) {
            Mark curMark = (Mark) chapterBean;
            mBinding.tvCurChapter.setText(curMark.getDescriptionStr());
        } else if (chapterBean instanceof EPubChapter) {
            EPubChapter curChapter = (EPubChapter) chapterBean;
            mBinding.tvCurChapter.setText(curChapter.getChapterName());
        } else if (chapterBean instanceof OnlineChapter) {
            OnlineChapter curChapter = (OnlineChapter) chapterBean;
            mBinding.tvCurChapter.setText(curChapter.getChapterName());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters only if the receiver was created.
        if (mListenerBookReceiver != null) {
            unregisterReceiver(mListenerBookReceiver);
        }

        // Releases the chapter manager's state after this screen is destroyed.
        ChapterListManager.getInstance().release();
    }
}
