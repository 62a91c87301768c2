/*
 * Shows one reply from a comment list with an agree counter that a logged-in user can tap. A tap
 * raises the count and status at once, tells sibling cards through the event listener, and sends a
 * request whose result comes back through ParaiseResultCallback. Failures are posted to the main
 * thread and undone by doUnAgreeOnMainThread; success resaves the card data. mAgree and
 * mAgreeStatus are seeded by parseData from the first list item and copied back into it on every
 * change, so the display, the item and the saved JSON stay aligned.
 */
package com.qq.reader.module.bookstore.qnative.card.impl;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.qq.reader.R;
import com.qq.reader.activity.ReaderBaseActivity;
import com.qq.reader.common.monitor.RDM;
import com.qq.reader.common.readertask.protocol.ChapterEndParaiseTask;
import com.qq.reader.module.bookstore.qnative.page.NativeBasePage;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.CommentData;
import unnamed.NumberFormatter;
import unnamed.ReaderApplication;
import unnamed.ReaderTaskExecutor;
import unnamed.ReaderToast;
import unnamed.ViewFinder;

public class BookClubReplyAgreeCard extends BookClubReplyCard {
    /**
     * Displayed agree count; seeded by parseData and copied into the first item's agreeCount after
     * each change.
     */
    public int mAgree;
    /**
     * Agree state: 0 draws the pressed icon and orange text, -1 the normal icon; attachAgreeView
     * leaves the icon and colour untouched for any other value.
     */
    public int mAgreeStatus = -1;
    /**
     * Both animations are loaded once in the constructor and reused on every click, so each click
     * replaces their listener rather than adding one.
     */
    private Animation mAgreeAnimaiton;
    private Animation mUnAgreeAnimaiton;
    /**
     * Shared monitor for doAgreeOnMainThread and doUnAgreeOnMainThread, so a revert and a new
     * agree never interleave their reads and writes of the counters.
     */
    private byte[] lock = new byte[0];
    /**
     * Bound to the main looper; ParaiseResultCallback posts its follow-up runnables here so view
     * updates run on the UI thread.
     */
    Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Does nothing without a comment item; when logged in it agrees, and the click statistic is
     * recorded whether or not the user is logged in.
     */
    private View.OnClickListener mParaiseListener = new View.OnClickListener() {
        public void onClick(View view) {
            CommentData commentData = BookClubReplyAgreeCard.this.getCommentItem();
            if (commentData == null) {
                return;
            }
            if (BookClubReplyAgreeCard.this.isLogin()) {
                BookClubReplyAgreeCard.this.doAgreeOnMainThread(commentData);
            } else if (BookClubReplyAgreeCard.this.getEvnetListener() != null) {
                ReaderBaseActivity fromActivity = (ReaderBaseActivity) BookClubReplyAgreeCard.this.getEvnetListener().getFromActivity();
            }
            RDM.stat("event_Z444", null, ReaderApplication.getApp());
        }
    };

    public BookClubReplyAgreeCard(NativeBasePage in, String cardId, int type) {
        super(in, cardId, type);
        this.mAgreeAnimaiton = AnimationUtils.loadAnimation(ReaderApplication.getApp(), R.anim.agreescale_out);
        this.mUnAgreeAnimaiton = AnimationUtils.loadAnimation(ReaderApplication.getApp(), R.anim.hasagree_shake);
    }

    /**
     * Returns the first entry of the item list as the card's reply, or null when the list is null
     * or empty.
     */
    private CommentData getCommentItem() {
        if (getItemList() == null || getItemList().isEmpty()) {
            return null;
        }
        return (CommentData) getItemList().get(0);
    }

