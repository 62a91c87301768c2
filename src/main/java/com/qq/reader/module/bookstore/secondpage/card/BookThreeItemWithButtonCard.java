/*
 * Card that shows up to three books in fixed slots, each with its weekly vote count and a vote
 * button. parseData reads the title, the push name and the "list" entries as VoteBookItem.
 * attachView fills one slot per item in order, then reports the column exposure and, for each
 * filled slot, a button exposure and a book exposure. Tapping a slot opens the book's detail page.
 * Tapping its vote button records a click and passes the item and the slot view to
 * requestRecommentVotes.
 */
package com.qq.reader.module.bookstore.secondpage.card;

import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.qq.reader.R;
import com.qq.reader.common.readertask.ordinal.ReaderProtocolTask;
import com.qq.reader.common.readertask.protocol.QidianUserInfoTask;
import com.qq.reader.common.utils.Utility;
import com.qq.reader.component.logger.Logger;
import com.qq.reader.module.bookstore.qnative.card.SecondPageBaseCard;
import com.qq.reader.module.bookstore.qnative.card.impl.CardTitle;
import com.qq.reader.module.bookstore.qnative.page.NativeBasePage;
import com.qq.reader.module.bookstore.secondpage.view.HorSingleBookVoteView;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.BookItem;
import unnamed.CardItem3;
import unnamed.ProtocolTaskListener;
import unnamed.ReaderApplication;
import unnamed.ReaderNavigator;
import unnamed.ReaderTaskExecutor;
import unnamed.ReaderToast;
import unnamed.ViewFinder;

public class BookThreeItemWithButtonCard extends SecondPageBaseCard {
    private static final int CLICK_TYPE_BUTTON = 0;
    private static final int CLICK_TYPE_BOOK = 1;
    private static final int EXPOSURE_TYPE_BUTTON = 2;
    private static final int EXPOSURE_TYPE_BOOK = 3;
    /**
     * Slot view ids in display order. Their count caps how many items are shown, so with five
     * items only the first three appear.
     */
    private int[] itemLayoutIds = new int[]{R.id.book_item_1, R.id.book_item_2, R.id.book_item_3};
    /**
     * Set to false once user info arrives, and back to true when that request fails.
     */
    private boolean isLoadDataFirst = true;

    public BookThreeItemWithButtonCard(NativeBasePage nativeBasePage, String dataType)
    {
        super(nativeBasePage, dataType);
    }

    @Override
    public boolean parseData(JSONObject jsonObject) throws Exception {
        // This parse does not call super.parseData; it sets the title and push name itself.
        getItemList().clear();
        mTitle = jsonObject.optString("title");
        mPushName = jsonObject.optString("pushName");
        JSONArray arr = jsonObject.optJSONArray("list");
        for(int i = 0; arr!=null && i < arr.length(); i++) {
            JSONObject obj = arr.optJSONObject(i);
            VoteBookItem item = new VoteBookItem();
            item.parseData(obj);
            addItem(item);
        }

        // True only when the list exists and has at least one entry; the old items are cleared
        // even on a false result.
        return arr != null &&  arr.length() > 0;
    }


    @Override
    public int getResLayoutId() {
        return R.layout.book_column_three_with_button_card_layout;
    }

    /**
     * Reports two exposures for each shown slot, button first and then book, bounded by the slot
     * count as in attachView.
     */
    private void setExposure(List<CardItem3> list){
        for(int i = 0; list != null && i < list.size() && i < itemLayoutIds.length; i++) {
            VoteBookItem item = (VoteBookItem) list.get(i);
            //按钮曝光
            StatVoteExposure(item, EXPOSURE_TYPE_BUTTON, i);
            //作品曝光
            StatVoteExposure(item, EXPOSURE_TYPE_BOOK, i);
        }
    }

    @Override
    public void attachView() {
        CardTitle titleView = (CardTitle) ViewFinder.findView(getCardRootView(), R.id.title_view);
        titleView.setCardTitle(0, mTitle, mPushName, null);

        List<CardItem3> list = getItemList();
        for(int i = 0; list != null && i < list.size() && i < itemLayoutIds.length; i++) {
            VoteBookItem item = (VoteBookItem) list.get(i);
            HorSingleBookVoteView voteView = (HorSingleBookVoteView) ViewFinder.findView(getCardRootView(), itemLayoutIds[i]);
            voteView.setVisibility(View.VISIBLE);
            fillSingleBookInfo(voteView, item, i);
        }

        if(list != null&&list.size()>0) {
            // mDis is reset to the current time before the column exposure is reported. For an
            // empty list, all exposure is skipped.
            mDis = System.currentTimeMillis();
            statColumnExposure();
            setExposure(list);
        }
    }

    /**
     * Runs r on the UI thread of the host activity. With no listener or no activity, r is dropped
     * without running.
     */
    private void runOnMainThread(Runnable r){
        if(getEvnetListener() != null && getEvnetListener().getFromActivity() != null) {
            getEvnetListener().getFromActivity().runOnUiThread(r);
        }
    }

