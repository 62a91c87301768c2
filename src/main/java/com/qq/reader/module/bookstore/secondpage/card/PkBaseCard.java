/*
 * Base card for a two-sided PK vote, red against blue. parseData reads the server JSON into the
 * shared pkVote record, and attachView draws the titles, the vote bar or result image, each side's
 * content and up to three comments; subclasses decide whether the card shows and draw each side. A
 * vote goes out from doPkVotes as a PkVoteTask, and its listener posts result runnables through
 * runOnMainThread that change pkVote and call doReSave. A reply goes out through the dialog and
 * doSendPKComment, tagged with a millisecond signal string that the reply listener carries back so
 * the matching comment entry can be replaced or removed before refresh re-runs attachView.
 */
package com.qq.reader.module.bookstore.secondpage.card;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.qq.reader.R;
import com.qq.reader.common.readertask.PkVoteTask;
import com.qq.reader.common.readertask.protocol.AddPKReplyTask;
import com.qq.reader.common.utils.Utility;
import com.qq.reader.module.bookstore.qnative.card.SecondPageBaseCard;
import com.qq.reader.module.bookstore.qnative.card.impl.CardTitle;
import com.qq.reader.module.bookstore.qnative.page.NativeBasePage;
import com.qq.reader.module.bookstore.secondpage.view.PKCommentView;
import com.qq.reader.module.bookstore.secondpage.view.PkProgressView;
import com.qq.reader.view.BaseDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.CardItem2;
import unnamed.CardStatInfo;
import unnamed.PkReplyDialog;
import unnamed.ReaderApplication;
import unnamed.ReaderNavigator;
import unnamed.ReaderTaskExecutor;
import unnamed.SearchHint;
import unnamed.SortItemInfo;
import unnamed.StringPair;
import unnamed.ReaderToast;
import unnamed.ViewFinder;

public abstract class PkBaseCard extends SecondPageBaseCard {
    /**
     * Several keys share the value "title": KEY_TITLE is read both for the card title and for each
     * side's label, and KEY_BOOKTITLE for each book's name.
     */
    public static final String KEY_BOOKS = "books";
    public static final String KEY_BOOKTITLE = "title";
    public static final String KEY_PKTITLE = "title";
    public static final String KEY_ISVOTE = "isVote";
    public static final String KEY_PKID = "pkId";
    public static final String KEY_TITLE = "title";
    public static final String KEY_PUSHDES = "pushDes";
    public static final String KEY_PKSTATUS = "isCur";
    public static final String KEY_RED = "red";
    public static final String KEY_BLUE = "blue";
    public static final String KEY_PKDES = "des";
    public static final String KEY_TICEKTCOUNT = "ticketCnt";
    public static final String KEY_COMMENT = "comment";
    public static final String KEY_REPLY_LIST = "replyList";
    public static final String KEY_REPLY_CNT = "replyCnt";
    public static final String KEY_BOOKID = "id";
    /**
     * Shared record for the whole PK, with fields reused for other meanings: title holds isVote,
     * subtitle the pk id, iconUrl the card title, actionUrl pushDes, type isCur, position the
     * reply count, items the comments, headStyle the red side and bodyStyle the blue side. Vote
     * and reply handlers change it in place.
     */
    public SortItemInfo pkVote;
    /**
     * Stat types passed to StatPKExposure; each selects the stat key that is recorded.
     */
    public static final int STAT_TYPE_PKBUTTON = 0;
    public static final int STAT_TYPE_PKBOOK = 1;
    public static final int STAT_TYPE_PKCOMMENT = 2;
    public static final int STAT_TYPE_PKAGREE = 3;
    /**
     * Vote sides sent with a vote and with a reply; PK_VOTE_TYPE_RED also marks pkVote.type
     * (isCur) as open for voting in attachStatusView.
     */
    public static final int PK_VOTE_TYPE_NONE = 0;
    public static final int PK_VOTE_TYPE_RED = 1;
    public static final int PK_VOTE_TYPE_BLUE = 2;
    /**
     * Side indexes used as stat positions and list indexes; setExposure also compares pkVote.type
     * against PK_TYPE_BLUE, which has the same value 1 as PK_VOTE_TYPE_RED.
     */
    public static final int PK_TYPE_RED = 0;
    public static final int PK_TYPE_BLUE = 1;
    /**
     * Values setExposure compares getPkCardType against to choose its book exposure layout.
     */
    public static final String TYPE_CHILED_MUTI = "muti";
    public static final String TYPE_CHILED_SIGNLE = "single";

