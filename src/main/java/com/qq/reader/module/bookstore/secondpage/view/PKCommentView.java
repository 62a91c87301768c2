/*
 * One comment row in a PK card: avatar, nickname, camp badge, time, content with an optional reply
 * prefix, and an agree counter. The constructor inflates the layout named by getLayoutId, and
 * onFinishInflate caches the child views. bindComment then fills those views from a CardItem2 and
 * the owning PkBaseCard, which supplies the activity for navigation and receives exposure and
 * click statistics. Tapping the row opens the reply list, tapping the avatar mask or nickname
 * opens the user's or author's page, and bindAgree styles the agree counter.
 */
package com.qq.reader.module.bookstore.secondpage.view;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qq.reader.R;
import com.qq.reader.common.monitor.RDM;
import com.qq.reader.common.qurl.URLCenter;
import com.qq.reader.module.bookstore.qnative.card.BaseCard;
import com.qq.reader.module.bookstore.qnative.item.UserNode;
import com.qq.reader.module.bookstore.secondpage.card.PkBaseCard;
import com.qq.reader.widget.UserCircleImageView;

import java.util.HashMap;

import unnamed.CardItem2;
import unnamed.ImageLoader3;
import unnamed.ImageOptions;
import unnamed.NumberFormatter;
import unnamed.ReaderApplication;
import unnamed.ReaderNavigator;
import unnamed.ReplySpanUtil;

public class PKCommentView extends RelativeLayout {
    public UserCircleImageView avatarImage;
    public ImageView avatarMask;
    public View agreeLayout;
    public OnClickListener agreeClickListener;
    public TextView agreeCountText;
    /**
     * Copied from the comment on each bind. A value of 0 selects the pressed agree style and -1
     * the normal style; other values leave the previous style in place.
     */
    public int agreeState = -1;
    public TextView contentText;
    public ImageView campIcon;
    public ImageView agreeTagIcon;
    /**
     * Copied from the comment on each bind. Zero or less shows a fixed word instead of a number.
     */
    public int agreeCount;
    public TextView nickText;
    public TextView publishTime;

    public PKCommentView(Context context) {
        this(context, null);
    }

