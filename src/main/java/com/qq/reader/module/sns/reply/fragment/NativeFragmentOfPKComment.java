/*
 * A comment-list fragment for PK reply threads, built on NativeFragmentOfComment. It takes the
 * page title from the page arguments and sends replies through AddPKReplyTask, which it builds
 * from a reply bundle. When a submit returns, it finds the placeholder card by the response
 * "signal". On success it swaps that card for the server reply, on error it removes it, and then
 * it refreshes. Tapping a reply opens a reply/report menu, or a dialog with items 62 and 3 when
 * REPLY_STATUS is 2. hideLoadingState picks the footer and decides whether the reply bar stays
 * visible, using the page contents and pkStatus.
 */
package com.qq.reader.module.sns.reply.fragment;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import android.widget.Toast;
import androidx.fragment.app.FragmentActivity;

import com.qq.reader.R;
import com.qq.reader.common.monitor.RDM;
import com.qq.reader.common.readertask.ordinal.ReaderProtocolJSONTask;
import com.qq.reader.common.readertask.protocol.AddPKReplyTask;
import com.qq.reader.module.bookstore.qnative.card.impl.PKReplyXListFooter;
import com.qq.reader.view.BaseDialog;

import org.json.JSONObject;

import unnamed.ActionMenuDialog;
import unnamed.BaseActionMenu;
import unnamed.CommentPage;
import unnamed.CommentShareHelper;
import unnamed.MenuItemFactory;
import unnamed.PkReplyCardList;
import unnamed.ReaderApplication;
import unnamed.ReaderToast;

public class NativeFragmentOfPKComment extends NativeFragmentOfComment {
    /**
     * Set in initViews and read in initAdapter, so initViews must run first or the title cannot be
     * set.
     */
    public TextView titleView;

    @Override
    public String getCrashTag() {
        return "NativePagePK";
    }

    @Override
    public int getLayoutId() {
        return R.layout.native_fragment_chapter_layout;
    }