    public PkBaseCard(NativeBasePage page, String cardId) {
        super(page, cardId);
        this.pkVote = new SortItemInfo();
    }

    /**
     * Ids of the three comment slots; attachComments fills at most this many, whatever the list
     * size.
     */
    public int[] commentsArray = new int[]{R.id.pk_comment1, R.id.pk_comment2, R.id.pk_comment3};

    /**
     * pkType selects the stat key: book and comment exposures pass ps through, the agree type uses
     * "jump" with ps, and the button type sends null; any other type records nothing.
     */
    public void StatPKExposure(String ps, int pkType, int pos, String pkId) {
        if (pkType == STAT_TYPE_PKBUTTON) {
            statItemExposure("jump", null, pos);
        } else if (pkType == STAT_TYPE_PKBOOK) {
            statItemExposure("bid", ps, pos);
        } else if (pkType == STAT_TYPE_PKCOMMENT) {
            statItemExposure("comment_id", ps, pos);
        } else if (pkType == STAT_TYPE_PKAGREE) {
            statItemExposure("jump", ps, pos);
        }
    }

    @Override
    public void analysisStatData(JSONObject data) {
        if (data != null) {
            mCardStatInfo = new CardStatInfo(data.optString(KEY_PKID));
        }
    }

    @Override
    public void attachView() {
        // The current time in milliseconds becomes mDis, which is passed as the page id to each
        // comment and as the pk id string for exposure stats, so it changes on every attach.
        long pkId_milisecond = System.currentTimeMillis();
        mDis = pkId_milisecond;
        View rootView = getCardRootView();
        CardTitle ct = (CardTitle) ViewFinder.findView(getCardRootView(),
                R.id.card_title);
        // The card title text comes from iconUrl and the pushDes text from actionUrl, following
        // parseData's field mapping.
        ct.setCardTitle(0, pkVote.iconUrl, pkVote.actionUrl, null);

        // Each side's url holds its title and its title holds the des text; headStyle and
        // bodyStyle are used without a null check, and parseData returns true only when both sides
        // parsed.
        TextView redTitle = (TextView) ViewFinder.findView(rootView, R.id.pk_red_title);
        redTitle.setText(this.pkVote.headStyle.url);
        TextView blueTitle = (TextView) ViewFinder.findView(rootView, R.id.pk_blue_title);
        blueTitle.setText(this.pkVote.bodyStyle.url);
        TextView redSubTitle = (TextView) ViewFinder.findView(rootView, R.id.pk_red_sub_title);
        redSubTitle.setText(this.pkVote.headStyle.title.trim().toString());
        TextView blueSubTitle = (TextView) ViewFinder.findView(rootView, R.id.pk_blue_sub_title);
        blueSubTitle.setText(this.pkVote.bodyStyle.title.trim().toString());

        attachStatusView(rootView);

        attachContentView(rootView, pkVote.headStyle, pkVote.bodyStyle);

        attachComments(rootView, pkVote, mDis);

        statColumnExposure();
        setExposure(pkVote, mDis + "");
        // The reply count is added to the more-link label only when it is positive: position 12
        // gives the label followed by (12), while zero shows the bare label.
        StringBuilder sb = new StringBuilder("加入讨论");
        int comCnt = this.pkVote.position;
        if (comCnt > 0)
            sb.append(String.format("(%d)", comCnt));
        mMoreType = 1;
        setMoreView(sb.toString());
    }

    @Override
    public void doMoreClick() {
        // Opens the reply list for this pk id, which is stored in pkVote.subtitle.
        ReaderNavigator.openCommentReplyList(getEvnetListener().getFromActivity(),
                pkVote.subtitle, "好书PK回复", null);
    }

