/*
 * Abstract base activity for a list of book marks (`Mark`), driven by handler messages. Message
 * 300005 opens the book at a list position. Message 300006 shows a per-book action dialog, whose
 * keys are routed into `onContextMenuSelected`. `selectedMark` is the shared state: it is set by a
 * long-click, or by `openBook` when a local file is missing, and it is read when a context action
 * runs or a confirm-dialog button (301, 302, 311) is pressed. Options-menu and action-menu clicks
 * are funnelled into `onMenuSelected`. Deletions go through `DelBookHelper`, whose results come
 * back as messages on `mHandler`. Subclasses must assign `adapter` and implement the two category
 * callbacks.
 */
package com.qq.reader.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import com.qq.reader.R;
import com.qq.reader.appconfig.Config;
import com.qq.reader.common.db.handle.BookmarkHandle;
import com.qq.reader.common.db.handle.OnlineTagHandle;
import com.qq.reader.common.download.task.state.TaskActionEnum;
import com.qq.reader.common.download.task.state.TaskStateEnum;
import com.qq.reader.common.monitor.RDM;
import com.qq.reader.common.readertask.ordinal.ReaderDBTask;
import com.qq.reader.common.stat.commstat.ServerLog;
import com.qq.reader.common.stat.commstat.StatisticsManager;
import com.qq.reader.common.utils.AnimationComm;
import com.qq.reader.common.utils.Utility;
import com.qq.reader.cservice.download.book.DownloadBookTask;
import com.qq.reader.cservice.onlineread.OnlineTag;
import com.qq.reader.framework.mark.DownloadMark;
import com.qq.reader.framework.mark.LocalMark;
import com.qq.reader.framework.mark.Mark;
import com.qq.reader.view.AlertDialog;
import com.qq.reader.view.metro.MetroItem;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import unnamed.DbConstants;
import unnamed.BookOpener;
import unnamed.BaseActionMenu;
import unnamed.ReaderApplication;
import unnamed.BookFileUtils;
import unnamed.ActionMenuDialog;
import unnamed.ReaderToast;
import unnamed.BookshelfAdapter;
import unnamed.CategoryDialog;
import unnamed.BookActionDialog;
import unnamed.BookActivateManager;
import unnamed.MetroSelectDialog;
import unnamed.BookActivateInfo;
import unnamed.ProgressTaskManager;
import unnamed.ReaderTaskExecutor;
import unnamed.ShareContent;
import unnamed.DefaultShareContent;
import unnamed.BookStat;
import unnamed.BookProgressManager;
import unnamed.BookOperationHelper;
import unnamed.ChapterBuyInfo;
import unnamed.DownloadManagerFactory;