    /**
     * Rebinds count, icon, colour and click handler from the fields rather than from the item;
     * returns early without a comment item.
     */
    private void attachAgreeView() {
        String agreeText;
        CommentData commentItem = getCommentItem();
        if (commentItem == null) {
            return;
        }
        TextView tv = (TextView) ViewFinder.findView(getCardRootView(), R.id.agree);
        ImageView iconTag = (ImageView) ViewFinder.findView(getCardRootView(), R.id.agree_tag);
        // A positive count is shown through NumberFormatter, so 12 shows as its formatted form;
        // zero or a negative count shows the fixed label instead.
        if (this.mAgree > 0) {
            agreeText = "" + NumberFormatter.format(this.mAgree);
        } else {
            agreeText = "\u8d5e";
        }
        tv.setText(agreeText);
        ViewFinder.findView(getCardRootView(), R.id.agree_clicklayout).setOnClickListener(this.mParaiseListener);
        int agreeStatus = this.mAgreeStatus;
        if (agreeStatus == 0) {
            iconTag.setImageResource(R.drawable.bookclub_agree_press);
            tv.setTextColor(ReaderApplication.getApp().getResources().getColor(R.color.bookclub_textorange));
        } else if (agreeStatus == -1) {
            iconTag.setImageResource(R.drawable.icon_new_agree_normal);
            tv.setTextColor(ReaderApplication.getApp().getResources().getColor(R.color.text_color_c103));
        }
        RDM.stat("event_Z443", null, ReaderApplication.getApp());
    }

    public void attachView() {
        super.attachView();
        attachAgreeView();
    }

