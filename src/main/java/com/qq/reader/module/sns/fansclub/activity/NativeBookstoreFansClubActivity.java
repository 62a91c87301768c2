/*
 * Runs the fans-club screen for one book: a collapsible header bound to FansClubHeaderInfo, a
 * pager of native page fragments, a sign-in button mirrored in the title bar, and a
 * comment-posting path. Launch extras are read into bookId, contentType and fromSource, and the
 * header wrapper, tabs and sign state are built from them. A posted comment goes through
 * CommentPublisher, whose callbacks add a local card to tab 0 and raise notifications, and handler
 * messages then update that feed. Sign state lives in FansClubSignHelper and is read back whenever
 * the button texts refresh, while headerInfo is shared with inner callbacks through static
 * accessors.
 */
package com.qq.reader.module.sns.fansclub.activity;
import unnamed.ReaderApplication;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Message;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;

import android.widget.Toast;
import androidx.fragment.app.Fragment;

import com.qq.reader.R;
import com.qq.reader.activity.NativeBookStoreStickyBaseActivity;
import com.qq.reader.common.emotion.CommentPublisher;
import com.qq.reader.common.monitor.RDM;
import com.qq.reader.common.readertask.ordinal.ReaderDBTask;
import com.qq.reader.common.reddot.RedDotManager;
import com.qq.reader.common.utils.Utility;
import com.qq.reader.component.logger.Logger;
import com.qq.reader.module.bookstore.qnative.card.BaseCard;
import com.qq.reader.module.bookstore.qnative.fragment.NativePageFragment;
import com.qq.reader.module.bookstore.qnative.page.NativeBasePage;
import com.qq.reader.module.bookstore.qweb.fragment.BaseFragment;
import com.qq.reader.module.sns.fansclub.dialog.FansClubMilestoneHelper;
import com.qq.reader.module.sns.fansclub.fragments.NativeFragmentOfFansClubBase;
import com.qq.reader.module.sns.fansclub.fragments.NativeFragmentOfFansClubTabFeed;
import com.qq.reader.module.sns.fansclub.views.AlphaAnimView;
import com.qq.reader.module.sns.fansclub.views.FansclubHeaderWrapper;
import com.qq.reader.module.sns.fansclub.views.TranslateRightAnimView;
import com.qq.reader.module.topiccomment.card.TopicCommentHotCard;
import com.qq.reader.view.sticky.ScrollableLayout;
import com.tencent.theme.SkinnableBitmapDrawable;
import com.tencent.util.WeakReferenceHandler;

import java.util.Calendar;
import java.util.HashMap;

import org.json.JSONObject;

import unnamed.AppConfig;
import unnamed.FansClubMilestoneDialog;
import androidx.core.app.NotificationCompat;
import unnamed.FansClubSignHelper;
import unnamed.ReaderToast;
import unnamed.FansClubHeaderInfo;
import unnamed.UpdateListener;
import unnamed.FansClubCommentPage;
import unnamed.ReaderTaskExecutor;
import unnamed.ReaderNavigator;

public class NativeBookstoreFansClubActivity extends NativeBookStoreStickyBaseActivity {
    /**
     * Built from extras in initTabs only when still null, then filled in place by
     * onRefreshHeaderSuccess; notification titles and the milestone check read it through
     * getHeaderData.
     */
    public FansClubHeaderInfo headerInfo;
    public FansclubHeaderWrapper headerWrapper;