    /**
     * Binds one slot: it sets category 0 on the item before reading its view data, adds the weekly
     * vote count, and installs slot and vote-button listeners that capture this item and position.
     */
    private void fillSingleBookInfo(final HorSingleBookVoteView vote, final VoteBookItem item, final int position) {
        if(item == null) return;
        item.setCategoryType(0);
        final HorSingleBookVoteView.VoteBookData data = (HorSingleBookVoteView.VoteBookData) item.getViewData();
        data.setVotes(item.ticketWeek);
        vote.setViewData(data);
        vote.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(item != null) {
                    //统计点击
                    statItemClick("bid", String.valueOf(item.getBookId()), position);
                    // Needs a non-null event listener, because the activity comes from it.
                    ReaderNavigator.openBookDetail(getEvnetListener().getFromActivity(),
                            String.valueOf(item.getBookId()), item.getStatParamString(), null, null);
                }

            }
        });

        vote.setVoteClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (item != null) {
                    try {
                        // The click stat is recorded before the request. Any exception from either
                        // step is logged and goes no further than this handler.
                        StatVoteClick(item, CLICK_TYPE_BUTTON, position);
                        requestRecommentVotes(item, vote);
                    } catch (Exception e) {
                        Logger.e("Error", e.getMessage());
                    }
                }
            }
        });
    }

    private void requestRecommentVotes(VoteBookItem item, View view){
    }

    /**
     * Looks up the slot's get-book and vote text views; with no network it shows a toast and
     * returns.
     */
    private void doGetDiscountBook(VoteBookItem item, View view){
        TextView tvGetBook = (TextView) ViewFinder.findView(view, R.id.tv_get_book);
        TextView tvVote = (TextView) ViewFinder.findView(view, R.id.tv_votes);
        if(!Utility.isNetworkAvailable(ReaderApplication.getApp())) {
            ReaderToast.makeText(ReaderApplication.getApp(), "网络异常，请稍后重试", Toast.LENGTH_SHORT).show();
            return;
        }

    }

    /**
     * Starts the user-info request. The callbacks only update isLoadDataFirst, and a reply that is
     * not valid JSON is printed.
     */
    private void getQuaryUserInfo(){
        QidianUserInfoTask task = new QidianUserInfoTask(new ProtocolTaskListener() {
            @Override
            public void onConnectionError(ReaderProtocolTask task, Exception e) {
                isLoadDataFirst = true;
            }

            @Override
            public void onConnectionRecieveData(ReaderProtocolTask task, String resultJson, long lp) {
                isLoadDataFirst = false;
                JSONObject resultObj = null;
                try {
                    resultObj = new JSONObject(resultJson);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        ReaderTaskExecutor.getInstance().execute(task);
    }

    /**
     * Button exposure goes under "jump" with no id, and book exposure under "bid" with the book
     * id; any other type reports nothing.
     */
    private void StatVoteExposure(VoteBookItem item, int type, int index) {
        if (type == EXPOSURE_TYPE_BUTTON) {
            statItemExposure("jump",null,index);
        }
        else if (type == EXPOSURE_TYPE_BOOK) {
            statItemExposure("bid", String.valueOf(item.getBookId()), index);
        }
    }

    /**
     * Uses the same mapping as StatVoteExposure, for clicks.
     */
    private void StatVoteClick(VoteBookItem item, int type, int index) {
        if (type == CLICK_TYPE_BUTTON) {
            statItemClick("jump",null,index);
        }
        else if (type == CLICK_TYPE_BOOK) {
            statItemClick("bid", String.valueOf(item.getBookId()), index);
        }
    }

    /**
     * Inner rather than static, so each item belongs to a card instance; it adds the weekly ticket
     * count to the book data.
     */
    public class VoteBookItem extends BookItem {
        public int ticketWeek;

        @Override
        public void parseData(JSONObject jsonObject) {
            super.parseData(jsonObject);
            // optInt gives 0 when "rTicketWeek" is missing.
            ticketWeek = jsonObject.optInt("rTicketWeek");
        }
    }

    /**
     * Sets the vote button of every filled slot: enabled with the vote text when there is a free
     * ticket, otherwise disabled with the no-ticket text. An exception is printed and leaves the
     * remaining slots unchanged.
     */
    private void updateVoteButton(boolean hasFreeTicket) {
        try {
            if (hasFreeTicket) {
                for(int i = 0; getItemList() != null && i < getItemList().size() && i < itemLayoutIds.length; i++) {
                    HorSingleBookVoteView voteView = (HorSingleBookVoteView) ViewFinder.findView(getCardRootView(), itemLayoutIds[i]);
                    voteView.setVoteButtonText(ReaderApplication.getApp().getResources().getString(R.string.vote_ticket));
                    voteView.setVoteButtonEnable(true);
                }
            } else {
                for(int i = 0; getItemList() != null && i < getItemList().size() && i < itemLayoutIds.length; i++) {
                    HorSingleBookVoteView voteView = (HorSingleBookVoteView) ViewFinder.findView(getCardRootView(), itemLayoutIds[i]);
                    voteView.setVoteButtonText(ReaderApplication.getApp().getResources().getString(R.string.vote_tv_no_ticket));
                    voteView.setVoteButtonEnable(false);
                }
            }
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }
}