    /**
     * When offline it only shows a toast; otherwise it runs a PkVoteTask asynchronously, and the
     * task's listener keeps this card, the vote side and the view for the result runnables.
     */
    public void doPkVotes(final String pkid, final View view, final int votetype) {
        if (!Utility.isNetworkAvailable(ReaderApplication.getApp())) {
            ReaderToast.makeText(ReaderApplication.getApp(),
                    ReaderApplication.getApp().getResources().getString(R.string.net_not_available), Toast.LENGTH_SHORT).show();
            return;
        }
        PkVoteTask pvt = new PkVoteTask(pkid, votetype, new PkVoteTaskListener(this, votetype, view));
        ReaderTaskExecutor.getInstance().execute(pvt);
    }

    /**
     * Null or empty book ids are ignored.
     */
    public void goBookDetail(String bid) {
        if (!TextUtils.isEmpty(bid)) {
            ReaderNavigator.openBookDetail(getEvnetListener().getFromActivity(), bid);
        }
    }

    /**
     * Called on the main thread for connection failures, unparseable responses and reply codes
     * other than 0 or -100; drops the comment entry tied to signal.
     */
    final void onAddReplyError(String signal) {
        ReaderToast
                .makeText(ReaderApplication.getApp(), "回复失败", Toast.LENGTH_SHORT).show();
        removeFakeReplyComment(signal);
    }

    /**
     * Called on the main thread for reply code 0 with the full parsed response.
     */
    final void onReplySuc(JSONObject json) {
        ReaderToast.makeText(
                ReaderApplication.getApp(), "回复成功", Toast.LENGTH_SHORT)
                .show();
        replaceFakeReplyComment(json);
    }

    /**
     * Called for reply code -100: passes function_type 3 to the host through doFunction, then
     * drops the comment entry tied to signal.
     */
    final void onLoginOutData(String signal) {
        ReaderToast.makeText(ReaderApplication.getApp(),
                "登录态失效，请重新登录", Toast.LENGTH_SHORT).show();
        Bundle bundle = new Bundle();
        bundle.putInt("function_type", 3);
        getEvnetListener().doFunction(bundle);
        removeFakeReplyComment(signal);
    }

    /**
     * 加入PK评论
     */
    final void showPKReplyDialog(final int votestype) {
        // Builds the reply dialog on the host activity with a 500-character limit; votestype is
        // carried through to the request so the reply is sent with its side.
        PkReplyDialog dialog = new PkReplyDialog(getEvnetListener().getFromActivity());
        Context context = ReaderApplication
                .getContext();
        dialog.setReplyTitle(context.getString(R.string.secondpage_card_pkreply_title));
        dialog.setReplySubtitle(context.getString(R.string.secondpage_card_pkreply_subtitle));
        dialog.setInputHint(context.getString(R.string.secondpage_card_pkreply_hint));
        dialog.setMaxLength(500);
        dialog.setMaxLengthHint(context.getString(R.string.secondpage_card_pkreply_maxhint));
        dialog.setOnReplyListener(new PkReplyDialog.OnReplyListener() {
            @Override
            public void onCancel(BaseDialog dialog) {
                dialog.cancel();
            }

            @Override
            public void onReply(BaseDialog dialog, String text) {
                // Empty text or no network shows a toast and returns without closing the dialog,
                // so the user can retry; only a sent reply closes it.
                if (dialog == null) return;

                if (TextUtils.isEmpty(text)) {
                    ReaderToast.makeText(dialog.getContext(), "内容为空", Toast.LENGTH_SHORT).show();
                    return;
                }

                if (!Utility.isNetworkAvailable(dialog.getContext())) {
                    ReaderToast
                            .makeText(dialog.getContext(), "网络异常，请稍后重试", Toast.LENGTH_SHORT).show();
                    return;
                }
                doSendPKComment(text, votestype);

                dialog.cancel();
            }
        });
        dialog.show();
    }

    private void doSendPKComment(String content, int votestype) {
        // The current time in milliseconds is the signal that links the reply response back to its
        // comment entry; two replies in the same millisecond would share it.
        String signal = Calendar.getInstance().getTimeInMillis() + "";
        AddPKReplyTask apt = new AddPKReplyTask(pkVote.subtitle, 0, "", "", "", content, signal, 11, votestype);
        // The listener is registered before execute, so it is in place whenever the task reports.
        apt.registerNetTaskListener(new PkReplyTaskListener(this, signal));
        addFakeReplyComment(content, signal, votestype);
        ReaderTaskExecutor.getInstance().execute(apt);
    }

