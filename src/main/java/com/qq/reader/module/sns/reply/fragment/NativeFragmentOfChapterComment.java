/*
 * Shows the comments for one book chapter on top of NativeFragmentOfComment. It sets up the
 * header, a button that opens the book's comment page, and a draft key built from the book and
 * chapter ids. Replies are sent through AddChapterReplyTask, and the result updates the page by
 * matching the card's signal. Drafts are kept per reply id, or per chapter for top-level replies.
 * They are saved when the reply panel hides or when leaving, restored 100 ms after the mask hides,
 * and loaded again on each resume. The fragment is registered as a world-news host only between
 * onResume and onPause.
 */
package com.qq.reader.module.sns.reply.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.qq.reader.R;
import com.qq.reader.common.db.handle.DraftHandler;
import com.qq.reader.common.monitor.RDM;
import com.qq.reader.common.qurl.JumpActivityParameter;
import com.qq.reader.common.readertask.ordinal.ReaderProtocolJSONTask;
import com.qq.reader.common.readertask.protocol.AddChapterReplyTask;
import com.qq.reader.common.utils.Utility;
import com.qq.reader.module.sns.reply.card.ReplyXListFooter;
import com.qq.reader.view.BaseDialog;
import com.qq.reader.widget.titler.CustomTypeFaceTextView;

import org.json.JSONObject;

import unnamed.ActionMenuDialog;
import unnamed.BaseActionMenu;
import unnamed.ChapterCommentPage;
import unnamed.CommentPage;
import unnamed.CommentPermissions;
import unnamed.CommentSender;
import unnamed.DefaultWorldNewsStrategy;
import unnamed.MenuItemFactory;
import unnamed.WorldNewsHost;
import unnamed.ReaderApplication;
import unnamed.ReaderNavigator;
import unnamed.ReaderToast;
import unnamed.ViewClickListener;
import unnamed.WorldNewsManager;
import unnamed.WorldNewsStrategy;

public class NativeFragmentOfChapterComment extends NativeFragmentOfComment implements WorldNewsHost {

    /**
     * Assigned in initViews and filled in initAdapter, so initAdapter relies on initViews having
     * run first.
     */
    public CustomTypeFaceTextView titleView;

    public Button rightButton;

    /**
     * Draft id for top-level chapter replies, built as bookId_chapterId in initAdapter and null
     * before that; for example, book 100 with chapter 7 gives "100_7".
     */
    public String chapterKey;
    /**
     * One query builder scoped to "chapter_comment", shared by the save, restore, clear and load
     * calls.
     */
    public DraftHandler.QueryBuilder draftBuilder = new DraftHandler.QueryBuilder("chapter_comment");

    @Override
    public int getLayoutId() {
        return R.layout.native_fragment_chapter_layout;
    }

    @Override
    public void putNextPageArgs(Bundle args) {
        super.putNextPageArgs(args);

        // Lets the next page continue after the last loaded reply; these are null and -1 when the
        // page is not a ChapterCommentPage.
        args.putString("last_reply_id", getLastReplyId());
        args.putInt("last_reply_type", getLastReplyType());
    }

