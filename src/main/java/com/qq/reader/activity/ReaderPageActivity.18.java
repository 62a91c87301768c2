package com.qq.reader.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.hardware.SensorEventListener;
import android.os.Bundle;
import android.widget.ImageView;
import com.qq.reader.R;
import com.qq.reader.appconfig.Config;
import com.qq.reader.common.db.handle.BookmarkHandle;
import com.qq.reader.common.db.handle.OnlineTagHandle;
import com.qq.reader.common.monitor.RDM;
import com.qq.reader.common.stat.commstat.ServerLog;
import com.qq.reader.common.stat.commstat.StatisticsManager;
import com.qq.reader.component.logger.Logger;
import com.qq.reader.cservice.onlineread.OnlineTag;
import com.qq.reader.framework.mark.Mark;
import com.qq.reader.module.readpage.readerui.ReaderPageSwither;
import com.qq.reader.module.readpage.readerui.ReaderTextPageView;
import com.qq.reader.readengine.model.QRBook;
import com.qq.reader.readengine.textselect.SelectionController;
import com.qq.reader.view.AlertDialog;
import com.qq.reader.view.PageAdvertismentView;
import com.qq.reader.view.PageHeader;
import com.tencent.zx.api.RetrofitManager;
import com.tencent.zx.api.util.JsonUtils;
import com.tencent.zx.res.http.RxAdapter;
import com.tencent.zx.res.tts.port.ITtsDelayStopListener;
import com.tencent.zx.res.util.ToastUtil;
import java.io.UnsupportedEncodingException;
import java.util.Map;

import okhttp3.RequestBody;
import unnamed.AdaptableActivity;
import unnamed.AudioFloatingManager;
import unnamed.BookErrorMessages;
import unnamed.BookUrls;
import unnamed.BuyDialogHelper;
import unnamed.ChapterBookInput;
import unnamed.DialogFactory;
import unnamed.DisposableToken;
import unnamed.DownloadUrlCallback;
import unnamed.DrmDecoder;
import unnamed.EpubBookInput;
import unnamed.ErrorRecord;
import unnamed.ExceptionReporter;
import unnamed.LoadingViewHolder;
import unnamed.MarkCache;
import unnamed.MenuHostHelper;
import unnamed.PayCallback;
import unnamed.PayEvent;
import unnamed.PayPageController;
import unnamed.PositionUtils;
import unnamed.ReadCallback;
import unnamed.ReadModeDialog;
import unnamed.ReadPosition;
import unnamed.ReadSettingsManager;
import unnamed.ReaderApplication;
import unnamed.ReaderController;
import unnamed.ReaderHelper;
import unnamed.ReaderLifecycle;
import unnamed.ReaderPanel;
import unnamed.ReaderPopupManager;
import unnamed.ResultObserver;
import unnamed.StyleController;

/**
 * 阅读页面Activity
 */
