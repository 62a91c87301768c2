/*
 * Card that shows one clock-in paragraph comment: parseData wraps the JSON in a
 * ParagraphCommentForClockIn and adds it as an item, and the overridden view hooks then render it.
 * Comment text gets a hot-note flag, a bold coloured "No.N " prefix for ranks above 10, or a rank
 * icon over a placeholder character for ranks 1 to 10. The header and its tap action are shown
 * only while isToping is set. Tapping praise sends a ParaCommentClockInAgreeTask whose
 * ClockInAgreeCallback later updates or restores the praise views.
 */
package com.qq.reader.module.readpage.business.paragraphcomment.card;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.qq.reader.R;
import com.qq.reader.appconfig.Config;
import com.qq.reader.common.readertask.protocol.ParaCommentClockInAgreeTask;
import com.qq.reader.common.utils.Utility;
import com.qq.reader.module.bookstore.qnative.page.NativeBasePage;
import com.qq.reader.module.readpage.business.paragraphcomment.model.ParagraphCommentForClockIn;
import com.qq.reader.view.CollapseExpandTextView;

import org.json.JSONObject;

import unnamed.ReaderApplication;
import unnamed.ReaderTaskExecutor;
import unnamed.ReplySpanUtil;
import unnamed.ViewFinder;

public class ParagraphCommentCardForClockIn extends ParagraphCommentCard {

    /**
     * ImageSpan that sizes the line around the drawable's height and draws the drawable vertically
     * centred, so the rank icon sits level with the comment text.
     */
    public class RankImageSpan extends ImageSpan {
        public RankImageSpan(Context drawable, int u) {
            super(drawable,u);
        }

        @Override
        public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
            Drawable d = getDrawable();
            Rect rect = d.getBounds();
            // fm can be null when only the width is asked for, so the metrics are changed only
            // when the layout passes them in.
            if (fm != null) {
                Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();

                // With a 40px drawable and a 20px font height, centerY is 20 and quarterFont is 5,
                // so ascent and top become -25 and bottom and descent 15, a line exactly as tall
                // as the icon.
                int fontHeight = fmPaint.bottom - fmPaint.top;
                int drHeight = rect.bottom - rect.top;

                int centerY = drHeight / 2;
                int quarterFont = fontHeight / 4;
                int yOffset = centerY - quarterFont;

                fm.ascent = -(centerY + quarterFont);
                fm.top = fm.ascent;
                fm.bottom = yOffset;
                fm.descent = yOffset;

            }

            // The width is the right edge of the bounds, which equals the drawable width when the
            // bounds start at 0.
            return rect.right;
        }

        @Override
        public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
            Drawable b = getDrawable();
            // save and restore keep the translate from carrying over into later drawing on the
            // same canvas.
            canvas.save();

            // Centres the drawable between top and bottom: with top 0, bottom 50 and a 40px
            // drawable, transY is 5.
            int transY = (bottom - top - b.getBounds().bottom) / 2 + top;