    public TranslateRightAnimView todayTaskGroup;
    public TextView signButton;
    public TextView headerRightButton;
    public AlphaAnimView submitButton;
    public View headerBg;
    public View titleBarBg;
    /**
     * Assigned from the launch extras in onBeforeInit, onAfterInit and initTabs; a missing extra
     * gives 0, which also turns auto-sign off in initTabs.
     */
    public long bookId;
    public String bookName;
    /**
     * Read from the "CTYPE" extra, default 0, and passed to the header wrapper, every sign call
     * and every CommentPublisher.
     */
    public int contentType = 0;
    /**
     * Stays -1 when the "isfrom" extra is absent; the value 8 makes onAfterInit submit a comment
     * carried by the launch intent.
     */
    public int fromSource = -1;
    /**
     * Set in initTabs; while true, header refreshes do not overwrite the sign state that auto-sign
     * already set.
     */
    public boolean autoSignEnabled;
    public CommentPublisher commentPublisher = null;
    /**
     * Tracks the selected pager position from onPageSelected and is reported in the sign and
     * page-open statistics.
     */
    public int currentTab = 0;
    /**
     * An empty callback, handed to every FansClubSignHelper.sign call made here.
     */
    public FansClubSignHelper.SignCallback signCallback = new FansClubSignHelper.SignCallback() {
    };
    /**
     * Registered in onAfterInit and unregistered in onDestroy; after a successful login it reloads
     * each tab whose fragment is a NativeFragmentOfFansClubBase.
     */
    public BroadcastReceiver loginReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getBooleanExtra("loginSuccess", false)) {
                // getFragmentPagerAdapter and getTabPagerAdapter both return tabAdapter, so the
                // count and the fragments come from the same adapter.
                int count = getFragmentPagerAdapter(NativeBookstoreFansClubActivity.this).getCount();
                for (int i = 0; i < count; i++) {
                    BaseFragment fragment = getTabPagerAdapter(NativeBookstoreFansClubActivity.this).getFragment(i);
                    if (fragment instanceof NativeFragmentOfFansClubBase) {
                        ((NativeFragmentOfFansClubBase) fragment).refreshData();
                    }
                }
            }
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.nativebookstore_fansclub_layout;
    }

    @Override
    public int getTitleBarColor() {
        // Translucent so the coloured header and title-bar background views show through the title
        // bar.
        return getResources().getColor(R.color.translucent);
    }

    @Override
    public void onBeforeInit() {
        super.onBeforeInit();
        // extras can be null here, in which case the fields keep their defaults of 0 and -1.
        if (extras != null) {
            contentType = extras.getInt("CTYPE", 0);
            fromSource = extras.getInt("isfrom", -1);
            // getLong with no default returns 0 when the key is absent.
            bookId = extras.getLong("URL_BUILD_PERE_BOOK_ID");
        }
    }

    @Override
    public void initViews() {
        super.initViews();
        titleText.setDefaultTypeFace();

        submitButton = findViewById(R.id.fansclub_submit);
        titleBarBg = findViewById(R.id.fansclub_titlebar_bg);
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        todayTaskGroup = (TranslateRightAnimView) findViewById(R.id.fansclub_today_task_group);
        todayTaskGroup.setOnChildClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        // The wrapper is given contentType, so it depends on onBeforeInit having read "CTYPE"
        // first.
        headerWrapper = new FansclubHeaderWrapper(headerLayout, contentType);
        headerBg = headerLayout.findViewById(R.id.fansclub_header_bg);
        headerBg.setBackgroundColor(getResources().getColor(R.color.skin_set_fansclub_and_task_color));


        // Sizes the title-bar background to the title bar height plus the status bar height, so
        // the colour reaches up under the status bar.
        ViewGroup.LayoutParams layoutParams = titleBar.getLayoutParams();
        layoutParams.height = layoutParams.height + getStatusBarHeightDP();
        titleBarBg.setLayoutParams(layoutParams);
        titleBarBg.setBackgroundColor(getResources().getColor(R.color.skin_set_fansclub_and_task_color));


        // Shared by the title-bar button and the header sign button; it logs an event chosen by
        // the current sign state (1, 2 or 0, with extra fields for 1 and 0) and then starts the
        // sign request.
        View.OnClickListener signClickListener = new View.OnClickListener() {
            public void onClick(View v) {
                if (FansClubSignHelper.getSignState() == 1) {
                    HashMap<String, String> map = new HashMap<String, String>();
                    map.put("origin", "0");
                    map.put("bid", bookId + "");
                    RDM.stat("event_Z256", map, ReaderApplication.getContext());
                } else if (FansClubSignHelper.getSignState() == 2) {
                    RDM.stat("event_Z258", null, ReaderApplication.getContext());
                } else if (FansClubSignHelper.getSignState() == 0) {
                    HashMap<String, String> map = new HashMap<String, String>();
                    map.put("origin", "0");
                    map.put("type", currentTab + "");
                    RDM.stat("event_Z262", map, ReaderApplication.getContext());
                }
                FansClubSignHelper.sign(NativeBookstoreFansClubActivity.this, bookId, contentType,
                        getSignCallback(NativeBookstoreFansClubActivity.this));
            }
        };

        headerRightButton = (TextView) findViewById(R.id.profile_header_right_button);
        headerRightButton.setText(FansClubSignHelper.getSignText());
        headerRightButton.setOnClickListener(signClickListener);
        headerRightButton.setVisibility(View.VISIBLE);
        // Visible but fully transparent, so the button only appears once the scroll listener
        // raises its alpha.
        headerRightButton.setAlpha(0);

        ((ScrollableLayout) findViewById(R.id.scrollable_layout)).addOnScrollChangedListener(new UpdateListener() {

            @Override
            public void onUpdate(int scrollY, int oldScrollY, int maxY) {
                // Alpha changes only at the two ends: fully collapsed gives 1, back at the top
                // gives 0, and positions in between keep the last value (with maxY 300, scrollY
                // 150 leaves it unchanged).
                if (scrollY >= maxY) {
                    headerRightButton.setAlpha(1.0f);
                } else if (scrollY <= 0) {
                    headerRightButton.setAlpha(0.0f);
                }
            }
        });

        signButton = (TextView) findViewById(R.id.sign_button);
        // Both sign texts come from FansClubSignHelper, so they match whatever state it holds at
        // this moment.
        signButton.setText(FansClubSignHelper.getSignText());
        signButton.setOnClickListener(signClickListener);


        titleBar.setBackgroundColor(getResources().getColor(R.color.translucent));
        refreshLayout.setRefreshAnimationStyle(1);
        refreshLayout.setBackgroundColor(getResources().getColor(R.color.skin_set_fansclub_and_task_color));

        // Reports fromSource, currentTab and bookId as they stand when initViews runs. fromSource
        // and bookId are already read from extras in onBeforeInit.
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("origin", "0");
        map.put("source", fromSource + "");
        map.put("type", currentTab + "");
        map.put("bid", bookId + "");
        RDM.stat("event_Z263", map, ReaderApplication.getContext());

        // Shows the first-use guide overlay once the views exist.
        showFansGuide();
    }

    @Override
    public void onAfterInit() {
        super.onAfterInit();
        // The extras are read again here; bookName is set only in this method and is passed to the
        // publisher below.
        fromSource = extras.getInt("isfrom", -1);
        bookId = extras.getLong("URL_BUILD_PERE_BOOK_ID");
        bookName = extras.getString("PARA_TYPE_BOOK_NAME");
        extras.getString("PARA_TYPE_AUTHOR_NAME");

        // Source 8 means the launch intent carries a comment to post, so a publisher is created
        // and submitted at once.
        if (fromSource == 8) {
            // onPostingComment puts a local card into the feed right away; onCommentEvent turns
            // publish results into a system notification.
            commentPublisher = new CommentPublisher(mHandler, bookId, bookName, contentType) {
                @Override
                public void onPostingComment(String commentContent, String signal) {
                    updateCommentInFeed(commentContent, signal);
                }

                @Override
                public void onCommentEvent(Context context, byte type, long key, String bookName,
                                           int count) {
                    // The notification opens the comment screen for key and the book name passed
                    // to the callback.
                    Intent intent = ReaderNavigator.buildCommentIntent(ReaderApplication.getContext(), key, bookName, "", 0, count, false, -1);


                    NotificationManager nm = (NotificationManager) context
                            .getSystemService(Context.NOTIFICATION_SERVICE);

                    if (null != nm) {
                        // Clears any earlier notification posted under key before a new one may be
                        // shown.
                        nm.cancel((int) key);
                    }

                    // When the callback's bookName is empty and header data exists, the header's
                    // book name is used; for example, an empty name with a header name "X" gives
                    // the prefix followed by "X".
                    String title = "书友圈:" + (TextUtils.isEmpty(bookName)
                            && (getHeaderData(NativeBookstoreFansClubActivity.this) !=
                            null) ? getHeaderData(NativeBookstoreFansClubActivity.this).getBookName() : bookName);
                    // 30: upload succeeded, 31: upload failed
                    if (type != 30) {
                        String temp;
                        // Type 31 builds text from the pending-task count (a count of 2 gives "2"
                        // followed by the failure suffix); any other type except 30 leaves the
                        // text null.
                        if (type != 31) {
                            temp = null;
                        } else {
                            int count1 = CommentPublisher.countPendingTasks(String.valueOf(
                                    NativeBookstoreFansClubActivity.this.bookId), count);
                            StringBuffer sb = new StringBuffer();
                            sb.append(count1);
                            sb.append("条书评发送失败");
                            temp = sb.toString();
                        }
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        // Request code 25 with FLAG_UPDATE_CURRENT means repeated notifications
                        // reuse one PendingIntent and replace its extras.
                        PendingIntent pendingIntent = PendingIntent.getActivity(context, 25,
                                intent, PendingIntent.FLAG_UPDATE_CURRENT);
                        NotificationCompat.Builder build = Utility.createNotificationBuilder(context).setOngoing(false);
                        build.setTicker(temp);
                        build.setContentTitle(title);
                        build.setContentText(temp);
                        build.setContentIntent(pendingIntent);

                        Notification notification = build.build();
                        // Auto-cancel removes the notification once the user taps it.
                        notification.flags |= Notification.FLAG_AUTO_CANCEL;
                        // The notification is posted under bookId cast to int, while the cancel
                        // above used key.
                        nm.notify((int) NativeBookstoreFansClubActivity.this.bookId, notification);
                    }
                }
            };
            commentPublisher.submitComment(getIntent());
        }

        // Listens for the login broadcast action; the receiver is removed in onDestroy.
        IntentFilter i = new IntentFilter("com.qq.reader.loginok");
        registerReceiver(loginReceiver, i);
    }

    @Override
    public void onTabChanged(int position) {
        // Logs a separate event for each of tab positions 0, 1 and 2; other positions log nothing.
        if (position == 0) {
            RDM.stat("event_Z278", null, ReaderApplication.getContext());
        } else if (position == 1) {
            RDM.stat("event_Z277", null, ReaderApplication.getContext());
        } else if (position == 2) {
            RDM.stat("event_Z264", null, ReaderApplication.getContext());
        }
    }

    @Override
    public void initTabs() {
        super.initTabs();

        // Auto-sign runs only when the extra flag is set and bookId is positive; the helper is put
        // in state 1 before signing, otherwise it is reset to 0.
        bookId = extras.getLong("URL_BUILD_PERE_BOOK_ID", 0);
        if ((autoSignEnabled = extras.getBoolean("comment_square_my_auto_sign", false)) && bookId > 0) {
            FansClubSignHelper.setSignState(1);
            FansClubSignHelper.sign(this, bookId, contentType, signCallback);
        } else {
            FansClubSignHelper.setSignState(0);
        }
        // A header restored or built earlier is kept; only a missing one is created from the
        // launch extras.
        if (headerInfo == null) {
            String bookName1 = extras.getString("PARA_TYPE_BOOK_NAME");
            String authorName = extras.getString("PARA_TYPE_AUTHOR_NAME");
            headerInfo = new FansClubHeaderInfo(bookId, bookName1, authorName);
        }
        // headerWrapper is created in initViews, so that method must already have run.
        headerWrapper.bind(headerInfo);
        tabStrip.setTabs(3, tabInfos);
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        // Restores the pager's saved state and merges the saved bundle, which onSaveInstanceState
        // filled with the extras, back into extras.
        Parcelable parcelable = savedInstanceState.getParcelable("adapter");
        tabAdapter.restoreState(parcelable, null);
        if (extras != null) {
            extras.putAll(savedInstanceState);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the pager state and copies every extra into the bundle, so the launch values
        // survive recreation.
        outState.putParcelable("adapter", tabAdapter.saveState());
        if (extras != null) {
            outState.putAll(extras);
        }
    }

    @Override
    public void onListScrollStateChanged(AbsListView view, int scrollState) {
        // Forwards list scroll state to both floating views so they can react to scrolling.
        submitButton.onScrollStateChanged(view, scrollState);
        todayTaskGroup.onScrollStateChanged(view, scrollState);
    }

    @Override
    public void onPageSelected(int position) {
        super.onPageSelected(position);

        currentTab = position;
        // Tab position 2 hides the submit button and the task group; every other tab shows them.
        if (position == 2) {
            submitButton.hide(true);
            todayTaskGroup.hide(true);
        } else {
            submitButton.show(true);
            todayTaskGroup.show(true);
        }
    }


    /**
     * Empty hook called at the end of onResume.
     */
    public final void refreshStateOnResume() {
    }

    @Override
    public void onRefreshHeaderSuccess(JSONObject json, boolean isFrist) {
        refreshLayout.setRefreshing(false);
        headerInfo.parseData(json);
        headerWrapper.bind(headerInfo);

        if (!isFrist && !autoSignEnabled) {
            FansClubSignHelper.setSignState(headerInfo.getSignState());
        }
        signButton.setText(FansClubSignHelper.getSignText());

        if (FansClubSignHelper.getSignState() == 1) {
            RDM.stat("event_Z255", null, ReaderApplication.getContext());
        } else if (FansClubSignHelper.getSignState() == 2) {
            RDM.stat("event_Z257", null, ReaderApplication.getContext());
        }
        // The milestone check runs only on a non-first refresh whose header reports a positive
        // milestone flag.
        if (!isFrist) {
            if (headerInfo.getMilestoneFlag() > 0) {
                checkFansMilestone();
            }
        }
    }


    @Override
    public void onRefreshHeaderFailed() {
        // A failed refresh only stops the spinner; the header keeps its current data.
        refreshLayout.setRefreshing(false);
    }


    @Override
    public void onResume() {
        super.onResume();

        // Texts are reloaded from the helper's state because signing may have changed it while the
        // activity was paused.
        signButton.setText(FansClubSignHelper.getSignText());
        headerRightButton.setText(FansClubSignHelper.getSignText());
        findViewById(R.id.title_bar_line).setVisibility(View.GONE);

        if (FansClubSignHelper.getSignState() == 1) {
            RDM.stat("event_Z255", null, ReaderApplication.getContext());
        } else if (FansClubSignHelper.getSignState() == 2) {
            RDM.stat("event_Z257", null, ReaderApplication.getContext());
        }

        refreshStateOnResume();
    }


    @Override
    public boolean handleMessageImp(Message msg) {

        // Each case acts only when the activity is not finishing and tab 0 holds a
        // FansClubCommentPage.
        switch (msg.what) {
            case 6000021:
                if (!isFinishing()) {
                    NativePageFragment fragment = getFragment(0);
                    if (fragment != null && fragment.page instanceof FansClubCommentPage) {
                        fragment.refresh();
                    }
                }
                break;
            case 6000014:
                try {
                    if (!isFinishing()) {
                        ReaderToast.makeText(getApplicationContext(), R.string.comment_send_success, Toast.LENGTH_SHORT).show();

                        // The server reply's "signal" matches the local card added by
                        // updateCommentInFeed; the reply's comment is placed at that card's index,
                        // or Integer.MAX_VALUE is passed as the index when no card matches.
                        JSONObject json = (JSONObject) msg.obj;
                        viewPager.setCurrentItem(0);
                        NativeFragmentOfFansClubTabFeed fragment0 = (NativeFragmentOfFansClubTabFeed) getFragment(0);
                        if (fragment0 != null && fragment0.page instanceof FansClubCommentPage) {
                            FansClubCommentPage page = (FansClubCommentPage) fragment0.page;
                            String signal = json.optString("signal");
                            int index = page.indexOfCardBySignal(signal);
                            if (index == -1) index = Integer.MAX_VALUE;
                            page.addCardAt(index, json.optJSONObject("comment"));

                            fragment0.refresh();
                        }
                    }
                } catch (Exception e) {
                    Logger.e("NativeBookstoreFansClubActivity", e.getMessage());
                }
                // This message counts as handled and skips the superclass even when the body
                // throws; any exception, including a missing or non-JSON obj, is only logged.
                return true;
            case 6000015:
                if (!isFinishing()) {
                    NativePageFragment fragment = getFragment(0);
                    if (fragment != null && fragment.page instanceof FansClubCommentPage) {
                        final Object object = msg.obj;
                        // Tab 0 is refreshed only when the signal string names a card it already
                        // holds.
                        if (object != null && object instanceof String) {
                            final String signal = (String) object;
                            if (((FansClubCommentPage) fragment.page).indexOfCardBySignal(signal) != -1) {
                                fragment.refresh();
                            }
                        }
                    }
                }
                break;
            default:
                break;
        }
        // Messages not returned above also reach the superclass handler.
        return super.handleMessageImp(msg);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The topic guide is hidden before any result is handled.
        hideTopicHotGuide();
        switch (requestCode) {
            case 1002: // 添加评论
                // A successful result that is not a deletion posts the returned comment; a
                // deletion or any non-OK result just reloads tab 0.
                if (resultCode == RESULT_OK) {
                    // The title comes from the launch extras, not from the bookName field.
                    String titleName = extras.getString("PARA_TYPE_BOOK_NAME");
                    if (!data.getBooleanExtra("DELETE_COMMENT", false)) {
                        commentPublisher = new CommentPublisher(mHandler, bookId, titleName, contentType) {

                            @Override
                            public void onPostingComment(String commentContent, String signal) {
                                updateCommentInFeed(commentContent, signal);
                            }

                            @Override
                            public void onCommentEvent(Context context, byte type,
                                                       long key, String bookName, int count) {

                                Intent intent = ReaderNavigator.buildCommentIntent(ReaderApplication.getContext(), key, bookName, "", 0, count, false, -1);

                                NotificationManager nm = (NotificationManager) context
                                        .getSystemService(Context.NOTIFICATION_SERVICE);

                                if (null != nm) {
                                    nm.cancel((int) key);
                                }

                                String title = "书友圈:" + (TextUtils.isEmpty(bookName)
                                        && (getHeaderData(NativeBookstoreFansClubActivity.this) !=
                                        null) ? getHeaderData(NativeBookstoreFansClubActivity.this).getBookName() : bookName);
                                // 30: upload succeeded, 31: upload failed
                                if (type != 30) {
                                    String temp;
                                    if (type != 31) {
                                        temp = null;
                                    } else {
                                        int count1 = CommentPublisher.countPendingTasks(String.valueOf(
                                                NativeBookstoreFansClubActivity.this.bookId), count);
                                        StringBuffer sb = new StringBuffer();
                                        sb.append(count1);
                                        sb.append("条书评发送失败");
                                        temp = sb.toString();
                                    }
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    PendingIntent pendingIntent = PendingIntent.getActivity(context, 25,
                                            intent, PendingIntent.FLAG_UPDATE_CURRENT);
                                    NotificationCompat.Builder build = Utility.createNotificationBuilder(context).setOngoing(false);
                                    build.setTicker(temp);
                                    build.setContentTitle(title);
                                    build.setContentText(temp);
                                    build.setContentIntent(pendingIntent);

                                    Notification notification = build.build();
                                    notification.flags |= Notification.FLAG_AUTO_CANCEL;
                                    nm.notify((int) NativeBookstoreFansClubActivity.this.bookId, notification);
                                }
                            }

                        };
                        // The comment text travels in the result intent, so it is submitted from
                        // data rather than from getIntent.
                        commentPublisher.submitComment(data);
                    } else {
                        refreshPage(0);
                    }
                } else {
                    refreshPage(0);
                }
                break;

            case 20100:
                if (RESULT_OK == resultCode) {
                    // An OK result for this request is passed on to the fragments at positions 0
                    // and 1 only.
                    for(int i=0; i<2; i++) {
                        Fragment fragment = getFragment(i);
                        if(fragment!=null) {
                            fragment.onActivityResult(requestCode, resultCode, data);
                        }
                    }
                }

                break;
            default:
                break;
        }
    }

    /**
     * Switches to tab 0 and inserts a local card keyed by signal, which the handler cases later
     * use to match server replies; it does nothing when tab 0 has no FansClubCommentPage.
     */
    public final void updateCommentInFeed(CharSequence summary, String signal) {
        viewPager.setCurrentItem(0);
        NativePageFragment fragment = getFragment(0);
        if (fragment == null) return;
        NativeBasePage page = fragment.page;
        if (!(page instanceof FansClubCommentPage)) return;

        ((FansClubCommentPage) page).addLocalComment(signal, summary.toString());
        fragment.refresh();
    }

    /**
     * Runs the milestone lookup on a background task, then posts the dialog to the main thread
     * through the weak handler, skipping it if the activity is finishing or the sign dialog is
     * showing.
     */
    public final void checkFansMilestone() {
        ReaderDBTask t = new ReaderDBTask() {
            @Override
            public void run() {
                super.run();

                // Day of year, 1 to 366, is recorded only when free keep days are positive,
                // otherwise -1 is passed; for example, 3 free days on day 45 passes 45.
                int today = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
                FansClubMilestoneHelper milestoneHelper = FansClubMilestoneHelper.getInstance();
                final int milestoneType = milestoneHelper.checkAndRecord(bookId,
                        getHeaderData(NativeBookstoreFansClubActivity.this).getFansKeepDays(),
                        getHeaderData(NativeBookstoreFansClubActivity.this).getFreeFansKeepDays() > 0 ? today : -1);
                if (milestoneType > 0) {
                    getWeakHandler(NativeBookstoreFansClubActivity.this).post(new Runnable() {
                        @Override
                        public void run() {
                            if (isFinishing() || FansClubSignHelper.isSignDialogShowing()) {
                                return;
                            }
                            FansClubMilestoneDialog d = new FansClubMilestoneDialog(NativeBookstoreFansClubActivity.this);

                            int count = 0;
                            String detailMilestoneType = "";
                            // Type 1 shows the fans keep days and type 2 the free keep days; any
                            // other positive type shows count 0 and logs an empty event name.
                            if (milestoneType == 1) {
                                count = getHeaderData(NativeBookstoreFansClubActivity.this).getFansKeepDays();
                                detailMilestoneType = "event_Z219";
                            } else if (milestoneType == 2) {
                                count = getHeaderData(NativeBookstoreFansClubActivity.this).getFreeFansKeepDays();
                                detailMilestoneType = "event_Z220";
                            }
                            d.setData(milestoneType, count, getHeaderData(NativeBookstoreFansClubActivity.this).getMilestoneInfo());
                            d.show();

                            RDM.stat(detailMilestoneType, null, ReaderApplication.getContext());

                            // The record is updated only after the dialog has been shown, using
                            // the same arguments as the check.
                            FansClubMilestoneHelper.getInstance().updateRecord(bookId, milestoneType,
                                    getHeaderData(NativeBookstoreFansClubActivity.this).getFansKeepDays(),
                                    getHeaderData(NativeBookstoreFansClubActivity.this).getFreeFansKeepDays() > 0 ? today : -1);
                        }
                    });
                }
            }
        };
        ReaderTaskExecutor.getInstance().execute(t);
    }

    /**
     * Reloads the fragment at position; a missing fragment is ignored.
     */
    public void refreshPage(int position) {
        NativePageFragment fragment = getFragment(position);
        if (fragment == null) return;
        fragment.refresh();
    }

    /**
     * The guide appears only when the feed flag is on and its red-dot key is unmarked; tapping the
     * dismiss button marks the key so the guide stays hidden afterwards.
     */
    public final void showFansGuide() {
        if (AppConfig.enableFeedFlag && !RedDotManager.getInstance().isMarked("fans_guide_718")) {
            final View b = findViewById(R.id.guide_container);
            if (b != null) {
                b.setVisibility(View.VISIBLE);
                b.findViewById(R.id.fans_guide_iknow).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        RedDotManager.getInstance().mark("fans_guide_718");
                        b.setVisibility(View.GONE);
                    }
                });
            }
        }
    }

    /**
     * Walks from tab 0 to its "topicHot" card, returning quietly at each missing step, and asks
     * that card to hide its guide.
     */
    public final void hideTopicHotGuide() {
        NativePageFragment fragment = getFragment(0);
        if (fragment == null) return;
        NativeBasePage page = fragment.page;
        if (page == null) return;
        HashMap<String, BaseCard> cardMap = page.getCardMap();
        if (cardMap == null) return;

        BaseCard c = cardMap.get("topicHot");
        if (c == null) return;
        if (c instanceof TopicCommentHotCard) {
            ((TopicCommentHotCard)c).tryHideGuide();
        }
    }

    @Override
    public void onDestroy() {
        // The topic guide is hidden before the superclass teardown runs.
        hideTopicHotGuide();
        super.onDestroy();
        // Releases the header wrapper and removes the receiver registered in onAfterInit.
        headerWrapper.release();
        unregisterReceiver(loginReceiver);
    }

    @Override
    public void finish() {
        // Every exit returns RESULT_OK with the book id, including a plain back press.
        Intent data = new Intent();
        data.putExtra("bid", bookId);
        setResult(Activity.RESULT_OK, data);
        super.finish();
    }

    /**
     * Returns the colour of the top-left pixel of a bitmap-backed drawable, covering both plain
     * and skinnable bitmap drawables.
     */
    public int getSkinColor(int id) {
        Drawable mDrawable = this.getResources().getDrawable(id);

        Bitmap bitmap = null;
        if (mDrawable instanceof BitmapDrawable) {
            bitmap = ((BitmapDrawable) mDrawable).getBitmap();
        } else if (mDrawable instanceof SkinnableBitmapDrawable) {
            bitmap = ((SkinnableBitmapDrawable) mDrawable).getBitmap();
        }
        return bitmap.getPixel(0, 0);
    }


    /**
     * The result is in pixels; when the system dimension cannot be found, 25 dp is converted with
     * rounding, so density 2.0 gives 50.
     */
    public int getStatusBarHeightDP() {
        int result = 0;
        try {
            int resourceId = Resources.getSystem().getIdentifier(
                    "status_bar_height", "dimen", "android");
            result = Resources.getSystem().getDimensionPixelSize(resourceId);
        } catch (Exception e) {
            //如果该手机系统没有这个resid的话会抛出异常
            result = (int) (getResources().getDisplayMetrics().density * 25 + 0.5);
        }
        return result;
    }

    /**
     * These static accessors return the fields directly, giving inner classes one way to reach
     * activity state.
     */
    public static TextView getHeaderRightButton(NativeBookstoreFansClubActivity activity) {
        return activity.headerRightButton;
    }

    public static TabPagerAdapter getFragmentPagerAdapter(
            NativeBookstoreFansClubActivity activity) {
        return activity.tabAdapter;
    }

    public static TabPagerAdapter getTabPagerAdapter(
            NativeBookstoreFansClubActivity activity) {
        return activity.tabAdapter;
    }

    public static void callUpdateCommentInFeed(
            NativeBookstoreFansClubActivity activity,
            CharSequence summary, String signal) {
        activity.updateCommentInFeed(summary, signal);
    }

    public static FansClubHeaderInfo getHeaderData(
            NativeBookstoreFansClubActivity activity) {
        return activity.headerInfo;
    }

    public static FansClubSignHelper.SignCallback getSignCallback(
            NativeBookstoreFansClubActivity activity) {
        return activity.signCallback;
    }
    public static WeakReferenceHandler getWeakHandler(
            NativeBookstoreFansClubActivity activity) {
        return activity.mHandler;
    }
}