public class ReaderPageActivity extends ReaderBaseActivity implements StyleController.OnStyleChangeListener,
        ReaderPageSwither.OnPageSwitchListener, DrmDecoder.DrmDecodeListener, MenuHostHelper.OnMenuListener,
        ReaderLifecycle, DownloadUrlCallback, SensorEventListener, ReadSettingsManager.OnReaderListener,
        PayPageController.PayActionListener, PayCallback, ReadModeDialog.ModeListener, ServiceConnection,
        AudioFloatingManager.AudioFloatingListener, ReadCallback, AdaptableActivity,
        ITtsDelayStopListener, SelectionController.SelectionListener {

    /**
     * 当前处于购买检查中；
     */
    public boolean isBuyChecking;

    public ImageView mHelpImageView;

    public boolean bookOpened;

    public int bookmarkHeight;

    /** 章节title的header页面，分为首章和非首章两种；*/
    public PageHeader pageHeader;

    public ReaderPopupManager popupManager;

    public Intent launchIntent;

    public ReaderPanel firstPanel;

    public ReaderPanel secondPanel;

    public ProgressDialog progressDialog;

    public BuyDialogHelper buyDialog;

    public ReaderHelper readerHelper;

    public ReaderController readerController;

    public LoadingViewHolder loadingHolder;

    public BroadcastReceiver batteryReceiver;
    public BroadcastReceiver broadcastReceiver;
    public BroadcastReceiver networkReceiver;
    public BroadcastReceiver otherReceiver;
    public IntentFilter intentFilter;

    public QRBook mCurBook;

    /**
     * 页面底部的广告视图；
     */
    public PageAdvertismentView mAdView;

    public ReadSettingsManager readSettingsManager;

    public boolean isJumpOk;

    public int errorCode;

    public ReaderPageSwither mBookpage;

    public boolean hasPendingPageLoad;

    public Mark currentMark;

    public int mReadType;

    /** 购买弹框模式：仅购买时为100，否则为0 */
    public int buyMode;

    public Map<Integer, Long> chapterOffsetMap;

    public String CLOUD_SYN_TASK_RESULT_BOOKID;

    public String CLOUD_SYN_TASK_RESULT_CHAPTERID;

    public String CLOUD_SYN_TASK_RESULT_OFFSET;

    public boolean chargeRequested;

    @Override
    public Dialog createDialog(int id, Bundle bundle) {
        AlertDialog dialog = (AlertDialog) DialogFactory.create(this, id, bundle);

        switch (id) {
            // 加入书架
            case 321: {
                dialog.setPositiveButton("\u52a0\u5165\u4e66\u67b6", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface di, int whichButton) {
                        ReaderPageActivity.setAddingToShelf(ReaderPageActivity.this, true);
                        RequestBody body = JsonUtils.json("Cbid", ReaderPageActivity.getShelfBookId(ReaderPageActivity.this));
                        RetrofitManager.getAcademyService().createBookRack(body).compose(RxAdapter.schedulersTransformer())
                                .compose(RxAdapter.resultTransformer()).subscribe(new ResultObserver<Object>() {
                            @Override
                            public void onError(Throwable e) {
                                ToastUtil.showToast(e.getMessage());
                                ReaderPageActivity.this.finish();
                            }

                            @Override
                            public void onNext(Object s) {
                                ReaderPageActivity.this.finish();
                            }

                            @Override
                            public void onSubscribe(DisposableToken d) {
                                if (ReaderPageActivity.getDisposables(ReaderPageActivity.this) != null) {
                                    ReaderPageActivity.getDisposables(ReaderPageActivity.this).add(d);
                                }
                            }

                            @Override
                            public void onComplete() {}
                        });
                    }
                });
                dialog.setNegativeButton(R.string.alert_dialog_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface di, int whichButton) {
                        ServerLog.record(15, 2);
                        RDM.stat("event_C16", null, ReaderPageActivity.this.getApplicationContext());
                        StatisticsManager.getInstance().onEvent("event_C16", null);
                        if (ReaderPageActivity.handleShelfDialogCancel(ReaderPageActivity.this, id, di)) {}
                    }
                });
                RDM.stat("event_C6", null, ReaderApplication.getApp());
                break;
            }
            // 文件发生变化提示框
            case 400: {
                dialog.setNegativeButton(R.string.dialog_change_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface di, int whichButton) {
                        ReaderPageActivity.setBookChanged(ReaderPageActivity.this, false);
                        BookmarkHandle.getInstance().deleteMark(ReaderPageActivity.getChangedMark(ReaderPageActivity.this).getId());
                        BookmarkHandle.getInstance()
                                .deleteRelatedMarks(ReaderPageActivity.getChangedMark(ReaderPageActivity.this).getBookId(),
                                ReaderPageActivity.getChangedMark(ReaderPageActivity.this).getId());
                        BookmarkHandle.getInstance().updateMarkState(ReaderPageActivity.getChangedMark(ReaderPageActivity.this).getId(), false);
                        MarkCache.remove(ReaderPageActivity.getChangedMark(ReaderPageActivity.this).getId());
                        try {
                            ReaderPageActivity activity = ReaderPageActivity.this;
                            activity.mBookpage.setText(ReaderPageActivity.getBookInput(activity));
                            ReaderPageActivity.setPageReloaded(ReaderPageActivity.this, true);
                        } catch (UnsupportedEncodingException e) {
                            Logger.e("ReadPageLog",
                                    Logger.formatLogMsg("createDialog", "DIALOG_BOOK_CHANGE",
                                    "setText:" + e.getMessage()));
                        }
                    }
                });
                break;
            }
            case 610:
                setupRentDialogPlaceholder(dialog, this);
                break;
            // 书籍下载完成提示框
            case 701: {
                String fileId = bundle == null ? "0" : bundle.getString("fileid");
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setIcon(R.drawable.alert_dialog_icon);
                builder.setTitle(R.string.readerpage_download_complete_title);
                builder.setMessage(R.string.readerpage_download_complete_msg);
                builder.setPositiveButton(R.string.readerpage_download_complete_positive, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface di, int whichButton) {
                        ReaderPageActivity.this.finish();
                        ReaderPageActivity.openDownloadedBook(ReaderPageActivity.this, fileId);
                    }
                });
                builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface di) {
                        ReaderPageActivity.this.finish();
                        ReaderPageActivity.openDownloadedBook(ReaderPageActivity.this, fileId);
                    }
                });
                dialog = builder.create();
                break;
            }
            // 开启广告版
            case 912: {
                dialog.setPositiveButton("\u5f00\u542f\u5e7f\u544a\u7248", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface di, int whichButton) {
                        Config.ReaderConfig.setAdMode(ReaderPageActivity.this.getApplicationContext(), 2);
                        ReaderPageActivity activity = ReaderPageActivity.this;
                        ReaderPageSwither bookPage = activity.mBookpage;
                        if (bookPage != null) {
                            activity.isJumpOk = true;
                            ReaderTextPageView topPage = bookPage.getTopPage();
                            topPage.pageCache = null;
                            topPage.setSize(topPage.getWidth(), topPage.getHeight());
                            activity.mBookpage.setViewMode(Config.ReaderConfig.getViewMode(activity.getApplicationContext()));
                        }
                        PayEvent payEvent = new PayEvent();
                        payEvent.setType(10011);
                        ReaderPageActivity.this.onPayByAd(payEvent);
                    }
                });
                dialog.setNegativeButton(R.string.alert_dialog_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface di, int whichButton) {}
                });
                break;
            }
            // 书籍打开失败，记录错误后提示
            case 500: {
                String errorDetail = BookErrorMessages.getMessage(bundle.getInt("read_error_type"));
                if (errorDetail == null) {
                    errorDetail = getString(R.string.dialog_readfailed_msg);
                }
                ErrorRecord record = new ErrorRecord();
                record.setMessage(errorDetail);
                record.setTime(System.currentTimeMillis());
                record.setSource("bookstand_open");
                record.setAccount(Config.UserConfig.getAccount(getApplicationContext()));
                record.setExtra("");
                record.setDetail("");
                ExceptionReporter.getInstance(getApplicationContext()).report(record);
                errorCode = -1;
                dialog.setMessage(errorDetail);
                dialog.setPositiveButton(R.string.dialog_readfailed_but, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface di, int whichButton) {
                        ReaderPageActivity.this.judgeShouldFinish();
                    }
                });
                break;
            }
            case 501: {
                dialog.setMessage(bundle.getString("message"));
                dialog.setPositiveButton(R.string.dialog_change_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface di, int whichButton) {
                        ReaderPageActivity.this.judgeShouldFinish();
                    }
                });
                break;
            }
            // 章节发生变化，确认后跳转到该章节
            case 612: {
                int changeChapterId = bundle.getInt("changeChapterid");
                dialog.setPositiveButton(R.string.alert_dialog_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface di, int whichButton) {
                        ReaderPageActivity.changeToChapter(ReaderPageActivity.this, changeChapterId, true);
                    }
                });
                break;
            }
            case 613: {
                String fileName = bundle == null ? "" : bundle.getString("filename");
                String fileId = bundle != null ? bundle.getString("fileid") : "";
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle(fileName);
                builder.setMessage(fileId);
                builder.setPositiveButton(R.string.readerpage_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface di, int whichButton) {
                        ReaderPageActivity.this.finish();
                    }
                });
                builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface di) {
                        ReaderPageActivity.this.finish();
                    }
                });
                dialog = builder.create();
                break;
            }
            case 909:
                setupNoMoreRemindDialog(dialog);
                break;
            // 从书架移除书籍后，以当前位置重新加载
            case 910: {
                dialog.setPositiveButton(R.string.alert_dialog_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface di, int whichButton) {
                        String bookRealId = bundle.getString("bookrealid");
                        try {
                            OnlineTag tag = ReaderPageActivity.getOnlineOperator(ReaderPageActivity.this).getOnlineTag();
                            ReadPosition position = ReaderPageActivity.this.mBookpage.getBookCore().getCurrentPosition();
                            if (position != null) {
                                tag.setChapterId(position.getChapterId());
                                tag.setChapterOffset(PositionUtils.build(PositionUtils.parse(tag.getPositionText()), 0, 0, 0));
                                tag.setReadPoint(position.getPoint());
                                ReaderPageActivity.this.getIntent().putExtra("com.qq.reader.OnlineTag", tag);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        OnlineTagHandle.getInstance().deleteTag(bookRealId);
                        ReaderPageActivity.this.initData(true);
                    }
                });
                break;
            }
            // 通知用户联网
            case 300: {
                dialog.setMessage(bundle.getString("message"));
                dialog.setPositiveButton(R.string.alert_dialog_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface di, int whichButton) {
                        ReaderPageActivity.onInternetAlertConfirmed(ReaderPageActivity.this);
                    }
                });
                dialog.setNegativeButton(R.string.alert_dialog_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface di, int whichButton) {
                        if (!ReaderPageActivity.interceptFinish(ReaderPageActivity.this)) {
                            ReaderPageActivity.this.finish();
                        }
                    }
                });
                break;
            }
            // 通知用户无网络连接
            case 301: {
                dialog.setPositiveButton(R.string.alert_dialog_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface di, int whichButton) {}
                });
                dialog.setNegativeButton(R.string.alert_dialog_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface di, int whichButton) {
                        if (!ReaderPageActivity.interceptFinish(ReaderPageActivity.this)) {
                            ReaderPageActivity.this.finish();
                        }
                    }
                });
                break;
            }
            // 在线书籍时跳转到目录网页
            case 302: {
                dialog.setMessage(bundle.getString("message"));
                dialog.setPositiveButton(R.string.alert_dialog_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface di, int whichButton) {
                        ReaderPageActivity activity = ReaderPageActivity.this;
                        if (activity.mReadType == 1
                                && ReaderPageActivity.getOnlineOperator(activity) != null) {
                            Intent intent = new Intent();
                            intent.setClass(ReaderPageActivity.this, WebBrowserForContents.class);
                            intent.putExtra("com.qq.reader.WebContent",
                                    BookUrls.getContentsUrl(activity,
                                    Long.parseLong(ReaderPageActivity.getOnlineOperator(activity)
                                    .getOnlineTag().getBookId())));
                            intent.setFlags(67108864);
                            ReaderPageActivity.this.startActivity(intent);
                        }
                        ReaderPageActivity.this.finish();
                    }
                });
                dialog.setNegativeButton(R.string.alert_dialog_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface di, int whichButton) {
                        if (!ReaderPageActivity.interceptFinish(ReaderPageActivity.this)) {
                            ReaderPageActivity.this.finish();
                        }
                    }
                });
                break;
            }
            // 加入书架
            case 304:
            case 305: {
                dialog.setPositiveButton("\u52a0\u5165\u4e66\u67b6", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface di, int whichButton) {
                        ReaderPageActivity.setAddingToShelf(ReaderPageActivity.this, true);
                        RequestBody body = JsonUtils.json("Cbid", ReaderPageActivity.getShelfBookId(ReaderPageActivity.this));
                        RetrofitManager.getAcademyService()
                                .createBookRack(body)
                                .compose(RxAdapter.schedulersTransformer())
                                .compose(RxAdapter.resultTransformer())
                                .subscribe(new ResultObserver<Object>() {
                            @Override
                            public void onError(Throwable e) {
                                ToastUtil.showToast(e.getMessage());
                                ReaderPageActivity.this.finish();
                            }

                            @Override
                            public void onNext(Object s) {
                                ReaderPageActivity.this.finish();
                            }

                            @Override
                            public void onSubscribe(DisposableToken d) {
                                if (ReaderPageActivity.getDisposables(ReaderPageActivity.this) != null) {
                                    ReaderPageActivity.getDisposables(ReaderPageActivity.this).add(d);
                                }
                            }

                            @Override
                            public void onComplete() {}
                        });
                    }
                });
                dialog.setNegativeButton(R.string.alert_dialog_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface di, int whichButton) {
                        if (id != 305) {
                            ReaderPageActivity.this.finish();
                        }
                    }
                });
                RDM.stat("event_C6", null, ReaderApplication.getApp());
                break;
            }
            case 306: {
                dialog.setPositiveButton(R.string.alert_dialog_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface di, int whichButton) {}
                });
                dialog.setNegativeButton(R.string.alert_dialog_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface di, int whichButton) {
                        if (!ReaderPageActivity.interceptFinish(ReaderPageActivity.this)
                                && (ReaderPageActivity.getBookInput(ReaderPageActivity.this) == null
                                || !(ReaderPageActivity.getBookInput(ReaderPageActivity.this) instanceof ChapterBookInput))) {
                            ReaderPageActivity.this.finish();
                        }
                    }
                });
                break;
            }
            case 600: {
                dialog.setPositiveButton(R.string.dialog_readfailed_but, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface di, int whichButton) {
                        ReaderPageActivity.this.finish();
                    }
                });
                break;
            }
            case 601: {
                dialog.setPositiveButton(R.string.readerpage_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface di, int whichButton) {
                        ReaderPageActivity.this.finish();
                    }
                });
                break;
            }
            case 602: {
                dialog.setPositiveButton(R.string.alert_dialog_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface di, int whichButton) {
                        ReaderPageActivity.onDownloadChargeConfirmed(ReaderPageActivity.this);
                    }
                });
                dialog.setNegativeButton(R.string.alert_dialog_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface di, int whichButton) {
                        ReaderPageActivity.this.finish();
                    }
                });
                break;
            }
            // 云端进度跳转
            case 605: {
                long bookId = bundle.getLong(CLOUD_SYN_TASK_RESULT_BOOKID);
                int chapterId = bundle.getInt(CLOUD_SYN_TASK_RESULT_CHAPTERID);
                int offset = bundle.getInt(CLOUD_SYN_TASK_RESULT_OFFSET);
                dialog.setMessage(bundle.getString("message"));
                dialog.setTitle("\u8fdb\u5ea6\u8df3\u8f6c");
                dialog.setPositiveButton(R.string.alert_dialog_cloud_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface di, int whichButton) {
                        ReaderPageActivity activity = ReaderPageActivity.this;
                        int mReadType = activity.mReadType;
                        if (mReadType == 1) {
                            OnlineTag tag;
                            if (ReaderPageActivity.getOnlineOperator(activity) == null) {
                                tag = OnlineTagHandle.getInstance().getTag(String.valueOf(bookId));
                            } else {
                                tag = ReaderPageActivity.getOnlineOperator(ReaderPageActivity.this).getOnlineTag().clone();
                            }
                            if (tag != null) {
                                tag.setChapterId(chapterId);
                                tag.setChapterOffset(offset);
                                tag.setAutoJump(false);
                                ReaderPageActivity.this.openOnlineBook(tag);
                            }
                            Logger.i("ReadPageLog",
                                    Logger.formatLogMsg("createDialog", "DIALOG_CLOUD_DOWNLOAD",
                                    "TYPE_ONLINE  chapter id = " + chapterId + " /  offset = " + offset));
                        } else if (mReadType == 0) {
                            long cloudPoint = activity.getCloudPointWithChapterIdAndOffset(chapterId, offset);
                            Logger.i("ReadPageLog",
                                    Logger.formatLogMsg("createDialog", "DIALOG_CLOUD_DOWNLOAD",
                                    "TYPE_LOCAL  chapter id = " + chapterId + " /  offset = " + offset));
                            ReadPosition position = new ReadPosition();
                            position.setPoint(cloudPoint);
                            QRBook mCurBook = activity.mCurBook;
                            if (mCurBook != null) {
                                mCurBook.mTurePageCmd = 102;
                            }
                            ReaderPageActivity.jumpToPosition(activity, position, false, true, false);
                        } else if (mReadType == 3) {
                            long cloudPoint = activity.getCloudPointWithChapterIdAndOffset(chapterId, offset);
                            ReadPosition position = new ReadPosition();
                            position.setPoint(cloudPoint);
                            int chapterIndex = ((EpubBookInput) ReaderPageActivity.getBookInput(ReaderPageActivity.this))
                                    .getChapterIndex(position);
                            if (chapterIndex >= 1 && chapterIndex
                                    <= ReaderPageActivity.getOnlineOperator(ReaderPageActivity.this).getOnlineTag().getChapterCount()) {
                                position.setChapterPoint(chapterIndex, cloudPoint);
                                ReaderPageActivity.jumpToPosition(ReaderPageActivity.this, position, false, true, false);
                            }
                        }
                    }
                });
                dialog.setNegativeButton(R.string.alert_dialog_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface di, int whichButton) {}
                });
                break;
            }
            // 购买章节提示框
            case 606: {
                BuyDialogHelper helper = buyDialog;
                if (helper == null) {
                    buyDialog = new BuyDialogHelper(this, dialog);
                } else {
                    helper.setDialog(dialog);
                }
                int paid = 0;
                if (bundle != null) {
                    if (bundle.getBoolean("onlybuy", false)) {
                        buyMode = 100;
                    } else {
                        buyMode = 0;
                    }
                    paid = bundle.getInt("paid");
                }
                showBuyChapterDialog(paid);
                break;
            }
            case 607: {
                dialog.setMessage(bundle.getString("message"));
                dialog.setPositiveButton(R.string.alert_dialog_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface di, int whichButton) {}
                });
                break;
            }
            // 余额不足，去充值
            case 608: {
                dialog.setMessage(bundle.getString("message"));
                dialog.setPositiveButton(R.string.charge, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface di, int whichButton) {
                        ReaderPageActivity activity = ReaderPageActivity.this;
                        activity.chargeRequested = true;
                        activity.charge();
                    }
                });
                dialog.setNegativeButton(R.string.alert_dialog_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface di, int whichButton) {}
                });
                break;
            }
            default:
                break;
        }
        return dialog;
    }
}
