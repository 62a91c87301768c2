/*
 * Runs a comment list with a reply box pinned under it, and handles posting replies, deleting them
 * and banning users. initAdapter builds default reply parameters from the page arguments through
 * initReplyParams and applyReplyParams. ReplyActionListener.onSend copies replyParams, inserts the
 * reply locally and submits it. Reply, delete and ban requests each map their network result to a
 * message code on weakHandler, and handleMessage2 turns those codes into toasts, reloads or the
 * abstract success and error hooks. replyShown, replyParams and the login receiver are shared
 * state kept in step by the loading, panel and lifecycle callbacks.
 */
package com.qq.reader.module.sns.reply.fragment;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Message;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import android.widget.Toast;
import androidx.fragment.app.FragmentActivity;

import com.qq.reader.R;
import com.qq.reader.common.emotion.ReplyView;
import com.qq.reader.common.readertask.ordinal.ReaderProtocolJSONTask;
import com.qq.reader.common.readertask.ordinal.ReaderProtocolTask;
import com.qq.reader.common.readertask.protocol.CommentDetailSetBanCommentTask;
import com.qq.reader.common.readertask.protocol.DelReplyTask;
import com.qq.reader.common.readertask.protocol.NoteDeleteTask;
import com.qq.reader.common.utils.Utility;
import com.qq.reader.component.logger.Logger;
import com.qq.reader.module.bookstore.qnative.card.BaseCard;
import com.qq.reader.module.bookstore.qnative.fragment.NativeCommonSwipeRefreshListFragment;
import com.qq.reader.view.AlertDialog;

import java.util.Calendar;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ActionMenuDialog;
import com.qq.reader.module.bookstore.qnative.page.NativeBasePage;
import unnamed.CommentPage;
import unnamed.ProtocolTaskListener;
import unnamed.ReplyCardActions;
import unnamed.ReaderTaskExecutor;
import unnamed.ReaderToast;

/**
 * 评论列表页的基类，负责回复框、回复提交、删除回复与禁言等逻辑。
 */
@SuppressWarnings("WeakerAccess")
public abstract class NativeFragmentOfComment extends NativeCommonSwipeRefreshListFragment {

    /**
     * Built once by initReplyParams. resetReplyParams points replyParams back at this same Bundle
     * object, so the two can be one instance.
     */
    public Bundle defaultReplyParams = new Bundle();
    /**
     * Null until applyReplyParams first runs. onSend copies it with new Bundle(replyParams), so it
     * must be set before any send, which initAdapter ensures.
     */
    public Bundle replyParams;

    /**
     * No code here assigns this view; showMaskView and hideMaskView only toggle it when it is
     * non-null.
     */
    public View replyTipView;
    public ReplyView replyView;
    public View commentListMask;

    /**
     * Set by hideLoadingState the first time the reply view is shown. showLoadingState and
     * showErrorIfEmpty clear it, so the next finished load shows the view again.
     */
    public boolean replyShown;

    public ActionMenuDialog actionMenuDialog;

    public ReplyActionListener replyListener;

    /**
     * Registered for the "com.qq.reader.loginok" action in initViews and unregistered in
     * onDestroyView.
     */
    public BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing extra reads as false, so only an explicit successful login reloads the
            // data.
            boolean loginAtFlag = intent.getBooleanExtra("loginSuccess", false);