    /**
     * Writes the current data back through doReSave; a JSONException is only printed, not
     * rethrown.
     */
    public void resaveData() {
        try {
            doReSave();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public int getResLayoutId() {
        return R.layout.bookclub_reply_agree;
    }

    /**
     * Skips rebinding when no view exists yet; the fields still hold the new values for the next
     * attachView.
     */
    public void refresh() {
        if (getCardRootView() != null) {
            attachAgreeView();
        }
    }

    /**
     * Broadcasts count and status with function_type 1001 and sub-action refresh, keyed by card id
     * and reply id, so the listener can update other cards showing the same reply; nothing is sent
     * without a comment item or listener.
     */
    public void notifyRefreshOtherSameCard() {
        CommentData comment = getCommentItem();
        if (comment == null) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putInt("function_type", 1001);
        bundle.putString("key_sub_action", "refresh");
        bundle.putInt("key_agree", this.mAgree);
        bundle.putInt("key_agree_status", this.mAgreeStatus);
        bundle.putString("key_cardid", getCardId());
        bundle.putString("key_replyid", comment.replyId);
        if (getEvnetListener() != null) {
            getEvnetListener().doFunction(bundle);
        }
    }

    /**
     * Same routing as notifyRefreshOtherSameCard but with sub-action resave and no counters;
     * posted by ParaiseResultCallback after a success code.
     */
    public void notifyResaveData() {
        CommentData comment = getCommentItem();
        if (comment == null) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putInt("function_type", 1001);
        bundle.putString("key_sub_action", "resave");
        bundle.putString("key_cardid", getCardId());
        bundle.putString("key_replyid", comment.replyId);
        if (getEvnetListener() != null) {
            getEvnetListener().doFunction(bundle);
        }
    }

    /**
     * Applies counts received from another card: fields first, then the comment item, then the
     * views through refresh, which skips binding when there is no view.
     */
    public void refreshAgreeView(int agree, int agreestatus) {
        this.mAgree = agree;
        this.mAgreeStatus = agreestatus;
        CommentData comment = getCommentItem();
        if (comment != null) {
            comment.agreeCount = this.mAgree;
            comment.agreeStatus = this.mAgreeStatus;
        }
        refresh();
    }

    /**
     * Reverts an optimistic agree and runs on the main thread through mHandler. The count drops
     * only when status is 0 and the count is above 0: 5 becomes 4, and 1 becomes 0.
     */
    public void doUnAgreeOnMainThread(final CommentData commentData) {
        int i;
        synchronized (this.lock) {
            ReaderToast.makeText(ReaderApplication.getApp(), "点赞失败", Toast.LENGTH_SHORT).show();
            if (!TextUtils.isEmpty(commentData.replyId)) {
                TextView tv = (TextView) ViewFinder.findView(getCardRootView(), R.id.agree);
                if (this.mAgreeStatus == 0 && (i = this.mAgree) > 0) {
                    this.mAgree = i - 1;
                    String agreeText = "\u8d5e";
                    if (this.mAgree > 0) {
                        agreeText = "" + NumberFormatter.format(this.mAgree);
                    }
                    tv.setText(agreeText);
                }
                ((ImageView) ViewFinder.findView(getCardRootView(), R.id.agree_tag)).setImageResource(R.drawable.icon_new_agree_normal);
                tv.setTextColor(ReaderApplication.getApp().getResources().getColor(R.color.text_color_c103));
                // Status is reset to -1 in every case, even if it was not 0, and the item and
                // sibling cards receive the reverted values.
                this.mAgreeStatus = -1;
                commentData.agreeCount = this.mAgree;
                commentData.agreeStatus = this.mAgreeStatus;
                notifyRefreshOtherSameCard();
            }
        }
    }

    /**
     * Optimistic agree: updates the count and views, syncs the item and sibling cards, then starts
     * the server request.
     */
    public void doAgreeOnMainThread(final CommentData commentData) {
        if (commentData == null) {
            return;
        }
        // A replyId containing client_fake is turned away with a toast before any state changes or
        // request is sent.
        if (commentData.replyId.contains("client_fake")) {
            ReaderToast.makeText(ReaderApplication.getApp().getApplicationContext(), "正在发送回复，请稍后再试", Toast.LENGTH_SHORT).show();
            return;
        }
        synchronized (this.lock) {
            final TextView tv = (TextView) ViewFinder.findView(getCardRootView(), R.id.agree);
            final ImageView iconTag = (ImageView) ViewFinder.findView(getCardRootView(), R.id.agree_tag);
            if (!TextUtils.isEmpty(commentData.replyId)) {
                // Already agreed: only the shake animation plays and the text stays orange; count,
                // status and server are left alone, so a second tap cannot undo the agree.
                if (this.mAgreeStatus == 0) {
                    iconTag.startAnimation(this.mUnAgreeAnimaiton);
                    // Icon clicks are disabled while an animation runs and re-enabled when it
                    // ends.
                    this.mUnAgreeAnimaiton.setAnimationListener(new Animation.AnimationListener() {
                        public void onAnimationStart(Animation animation) {
                            iconTag.setClickable(false);
                        }

                        public void onAnimationRepeat(Animation animation) {
                        }

                        public void onAnimationEnd(Animation animation) {
                            iconTag.setClickable(true);
                        }
                    });
                    tv.setTextColor(ReaderApplication.getApp().getResources().getColor(R.color.bookclub_textorange));
                    return;
                }
                // Count and status change before the request is sent; for example 4 becomes 5, and
                // 0 becomes 1 so the label switches from the fixed text to the formatted number.
                this.mAgreeStatus = 0;
                int i = this.mAgree;
                String agreeText = "\u8d5e";
                this.mAgree = i + 1;
                if (this.mAgree > 0) {
                    agreeText = "" + NumberFormatter.format(this.mAgree);
                }
                tv.setText(agreeText);
                iconTag.setImageResource(R.drawable.bookclub_agree_press);
                iconTag.startAnimation(this.mAgreeAnimaiton);
                this.mAgreeAnimaiton.setAnimationListener(new Animation.AnimationListener() {
                    public void onAnimationStart(Animation animation) {
                        iconTag.setClickable(false);
                    }

                    public void onAnimationRepeat(Animation animation) {
                    }

                    public void onAnimationEnd(Animation animation) {
                        iconTag.setClickable(true);
                    }
                });
                tv.setTextColor(ReaderApplication.getApp().getResources().getColor(R.color.bookclub_textorange));
                commentData.agreeCount = this.mAgree;
                commentData.agreeStatus = this.mAgreeStatus;
                notifyRefreshOtherSameCard();
                // The callback keeps this card and item so that a failure can revert both of them
                // on the main thread.
                ReaderTaskExecutor.getInstance().execute(new ChapterEndParaiseTask(new ParaiseResultCallback(this, commentData), commentData.commentId, commentData.replyId, getCtype()));
            }
        }
    }

    /**
     * Copies status and count from the first parsed item; with no items the fields keep their
     * previous values, which are -1 and 0 on a new card.
     */
    public boolean parseData(JSONObject json) {
        boolean result = super.parseData(json);
        if (getItemList() != null && !getItemList().isEmpty()) {
            CommentData commentData = (CommentData) getItemList().get(0);
            this.mAgreeStatus = commentData.agreeStatus;
            this.mAgree = commentData.agreeCount;
        }
        return result;
    }

    /**
     * Adds the current status and count under agreestatus and agree; returns false without writing
     * anything when json is null.
     */
    public boolean reSaveDataBuild(JSONObject json) throws JSONException {
        if (json == null) {
            return false;
        }
        json.put("agreestatus", this.mAgreeStatus);
        json.put("agree", this.mAgree);
        return true;
    }

    public String getReplyId() {
        if (getCommentItem() == null) {
            return "";
        }
        return getCommentItem().replyId;
    }
}