    @Override
    public void initViews(View rootView) {
        super.initViews(rootView);

        View backView = rootView.findViewById(R.id.profile_header_left_back);
        if (backView != null) {
            backView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // shouldSkipLoad saves the draft as a side effect, so pressing back always
                    // keeps typed text; the activity finishes only when it returns false.
                    if (!shouldSkipLoad()) {
                        getActivity().finish();
                    }
                }
            });
        }
        this.titleView = (CustomTypeFaceTextView) rootView.findViewById(R.id.profile_header_title);
        this.titleView.setDefaultTypeFace();
        rightButton = (Button) rootView.findViewById(R.id.profile_header_right_button);
        rightButton.setText("书友圈");
        RDM.stat("event_Z447", null, ReaderApplication.getApp());
    }

    @Override
    public void initAdapter() {
        super.initAdapter();
        Bundle args = this.page.getArguments();
        String title = args.getString("LOCAL_STORE_IN_TITLE");

        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }
        // Bundle.getLong returns 0 when the key is absent, so a missing book id yields 0 both here
        // and in the chapter key.
        final long bookId = args.getLong("URL_BUILD_PERE_BOOK_ID");
        rightButton.setVisibility(View.VISIBLE);
        rightButton.setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View v) {
                // The click can arrive after the fragment has detached, when getActivity returns
                // null.
                if (getActivity() == null) {
                    return;
                }
                ReaderNavigator.openCommentPage(getActivity(), null, bookId, 0, new JumpActivityParameter());
            }
        });

        // This read defaults to 0, while initReplyParams reads the same key with a default of -1.
        int chapterId = args.getInt("URL_BUILD_PERE_CHAPTER_ID");
        this.chapterKey = bookId + "_" + chapterId;
    }

    @Override
    public void hideReplyPanel() {
        // Saved before super hides the panel, while the reply view still holds the typed text.
        saveDraft();
        super.hideReplyPanel();
    }

    @Override
    public void hideMaskView() {
        super.hideMaskView();
        scheduleDraftRestore();
    }

    @Override
    public void onReplyRequested(View view) {
        super.onReplyRequested(view);
    }

    @Override
    public void initReplyParams() {
        // Stored in the default reply params before super runs; the value is -1 when the argument
        // is missing.
        int chapterId = this.page.getArguments().getInt("URL_BUILD_PERE_CHAPTER_ID", -1);
        defaultReplyParams.putInt("URL_BUILD_PERE_CHAPTER_ID", chapterId);
        super.initReplyParams();
    }

    @Override
    public ReaderProtocolJSONTask createSubmitTask(Bundle parameter) {
        String bid = parameter.getString("BID");
        String commentId = parameter.getString("REPLY_UID", "");
        String parentId = parameter.getString("REPLY_ID", "");
        String rootCmtId = parameter.getString("COMMENT_ID", "");
        // The unionType argument is read from REPLY_TYPE and replyType from UNION_TYPE (default
        // 2); both are passed to the task in that order.
        int unionType = parameter.getInt("REPLY_TYPE");
        int chapterId = parameter.getInt("URL_BUILD_PERE_CHAPTER_ID", -1);
        String signal = parameter.getString("REPLY_FAKE_REPLYID");
        String content = parameter.getString("REPLY_CONTENT");
        int ctype = parameter.getInt("CTYPE");
        long chapterUuid = parameter.getLong("URL_BUILD_PERE_CHAPTER_UUID");
        int replyType = parameter.getInt("UNION_TYPE", 2);
        return new AddChapterReplyTask(bid, unionType, rootCmtId, parentId, commentId, content, signal, chapterId, chapterUuid, ctype, replyType);
    }

    @Override
    public void handleReplyError(JSONObject json) throws Exception {
        // getString throws when "message" or "signal" is missing, and the exception propagates to
        // the caller.
        String msg = json.getString("message");
        ReaderToast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
        String signal = json.getString("signal");
        // Removes the pending card with this signal; the list is refreshed only if a card was
        // actually removed.
        int index = ((CommentPage) this.page).removeCardBySignal(signal);
        if (index != -1) {
            refresh();
        }
    }

    @Override
    public void handleReplySuccess(JSONObject json) throws Exception {
        JSONObject reply = json.optJSONObject("reply");
        ChapterCommentPage page = (ChapterCommentPage) this.page;
        // A matching pending card is replaced at its own position; with no match, the reply is
        // inserted relative to the "REPLY_TITLE" card.
        int index = page.removeCardBySignal(json.optString("signal"));

        if (index == -1) {
            page.addCardAfterSignal("REPLY_TITLE", reply);
        } else {
            page.addCardAt(index, reply);
        }
        refresh();
        // Runs after the refresh, so the draft is cleared only after the reply is shown.
        clearDraft(reply);
    }

    @Override
    public void onCustomFunction(final Bundle bundle) {

        // Statuses 1, 2, 3 and 7 open the action menu and 4 posts a reply directly; any other
        // status does nothing. For 7, the menu holds only item 62, since createActionMenu has no
        // branch for it.
        int replyStatus = bundle.getInt("REPLY_STATUS");
        android.app.Dialog dialog = null;
        switch (replyStatus) {
            case 1:
            case 2:
            case 3:
            case 7:
                dialog = createActionMenu(bundle);
                if (dialog != null) {
                    dialog.show();
                }
                break;
            case 4:
                onReplyPosted(bundle);
                break;
        }

    }

    @Override
    public void refreshData() {
        Bundle args = this.page.getArguments();
        // Written into the page arguments right before super.refreshData, so every refresh
        // restarts paging with these values.
        args.putInt("floor_index", 2147473647);
        args.putInt("floor_next", -20);
        super.refreshData();
    }

    @Override
    public String getDefaultHint() {
        return "加入本章讨论";
    }

    @Override
    public String getCrashTag() {
        return "NativePageChapter";
    }

    @Override
    public int getPageOrigin() {
        return 6;
    }

    @Override
    public String getDynamicPageId() {
        // Falls back to "0" when there is no page or no book id.
        long bookId = 0;
        if (page != null) {
            bookId = page.getArguments().getLong("URL_BUILD_PERE_BOOK_ID");
        }
        return String.valueOf(bookId);
    }

    @Override
    public WorldNewsStrategy getShowWorldNewsStrategy() {
        return new DefaultWorldNewsStrategy();
    }

    @Override
    public boolean isWorldNewsCanShow() {
        return true;
    }


    @Override
    public Context getWorldNewsContext() {
        final Activity act = getActivity();
        // Returns no context while the screen is missing or finishing, so nothing is shown on a
        // closing activity.
        if (act == null || act.isFinishing()) {
            return null;
        }
        return act;
    }

    @Override
    public void initListView(View rootView) {
        // The footer is set before super.initListView runs.
        listView.setXListFooter(new ReplyXListFooter(rootView.getContext()));
        super.initListView(rootView);
    }

    @Override
    public boolean shouldSkipLoad() {
        // Saves on every call, before the base class decides.
        saveDraft();
        return super.shouldSkipLoad();
    }

    public final void clearDraft(JSONObject reply) {
        if (reply == null) {
            return;
        }
        int unionType = reply.optInt("REPLY_TYPE");
        // Mirrors the id used by saveDraft: REPLY_TYPE 0 clears the chapter draft (for example
        // "100_7"), and any other type clears the draft stored under the reply's REPLY_ID.
        String draftId = (unionType == 0) ? chapterKey : reply.optString("REPLY_ID");
        DraftHandler.removeDraft(draftBuilder, draftId);
    }

    public ActionMenuDialog createActionMenu(Bundle bundle) {
        Activity act = getActivity();
        if (act == null) {
            return null;
        }
        // Kept in a field so that onMenuItemSelected can cancel it; item 62 is always added first.
        this.actionMenuDialog = new ActionMenuDialog(act);
        this.actionMenuDialog.addMenuItem(62, MenuItemFactory.items.get(62).titles[0], bundle);
        int replyStatus = bundle.getInt("REPLY_STATUS");
        switch (replyStatus) {
            case 1:
                if (this.page instanceof CommentPage) {
                    // A commentMode of 0 adds only item 60. Any other mode adds ban items when
                    // REPLY_USER_BLACK is present, then the manage items.
                    int policy = ((CommentPage) this.page).commentMode;
                    boolean canBlackList = policy != 0;
                    if (canBlackList) {
                        // 黑名单
                        if (bundle.containsKey("REPLY_USER_BLACK")) {
                            CommentPermissions.addBanMenuItems(this.actionMenuDialog, ((CommentPage) this.page).permissions, bundle.getInt("REPLY_USER_BLACK", 0), bundle);
                        }
                        CommentPermissions.addManageItems(this.actionMenuDialog, ((CommentPage) this.page).permissions, false, bundle);
                    } else {
                        this.actionMenuDialog.addMenuItem(60, MenuItemFactory.items.get(60).titles[0], bundle);
                    }
                }
                break;
            case 2:
                this.actionMenuDialog.addMenuItem(60, MenuItemFactory.items.get(60).titles[0], bundle);
                this.actionMenuDialog.addMenuItem(3, MenuItemFactory.items.get(3).titles[0], bundle);
                break;
            case 3:
                if (this.page instanceof CommentPage) {
                    // With policy fixed at 1, status 3 always takes the ban-and-manage branch.
                    int policy = 1;
                    boolean canBlackList = policy != 0;
                    if (canBlackList) {
                        // 黑名单
                        if (bundle.containsKey("REPLY_USER_BLACK")) {
                            CommentPermissions.addBanMenuItems(this.actionMenuDialog, ((CommentPage) this.page).permissions, bundle.getInt("REPLY_USER_BLACK", 0), bundle);
                        }
                        CommentPermissions.addManageItems(this.actionMenuDialog, ((CommentPage) this.page).permissions, false, bundle);
                    } else {
                        this.actionMenuDialog.addMenuItem(60, MenuItemFactory.items.get(60).titles[0], bundle);
                    }
                }
                break;
        }

        this.actionMenuDialog.setMenuListener(new BaseActionMenu.ActionMenuListener() {

            @Override
            public boolean onMenuItemClick(int menuId, Bundle bundle) {
                // Every click is routed to onMenuItemSelected, which cancels the dialog itself.
                return onMenuItemSelected(menuId, bundle);
            }
        });
        this.actionMenuDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

            @Override
            public void onCancel(DialogInterface dialog) {
                Activity act = getActivity();
                if (act != null) {
                    // On cancel, any open window panels of the activity are closed.
                    act.getWindow().closeAllPanels();
                }
            }
        });

        return this.actionMenuDialog;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with the register call in onResume, so world news targets this fragment only
        // while it is in the foreground.
        WorldNewsManager.getInstance().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        WorldNewsManager.getInstance().register(this);
        // Drafts are reloaded on each resume, before any restore is scheduled.
        DraftHandler.loadDrafts(draftBuilder);
    }

    public String getLastReplyId() {
        if (this.page instanceof ChapterCommentPage) {
            return ((ChapterCommentPage) this.page).getLastReplySignal();
        }
        return null;
    }

    public int getLastReplyType() {
        if (this.page instanceof ChapterCommentPage) {
            return ((ChapterCommentPage) this.page).getLastUnionType();
        }
        return -1;
    }

    public boolean onMenuItemSelected(int id, final Bundle data) {
        // Uses the dialog stored by createActionMenu, so this must follow that call.
        this.actionMenuDialog.cancel();
        switch (id) {
            case 3:
                showCommentDialog(913, data);
                return true;
            case 62:
                RDM.stat("event_B365", null, ReaderApplication.getApp());
                // The reply is posted only when interceptReply returns false.
                if (!Utility.interceptReply(getFromActivity())) {
                    onReplyPosted(data);
                }
                return true;
            case 60:
                RDM.stat("event_B364", null, ReaderApplication.getApp());
                recommendWithCheck(data);
                return true;
            case 4:
                // Passes true when the user is not currently banned, so the selection switches the
                // ban state.
                boolean isBlackList = !CommentPermissions.isUserBanned(data);
                setBanComment(isBlackList, data);
                return true;
            default:
                return false;
        }
    }

    public final void scheduleDraftRestore() {
        // Without a handler, no restore is scheduled and the text view is left as it is.
        if (handler == null) {
            return;
        }
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (replyParams != null) {
                    // Bundle.getString falls back to chapterKey only when REPLY_ID is absent or
                    // null; an empty string is used as the id itself.
                    String draftId = replyParams.getString("REPLY_ID", chapterKey);
                    DraftHandler.restoreDraft(draftBuilder, replyView != null ? replyView.getTextView() : null, draftId);
                }
            }
        }, 100);
    }

    public final void saveDraft() {
        if (replyParams != null) {
            String draftId = replyParams.getString("REPLY_ID", chapterKey);
            // A null view is passed when there is no reply view; the same id rule as restore keeps
            // save and restore matched.
            DraftHandler.saveDraftFromView(draftBuilder, replyView != null ? replyView.getTextView() : null, draftId);
        }
    }

    public void recommendWithCheck(final Bundle b) {
        // recommendComment runs only through Utility.runWithCheck.
        Utility.runWithCheck(getFromActivity(), new Runnable() {

            @Override
            public void run() {
                recommendComment(b);
            }
        });
    }

    public final void recommendComment(Bundle bundle) {
        if (bundle != null) {

            String cmtId = bundle.getString("COMMENT_ID");
            String replyId = bundle.getString("REPLY_ID");
            // A non-empty REPLY_ID makes the reply the target; otherwise the comment id is used.
            // The recommend type defaults to 6 and BID to "".
            boolean isReply = !TextUtils.isEmpty(replyId);
            String url = bundle.getString("BID", "");
            int recommendType = bundle.getInt("key_recomment_type", 6);
            CommentSender sender = new CommentSender(getFromActivity(), isReply ? replyId : cmtId);
            sender.send(url, recommendType);

        }
    }

}