            canvas.translate(x, transY);
            b.draw(canvas);
            canvas.restore();
        }
    }

    public ParagraphCommentCardForClockIn(NativeBasePage nativePage, String id) {
        super(nativePage, id);
    }

    @Override
    public void attachView() {
        super.attachView();
        // Runs after super.attachView, so any listener the parent put on rl_root is dropped and
        // tapping the card body does nothing.
        ViewFinder.findView(getCardRootView(), R.id.rl_root).setOnClickListener(null); //去掉点击事件
    }

    @Override
    public boolean parseData(JSONObject json) throws Exception {
        // Each call adds exactly one item and returns true; errors from item.parseData leave
        // through the throws clause.
        ParagraphCommentForClockIn item = new ParagraphCommentForClockIn();
        item.parseData(json);
        addItem(item);
        return true;
    }

    /**
     * 通过名次得到名次的图标
     */
    private int getRankIcon(int rank) {
        switch (rank) {
            case 1:
                return R.drawable.clock_in_rank_no1;
            case 2:
                return R.drawable.clock_in_rank_no2;
            case 3:
                return R.drawable.clock_in_rank_no3;
            case 4:
                return R.drawable.clock_in_rank_no4;
            case  5:
                return R.drawable.clock_in_rank_no5;
            case  6:
                return R.drawable.clock_in_rank_no6;
            case  7:
                return R.drawable.clock_in_rank_no7;
            case  8:
                return R.drawable.clock_in_rank_no8;
            case  9:
                return R.drawable.clock_in_rank_no9;
            case  10:
                return R.drawable.clock_in_rank_no10;
            // Ranks outside 1 to 10 give -1; setCommentText calls this only for ranks 1 to 10.
            default:
                return -1;
        }
    }


    @Override
    public void setCommentText(CollapseExpandTextView tvContent) {
        ReplySpanUtil.ReplyPart replyPart = null;
        // The reply part carries the author id when replying to the author, otherwise the uin as a
        // string.
        if (!TextUtils.isEmpty(mParagraphComment.replyNickName)) { //有回复
			replyPart = new ReplySpanUtil.ReplyPart(mParagraphComment.replyNickName, mParagraphComment.isReplyAuthor ? mParagraphComment.replyAuthorId : String.valueOf(mParagraphComment.replyUin), mParagraphComment.isReplyAuthor);
		}

		// Hot notes get the flagged text and skip the rank decoration.
		if (mParagraphComment.isHotNote) { //是热点笔记
            CharSequence spannable = ReplySpanUtil.buildReplyFollowupFlags(getEvnetListener().getFromActivity(), mParagraphComment.isHotNote, false, mParagraphComment.replyContent, replyPart, tvContent.getContentTextSize());
            tvContent.setContentText((SpannableString) spannable);
        } else {
            CharSequence noHotComment = ReplySpanUtil.buildReplyFollowup(getEvnetListener().getFromActivity(), false, mParagraphComment.replyContent, replyPart, tvContent.getContentTextSize());
            int rankIndex = ((ParagraphCommentForClockIn)mParagraphComment).rankIndex;
            // Ranks above 10 get a text prefix: rank 12 gives "No.12 ", and its 6 characters are
            // coloured text_color_c103 and made bold.
            if (rankIndex > 10) {
                String pre = "No." + rankIndex + " ";
                SpannableString completeComment = new SpannableString(TextUtils.concat(pre, noHotComment));
                int colorId = ReaderApplication.getApp().getResources().getColor(R.color.text_color_c103);
                ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(colorId);
                completeComment.setSpan(foregroundColorSpan, 0, pre.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                StyleSpan styleSpan = new StyleSpan(Typeface.BOLD);
                //加粗
                completeComment.setSpan(styleSpan, 0, pre.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvContent.setContentText(completeComment);
            } else if (rankIndex > 0) {
                // 首字符由名次图标替换
                SpannableString spannableString = new SpannableString(TextUtils.concat("1  ", noHotComment));
                RankImageSpan rankImageSpan;
                // In night mode the icon is drawn at alpha 153 of 255, about 60% opacity.
                if (Config.UserConfig.nightMode) {
                    rankImageSpan = new RankImageSpan(getEvnetListener()
                            .getFromActivity(), getRankIcon(rankIndex));
                    rankImageSpan.getDrawable().setAlpha(153);
                } else {
                    rankImageSpan = new RankImageSpan(getEvnetListener()
                            .getFromActivity(), getRankIcon(rankIndex));
                }
                // The span covers only the "1" at index 0; the two spaces after it keep the icon
                // apart from the text.
                spannableString.setSpan(rankImageSpan, 0, 1,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvContent.setContentText(spannableString);
            } else {
                // A rank of 0 or below shows the comment with no rank mark.
                tvContent.setContentText(noHotComment);
            }
        }
        // Set after all three branches, so every rendering shares the same touch handling.
        tvContent.setContentViewOnTouchLister(ReplySpanUtil.createTextClickListener());
    }


    @Override
    public void setHeader() {
        View headerView = ViewFinder.findView(getCardRootView(), R.id.header_ll);
        // With the header the root gets 6dp top padding, without it 7dp; the bottom padding is 8dp
        // in both cases.
        if (isToping) {
            headerView.setVisibility(View.VISIBLE);
            headerView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle apiParam = new Bundle();
                    // The bundle with "_key" set to 3 goes to the event listener's doFunction,
                    // which decides what the tap does.
                    apiParam.putInt("_key", 3);
                    getEvnetListener().doFunction(apiParam);
                }
            });
            // The horizontal layout uses a fixed 40dp top padding in place of headerPaddingTop.
            if (isHorizontal) {
                headerView.setPadding(0, Utility.dip2px(40.0F), 0, 0);
            } else {
                headerView.setPadding(0, Utility.dip2px(headerPaddingTop), 0, 0);
            }
            TextView headerTitle = (TextView) ViewFinder.findView(getCardRootView(), R.id.headerTitle_tv);

            headerTitle.setText(getHeaderTitle());

            //统一调整一下paddingBottom
            getCardRootView().setPadding(0, Utility.dip2px(6.0F), 0, Utility.dip2px(8.0F));
        } else {
            headerView.setVisibility(View.GONE);
            //统一调整一下paddingBottom
            getCardRootView().setPadding(0, Utility.dip2px(7.0F), 0, Utility.dip2px(8.0F));
        }
    }


    /**
     * 点击点赞
     */
    @Override
    public void tuSubmitPraise(String noteId, final ImageView praiseIcon, final TextView praiseText) {
        // The casts read bid and uuid from the clock-in model, so this relies on parseData having
        // stored a ParagraphCommentForClockIn; the callback holds this card and both views for the
        // response.
        ParaCommentClockInAgreeTask paraCommentClockinAgreeTask = new ParaCommentClockInAgreeTask(((ParagraphCommentForClockIn)mParagraphComment).bid, ((ParagraphCommentForClockIn)mParagraphComment).uuid, mParagraphComment.uin, new ClockInAgreeCallback(this, praiseText, praiseIcon));
        // The views change only later, from the runnables that ClockInAgreeCallback posts to the
        // main looper.
        ReaderTaskExecutor.getInstance().execute(paraCommentClockinAgreeTask);
    }
}
