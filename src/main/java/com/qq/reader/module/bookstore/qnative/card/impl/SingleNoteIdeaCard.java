/*
 * A list card that renders one reply to a note or idea, with the replier, the reply text, the
 * quoted origin and the reply and like counts. parseData must run first: it maps the JSON into a
 * ReplyComment and uses its paragraph comment id as the card id. attachView then binds that object
 * to the views, or writes fixed placeholder text if nothing was parsed. setReplyAndOriginMaxLines
 * changes the line limits used by later attachView calls. Tapping the card opens the reply detail,
 * with a section type chosen by the hosting page.
 */
package com.qq.reader.module.bookstore.qnative.card.impl;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.qq.reader.R;
import com.qq.reader.common.monitor.RDM;
import com.qq.reader.module.bookstore.qnative.card.BaseCard;
import com.qq.reader.module.bookstore.qnative.page.NativeBasePage;
import com.qq.reader.widget.UserCircleImageView;

import org.json.JSONObject;

import unnamed.ImageLoader3;
import unnamed.ImageOptions;
import unnamed.ManitoCommentPage;
import unnamed.NumberFormatter;
import unnamed.ReaderApplication;
import unnamed.ReaderNavigator;
import unnamed.ReplyComment;
import unnamed.ReplySpanUtil;
import unnamed.ViewFinder;

/**
 * 想法单元
 */

public class SingleNoteIdeaCard extends BaseCard {

    /**
     * Stays null until parseData runs; attachView checks it to choose between real data and
     * placeholders.
     */
    private ReplyComment singleNoteIdea;

    /**
     * Default limits of five reply lines and two origin lines; they are applied on every
     * attachView.
     */
    private int mReplyMaxLines = 5;
    private int mOriginMaxLines = 2;

    public SingleNoteIdeaCard(NativeBasePage bindPage, String card_s) {
        super(bindPage, card_s);
    }