public abstract class AbsBaseBookListActivity
                extends ReaderBaseActivity
                implements View.OnCreateContextMenuListener
{
        /**
         * Static, so one flag is shared by every instance of every subclass; in this class it is
         * only cleared, when the long-click dialog is cancelled.
         */
        public static boolean isLongClickMenuShowing = false;
        /**
         * Ids handled by `onMenuSelected`. `getMenu` registers ids 0 to 4; here only 1, 3 and 4
         * return true, while 0, 2, 5 and -1 return false.
         */
        public static final int MENU_ID_NONE = -1;
        public static final int MENU_ID_LOCAL_DISK = 0;
        public static final int MENU_ID_NET_DISK = 1;
        public static final int MENU_ID_MANAGE = 2;
        public static final int MENU_ID_UPDATE_ALARM = 3;
        public static final int MENU_ID_GOTO_CLOUD = 4;
        public static final int MENU_ID_SOFR_WITHTIME = 5;
    
        /**
         * Created lazily on the first long-click, then kept and reconfigured on each later
         * long-click instead of being rebuilt.
         */
        public BookActionDialog bookDialog;
    
        /**
         * Read at the moment a dialog button is pressed, not when the dialog is built. A later
         * long-click therefore changes which mark a still-open confirm dialog acts on.
         */
        public Mark selectedMark = null;
        /**
         * Built in `onCreate` with this activity and `mHandler`; `createCategoryDialog` takes its
         * category list from here.
         */
        public BookOperationHelper helper = null;
        /**
         * Never assigned in this class. A subclass must set it before any 300005 or 300006 message
         * arrives, because both click handlers call `adapter.getItem` without a null check.
         */
        public BookshelfAdapter adapter;
        /**
         * Application context, set in `onCreate`, used for toasts, stats and the
         * last-clicked-index config.
         */
        public Context appContext;
    
        /**
         * Replaced with a fresh dialog each time `getMenu` is called.
         */
        public ActionMenuDialog actionMenu;
        
        @Override
        public void onCreate(Bundle savedInstanceState)
        {
            super.onCreate(savedInstanceState);
            DbConstants.setFlag(false);
            appContext = getApplicationContext();
            // The helper needs `mHandler`, so it is created only after `super.onCreate` has run.
            helper = new BookOperationHelper(AbsBaseBookListActivity.this, mHandler);
        }
        
        /**
         * Returns true when the id was consumed. For example, id 1 starts the net import screen,
         * logs event 84 and returns true. Id 3 is consumed with no action, and ids 0 and 2 fall
         * through to false.
         */
        public boolean onMenuSelected(int id, Bundle args) {
                switch (id) {
                case MENU_ID_NONE: {
                    break;
                }
                case MENU_ID_GOTO_CLOUD: {
                    gotoCloudActivity(MENU_ID_NONE);
                    return true;
                }
                case MENU_ID_UPDATE_ALARM: {
                    return true;
                }
                case MENU_ID_NET_DISK:
                        gotoNetImportActivity();
                        ServerLog.log(84, 0);
                    return true;
                }
                return false;
            }

        /**
         * Chooses one of three paths. An existing file on a non-online mark opens locally. A type
         * 4 mark opens as an online book with its `OnlineTag`. Any other mark, meaning a
         * non-online mark whose file is gone, is remembered in `selectedMark` and dialog 311 is
         * shown. A caller-supplied bundle is filled in place; null gets a new one.
         */
        public void openBook(final Mark mark, final Bundle bundle) {
            // The slide transition is set before `BookOpener` starts the reader, so the override
            // is already in place for that launch.
            AnimationComm.overridePendingTransition(R.anim.slide_in_right,R.anim.slide_out_left);
            Intent intent = new Intent();
            Bundle openBookBundle = null == bundle ? new Bundle() : bundle;
            String path = mark.getId();
            
            File file = new File(path);
            // `mark.getId()` is used as a file path. The `4 != type` test sends type 4 marks to
            // the online branch even when a file exists at that path.
            if (file.exists() && 4 != mark.getType()) {
                openBookBundle.putString("filepath", mark.getId());
                openBookBundle.putString("filename", mark.getBookName());
                openBookBundle.putString("fileauthor", mark.getAuthor());
                openBookBundle.putInt("fileencode", mark.getEncoding());
                intent.putExtras(openBookBundle);
                BookOpener.openBook(intent, this);
                ServerLog.log(70, 0);
                Map<String, String> map = new HashMap<String, String>();
                // origin is 1 for a built-in book and 3 for any other local book; the online
                // branch reports 2 instead of 3.
                map.put("origin", String.valueOf(!Utility.isBuiltInBook(mark.getBookId()) ? 3 : 1));
                map.put("origin2", String.valueOf(0));
                RDM.stat("event_A72", map, appContext);
                StatisticsManager.getInstance().onEvent("event_A72", map);
            } else if (4 == mark.getType()) {
                DbConstants.emptyStringF = mark.getId();
                OnlineTag onlineTag = OnlineTagHandle.getInstance().getTag(mark.getId());
                // Syncs the finished flag one way only. A tag with finished 0 on a mark with
                // isFinish 1 is set to 1 and saved before it is put in the intent. A null tag
                // skips this and is still passed as the extra.
                if (onlineTag != null && onlineTag.getFinished() == 0 && mark.getIsFinish() == 1) {
                    onlineTag.setFinished(1);
                    OnlineTagHandle.getInstance().saveTag(onlineTag);
                }
                openBookBundle.putString("filepath", mark.getId());
                openBookBundle.putString("filename", mark.getBookName());
                intent.putExtras(openBookBundle);
                intent.putExtra("com.qq.reader.OnlineTag", onlineTag);
                intent.putExtra("com.qq.reader.fromonline", true);
                BookOpener.openBook(intent, this);
                ServerLog.log(71, 0);
                Map<String, String> map2 = new HashMap<String, String>();
                map2.put("origin", String.valueOf(!Utility.isBuiltInBook(mark.getBookId()) ? 2 : 1));
                map2.put("origin2", String.valueOf(0));
                map2.put("bid", String.valueOf(mark.getBookId()));
                RDM.stat("event_A72", map2, appContext);
                StatisticsManager.getInstance().onEvent("event_A72", map2);
            } else {
                selectedMark = mark;
                // Dialog 311 is built in `createDialog`. It offers to delete this mark or to clean
                // up every mark whose file is missing.
                showFragmentDialog(311);
            }
        }
        

        /**
         * Called by context action 6 with `selectedMark`.
         */
        public abstract void showCategoryMenu(Mark mark);

        /**
         * The dialog is sized to the full display width in pixels. When a category is picked, each
         * mark is moved in the database first, and its in-memory category is changed only if that
         * update returns true. `onCategorySelected` runs afterwards even when `marks` is null or
         * empty.
         */
        public MetroSelectDialog createCategoryDialog(final ArrayList<Mark> marks) {
            DisplayMetrics metrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(metrics);
            MetroSelectDialog categoryDialog = new CategoryDialog(this, metrics.widthPixels, "分组至", " ", helper.getCategories());
            categoryDialog.setOnMetroChangeListener(new MetroSelectDialog.OnMetroChangeListener() {
                @Override
                public void onMetroChange(MetroItem item) {
                    if (marks != null && marks.size() > 0) {
                        Mark mark = null;
                        for (int i = 0; i < marks.size(); i++) {
                            if (marks.get(i) instanceof Mark) {
                                mark = marks.get(i);
                            }
                            // move the mark to the chosen category once the database accepts it
                            if (mark != null && BookmarkHandle.getInstance().updateCategory(mark.getId(), item.getId())) {
                                mark.setCategoryID(item.getId());
                            }
                        }
                    }
                    onCategorySelected(item);
                }
            });
            return categoryDialog;
        }

	/**
	 * Each call builds a new dialog holding ids 0 to 4; `MENU_ID_SOFR_WITHTIME` is not added. Item
	 * clicks go to `onMenuSelected`, and cancelling closes all window panels.
	 */
	public BaseActionMenu getMenu() {
	        
	        actionMenu = new ActionMenuDialog(this);
	        
	        actionMenu.addMenuItem(MENU_ID_LOCAL_DISK, getString(R.string.text_menu_local_disk), null);
	        actionMenu.addMenuItem(MENU_ID_NET_DISK, getString(R.string.text_menu_net_disk), null);
	        actionMenu.addMenuItem(MENU_ID_MANAGE, getString(R.string.text_menu_manage), null);
	        actionMenu.addMenuItem(MENU_ID_UPDATE_ALARM, getString(R.string.text_menu_updatet), null);
	        actionMenu.addMenuItem(MENU_ID_GOTO_CLOUD, getString(R.string.text_menu_cloud) + " ",null);
	
	        actionMenu.setMenuListener(new BaseActionMenu.ActionMenuListener() {
	            @Override
	            public boolean onMenuItemClick(int key, Bundle bundle) {
	                return onMenuSelected(key, bundle);
	            }
	        });
	        actionMenu.setOnCancelListener(new DialogInterface.OnCancelListener() {
	            public void onCancel(DialogInterface dialog) {
	                getWindow().closeAllPanels();
	            }
	        });
	        return actionMenu;
	    }

	@Override
        public boolean handleMessageImp(Message msg) {
            switch (msg.what) {
                case 70002: {
                    String text = (String) msg.obj;
                    ReaderToast.makeText(appContext.getApplicationContext(), text, Toast.LENGTH_SHORT).show();
                    return true;
                }
                case 300005:
                    onClickBook(msg.arg1);
                    return true;
                case 300006:
                    return onLongClickBook(msg.arg1);
                
            }
            return super.handleMessageImp(msg);
        }

        /**
         * A null item returns early, with no stats logged. A non-`Mark` item opens nothing, but
         * the click stats at the end are still logged.
         */
        public void onClickBook(int position) {
            Object item = adapter.getItem(position);
            if (item == null) {
                return;
            }
            if (item instanceof Mark) {
                Mark mark = (Mark) item;
                ServerLog.logBookPosition(position);
                if (mark instanceof LocalMark) {
                    Bundle bundle = new Bundle();
                    final BookActivateInfo curShower = BookActivateManager.getInstance().getCurrentShower();
                    // Activation info is attached only when the current activation shower is for
                    // this same book id. Marking it as shown runs as a `ReaderDBTask` through
                    // `ReaderTaskExecutor`, not inline.
                    if (curShower != null && mark.getBookId() == curShower.getBookId()) {
                        ReaderDBTask task = new ReaderDBTask() {
                            @Override
                            public void run() {
                                BookActivateManager.getInstance().markShown(curShower);
                            }
                        };
                        ReaderTaskExecutor.getInstance().execute(task);
                        bundle.putString("book_activate", curShower.getActivateInfo());
                        RDM.stat("event_A154", null, ReaderApplication.getApp());
                    }
                    // Both branches open the book; a `CategoryBooksActivity` only adds readfrom
                    // 11002 to the bundle.
                    if (this instanceof CategoryBooksActivity) {
                        bundle.putInt("readfrom", 11002);
                        openBook(mark, bundle);
                    } else {
                        openBook(mark, bundle);
                    }
                    // Stored 1-based: position 0 is saved as 1.
                    Config.UserConfig.setLastClickedBookIndex(appContext.getApplicationContext(), position + 1);
                } else {
                    // `DownloadMark`s and other non-local marks are not opened by a tap; they only
                    // get this toast.
                    ReaderToast.makeText(getApplicationContext(), "该状态暂不支持。", Toast.LENGTH_SHORT).show();
                }
            }
            ServerLog.log(10, 0);
            RDM.stat("event_A11", null, appContext);
            StatisticsManager.getInstance().onEvent("event_A11", null);
        }
    
	/**
	 * Called after the category dialog has applied a new category to its marks.
	 */
	public abstract void onCategorySelected(MetroItem mi);
    	
        @Override
        public boolean onContextItemSelected(MenuItem item) {
            int id = item.getItemId();
            // Context-menu item ids share the keys of `onContextMenuSelected`; no args bundle is
            // passed.
            return onContextMenuSelected(id, null);
        }
    
        public boolean onContextMenuSelected(final int id, final Bundle args) {
            // Returns false only when no mark is selected; every other id, known or not, returns
            // true.
            if (selectedMark == null) return false;
    
            switch (id) {
                // Keys match those added in `onLongClickBook`. 0 is the plain delete confirm
                // (dialog 301), and 1 is the remove dialog with a delete-file checkbox (dialog
                // 302).
                case 0:
                    showFragmentDialog(301);
                    break;
                case 1:
                    showFragmentDialog(302);
                    ServerLog.log(9, 0);
                    break;
                case 3:
                    // Text sharing is offered only for `LocalMark`; any other mark gets the
                    // unsupported toast.
                    if (selectedMark != null && selectedMark instanceof LocalMark) {
                        Intent intent = new Intent(Intent.ACTION_SEND);
                        intent.setType("text/plain");
                        intent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name) + "分享");
                        StringBuffer sbuff = new StringBuffer();
                        sbuff.append("我正在用QQ阅读看一本书《");
                        sbuff.append(selectedMark.getBookShortName());
                        sbuff.append("》，觉得不错，与大家一起分享。");
                        intent.putExtra(Intent.EXTRA_TEXT, sbuff.toString());
                        startActivity(Intent.createChooser(intent, "分享到"));
                    }else{
                        ReaderToast.makeText(AbsBaseBookListActivity.this, "该状态暂不支持。", Toast.LENGTH_SHORT).show();
                    }
                    break;
                // Keys 4 and 5 cast `selectedMark` to `DownloadMark`. They are only offered by
                // `onLongClickBook` when the selected mark is a `DownloadMark` with a task whose
                // file does not yet exist.
                case 4:
                    ((ChapterBuyInfo) DownloadManagerFactory.getManager(1001)).resumeTask(((DownloadMark) selectedMark).getDownloadTask());
                    break;
                case 5:
                    DownloadManagerFactory.getManager(1001).doAction(((DownloadMark) selectedMark).getDownloadTask(), TaskActionEnum.Pause);
                    break;
                case 6:
                    if (selectedMark != null) {
                        showCategoryMenu(selectedMark);
                        ServerLog.log(11, 0);
                    }
                    break;
                // The share dialog receives the book id as its title and the book name as its
                // text.
                case 14: {
                        String bookName = selectedMark.getBookName();
                        selectedMark.getAuthor();
                        String bookId = selectedMark.getBookId() + "";

                        ShareContent shareContent = new DefaultShareContent();
                                shareContent.setTitle(bookId);
                                shareContent.setText(bookName);
                        getShareDialog(shareContent).show();
                        Map<String, String> map = new HashMap<String, String>();
                        map.put("from", "0");
                        RDM.stat("event_M88", map, ReaderApplication.getApp());
                        ServerLog.log(111, 0);
                    break;
                }
            }
            return true;
        }
    
        @Override
        public boolean onOptionsItemSelected(MenuItem item) {
            int id = item.getItemId();
            return onMenuSelected(id, null);
        }
    
        @Override
        public boolean onPrepareOptionsMenu(Menu menu) {
            // `isReady2Show` comes from the base activity. Returning false keeps the options menu
            // from being shown until it is true.
            if (isReady2Show == false) {
                return false;
            }
            return true;
        }
        
        @Override
        public Dialog createDialog(final int id, final Bundle bundle) {
            Dialog dialog = null;
    
            switch (id) {
                case 311: {
                    LayoutInflater inflater = LayoutInflater.from(this);
                    final View view = inflater.inflate(R.layout.delete_nofile_mark, null);
                    final CheckBox confirmCheck = (CheckBox) view.findViewById(R.id.confirm_check);
                    // The checkbox starts unchecked each time the dialog is built. Confirming
                    // without ticking it deletes only `selectedMark`.
                    confirmCheck.setChecked(false);
                    final AlertDialog.Builder b = new AlertDialog.Builder(this);
                    b.setIcon(R.drawable.alert_dialog_icon);
                    b.setTitle(R.string.dialog_shortcut_title);
                    b.setView(view);
                    b.setPositiveButton(R.string.alert_dialog_ok,new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog,int which) {
                                        if (confirmCheck.isChecked()){
                                                // remove every non-online mark whose file no longer exists
                                                ProgressTaskManager.runWithDialog( new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        // Marks are checked one at a time inside
                                                        // `ProgressTaskManager`'s progress dialog. Each one
                                                        // is deleted with `isDelete` false.
                                                        for (final Mark localMark : BookmarkHandle.getInstance().getAllMarks()) {
                                                            if (localMark != null) {
                                                                final String path = localMark.getId();
                                                                File file = new File(path);
                                                                if (!file.exists() && 4 != localMark.getType()) {
                                                                    deleteMark(localMark, false);
                                                                    try {
                                                                        // Waits 100 ms after each deletion, so removing 20
                                                                        // missing-file marks takes at least 2 seconds. An
                                                                        // interrupt is printed and the loop continues.
                                                                        Thread.sleep(100);
                                                                    } catch (InterruptedException e) {
                                                                        e.printStackTrace();
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }, AbsBaseBookListActivity.this, "正在清理,请稍候..");
                                        } else {
                                                if (selectedMark != null) {
                                                        deleteMark(selectedMark, false);
                                                }
                                        }
                                }
                    });
                    b.setNegativeButton( R.string.alert_dialog_cancel,new DialogInterface.OnClickListener() {
			    	      public void onClick(DialogInterface dialog,int which) {
			    	   	}
			    });
                    dialog = b.create();
                    break;
                }
                case 301:{
                    final AlertDialog.Builder b = new AlertDialog.Builder(this);
                    b.setIcon(R.drawable.alert_dialog_icon);
                    b.setTitle(R.string.bookstand_menu_del);
                    b.setMessage(R.string.bookstand_dialog_del);
                    b.setPositiveButton(R.string.alert_dialog_ok,new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog,int which) {
                                        if (selectedMark != null) {
                                                deleteMark(selectedMark, false);
                                        }
                                }
                    });
                    b.setNegativeButton( R.string.alert_dialog_cancel,new DialogInterface.OnClickListener() {
				        public void onClick(DialogInterface dialog,int which) {
				        }
				    });
                    dialog = b.create();
                    break;
                }
                case 302:{
                    final LayoutInflater inflater = LayoutInflater.from(this);
                    final View view = inflater.inflate(R.layout.delete_file, null);
                    final CheckBox confirmCheck = (CheckBox) view.findViewById(R.id.confirm_check);
                    final TextView confirmText = (TextView) view.findViewById(R.id.confirm_text);
                    confirmCheck.setChecked(false);
                    final String messageTemplate = this.appContext.getResources().getString(R.string.bookstand_dialog_remove);
                    // The book name is filled in only if a mark is selected when the dialog is
                    // built; otherwise the layout's own text stays.
                    if (selectedMark != null) {
                            confirmText.setText(String.format(messageTemplate, selectedMark.getBookShortName()));
                    }
                    final AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setIcon(R.drawable.alert_dialog_icon);
                    builder.setTitle(R.string.bookstand_menu_remove);
                    builder.setView(view);
                    builder.setPositiveButton(R.string.alert_dialog_ok,new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog,int which) {
                                        if (selectedMark != null) {
                                                // The checkbox state is passed as `deleteMark`'s
                                                // `isDelete` flag. A `BookStat` record with code 5
                                                // is then written for the book name.
                                                deleteMark(selectedMark, confirmCheck.isChecked());
                                                BookStat.getInstance(ReaderApplication.getApp()).record(selectedMark.getBookName(), 5);
                                        }
                                }
                    });
                    builder.setNegativeButton(R.string.alert_dialog_cancel,new DialogInterface.OnClickListener() {
				    	public void onClick(DialogInterface dialog,int which) {
				        }
				     });
                    dialog = builder.create();
                    break;
                }
                default:
                	break;
            }
    
            if (dialog != null) return dialog;
    
            return super.createDialog(id, bundle);
        }

        @Override
        public void onDialogCancel(DialogInterface dialog) {
        }
    
    	/**
    	 * Each call creates its own `DelBookHelper`. Whatever code and object it reports are
    	 * wrapped in a `Message` for `mHandler`, so they reach `handleMessageImp`; a 70002 result
    	 * with a `String` object shows up as a toast.
    	 */
    	public void deleteMark(Mark mark, boolean isDelete) {
            DelBookHelper delBookHelper = new DelBookHelper(new DelBookHelper.Callback() {
                @Override
                public void handleResult(int msgCode, Object msg) {
                    // forward the result to the UI handler
                    Message msg2 = mHandler.obtainMessage();
                    msg2.obj = msg;
                    msg2.what = msgCode;
                    mHandler.sendMessage(msg2);
                }
            });
            delBookHelper.delete(mark, isDelete);
	}
    
        public boolean onLongClickBook(int position) {
            // The item is cast to `Mark` without a type check, so the item at a long-clicked
            // position must be a `Mark` or null. A null item returns false, leaving the message
            // unconsumed.
            final Mark mark = (Mark) adapter.getItem(position);
            if (null == mark) return false;
            selectedMark = mark;
            if (null == bookDialog) {
                bookDialog = new BookActionDialog(AbsBaseBookListActivity.this);
            }
            int markType = mark.getType();
            bookDialog.setMarkType(markType);
            bookDialog.setCover(mark.getImageURI(), mark.getBookName());
            String readTime= Utility.formatReadTime(mark.getReadTime());
			bookDialog.setReadTime(readTime);
            String progressText;
            // Progress text is looked up by book id only when the id is positive; otherwise the
            // progress is cleared to null.
            if(mark.getBookId() > 0){
            	progressText = BookProgressManager.getInstance().getProgressText(String.valueOf(mark.getBookId()));
            	bookDialog.setProgress(progressText);
            }else {
            	bookDialog.setProgress(null);
            }
            
            if (mark instanceof LocalMark) {
                LocalMark lm = (LocalMark) mark;
                int type = lm.getType();
                // A type 4 (online) mark has its `OnlineTag` refreshed before the dialog shows,
                // when a tag exists.
                if (4 == type) {
                    OnlineTag tag = OnlineTagHandle.getInstance().getTag(lm.getId());
                    if (tag != null) {
                    	tag.refresh();
                    }
                }
                bookDialog.addMenuItem(1, "删除本书", null);
                bookDialog.setTitle(lm.getBookShortName());
                bookDialog.setAuthor(lm.getAuthor().trim());
                String percent = lm.getPercentStr();
                // Falls back to `startPoint / fileLength` when no percent string is stored. For
                // example, 2500 of 10000 gives 0.25, which is formatted by `formatPercent`. When
                // `fileLength` is not greater than `startPoint`, the empty or null percent is
                // shown as is.
                if (null == percent || percent.length() <= 0) {
                    long curent = lm.getStartPoint();
                    long all = lm.getFileLength();
                    if (all > curent) {
                        double s = (double) curent / (double) all;
                        if (s > 1) {
                            s = 1;
                        }
                        percent = Utility.formatPercent(s);
                    }
                }
                bookDialog.setPercent(percent);
                bookDialog.addMenuItem(6, "分组至", null);
                bookDialog.setDeletable(false, mark.getBookShortName());
            } else if (mark instanceof DownloadMark) {
                bookDialog.setTitle(mark.getBookShortName());
                bookDialog.setAuthor(mark.getAuthor());
                bookDialog.setPercent("0.0%");
                DownloadBookTask dlTask = ((DownloadMark) mark).getDownloadTask();
                if (null != dlTask) {
                    bookDialog.setTitle(dlTask.name);
                    bookDialog.setAuthor(dlTask.author);
                    bookDialog.setPercent("0.0%");
                    // Resume or pause is offered only while the task's file does not exist. Paused
                    // or Failed tasks get key 4 (resume), and Prepared or Started tasks get key 5
                    // (pause).
                    if (!BookFileUtils.isFileExist(dlTask.getFilePath())) {
                        TaskStateEnum taskState = dlTask.getState();
                        if (taskState == TaskStateEnum.Paused || taskState == TaskStateEnum.Failed) {
                            bookDialog.addMenuItem(4, "继续下载", null);
                        } else if ((taskState == TaskStateEnum.Prepared) || (taskState == TaskStateEnum.Started)) {
                            bookDialog.addMenuItem(5, "暂停", null);
                        }
                    }
                }
                bookDialog.addMenuItem(0, "删除", null);
            }
            // Sharing (key 14) and the header that opens the web detail page both need a positive
            // book id.
            if (mark.getBookId() > 0) {
                bookDialog.addMenuItem(14, "分享本书给好友", null);
            }
            bookDialog.setMenuListener(new BaseActionMenu.ActionMenuListener() {
                @Override
                public boolean onMenuItemClick(int key, Bundle bundle) {
                    return onContextMenuSelected(key, bundle);
                }
            });
            bookDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                public void onCancel(DialogInterface dialog) {
                    isLongClickMenuShowing = false;
                }
            });
            final long headerBookId = mark.getBookId();
            if (headerBookId > 0) {
                bookDialog.setHeaderVisible(true);
                bookDialog.setOnHeaderClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        // The dialog is dismissed before the detail page is opened, so it is not
                        // left over the new screen.
                        bookDialog.dismiss();
                        toWebBookDetail(headerBookId);
                        ServerLog.log(128, 0);
                    }
                });
            } else {
                bookDialog.setHeaderVisible(false);
            }
            bookDialog.show();
            ServerLog.log(8, 0);
            
	    	return true;
        }
}
