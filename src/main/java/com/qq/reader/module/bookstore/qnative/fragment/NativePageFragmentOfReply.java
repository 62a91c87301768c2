package com.qq.reader.module.bookstore.qnative.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.qq.reader.R;
import com.qq.reader.common.readertask.ordinal.ReaderProtocolJSONTask;
import com.qq.reader.common.readertask.protocol.AddReplyTask;
import com.qq.reader.module.sns.reply.fragment.NativeFragmentOfComment;

import org.json.JSONObject;

import unnamed.BaseCommentPage;
import unnamed.ReaderToast;

/**
 * A comment's page with its replies (a BaseCommentPage) and the reply bar (NativeFragmentOfComment),
 * under a title bar of its own (initTitlerView: the title getTitleText gives, its icons in the style
 * applyTitlerIconStyle sets). A reply is sent as the comment's reply (AddReplyTask, with the treasure the page
 * shows) and joins the list once the server has it; a reply tapped is answered. The list loads its replies by floor, from
 * the one after the last shown. statListStart tells when the list first shows, statListEnd when its
 * end has come.
 */
public abstract class NativePageFragmentOfReply extends NativeFragmentOfComment {
    /** The arguments the page was opened with ("key_data"). */
    public Bundle argsBundle;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        argsBundle = getArguments() != null ? getArguments().getBundle("key_data") : null;
        // the title bar and the list's scrolling read the page as soon as the views are made
        restorePage(null);
    }

    @Override
    public void initViews(View rootView) {
        // before the list's views: its scroll listener styles the title bar
        initTitlerView(rootView);
        super.initViews(rootView);
        applyTitlerIconStyle(rootView.findViewById(R.id.profile_header_left_back), rootView.findViewById(R.id.profile_header_right_image));
    }

    public void initTitlerView(View rootView) {
        ((TextView) rootView.findViewById(R.id.profile_header_title)).setText(getTitleText());
    }

    public void applyTitlerIconStyle(View titlerImageView, View rightImageView) {
    }

    public String getTitleText() {
        return argsBundle != null ? argsBundle.getString("LOCAL_STORE_IN_TITLE") : null;
    }

    /** The page's cards came: the title bar's title and button show again (hidden while the list had none). */
    @Override
    public void notifyData() {
        super.notifyData();
        rootView.findViewById(R.id.profile_header_title).setVisibility(View.VISIBLE);
        rootView.findViewById(R.id.profile_header_right_image).setVisibility(View.VISIBLE);
    }

    public void statListStart() {
    }

    public void statListEnd() {
    }

    @Override
    public void hideLoadingState() {
        if (!replyShown) {
            statListStart();
        }
        super.hideLoadingState();
    }

    @Override
    public void updateFooter() {
        super.updateFooter();
        if (!page.isEmpty() && !page.hasMoreData()) {
            statListEnd();
        }
    }

    @Override
    public void putNextPageArgs(Bundle args) {
        super.putNextPageArgs(args);
        args.putInt("floor_index", ((BaseCommentPage) page).replyEnd + 1);
        args.putInt("floor_next", 20);
    }

    @Override
    public ReaderProtocolJSONTask createSubmitTask(Bundle reply) {
        // the signal is the time the reply was written, the number of its local id
        long signal = Long.parseLong(reply.getString("REPLY_FAKE_REPLYID").replace("client_fake", ""));
        return new AddReplyTask(reply.getString("BID"), reply.getInt("REPLY_TYPE"), reply.getString("COMMENT_ID", ""),
                reply.getString("REPLY_ID", ""), reply.getString("REPLY_UID", ""), reply.getString("REPLY_CONTENT"),
                signal, 0, reply.getLong("URL_BUILD_PERE_CHAPTER_UUID"), reply.getInt("CTYPE"), ((BaseCommentPage) page).treasureId);
    }

    @Override
    public void handleReplySuccess(JSONObject data) {
        BaseCommentPage commentPage = (BaseCommentPage) page;
        commentPage.addCardAt(commentPage.getCards().size(), data.optJSONObject("reply"));
        refresh();
    }

    @Override
    public void handleReplyError(JSONObject data) throws Exception {
        ReaderToast.makeText(getHostContext(), data.getString("message"), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onCustomFunction(Bundle bundle) {
        onReplyPosted(bundle);
    }
}