    @Override
    public void attachView() {
        final View rootView = getCardRootView();
        UserCircleImageView avatar = (UserCircleImageView) ViewFinder.find(rootView, R.id.iv_note_author_avatar);
        TextView authorName = (TextView) ViewFinder.find(rootView, R.id.tv_note_author_name);
        LinearLayout ll_note_private = (LinearLayout) ViewFinder.find(rootView, R.id.ll_note_private);
        TextView createTime = (TextView) ViewFinder.find(rootView, R.id.tv_note_create_time);
        TextView replyContent = (TextView) ViewFinder.find(rootView, R.id.tv_note_reply_content);
        TextView originContent = (TextView) ViewFinder.find(rootView, R.id.tv_note_original_content);
        TextView chapterName = (TextView) ViewFinder.find(rootView, R.id.tv_note_chapter_name);
        LinearLayout llReplyAndLike = (LinearLayout) ViewFinder.find(rootView, R.id.ll_reply_and_like);
        TextView replyNum = (TextView) ViewFinder.find(rootView, R.id.tv_note_reply_num);
        TextView likeNum = (TextView) ViewFinder.find(rootView, R.id.tv_note_like_num);

        if (singleNoteIdea != null) {
            String icon = singleNoteIdea.getIcon();
            // The loader is bound to the activity taken from the event listener; the avatar uses
            // the author-icon options.
            ImageLoader3.getInstance(getEvnetListener().getFromActivity())
                    .loadImage(icon, avatar, ImageOptions.getInstance().getAuthorIconOptions());

            authorName.setText(singleNoteIdea.getNick());
            ll_note_private.setVisibility(singleNoteIdea.isPrivate() ? View.VISIBLE : View.GONE);
            chapterName.setText(singleNoteIdea.getBookChapterName());
            // Visibility is taken from the private marker, so exactly one of the private marker
            // and the reply/like row is visible.
            llReplyAndLike.setVisibility(ll_note_private.getVisibility() == View.GONE ? View.VISIBLE : View.GONE);
            createTime.setText(singleNoteIdea.getCreateTime());

            ImageView avatarText = (ImageView) ViewFinder.find(rootView, R.id.avatar_text);
            // The author badge needs both the comment's flag and a ManitoCommentPage host;
            // otherwise it is hidden, so a reused view does not keep an old badge.
            if(singleNoteIdea.isShowAuthorTag() && getBindPage() instanceof ManitoCommentPage){
                avatarText.setVisibility(View.VISIBLE);
                avatarText.setImageResource(R.drawable.bookclub_comment_user_tag_author);
            } else {
                avatarText.setVisibility(View.GONE);
            }

            // A part naming the user replied to (and the one that user answered) is built only when
            // that user's nick is non-empty; an author is linked by author id, anyone else by uin.
            // The reply part also goes into the origin span.
            ReplySpanUtil.ReplyPart replyPart = null;
            if(singleNoteIdea != null && !TextUtils.isEmpty(singleNoteIdea.getReplyedNick())) {
                replyPart = new ReplySpanUtil.ReplyPart(singleNoteIdea.getReplyedNick(),
                        singleNoteIdea.isReplyedAuthor() ? singleNoteIdea.getReplyedAuthorId() : singleNoteIdea.getRepedUid(),
                        singleNoteIdea.isReplyedAuthor());
            }
            ReplySpanUtil.ReplyPart originPart = null;
            if(singleNoteIdea != null && !TextUtils.isEmpty(singleNoteIdea.getReplyedReplayNick())) {
                originPart = new ReplySpanUtil.ReplyPart(singleNoteIdea.getReplyedReplayNick(),
                        singleNoteIdea.isReplyedReplayAuthor() ? singleNoteIdea.getReplyedReplayAuthorId() : singleNoteIdea.getReplyedReplayedUin(),
                        singleNoteIdea.isReplyedReplayAuthor());
            }

            String replyContentStr = singleNoteIdea.getReplyContent();
            // A null or empty reply hides the reply view entirely instead of leaving an empty
            // line.
            if(replyContentStr != null && !TextUtils.isEmpty(replyContentStr)) {
                // The line limit is set on each bind, so a change made through
                // setReplyAndOriginMaxLines takes effect on the next attach.
                replyContent.setMaxLines(mReplyMaxLines);
                replyContent.setText(ReplySpanUtil.buildReplyFollowup(
                        getEvnetListener().getFromActivity(), false,
                        replyContentStr, replyPart, replyContent.getTextSize()));
                replyContent.setVisibility(View.VISIBLE);
                // The touch listener lets the spans built into the text respond to taps.
                replyContent.setOnTouchListener(ReplySpanUtil.createTextClickListener());
            } else {
                replyContent.setVisibility(View.GONE);
            }

            // The origin limit applies to both the deleted and the non-deleted branch.
            originContent.setMaxLines(mOriginMaxLines);
            // A deleted origin's text is set as-is, with no spans and no touch listener. Otherwise
            // both the reply and origin parts are rendered.
            if (singleNoteIdea.isDeleteOriginal()) {
                originContent.setText(singleNoteIdea.getOriginalContent());
            } else {
                originContent.setText(ReplySpanUtil.buildQuoteText(getEvnetListener().getFromActivity(),
                        singleNoteIdea.getOriginalContent(), replyPart, originPart, originContent.getTextSize()));
                originContent.setOnTouchListener(ReplySpanUtil.createTextClickListener());
            }

            // Counts go through NumberFormatter and carry a fixed label prefix; a count of 0 shows
            // as the label followed by the formatted zero.
            replyNum.setText("回复" + NumberFormatter.format(singleNoteIdea.getReplyCount()));
            likeNum.setText("赞" + NumberFormatter.format(singleNoteIdea.getAgree()));
        } else {
            // With no parsed data, only the time, texts and counts get placeholders; the avatar,
            // name, chapter and badge views keep whatever they held.
            createTime.setText("1天前");
            replyContent.setText("默认回复内容");
            originContent.setText("默认原文内容");
            replyNum.setText("回复0");
            likeNum.setText("赞0");
        }

        // The listener is set even without data, but it only navigates when singleNoteIdea is
        // present.
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The default of -1 covers any other page. The book detail page gives 1 and
                // ManitoCommentPage gives 3, and each of these also logs its own stat event before
                // navigating.
                int sectionType = -1;
                // The book detail page (BookDetailPage2) is left out of the build: it is known by its name.
                if(getBindPage() != null && "BookDetailPage2".equals(getBindPage().getClass().getSimpleName())) {
                    sectionType = 1;
                    RDM.stat("event_Z75", null, ReaderApplication.getApp());
                } else if(getBindPage() instanceof ManitoCommentPage) {
                    sectionType = 3;
                    RDM.stat("event_Z80", null, ReaderApplication.getApp());
                }
                if (singleNoteIdea != null) {
                    ReaderNavigator.openReplyDetailSimple(getEvnetListener().getFromActivity(),
                            singleNoteIdea.getParaCommentId(), singleNoteIdea.getTopNoteId(), sectionType, null);
                }
            }
        });
    }

    @Override
    public int getResLayoutId() {
        return R.layout.qr_remarklistitem;
    }

    @Override
    public boolean parseData(JSONObject jsonObject) throws Exception {
        // Gson fills ReplyComment from the JSON fields, and parse failures propagate through the
        // throws clause. The method then returns true every time it completes.
        singleNoteIdea = new Gson().fromJson(jsonObject.toString(), ReplyComment.class);
        setCardId(singleNoteIdea.getParaCommentId());
        return true;
    }

    /**
     * Only stores the limits; they are applied the next time attachView runs.
     */
    public void setReplyAndOriginMaxLines(int replyMaxLines, int originMaxLines) {
        mReplyMaxLines = replyMaxLines;
        mOriginMaxLines = originMaxLines;
    }
}