            if (loginAtFlag) {
                refreshData();
            }
        }
    };

    /**
     * 追加数据回调到本地
     */
    public void addLocalReply(Bundle dataHelper) {
        ((CommentPage) page).initFromArguments(dataHelper);
        // Redraws right after the page absorbs the new reply, so it appears before the server has
        // answered.
        refresh();
    }

    @Override
    public void putNextPageArgs(Bundle args) {
        super.putNextPageArgs(args);
        // Blanks the URL only when the key exists, so an absent key stays absent.
        if (args.containsKey("URL_DATA_QURL")) {
            args.putString("URL_DATA_QURL", "");
        }
        // For example, minFloor 41 gives floor_index 40, and floor_next is always -20.
        args.putInt("floor_index", ((CommentPage) page).minFloor - 1);
        args.putInt("floor_next", -20);
    }

    /**
     * Initialize the reply panel, or update it.
     *
     * @param arguments reply-related arguments.
     */
    public void applyReplyParams(Bundle arguments) {
        // Only GONE is switched back to VISIBLE; an INVISIBLE panel is left as it is.
        if (replyView.getVisibility() == View.GONE) {
            replyView.setVisibility(View.VISIBLE);
        }
        String userName = arguments.getString("REPLY_USER_NAME");
        // Three cases. "张三" clears the text and hints "回复张三：". A blank or whitespace name keeps
        // the text and hints "回复楼主". No name at all uses REPLY_LAYOUT_DEFAULT_HINT, or "" when
        // that is missing or empty.
        if (userName != null) {
            if (userName.trim().length() > 0) {
                //当userName不为空时，显示 回复张三
                replyView.setText("");
                replyView.setHint("回复" + userName + "：");
            } else {
                //否则显示 回复楼主
                replyView.setHint("回复楼主");
            }
        } else {
            //显示参数中的默认提示
            String defaultHint = arguments.getString("REPLY_LAYOUT_DEFAULT_HINT");
            if (TextUtils.isEmpty(defaultHint)) defaultHint = "";
            replyView.setHint(defaultHint);
        }

        // Stored last so that the next onSend copies exactly these arguments.
        replyParams = arguments;
    }

    @Override
    public void initViews(View rootView) {
        super.initViews(rootView);
        replyView = (ReplyView) rootView.findViewById(R.id.reply_layout);
        commentListMask = rootView.findViewById(R.id.comment_list_mask);
        // The mask starts hidden; ReplyView receives it through setMask below and controls it from
        // then on.
        commentListMask.setVisibility(View.INVISIBLE);
        commentListMask.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Acts on ACTION_DOWN only. Returning true for every event keeps all touches on
                // the mask from reaching the list below.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    if (getActivity() != null) {
                        InputMethodManager inputMethodManager = (InputMethodManager) getActivity()
                                .getSystemService(Context.INPUT_METHOD_SERVICE);
                        if (inputMethodManager != null) {
                            inputMethodManager.hideSoftInputFromWindow(replyView.getWindowToken(),
                                    InputMethodManager.HIDE_NOT_ALWAYS);
                        }
                    }

                    hideReplyPanel();
                }
                return true;
            }
        });
        final ViewGroup parent = (ViewGroup) rootView.findViewById(R.id.comment_list_container);
        replyView.setParentLayout(parent);
        replyView.setMask(commentListMask);
        replyView.setReplyActionListener(replyListener = new ReplyActionListener());

        // Registration failures are only printed. onDestroyView likewise catches the error raised
        // when it unregisters a receiver that was never registered.
        try {
            if (getActivity() != null) {
                final IntentFilter intentFilter = new IntentFilter("com.qq.reader.loginok");
                getActivity().registerReceiver(mReceiver, intentFilter);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Only dialogId 913, the delete confirmation, builds a dialog. Any other id, or a missing
     * activity, returns null, which showCommentDialog then skips.
     */
    public final Dialog createDialog(int dialogId, final Bundle bundle) {
        Dialog dialog = null;
        final FragmentActivity activity = getActivity();
        if (activity == null) return null;

        if (dialogId == 913) {
            final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setIcon(R.drawable.alert_dialog_icon);
            builder.setTitle(R.string.bookstand_menu_del);
            builder.setMessage(R.string.bookclub_reply_delete_msg);
            builder.setPositiveButton(R.string.bookclub_reply_delete,
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int whichButton) {
                            // The delete request goes out first. The card is then removed locally
                            // without waiting for the server, whose answer arrives later as a
                            // 6000007 or 6000008 toast.
                            submitDelete(bundle);
                            // 从本地列表中移除该回复后刷新当前页面
                            if (! (page instanceof CommentPage) ) {
                                return;
                            }
                            String replyID = bundle.getString("REPLY_ID");
                            CommentPage commentPage = (CommentPage) page;
                            int deleteIndex = commentPage.removeCardBySignal(replyID);
                            // removeCardBySignal returns -1 when no card matches REPLY_ID, and
                            // then nothing is redrawn.
                            if (deleteIndex != -1) {
                                refresh();
                            }
                        }
                    });
            builder.setNegativeButton(R.string.alert_dialog_cancel,
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int whichButton) {
                        }
                    });
            dialog = builder.create();
        }
        return dialog;
    }

    public void showCommentDialog(int dialogId, Bundle bundle) {
        Dialog dialog = createDialog(dialogId, bundle);
        if (getActivity() != null && !getActivity().isFinishing() && dialog != null) {
            dialog.show();
        }
    }

    @Override
    public void initAdapter() {
        super.initAdapter();

        // rootView is passed on, but the base onReplyRequested ignores it and only rebuilds the
        // default reply parameters.
        onReplyRequested(rootView);
    }

    /**
     * 初始化回复框参数
     */
    public void onReplyRequested(View v) {
        initReplyParams();
    }

    public void initReplyParams() {
        // Missing keys fall back to Bundle defaults: bid 0 becomes "0", CTYPE becomes 0, and
        // UNION_TYPE becomes 2 through its explicit default.
        Bundle m = page.getArguments();
        long bid = m.getLong("URL_BUILD_PERE_BOOK_ID");
        defaultReplyParams.putString("BID", String.valueOf(bid));
        defaultReplyParams.putInt("REPLY_TYPE", 0);
        defaultReplyParams.putString("COMMENT_ID", m.getString("COMMENT_ID"));
        defaultReplyParams.putInt("CTYPE", m.getInt("CTYPE"));
        defaultReplyParams.putInt("REPLY_FROM", 1001);//评论卡片的 来源
        defaultReplyParams.putString("PARA_TYPE_COMMENT_UID", m.getString("PARA_TYPE_COMMENT_UID"));
        defaultReplyParams.putInt("UNION_TYPE", m.getInt("UNION_TYPE", 2));
        defaultReplyParams.putInt("REPLY_TYPE", 0); //添加回复
        defaultReplyParams.putString("REPLY_LAYOUT_DEFAULT_HINT", getDefaultHint());

        // No REPLY_USER_NAME is set, so applyReplyParams takes the default-hint branch and shows
        // getDefaultHint's text.
        applyReplyParams(defaultReplyParams); //应用构造的回复参数
    }

    /**
     * 回复框的默认提示
     */
    public String getDefaultHint() {
        return "写点什么吧";
    }

    /**
     * 删除任务
     */
    public ReaderProtocolJSONTask createDeleteTask(Bundle bundle) {
        int unionType = bundle.getInt("UNION_TYPE", 2);
        // UNION_TYPE 1 deletes by REPLY_ID alone with NoteDeleteTask. Any other value, including
        // the default 2, uses DelReplyTask with BID, REPLY_ID and CTYPE.
        if (unionType == 1) {
            String signal = bundle.getString("REPLY_ID");
            return new NoteDeleteTask(signal);
        } else {
            String bookChunkID = bundle.getString("BID");
            String replyID = bundle.getString("REPLY_ID");
            int replyType = bundle.getInt("CTYPE");
            return new DelReplyTask(bookChunkID, replyID, replyType);
        }
    }

    /**
     * ----------- Handling Reply ------------
     */

    /**
     * 发送回复请求
     */
    public final void submitReply(final Bundle arguments) {
        // A null bundle is ignored. Otherwise the caller's bundle is modified in place, gaining
        // the page's chapter UUID, or 0 when the page has none.
        if (arguments == null) return;
        Bundle pageArguments = page.getArguments();
        arguments.putLong("URL_BUILD_PERE_CHAPTER_UUID", pageArguments.getLong("URL_BUILD_PERE_CHAPTER_UUID"));
        final ReaderProtocolJSONTask task = createSubmitTask(arguments);

        task.registerNetTaskListener(new ProtocolTaskListener() {
            @Override
            public void onConnectionError(final ReaderProtocolTask task, final Exception ex) {
                sendFailure(task);
            }

            @Override
            public void onConnectionRecieveData(final ReaderProtocolTask task, final String data,
                                                final long downTimes) {

                try {
                    JSONObject joResponse = new JSONObject(data);
                    // optInt returns 0 when "code" is absent, so a response without a code is
                    // treated as success.
                    int code = joResponse.optInt("code");

                    Message message = weakHandler.obtainMessage();
                    message.obj = joResponse;

                    // Code 0 sends 6000004 and any other code except -100 sends 6000005, both
                    // carrying the response. -100 sends the bare message 111, which handleMessage2
                    // leaves to the superclass.
                    if (code != -100) {
                        if (code == 0) {
                            message.what = 6000004; // 成功
                            weakHandler.sendMessage(message);
                        } else {
                            message.what = 6000005; // 失败
                            weakHandler.sendMessage(message);
                        }
                    } else {
                        weakHandler.sendEmptyMessage(111);
                    }

                } catch (final JSONException e) {
                    // 提交失败逻辑处理
                    sendFailure(task);
                }

            }
        });
        ReaderTaskExecutor.getInstance().execute(task);
    }

    /**
     * 创建提交回复的任务
     */
    public abstract ReaderProtocolJSONTask createSubmitTask(Bundle arguments);

    /**
     * Builds the same 6000005 message a failed server answer would send, with
     * {"message":"回复失败","signal":...}, so handleReplyError sees one shape for both network and
     * parse failures. With org.json, a null signal means the "signal" key is left out.
     */
    public final void sendFailure(ReaderProtocolTask task) {
        JSONObject object = null;
        try {
            object = new JSONObject();
            object.put("message", "回复失败");
            object.put("signal", extractSignal(task.getUrl()));
        } catch (Exception ignore) {
        }
        Message message = weakHandler.obtainMessage();
        message.what = 6000005;
        if (object != null) {
            message.obj = object;
        }
        weakHandler.sendMessage(message);
    }

    public final String extractSignal(String url) {
        // Both \b anchors require "signal" to start a word and a word character to follow "=".
        // "&signal=123&x" yields "123", "signal=abc" yields "", and "signal=&" yields null.
        String regEx = "\\bsignal=\\b\\d*";
        Matcher matcher = Pattern.compile(regEx).matcher(url);
        if (matcher.find()) {
            final String signalTitle = "signal=";
            return url.substring(matcher.start() + signalTitle.length(), matcher.end());
        }
        return null;
    }

    /**
     * Loads the tapped card's reply parameters into the panel and requests the keyboard at once
     * and again 100 ms later.
     */
    public void onReplyPosted(final Bundle data) {
        applyReplyParams(data);
        showKeyboard();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                showKeyboard();
            }
        }, 100);
        if (data.containsKey("PARA_TYPE_REPLY_CARD_POSITION")) {
            // After 500 ms the list scrolls by the gap between the card's saved Y and the reply
            // box's window Y. For example, a target of 900 with the box at 1200 calls
            // smoothScrollBy(-300, 300).
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    int coordinate[] = new int[2];
                    replyView.getLocationInWindow(coordinate);
                    int replyViewY = coordinate[1];
                    int replyTargetY = data.getInt("PARA_TYPE_REPLY_CARD_POSITION");
                    int relativeDy = replyTargetY - replyViewY;
                    listView.smoothScrollBy(relativeDy, 300);
                }
            }, 500);
        }
        hideMaskView();
    }

    public abstract void handleReplySuccess(JSONObject joResponse) throws Exception;

    public abstract void handleReplyError(JSONObject joResponse) throws Exception;

    /* Start Agree relative */
    public final void refreshAgreeState(Bundle bundle) {
        // Mirrors an agree change onto the other card showing the same reply. The card that raised
        // the event is skipped by hash code, and only the first match is updated.
        final String replyId = bundle.getString("key_replyid");
        final int agree = bundle.getInt("key_agree");
        final int agreeStatus = bundle.getInt("key_agree_status");
        final int cardHashCode = bundle.getInt("key_card_hashcode");

        for (BaseCard card : page.getCards()) {
            if (!(card instanceof ReplyCardActions)) continue;
            ReplyCardActions actionCard = (ReplyCardActions) card;

            // 找到同一条回复的另一张卡片
            if (TextUtils.equals(replyId, actionCard.replyId())
                    && cardHashCode != actionCard.hashCode()) {
                actionCard.refreshAgreeView(agree, agreeStatus);
                break;
            }
        }
    }

    /**
     * Uses the same matching as refreshAgreeState: the same reply id on a card with a different
     * hash code, stopping at the first match.
     */
    public final void resaveCardData(Bundle bundle) {
        final String replyId = bundle.getString("key_replyid");
        final int cardHashcode = bundle.getInt("key_card_hashcode");

        for (BaseCard card : page.getCards()) {
            if (!(card instanceof ReplyCardActions)) continue;
            ReplyCardActions actionCard = (ReplyCardActions) card;
            if (TextUtils.equals(replyId, actionCard.replyId())
                    && cardHashcode != actionCard.hashCode()) {
                actionCard.resaveData();
                break;
            }
        }
    }
    /* End Agree relative */

    public void setBanComment(final boolean banned, Bundle bundle) {

        // A connection error sends 12345010. Code 0 sends 12345008 for a ban or 12345009 for an
        // unban. A non-zero code, a missing code (read as -1 here, unlike the reply and delete
        // paths) or bad JSON sends 12345011.
        ProtocolTaskListener conTask = new ProtocolTaskListener() {

            @Override
            public void onConnectionError(ReaderProtocolTask task, Exception e) {
                Message msg = Message.obtain();
                msg.what = 12345010;
                weakHandler.sendMessage(msg);
            }

            @Override
            public void onConnectionRecieveData(ReaderProtocolTask task, String data, long downTimes) {

                Message msg = Message.obtain();
                boolean isSuccess = false;
                try {
                    JSONObject joResponse = new JSONObject(data);
                    int code = joResponse.optInt("code", -1);
                    if (code == 0) {
                        isSuccess = true;
                    }
                } catch (Exception e) {
                    Logger.e(tag, e.getMessage());
                }

                if (isSuccess) {
                    if (banned) {
                        msg.what = 12345008;
                    } else {
                        msg.what = 12345009;
                    }
                } else {
                    msg.what = 12345011;
                }

                weakHandler.sendMessage(msg);

            }
        };

        long bookId = page.getArguments().getLong("URL_BUILD_PERE_BOOK_ID");
        String bannedUid = bundle.getString("REPLY_UID");
        // The ban targets REPLY_UID from the action bundle, within the book id taken from the page
        // arguments.
        CommentDetailSetBanCommentTask task = new CommentDetailSetBanCommentTask(conTask, bannedUid, bookId, banned);

        ReaderTaskExecutor.getInstance().execute(task);

    }

    @Override
    public boolean isLocalPageMode() {
        return false;
    }

    @Override
    public boolean handleMessage2(Message msg) {
        switch (msg.what) {
            case 12345010:
                showToast("网络异常，请稍后重试");
                return true;
            case 12345011:
                showToast("出错啦，请稍后重试");
                return true;
            case 12345008:
                showToast("已禁言");
                // A ban or unban reloads the whole page so the cards pick up the new state.
                refreshData();
                return true;
            case 12345009:
                showToast("已解禁");
                refreshData();
                return true;
            case 6000004:
                // The toast is shown before the subclass hook runs, so it appears even if
                // handleReplySuccess throws; such errors are only logged.
                ReaderToast.makeText(getAppContext(), "回复成功", Toast.LENGTH_SHORT)
                        .show();

                try {
                    JSONObject joResponse = (JSONObject) msg.obj;
                    handleReplySuccess(joResponse);
                } catch (final Exception e) {
                    Logger.e(tag, e.getMessage());
                }
                return true;
            case 6000005:
                // A 6000005 without a payload is consumed silently. The senders in this class
                // always attach one.
                if (msg.obj != null) {
                    try {
                        JSONObject joResponse = (JSONObject) msg.obj;
                        handleReplyError(joResponse);
                    } catch (final Exception e) {
                        Logger.e(tag, e.getMessage());
                    }
                }
                return true;
            case 6000007:
                ReaderToast.makeText(getAppContext(), "已删除", Toast.LENGTH_SHORT)
                        .show();
                return true;
            case 6000008:
                ReaderToast.makeText(getAppContext(), "操作失败，请稍后重试", Toast.LENGTH_SHORT)
                        .show();
                return true;
            case 6000016:
                // 6000016 expects a String in msg.obj and shows it as the toast text.
                ReaderToast.makeText(getAppContext(), (String) msg.obj, Toast.LENGTH_SHORT)
                        .show();
                return true;
            default:
                // Codes not handled here, such as 111 from the -100 response, fall through to the
                // superclass.
                return super.handleMessage2(msg);
        }
    }

    public final void showToast(String message) {
        ReaderToast.makeText(getAppContext(), message, Toast.LENGTH_SHORT).show();
    }

    public void hideReplyView() {
        if (replyView != null) {
            replyView.setVisibility(View.GONE);
        }
    }

    public void hideMaskView() {
        if (replyTipView != null) {
            replyTipView.setVisibility(View.GONE);
        }
    }

    public void showMaskView() {
        if (replyTipView != null) {
            replyTipView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Collapse the reply panel and restore the default reply state.
     */
    public void hideReplyPanel() {
        // Order: show the tip view, hide the list mask, restore default parameters, then clear the
        // text. resetReplyView reads its hint straight from defaultReplyParams.
        if (replyTipView != null)
            showMaskView();
        if (commentListMask != null)
            commentListMask.setVisibility(View.INVISIBLE);
        resetReplyParams();
        resetReplyView();
    }

    public final void resetReplyParams() {
        replyParams = defaultReplyParams;
    }

    public final void resetReplyView() {
        if (null != replyView) {
            replyView.setText("");
            replyView.setHint(defaultReplyParams.getString("REPLY_LAYOUT_DEFAULT_HINT"));
        }
    }

    @Override
    public void showLoadingState() {
        super.showLoadingState();
        // Hides the reply box during a load; hideLoadingState shows it again once replyShown has
        // been cleared.
        replyView.setVisibility(View.GONE);
        replyShown = false;
        hideMaskView();
    }

    @Override
    public void showErrorIfEmpty(final NativeBasePage vm) {
        // A failed next page only marks the footer as failed and keeps the reply box. A failed
        // first load with an empty adapter also hides the reply box.
        if (vm.isNextPage()) {
            listView.showLoadFailed();
        } else if (listAdapter.getCount() == 0) {
            super.showErrorIfEmpty(vm);
            replyView.setVisibility(View.GONE);
            replyShown = false;
            hideMaskView();
        }
    }

    @Override
    public void hideLoadingState() {
        super.hideLoadingState();
        // Runs at most once per load cycle; later calls leave the visibility that the panel logic
        // has set.
        if (!replyShown) {
            replyShown = true;
            showMaskView();
            replyView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void doFunction(Bundle bundle) {
        // 5 goes to the subclass, 1001 to the agree sync (sub-actions other than refresh and
        // resave are ignored), 10 opens the reply panel for a card, and anything else goes to the
        // superclass.
        int functionType = bundle.getInt("function_type");
        if (functionType == 5) {
            onCustomFunction(bundle);
        } else if (functionType == 1001) {
            String tag = bundle.getString("key_sub_action");
            if ("refresh".equals(tag)) {
                refreshAgreeState(bundle);
            } else if ("resave".equals(tag)){
                resaveCardData(bundle);
            }
        } else if (functionType == 10) {
            onReplyPosted(bundle);
        } else {
            super.doFunction(bundle);
        }
    }

    public abstract void onCustomFunction(Bundle bundle);

    @Override
    public void initListView(View rootView) {
        super.initListView(rootView);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        try {
            if (getActivity() != null) {
                getActivity().unregisterReceiver(mReceiver);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /* ------------------------------------ Controller Interface Begin --------------------------------------*/

    @Override
    public void refresh() {
        super.refresh();
        // With more data the footer is always reset. With no more data it is reset only when its
        // state is 5.
        if (page.hasMoreData()) {
            listView.resetFooter();
        } else {
            if (listView.getXListFooter().getState() == 5) {
                listView.resetFooter();
            }
        }
    }

    /* ------------------------------------ Controller Interface End --------------------------------------*/

    /**
     * 回复逻辑
     */
    public class ReplyActionListener implements ReplyView.ReplyActionListener {
        @Override
        public boolean isActive() {
            // Always reports inactive to the ReplyView.
            return false;
        }

        @Override
        public void onTextChanged(CharSequence text) {
        }

        @Override
        public void onOpen() {
            hideMaskView();
        }

        @Override
        public void onSend(CharSequence text) {

            try {
                // When interceptReply returns true the send is dropped, but the finally block
                // still collapses the panel.
                if (Utility.interceptReply(getFromActivity())) {
                    return;
                }
                String message = text.toString();
                // Works on a copy, so the fake id and content never enter replyParams or the
                // defaults it may point to.
                Bundle info = new Bundle(replyParams);
                long timeInMillis = Calendar.getInstance().getTimeInMillis();
                // The fake id is the current clock reading with "client_fake" appended; a reading
                // of 1000 gives "1000client_fake". It tags the local entry added below.
                String fakeId = timeInMillis + "client_fake";
                info.putString("REPLY_CONTENT", message);// 评论内容
                info.putString("REPLY_FAKE_REPLYID", fakeId);
                // The reply is inserted locally before it is submitted, so it shows without
                // waiting for the network.
                addLocalReply(info);// 回调列表
                submitReply(info);
                try {
                    if (getActivity() != null) {
                        if (getActivity().getCurrentFocus() != null) {
                            IBinder windowToken = getActivity()
                                    .getCurrentFocus().getWindowToken();
                            InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                            if (inputMethodManager != null) {
                                inputMethodManager
                                        .hideSoftInputFromWindow(windowToken, InputMethodManager.HIDE_IMPLICIT_ONLY);
                            }
                        }
                    }
                } catch (Exception e) {
                    Logger.e(tag, "windowToken -> null");
                }
            } catch (Throwable e) {
                Logger.e(tag, e.getMessage());
            } finally {
                // Runs on every path, including intercepted sends and exceptions, so the panel
                // always returns to its default state.
                hideReplyPanel();
            }
        }

    }

    public final void showKeyboard() {
        try {
            // Focus goes to the reply box first so that getCurrentFocus returns it. A null
            // activity throws here, and the error is caught and logged.
            replyView.getInputFocus();
            InputMethodManager imm = (InputMethodManager) getActivity()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.showSoftInput(getActivity().getCurrentFocus(), 0);
            }
        } catch (Exception e) {
            Logger.e(tag, e.getMessage());
        }
    }

    /**
     * 删除某条回复
     */
    public final void submitDelete(final Bundle bundle) {
        ReaderProtocolJSONTask dtAsyncTask = createDeleteTask(bundle);

        dtAsyncTask.registerNetTaskListener(new ProtocolTaskListener() {

            @Override
            public void onConnectionError(ReaderProtocolTask task, Exception e) {
                Logger.e(tag, e.getMessage());
                weakHandler.sendEmptyMessage(6000008);
            }

            @Override
            public void onConnectionRecieveData(ReaderProtocolTask task, String data, long downTimes) {
                try {
                    JSONObject joResponse = new JSONObject(data);
                    // A missing code reads as 0 here, so such a response counts as a successful
                    // delete.
                    int code = joResponse.optInt("code");

                    // A non-zero code other than -100 sends message 6000008, which shows a failure
                    // toast.
                    if (code != -100) {
                        if (code == 0) {
                            // 删除成功
                            weakHandler.sendEmptyMessage(6000007);
                        } else {
                            weakHandler.sendEmptyMessage(6000008);
                        }
                    } else {
                        // An unparseable body is only logged, and no toast follows.
                        weakHandler.sendEmptyMessage(111);
                    }

                } catch (final JSONException e) {
                    Logger.e(tag, e.getMessage());
                }
            }
        });

        ReaderTaskExecutor.getInstance().execute(dtAsyncTask);
    }
}