    @Override
    public void initViews(View view) {
        super.initViews(view);
        // replyView belongs to the superclass and already exists once super.initViews has run.
        replyView.setMaxHint(getString(R.string.secondpage_card_pkreply_maxhint));
        View backView = view.findViewById(R.id.profile_header_left_back);
        if (backView != null) {
            backView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The host activity is finished only when shouldSkipLoad() returns false.
                    if (!NativeFragmentOfPKComment.this.shouldSkipLoad()) {
                        NativeFragmentOfPKComment.this.getActivity().finish();
                    }
                }
            });
        }
        this.titleView = (TextView) view.findViewById(R.id.profile_header_title);
        // Logs a fixed statistics event with no parameters each time the views are built.
        RDM.stat("event_Z448", null, ReaderApplication.getApp());
    }

    @Override
    public void initAdapter() {
        super.initAdapter();
        // getString gives null for a missing key, and TextUtils.isEmpty accepts null, so without a
        // title the header keeps its layout text.
        Bundle argumrnt = this.page.getArguments();
        CharSequence title = argumrnt.getString("LOCAL_STORE_IN_TITLE");
        if (!TextUtils.isEmpty(title)) {
            this.titleView.setText(title);
        }
    }

    @Override
    public void onReplyRequested(View v) {
        super.onReplyRequested(v);
    }

    @Override
    public ReaderProtocolJSONTask createSubmitTask(Bundle obj) {
        // Missing reply uin, reply id and comment id become "" through the defaults, while bid,
        // fake id and content come back null. Missing REPLY_TYPE and CTYPE read as 0, and the last
        // task argument is always 0.
        String bid = obj.getString("BID");
        String replyUin = obj.getString("REPLY_UID", "");
        String replyId = obj.getString("REPLY_ID", "");
        String signal = obj.getString("COMMENT_ID", "");
        int replyType = obj.getInt("REPLY_TYPE");
        String fakeReplyId = obj.getString("REPLY_FAKE_REPLYID");
        String content = obj.getString("REPLY_CONTENT");
        int ctype = obj.getInt("CTYPE");
        return new AddPKReplyTask(bid, replyType, signal, replyId, replyUin, content, fakeReplyId, ctype, 0);
    }

    @Override
    public void handleReplyError(JSONObject data) throws Exception {
        // getString throws JSONException when "message" or "signal" is missing, and the method
        // passes it on. The toast is shown before "signal" is read, so it still appears when
        // "signal" is absent.
        String msg = data.getString("message");
        ReaderToast.makeText(getHostContext(), msg, Toast.LENGTH_SHORT).show();
        String signal = data.getString("signal");
        // removeCardBySignal returns -1 when no card matches, and the list refreshes only if a
        // card was really removed.
        if (((CommentPage) this.page).removeCardBySignal(signal) != -1) {
            refresh();
        }
    }

    @Override
    public void handleReplySuccess(JSONObject data) throws Exception {
        JSONObject reply = data.optJSONObject("reply");
        CommentPage pkPage = (CommentPage) this.page;
        // If the placeholder sat at index 3, it is removed and the reply goes back in at 3,
        // keeping its place. If nothing matched, the reply goes after the card keyed
        // "REPLY_TITLE". optJSONObject may give a null reply.
        int index = pkPage.removeCardBySignal(data.optString("signal"));
        if (index == -1) {
            pkPage.addCardAfterSignal("REPLY_TITLE", reply);
        } else {
            pkPage.addCardAt(index, reply);
        }
        refresh();
    }

    @Override
    public void onCustomFunction(Bundle obj) {
        android.app.Dialog dialog;
        // A missing REPLY_STATUS reads as 0, which shows the reply/report menu.
        if (obj.getInt("REPLY_STATUS") != 2) {
            showCommentMenu(obj);
        } else {
            dialog = createReplyDialog(obj);
            if (dialog != null) {
                dialog.show();
            }
        }
    }

    @Override
    public void refreshData() {
        Bundle argumrnt = this.page.getArguments();
        // Both values go into the shared page arguments before super.refreshData, so the reload
        // reads them, and they are reset on every refresh.
        argumrnt.putInt("floor_index", 2147473647);
        argumrnt.putInt("floor_next", -20);
        super.refreshData();
    }

    @Override
    public void hideLoadingState() {
        hideStatusViews();
        // replyShown makes the reply bar visible once only, the first time loading ends.
        if (!this.replyShown) {
            this.replyShown = true;
            this.replyView.setVisibility(View.VISIBLE);
        }
        // Empty page with pkStatus 2: shows no-result, hides the reply bar and returns. Empty page
        // otherwise: empty footer. Multi-page: resets the footer for more loading. Single page:
        // shows "no more". The cast needs the page to be a PkReplyCardList.
        if (this.page.isEmpty()) {
            if (((PkReplyCardList) this.page).pkStatus == 2) {
                this.listView.showNoResult();
                this.replyView.setVisibility(View.GONE);
                return;
            }
            this.listView.setFooterEmpty();
        } else if (this.page.isMultiPage()) {
            this.listView.resetFooter();
        } else {
            this.listView.showNoMore();
        }
    }

    /**
     * Returns null when the fragment has no activity. The dialog is stored in actionMenuDialog,
     * which onReplyDialogItemClick later cancels.
     */
    public ActionMenuDialog createReplyDialog(Bundle obj) {
        FragmentActivity context = getActivity();
        if (context == null) {
            return null;
        }
        this.actionMenuDialog = new ActionMenuDialog(context);
        this.actionMenuDialog.addMenuItem(62, MenuItemFactory.items.get(62).titles[0], obj);

        // Coming from onCustomFunction, REPLY_STATUS is always 2, so item 3 is added on that path.
        if (obj.getInt("REPLY_STATUS") == 2) {
            this.actionMenuDialog.addMenuItem(3, MenuItemFactory.items.get(3).titles[0], obj);
        }

        this.actionMenuDialog.setMenuListener(new BaseActionMenu.ActionMenuListener() {
            @Override
            public boolean onMenuItemClick(int action, Bundle dataBundle) {
                return NativeFragmentOfPKComment.this.onReplyDialogItemClick(action, dataBundle);
            }
        });
        // Cancelling the dialog closes the activity's open panels, if the fragment is still
        // attached.
        this.actionMenuDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                Activity activity = NativeFragmentOfPKComment.this.getActivity();
                if (activity != null) {
                    activity.getWindow().closeAllPanels();
                }
            }
        });
        return this.actionMenuDialog;
    }

    @Override
    public void initListView(View container) {
        // The PK footer is set on the list before the superclass sets the list up.
        this.listView.setXListFooter(new PKReplyXListFooter(container.getContext()));
        super.initListView(container);
    }

    public boolean onReplyDialogItemClick(int action, Bundle dataBundle) {
        // Cancels the dialog in the field first, so createReplyDialog must have run. Action 3
        // opens the comment dialog with type 913, 62 posts a reply, and any other id returns false
        // as unhandled.
        this.actionMenuDialog.cancel();
        switch (action) {
            case 3:
                showCommentDialog(913, dataBundle);
                return true;
            case 62:
                onReplyPosted(dataBundle);
                return true;
            default:
                return false;
        }
    }

    /**
     * Both items carry null bundles; the listener works only with the dataBundle captured here and
     * always returns false.
     */
    public final void showCommentMenu(final Bundle dataBundle) {
        ActionMenuDialog dialog = new ActionMenuDialog(getFromActivity());
        dialog.addMenuItem(0, "回复", null);
        dialog.addMenuItem(1, "举报", null);
        dialog.setMenuListener(new BaseActionMenu.ActionMenuListener() {
            @Override
            public boolean onMenuItemClick(int menuId, Bundle extras) {
                // Reply and report both use the bundle captured when the menu was opened.
                switch (menuId) {
                    case 0:
                        NativeFragmentOfPKComment.this.onReplyPosted(dataBundle);
                        break;
                    case 1:
                        CommentShareHelper.share(NativeFragmentOfPKComment.this.getFromActivity(), dataBundle);
                        break;
                }
                return false;
            }
        });
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }
}