    final void runOnMainThread(Runnable action) {
        // If the event listener or its activity is gone, the action is dropped and never runs.
        if (getEvnetListener() != null && getEvnetListener().getFromActivity() != null)
            getEvnetListener().getFromActivity().runOnUiThread(action);
    }

    private void addFakeReplyComment(String content, String signal, int votestype) {

    }

    private void replaceFakeReplyComment(JSONObject json) {
        // Nothing happens when the comment list is null or empty.
        List<CardItem2> comments = this.pkVote.items;
        if (comments == null || comments.isEmpty()) return;
        // The response's signal and reply object build the replacement item, which keeps that
        // signal.
        String signal = json.optString("signal");
        JSONObject replyJson = json.optJSONObject("reply");
        CardItem2 commentData = new CardItem2();
        commentData.parseData(replyJson);
        commentData.setSignal(signal);

        // Only the first item with a non-empty matching signal is replaced and the card redrawn;
        // with no match the list is unchanged and no refresh happens.
        for (int i = 0; i < comments.size(); i++) {
            CardItem2 data = comments.get(i);
            String _signal = data.signal;
            if (!TextUtils.isEmpty(_signal)) {
                if (_signal.equals(signal)) {
                    comments.set(i, commentData);
                    refresh();
                    return;
                }
            }
        }

    }

    private void removeFakeReplyComment(String signal) {
        List<CardItem2> comments = this.pkVote.items;
        if (comments == null || comments.isEmpty()) return;
        // Removes the first item whose signal matches and lowers the reply count by one, so 5
        // becomes 4 and the more label shows (4); refresh runs whether or not an item matched, but
        // not when the list is null or empty.
        Iterator<CardItem2> it = comments.iterator();
        while (it.hasNext()) {
            CardItem2 data = it.next();
            String _signal = data.signal;
            if (!TextUtils.isEmpty(_signal)) {
                if (_signal.equals(signal)) {
                    it.remove();
                    pkVote.position--;
                    break;
                }
            }
        }
        refresh();
    }

    @Override
    public boolean parseData(JSONObject data) throws Exception {
        // Returns false for null data and when either side fails to parse; otherwise the
        // subclass's isShowCard decides.
        if (data == null) return false;
        this.pkVote.title = data.optString(KEY_ISVOTE);
        this.pkVote.subtitle = data.optString(KEY_PKID);
        this.pkVote.iconUrl = data.optString(KEY_TITLE);
        this.pkVote.actionUrl = data.optString(KEY_PUSHDES);
        // isCur drives attachStatusView: PK_VOTE_TYPE_RED (1) shows the vote bar, and any other
        // value shows the result image.
        this.pkVote.type = data.optInt(KEY_PKSTATUS);
        JSONObject red = data.optJSONObject(KEY_RED);
        JSONObject blue = data.optJSONObject(KEY_BLUE);
        JSONObject comments = data.optJSONObject(KEY_COMMENT);
        this.pkVote.headStyle = parseSecondObj(red);
        this.pkVote.bodyStyle = parseSecondObj(blue);
        // Without a comment object, position and items keep their previous values.
        if (comments != null) {
            this.pkVote.position = comments.optInt(KEY_REPLY_CNT);
            this.pkVote.items = parseCommentsList(comments.optJSONArray(KEY_REPLY_LIST));
        }
        if (this.pkVote.headStyle != null
                && this.pkVote.bodyStyle != null) {
            return isShowCard(this.pkVote.headStyle, this.pkVote.bodyStyle);
        }

        return false;
    }

    @Override
    public boolean reSaveDataBuild(JSONObject json)
            throws JSONException {
        // Writes back the fields the vote handlers change: isVote from pkVote.title and each
        // side's ticket count from its type. putOpt skips a null title, a missing red or blue
        // object is left alone, any exception is swallowed, and true is still returned.
        try {
            json.putOpt(KEY_ISVOTE, this.pkVote.title);
            JSONObject red = json.optJSONObject(KEY_RED);
            if (red != null && this.pkVote != null && this.pkVote.headStyle != null) {
                red.putOpt(KEY_TICEKTCOUNT, this.pkVote.headStyle.type);
            }

            JSONObject blue = json.optJSONObject(KEY_BLUE);
            if (blue != null && this.pkVote != null && this.pkVote.bodyStyle != null) {
                blue.putOpt(KEY_TICEKTCOUNT, this.pkVote.bodyStyle.type);
            }
        } catch (Exception e) {
        }

        return true;
    }

