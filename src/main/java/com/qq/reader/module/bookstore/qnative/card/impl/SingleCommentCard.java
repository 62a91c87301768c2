package com.qq.reader.module.bookstore.qnative.card.impl;

import android.view.View;
import android.widget.TextView;

import com.qq.reader.R;
import com.qq.reader.module.bookstore.qnative.card.BaseCard;
import com.qq.reader.module.bookstore.qnative.item.UserNode;
import com.qq.reader.module.bookstore.qnative.page.NativeBasePage;

import org.json.JSONObject;

import unnamed.NumberFormatter;
import unnamed.ViewFinder;

/**
 * One book comment of an author's comment list (ManitoCommentPage's "commentlist"): its writer,
 * title, text and its agree and reply counts (kept in getItem(), which the page updates when the
 * comment was changed on its detail screen).
 */
public class SingleCommentCard extends BaseCard {
    private final CommentItem item = new CommentItem();

    public SingleCommentCard(NativeBasePage page, String cardId) {
        super(page, cardId);
    }

    public CommentItem getItem() {
        return item;
    }

    @Override
    public int getResLayoutId() {
        return R.layout.single_comment_card;
    }

    @Override
    public boolean parseData(JSONObject json) throws Exception {
        item.id = json.optString("commentid");
        item.title = json.optString("title");
        item.content = json.optString("content");
        item.agreeCount = json.optInt("agree");
        item.agreeStatus = json.optInt("agreestatus", -1);
        item.replyCount = json.optInt("replycount");
        item.user = new UserNode(json.optJSONObject("user"));
        setCardId(item.id);
        return true;
    }

    @Override
    public void attachView() {
        View root = getCardRootView();
        ((TextView) ViewFinder.find(root, R.id.comment_user_name)).setText(item.user.nick);
        ((TextView) ViewFinder.find(root, R.id.comment_title)).setText(item.title);
        ((TextView) ViewFinder.find(root, R.id.comment_content)).setText(item.content);
        ((TextView) ViewFinder.find(root, R.id.comment_info)).setText("赞" + NumberFormatter.format(item.agreeCount)
                + "  回复" + NumberFormatter.format(item.replyCount));
    }

    /** The comment as the card shows it. agreeStatus 0: the user agreed, -1: not. */
    public static class CommentItem {
        public String id;
        public String title;
        public String content;
        public int agreeCount;
        public int agreeStatus;
        public int replyCount;
        public UserNode user;
    }
}