    public PKCommentView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PKCommentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // getLayoutId is called from the constructor, so a subclass override runs before the
        // subclass's own fields are initialised and must not depend on them.
        LayoutInflater.from(context).inflate(getLayoutId(), this);
        AnimationUtils.loadAnimation(ReaderApplication.getApp(), R.anim.agreescale_out);
        AnimationUtils.loadAnimation(ReaderApplication.getApp(), R.anim.hasagree_shake);
        new Handler(Looper.getMainLooper());
    }

    public int getLayoutId() {
        return R.layout.secondpage_pk_comment_item_layout;
    }

    /**
     * Caches the child views once the framework finishes inflating this view; bindComment and
     * bindAgree use these fields.
     */
    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        this.avatarImage = (UserCircleImageView) findViewById(R.id.avatar_img);
        this.avatarMask = (ImageView) findViewById(R.id.avatar_img_mask);
        this.nickText = (TextView) findViewById(R.id.user_nick);
        this.campIcon = (ImageView) findViewById(R.id.pk_comment_camp);
        this.publishTime = (TextView) findViewById(R.id.publishtime);
        this.contentText = (TextView) findViewById(R.id.content);
        this.agreeCountText = (TextView) findViewById(R.id.reply_comment_agree);
        this.agreeTagIcon = (ImageView) findViewById(R.id.reply_comment_agree_tag);
        this.agreeLayout = findViewById(R.id.reply_comment_agree_clicklayout);
    }

    /**
     * Returns false without touching the view when the comment or the card is null, and true once
     * everything is bound. cardItemId is sent to statistics as a decimal string.
     */
    public boolean bindComment(final PkBaseCard card, final CardItem2 comment, final String jumpParam, final int indexId, long cardItemId) {
        if (comment == null || card == null) {
            return false;
        }
        // Exposure for the comment is reported with type 2; bindAgree reports type 3 for the agree
        // control.
        card.StatPKExposure(comment.commentId, 2, indexId, cardItemId + "");
        // The listeners are replaced on every bind and capture the current card and comment, so a
        // reused row acts on its latest data.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                card.statItemClick("comment_id", comment.commentId, indexId);
                ReaderNavigator.openCommentReplyList(card.getEvnetListener().getFromActivity(), jumpParam, "好书PK回复", null);
            }
        });
        // Without a user, the avatar, nickname and their listeners keep whatever the previous bind
        // set.
        if (comment.user != null) {
            ImageLoader3.with(card.getEvnetListener().getFromActivity()).load(comment.user.iconUrl, this.avatarImage, ImageOptions.getInstance().getAuthorIconOptions());
            this.avatarMask.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    PKCommentView.this.openUserPage(comment.user, card);
                }
            });
            this.nickText.setText(comment.user.nick);
            this.nickText.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    PKCommentView.this.openUserPage(comment.user, card);
                }
            });
        }
        this.publishTime.setText(comment.publishTime);
        ReplySpanUtil.ReplyPart replyPart = null;
        // A reply prefix is built only for reply type 1 with a non-empty reply name. Its target is
        // replyAltTarget when useReplyAltTarget is set, and replyTarget otherwise.
        if (comment.replyType == 1 && !TextUtils.isEmpty(comment.replyName)) {
            replyPart = new ReplySpanUtil.ReplyPart(comment.replyName, comment.useReplyAltTarget ? comment.replyAltTarget : comment.replyTarget, comment.useReplyAltTarget);
        }
        this.contentText.setText(ReplySpanUtil.buildReplyFollowup(card.getEvnetListener().getFromActivity(), false, comment.content, replyPart, this.contentText.getTextSize()));
        this.contentText.setOnTouchListener(ReplySpanUtil.createTextClickListener());
        // Camp 1 shows the red badge and camp 2 the blue one; any other value hides the badge.
        switch (comment.camp) {
            case 1:
                this.campIcon.setImageResource(R.drawable.pk_camp_red);
                this.campIcon.setVisibility(VISIBLE);
                break;
            case 2:
                this.campIcon.setImageResource(R.drawable.pk_camp_blue);
                this.campIcon.setVisibility(VISIBLE);
                break;
            default:
                this.campIcon.setVisibility(GONE);
                break;
        }
        bindAgree(card, comment, indexId, cardItemId);
        return true;
    }

    /**
     * Copies the agree count and state into fields, styles the counter, and sets one shared
     * listener on both the layout and the icon. A tap only reports a statistics click and changes
     * nothing on screen.
     */
    public final void bindAgree(final PkBaseCard card, final CardItem2 commentInfo, final int indexId, long cardItemId) {
        if (commentInfo != null) {
            card.StatPKExposure(commentInfo.commentId, 3, indexId, cardItemId + "");
            this.agreeCount = commentInfo.agreeCount;
            this.agreeState = commentInfo.agreeState;
            this.agreeClickListener = new OnClickListener() {
                @Override
                public void onClick(View v) {
                    card.statItemClick("jump", commentInfo.commentId, indexId);
                }
            };
            // For example, a count of 0 shows the fixed word, and a count of 1234 shows
            // NumberFormatter's text for 1234.
            this.agreeCountText.setText(this.agreeCount <= 0 ? "赞" : "" + NumberFormatter.format(this.agreeCount));
            this.agreeLayout.setOnClickListener(this.agreeClickListener);
            this.agreeTagIcon.setOnClickListener(this.agreeClickListener);
            if (this.agreeState == 0) {
                this.agreeTagIcon.setImageResource(R.drawable.bookclub_agree_press);
                this.agreeCountText.setTextColor(ReaderApplication.getApp().getResources().getColor(R.color.bookclub_textorange));
            } else if (this.agreeState == -1) {
                this.agreeTagIcon.setImageResource(R.drawable.icon_new_agree_normal);
                this.agreeCountText.setTextColor(ReaderApplication.getApp().getResources().getColor(R.color.text_color_c103));
            }
        }
    }

    /**
     * Users whose authorType is zero or less, or who have no author id, open the user center.
     * Authors first fire a statistics event with origin "6", then open the author main page
     * through a URL.
     */
    public final void openUserPage(UserNode user, BaseCard card) {
        if (user != null && card != null) {
            if (user.authorType <= 0 || TextUtils.isEmpty(user.authorId)) {
                ReaderNavigator.openUserCenter(card.getEvnetListener().getFromActivity(), user.uid, user.nick, user.iconUrl, null);
            } else {
                HashMap<String, String> dataMap = new HashMap<>();
                dataMap.put("origin", "6");
                RDM.stat("event_D139", dataMap, ReaderApplication.getApp());
                // The nick and icon URL are URI-encoded so they stay intact as query values; the
                // author id is inserted as it is.
                String url = String.format("uniteqqreader://nativepage/authors/mainpage?authorId=%s&realname=%s&iconUrl=%s", new Object[]{user.authorId, Uri.encode(user.nick), Uri.encode(user.iconUrl)});
                // A failure to run the URL is printed and swallowed, so the tap does nothing.
                try {
                    URLCenter.excuteURL(card.getEvnetListener().getFromActivity(), url, null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