    @Override
    public void refresh() {
        // The views are rebuilt only when the root view exists; otherwise only the superclass
        // refresh runs.
        super.refresh();
        if (getCardRootView() != null) {
            attachView();
        }
    }

    /**
     * 附加状态View
     */
    private void attachStatusView(final View rootView) {
        PkProgressView progressView = (PkProgressView) ViewFinder.findView(rootView, R.id.pk_card_pb_view);
        ImageView resultView = (ImageView) ViewFinder.findView(rootView, R.id.pk_result);
        // While voting is open the bar is shown, and each side's click sends that side's vote
        // through requestVotes and records a click stat at that side's position.
        if (this.pkVote.type == PK_VOTE_TYPE_RED) {
            progressView.setVisibility(View.VISIBLE);
            progressView.updatePkData(this.pkVote, false);
            progressView.setIPKListener(new PkProgressView.IPKListener() {
                @Override
                public void onBlueClick(View view) {
                    if (!TextUtils.isEmpty(pkVote.subtitle)) {
                        requestVotes(pkVote.subtitle, rootView, PK_VOTE_TYPE_BLUE);
                        statItemClick("jump", null, PK_TYPE_BLUE);
                    }
                }

                @Override
                public void onRedClick(View view) {
                    if (!TextUtils.isEmpty(pkVote.subtitle)) {
                        requestVotes(pkVote.subtitle, rootView, PK_VOTE_TYPE_RED);
                        statItemClick("jump", null, PK_TYPE_RED);
                    }
                }
            });
            resultView.setVisibility(View.GONE);
        } else {
            progressView.setVisibility(View.GONE);
            resultView.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) resultView.getLayoutParams();
            // When voting is closed, the ticket counts place the result image. Red 10 against blue
            // 7 aligns it left with an 86dp left margin and the red image, 7 against 10 aligns it
            // right with the blue image, and equal counts centre it with the tie image. Each
            // branch clears the other alignment rules because refresh can re-run this on the same
            // view.
            int redcount = this.pkVote.headStyle.type;
            int bluecount = this.pkVote.bodyStyle.type;
            if (redcount > bluecount) {
                lp.leftMargin = Utility.dip2px(86);
                lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
                lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
                lp.addRule(RelativeLayout.CENTER_HORIZONTAL, 0);
                resultView.setImageResource(R.drawable.pkreview_red);
            } else if (redcount < bluecount) {
                lp.rightMargin = Utility.dip2px(86);
                lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT, 0);
                lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
                lp.addRule(RelativeLayout.CENTER_HORIZONTAL, 0);
                resultView.setImageResource(R.drawable.pkreview_blue);
            } else {
                lp.leftMargin = Utility.dip2px(0);
                lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT, 0);
                lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
                lp.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
                resultView.setImageResource(R.drawable.pkreview_tie);
            }
        }
    }

    /**
     * Hook the vote bar's red and blue clicks call with the pk id, the root view and the vote
     * side.
     */
    public void requestVotes(String pkid, View rootView, int votetype) {
    }


    /**
     * 附加评论内容
     */
    private void attachComments(final View view, SortItemInfo pkvote, long pageId) {
        LinearLayout layout_comments = (LinearLayout) ViewFinder.findView(view, R.id.pk_card_comments);
        List<CardItem2> items = pkvote.items;
        // A null or empty comment list hides the whole comment area.
        if (items == null || items.size() == 0) {
            layout_comments.setVisibility(View.GONE);
            return;
        }
        layout_comments.setVisibility(View.VISIBLE);

        int commentCnt = pkvote.items.size();

        for (int i = 0; i < commentsArray.length; i++) {
            try {
                PKCommentView commentView = (PKCommentView) ViewFinder.findView(view, commentsArray[i]);
                // A slot shows only when a comment exists for it and bindComment accepts it. The
                // && short-circuit keeps get(i) from running past the list, so two comments show
                // slots 0 and 1 and hide slot 2. An exception in one slot is printed and the loop
                // moves on.
                commentView.setVisibility(i < commentCnt && commentView.bindComment(this, pkvote.items.get(i), pkvote.subtitle, i, pageId) ? View.VISIBLE : View.GONE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Subclass rule for whether the card is shown, asked only once both sides have parsed.
     */
    public abstract boolean isShowCard(SearchHint left, SearchHint right);

    public abstract void attachContentView(View view, SearchHint left, SearchHint right);

    /**
     * setExposure compares this against TYPE_CHILED_SIGNLE and TYPE_CHILED_MUTI; any other value
     * exposes no books.
     */
    public abstract String getPkCardType();

    public void setExposure(SortItemInfo itemInfo, String pkid) {
        try {
            SearchHint left = itemInfo.headStyle;
            SearchHint right = itemInfo.bodyStyle;
            // In the single layout, each side's first book is exposed, red at position 0 and blue
            // at 1. In the multi layout, red books take positions from 0 and blue books from 3, so
            // two books a side give 0, 1, 3 and 4.
            if (TYPE_CHILED_SIGNLE.equals(getPkCardType())) {
                StatPKExposure(left.items.get(PK_TYPE_RED).first, STAT_TYPE_PKBOOK, PK_VOTE_TYPE_NONE, pkid);
                StatPKExposure(right.items.get(PK_TYPE_RED).first, STAT_TYPE_PKBOOK, PK_TYPE_BLUE, pkid);
            } else if (TYPE_CHILED_MUTI.equals(getPkCardType())) {
                for (int i = 0; i < left.items.size(); i++) {
                    StatPKExposure(left.items.get(i).first, STAT_TYPE_PKBOOK, i, pkid);
                }
                for (int i = 0; i < right.items.size(); i++) {
                    StatPKExposure(right.items.get(i).first, STAT_TYPE_PKBOOK, i + 3, pkid);
                }
            }
            // When type (isCur) equals 1, both vote buttons are exposed at positions 0 and 1. Any
            // exception, such as a side with no books under the single layout, silently ends the
            // remaining exposures.
            if (itemInfo.type == PK_TYPE_BLUE) {
                StatPKExposure("", STAT_TYPE_PKBUTTON, PK_VOTE_TYPE_NONE, pkid);
                StatPKExposure("", STAT_TYPE_PKBUTTON, PK_TYPE_BLUE, pkid);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Builds one side: ticketCnt goes into type, des into title, the side's title into url, and
     * each book's id and title into a StringPair. A missing or non-array books key, or a
     * non-object entry, throws from getJSONArray or getJSONObject, and the side comes back null.
     */
    private SearchHint parseSecondObj(JSONObject book) {
        if (book != null) {
            try {
                SearchHint mani = new SearchHint();
                int type = book.optInt(KEY_TICEKTCOUNT);
                String mainTitle = book.optString(KEY_PKDES);
                String url = book.optString(KEY_TITLE);
                mani.type = type;
                mani.title = mainTitle;
                mani.url = url;
                JSONArray booklist = book
                        .getJSONArray(KEY_BOOKS);
                if (booklist != null && booklist.length() > 0) {
                    for (int i = 0; i < booklist.length(); i++) {
                        StringPair item = new StringPair();
                        JSONObject bookItem = booklist.getJSONObject(i);
                        if (bookItem != null) {
                            item.first = bookItem.optString(
                                    KEY_BOOKID);
                            item.second = bookItem
                                    .optString(KEY_BOOKTITLE);
                            mani.items.add(item);
                        }
                    }
                }
                return mani;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Returns null for a null or empty array; entries that are not objects are skipped.
     */
    private List<CardItem2> parseCommentsList(JSONArray arr) {
        if (arr != null && arr.length() > 0) {
            List<CardItem2> list = new ArrayList<>();
            for (int i = 0; i < arr.length(); i++) {
                JSONObject child = arr.optJSONObject(i);
                if (child != null) {
                    CardItem2 commentItem = new CardItem2();
                    commentItem.parseData(child);
                    list.add(commentItem);
                }
            }
            return list;
        }
        return null;
    }
}
