/*
 * Displays a bookstore card with up to two discounted three-book packets and runs the steps for
 * buying them. parseData keeps only packets with exactly three parsed books. attachView binds the
 * first packet to row one, binds the second to row two if it exists, wires the buy buttons and
 * records exposure. Balance queries and payment callbacks post messages to mHandler, and
 * handleMessage then shows the confirm dialog, resumes a purchase after a recharge, adds bought
 * books to the shelf and disables the matching button. mUserBalance and mPayVaule carry the
 * balance and price between these steps, so createDialog must set mPayVaule before doBuyBook or
 * charge use it.
 */
package com.qq.reader.module.bookstore.secondpage.card;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StrikethroughSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.qq.reader.R;
import com.qq.reader.activity.AbsBaseTabActivity;
import com.qq.reader.common.charge.voucher.UserBalanceHelper;
import com.qq.reader.common.readertask.ReaderTask;
import com.qq.reader.common.readertask.protocol.QueryUserBalanceTask;
import com.qq.reader.common.web.js.JSAddToBookShelf;
import com.qq.reader.common.web.js.JSPay;
import com.qq.reader.component.logger.Logger;
import com.qq.reader.module.bookstore.qnative.activity.NativeBookStoreTwoLevelActivity;
import com.qq.reader.module.bookstore.qnative.card.SecondPageBaseCard;
import com.qq.reader.module.bookstore.qnative.card.cardtitle.UnifyCardTitle;
import com.qq.reader.module.bookstore.qnative.fragment.NativePageFragment;
import com.qq.reader.module.bookstore.qnative.fragment.NativePageFragmentforOther;
import com.qq.reader.module.bookstore.qnative.page.NativeBasePage;
import com.qq.reader.module.feed.card.view.FeedHor3BookItemView;
import com.qq.reader.view.AlertDialog;
import com.tencent.util.WeakReferenceHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.BookItem;
import unnamed.BookItemViewData;
import unnamed.BuyBookTask;
import unnamed.BalanceInfo2;
import unnamed.CardItem3;
import unnamed.DialogFactory;
import unnamed.LabeledCount;
import unnamed.PayCallback2;
import unnamed.ReaderApplication;
import unnamed.ReaderTaskExecutor;
import unnamed.ReaderToast;
import unnamed.ViewClickListener;
import unnamed.ViewFinder;

/**
 * Implements PayCallback2 so BuyBookTask can report purchase results here, and Handler.Callback so
 * those results and balance-query outcomes are processed through mHandler on the thread that
 * created it in attachView.
 */
public class Buy_Rec3NBookCard extends SecondPageBaseCard implements PayCallback2, Handler.Callback {

    /**
     * Bundle keys that carry a packet's fields from the balance-query callbacks through
     * handleMessage into createDialog.
     */
    public static final String PACKET_NAME = "packetName";
    public static final String ORIGINAL_PRICE = "originalPrice";
    public static final String CURRENT_PRICE = "currentPrice";
    public static final String PACKET_ID = "packetId";

    /**
     * Number of packets needed before the second row (ll_body_layout2) is made visible.
     */
    private int mGroupNum = 2;
    /**
     * Final, and updated in place by copyFrom from both balance queries. createDialog, doBuyBook
     * and the 400008 case read it, so it reflects the real balance only after a query has loaded.
     */
    private final BalanceInfo2 mUserBalance = new BalanceInfo2();
    /**
     * Created once in attachView. Every callback checks it for null, so results that arrive before
     * the card is first bound are dropped.
     */
    private WeakReferenceHandler mHandler;
    /**
     * Reused by showBuyProgress, which shows a new dialog only when none exists or the previous
     * one is no longer showing.
     */
    private ProgressDialog mBuyProgressDlg;

    /**
     * Kept so handleMessage can disable the button of the packet that was bought. Both are null
     * until attachView binds them.
     */
    private TextView tv_buy1, tv_buy2;

    public Buy_Rec3NBookCard(NativeBasePage bindPage, String cardId) {
        super(bindPage, cardId);
    }

    /**
     * Row and slot view ids. A packet's three books fill the three slots of one row, and the row
     * index matches the packet index.
     */
    private int[] layoutLineIdArray = {R.id.layout_hor_3_book_line_1, R.id.layout_hor_3_book_line_2};
    private int[] layoutBookIdArray = {R.id.layout_book_1, R.id.layout_book_2, R.id.layout_book_3};

    @Override
    public boolean parseData(JSONObject jsonObject) throws Exception {
        mTitle = jsonObject.optString("title");
        mPushName = jsonObject.optString("pushName");
        JSONArray data = jsonObject.optJSONArray("list");
        if (data != null && data.length() > 0) {
            // Clears earlier items so that a reparse replaces the packets instead of appending to
            // them.
            if (getItemList() != null) {
                getItemList().clear();
            }
            for (int j = 0; j < data.length(); j++) {
                PacketEntry packetEntry = new PacketEntry();
                packetEntry.parseData(data.getJSONObject(j));
                // A packet is dropped unless its book list parsed to exactly three entries,
                // because each row has three fixed slots. For example, a list of three books where
                // one fails to parse yields two books, and the packet is skipped.
                if (packetEntry.books.size() == 3) {
                    addItem(packetEntry);
                }
            }
            // Returns true only when at least one packet survived. An empty or missing list, or a
            // list whose packets were all dropped, gives false.
            if (getItemList().size() > 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int getResLayoutId() {
        return R.layout.buy_rec3nbooks_card_layout;
    }

    @Override
    public void attachView() {
        int i;
        statColumnExposure();
        // Created lazily and kept across rebinds, so messages already queued still reach this
        // card.
        if (mHandler == null) {
            mHandler = new WeakReferenceHandler(this);
        }
        showTitle();
        RelativeLayout ll_body_layout2 = ViewFinder.find(getCardRootView(), R.id.ll_body_layout2);
        if (getItemList().size() > 0) {
            final PacketEntry packetEntry = (PacketEntry) getItemList().get(0);
            int size = packetEntry.books.size();
            // The loop is also bounded by the slot count, so a packet can never fill more than
            // three slots.
            for (i = 0; i < size && i < layoutBookIdArray.length; i++) {
                final BookItem item = packetEntry.books.get(i);

                View line = ViewFinder.find(getCardRootView(), layoutLineIdArray[0]);
                FeedHor3BookItemView bookItemView = ViewFinder.find(line,
                        layoutBookIdArray[i]);
                bookItemView.setViewData((BookItemViewData) item.getViewData());
                final int finalIndex = i;
                bookItemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The click statistic uses the slot position 0 to 2 within this row.
                        statItemClick("bid", String.valueOf(item.getItemId()), finalIndex);
                        item.doClick(getEvnetListener());
                    }
                });
            }

            TextView tv_packet_name = ViewFinder.find(getCardRootView(), R.id.tv_packet_name1);
            tv_packet_name.setText(packetEntry.title);

            TextView tv_origin_price = ViewFinder.find(getCardRootView(), R.id.tv_original_price1);
            tv_origin_price.setPaintFlags(tv_origin_price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);//中划线
            // The value is divided by 100 as a float, so 1500 shows as "15.0元/3本".
            tv_origin_price.setText((float) packetEntry.originalPrice / 100 + "元/3本");

            TextView tv_current_price = ViewFinder.find(getCardRootView(), R.id.tv_current_price1);
            tv_current_price.setText((float) packetEntry.currentPrice / 100 + "元/3本");

            tv_buy1 = ViewFinder.find(getCardRootView(), R.id.tv_buy1);
            // A packet already marked as bought (hasBuy 1) starts with its button disabled.
            // Otherwise the layout's default button state is kept.
            if (packetEntry.buyState == 1) {
                changeButtonState(tv_buy1, false, "已抢购");
            }
            // A click records the button statistic with index 0 and passes this packet to goBuy.
            tv_buy1.setOnClickListener(new ViewClickListener() {
                @Override
                public void onViewClick(View v) {
                    exposureClickButton0();
                    goBuy(packetEntry, 0);
                }
            });

        }

        // The second row is bound only when at least mGroupNum packets exist. Otherwise its whole
        // body is hidden.
        if (getItemList().size() >= mGroupNum) {
            final PacketEntry packetEntry = (PacketEntry) getItemList().get(1);
            int size = packetEntry.books.size();
            for (i = 0; i < size && i < layoutBookIdArray.length; i++) {
                final BookItem item = packetEntry.books.get(i);

                View line = ViewFinder.find(getCardRootView(), layoutLineIdArray[1]);
                FeedHor3BookItemView bookItemView = ViewFinder.find(line,
                        layoutBookIdArray[i]);
                bookItemView.setViewData((BookItemViewData) item.getViewData());
                final int finalIndex = i;
                bookItemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        statItemClick("bid", String.valueOf(item.getItemId()), finalIndex);
                        item.doClick(getEvnetListener());
                    }
                });
            }

            TextView tv_packet_name = ViewFinder.find(getCardRootView(), R.id.tv_packet_name2);
            tv_packet_name.setText(packetEntry.title);

            TextView tv_origin_price = ViewFinder.find(getCardRootView(), R.id.tv_original_price2);
            tv_origin_price.setPaintFlags(tv_origin_price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);//中划线
            tv_origin_price.setText((float) packetEntry.originalPrice / 100 + "元/3本");

            TextView tv_current_price = ViewFinder.find(getCardRootView(), R.id.tv_current_price2);
            tv_current_price.setText((float) packetEntry.currentPrice / 100 + "元/3本");

            tv_buy2 = ViewFinder.find(getCardRootView(), R.id.tv_buy2);
            if (packetEntry.buyState == 1) {
                changeButtonState(tv_buy2, false, "已抢购");
            }
            tv_buy2.setOnClickListener(new ViewClickListener() {
                @Override
                public void onViewClick(View v) {
                    exposureClickButton1();
                    goBuy(packetEntry, 1);
                }
            });
            ll_body_layout2.setVisibility(View.VISIBLE);
        } else {
            ll_body_layout2.setVisibility(View.GONE);
        }

        // Exposure is recorded after binding, and covers each packet that is present.
        exposure();
    }

    private void goBuy(final PacketEntry packetEntry, int index) {
    }

    /**
     * The title and subtitle come from the title and pushName read in parseData, and the right
     * part of the title bar is always hidden. The method returns quietly if the layout has no
     * title view.
     */
    private void showTitle() {
        final UnifyCardTitle mTitleLayout = (UnifyCardTitle) ViewFinder.find(
                getCardRootView(), R.id.layout_card_title);
        if (mTitleLayout == null) {
            return;
        }
        mTitleLayout.setTitle(mTitle);
        mTitleLayout.setSubTitle(mPushName);
        mTitleLayout.setRightPartVisibility(View.GONE);
    }

    /**
     * Runs the balance query on the task executor. On success it stores the result in mUserBalance
     * and posts 8000011 with the packet's name, prices and id, which handleMessage turns into
     * dialog 606. On error it posts 10004, which shows a network toast.
     */
    public void getUserBalance(final PacketEntry packetEntry) {
        QueryUserBalanceTask queryUserBalanceTask = new QueryUserBalanceTask(
                new QueryUserBalanceTask.Callback() {
                    @Override
                    public void onError() {
                        if (mHandler != null) {
                            Message message = mHandler.obtainMessage(10004);
                            mHandler.sendMessage(message);
                        }
                    }

                    @Override
                    public void onBalanceLoaded(BalanceInfo2 balanceInfo2) {
                        mUserBalance.copyFrom(balanceInfo2);
                        if (mHandler != null) {
                            Message message = mHandler.obtainMessage(8000011);
                            Bundle bundle = new Bundle();
                            bundle.putString(PACKET_NAME, packetEntry.title);
                            bundle.putInt(ORIGINAL_PRICE, packetEntry.originalPrice);
                            bundle.putInt(CURRENT_PRICE, packetEntry.currentPrice);
                            bundle.putInt(PACKET_ID, packetEntry.packetId);
                            message.setData(bundle);
                            mHandler.sendMessage(message);
                        }
                    }
                }, "", 0);
        queryUserBalanceTask.setFailedType(0);
        ReaderTaskExecutor.getInstance().execute(queryUserBalanceTask);
    }

    /**
     * Nothing is shown when there is no event listener or activity, or when the activity is
     * finishing.
     */
    private void showDialog(int id, Bundle bundle) {
        if (getEvnetListener() != null && getEvnetListener().getFromActivity() != null
                && !getEvnetListener().getFromActivity().isFinishing()) {
            Dialog dialog = createDialog(id, bundle);
            dialog.show();
        }
    }

    /**
     * Builds the purchase dialog from the bundle, showing the prices as raw integers followed by
     * "书币/3本". It also stores currentPrice in mPayVaule, which doBuyBook, charge and the 400008
     * case read later. Any exception during setup is logged, and the partly configured dialog is
     * still returned.
     */
    private Dialog createDialog(int id, Bundle bundle) {
        final AlertDialog dialog = (AlertDialog) DialogFactory
                .create(getEvnetListener().getFromActivity(), id, null);
        try {
            final int packetId = bundle.getInt(PACKET_ID);
            View view = LayoutInflater.from(getEvnetListener().getFromActivity()).inflate(
                    R.layout.books_buy_view, null);
            TextView tv_packet_name = (TextView) view.findViewById(R.id.packet_name);
            tv_packet_name.setText(bundle.getString(PACKET_NAME));

            TextView tv_origin_price = (TextView) view.findViewById(R.id.tv_origin_price);
            int originalPrice = bundle.getInt(ORIGINAL_PRICE);
            SpannableString spannableString = new SpannableString(originalPrice + "书币/3本");
            spannableString.setSpan(new StrikethroughSpan(), 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//中划线
            tv_origin_price.setText(spannableString);

            TextView tv_current_price = (TextView) view.findViewById(R.id.tv_current_price);
            int currentPrice = bundle.getInt(CURRENT_PRICE);
            tv_current_price.setText(currentPrice + "书币/3本");
            mPayVaule = currentPrice;

            TextView tv_user_balance = (TextView) view.findViewById(R.id.tv_user_balance);

            dialog.setCanceledOnTouchOutside(true);

            tv_user_balance.setText(mUserBalance.getBalanceText());
            int userBalanceTotal = mUserBalance.getTotalCount();
            dialog.setCustomView(view);
            dialog.setTitle("购买");
            // The balance decides the positive button. With a balance of 50 and a price of 120, it
            // leads to charge. With a balance of 200, it confirms and calls doBuyBook. A negative
            // total skips this branch and reaches confirm, where doBuyBook then returns without
            // buying.
            if (userBalanceTotal >= 0 && userBalanceTotal < currentPrice) {
                // 余额不足，先去充值
                dialog.setPositiveButton(
                        R.string.alert_dialog_buy_balance_insufficient,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog1, int which) {
                                dialog.dismissDialog();
                                charge("" + packetId);
                            }
                        });
                dialog.setButtonBackground(DialogInterface.BUTTON_POSITIVE, R.drawable.selector_orange_button);
            } else {
                dialog.setPositiveButton(R.string.alert_dialog_buy_confirm,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog1, int which) {
                                dialog.dismissDialog();
                                doBuyBook("" + packetId);
                            }
                        });

                dialog.setNegativeButton(R.string.alert_dialog_cancel, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog1, int which) {
                        dialog.dismissDialog();
                    }
                });
            }
            // Applied in both branches, although only the confirm branch adds a negative button.
            dialog.setButtonBackground(DialogInterface.BUTTON_NEGATIVE, R.drawable.selector_white_button);

        } catch (Exception e) {
            Logger.e("Error", e.getMessage());
        }
        return dialog;
    }

    /**
     * Sets the label and the enabled state together. Passing false for state is how a packet's
     * button is marked as bought.
     */
    private void changeButtonState(TextView btn, boolean state, String text) {
        btn.setText(text);
        btn.setEnabled(state);
    }

    /**
     * Reports the first packet's books at positions 0 to 2, then its buy button at index 0.
     */
    private void exposure0(List<BookItem> bookCardItems) {
        for (int i = 0; i < bookCardItems.size(); i++) {
            BookItem bookCardItem = bookCardItems.get(i);
            statItemExposure("bid", String.valueOf(bookCardItem.getItemId()), i);
        }
        exposureButton0();
    }

    private void exposureButton0() {
        statItemExposure("jump", null, 0);
    }

    private void exposureButton1() {
        statItemExposure("jump", null, 1);
    }

    private void exposureClickButton0() {
        statItemClick("jump", null, 0);
    }

    private void exposureClickButton1() {
        statItemClick("jump", null, 1);
    }

    /**
     * Offsets book positions by 3, so the second packet's books report as 3 to 5 and its button as
     * index 1.
     */
    private void exposure1(List<BookItem> bookCardItems) {
        for (int i = 0; i < bookCardItems.size(); i++) {
            Map<String, String> ex_bid = new HashMap<>();
            BookItem bookCardItem = bookCardItems.get(i);
            statItemExposure("bid", String.valueOf(bookCardItem.getItemId()), 3 + i);
        }
        exposureButton1();
    }

    /**
     * Walks the packets but reports only the first two. Any further entries produce no exposure.
     */
    private void exposure() {
        if (getItemList() != null && getItemList().size() > 0) {
            for (int i = 0; i < getItemList().size(); i++) {
                if (i == 0) {
                    exposure0(((PacketEntry) getItemList().get(0)).books);
                }
                if (i == 1) {
                    exposure1(((PacketEntry) getItemList().get(1)).books);
                }
            }
        }
    }

    /**
     * Price of the packet last shown in the purchase dialog. It stays 0 until createDialog runs,
     * and while it is 0, doBuyBook skips the price check and only requires a positive balance.
     */
    public int mPayVaule = 0;

    /**
     * Failures, such as having no activity to show on, are caught and only printed.
     */
    private void showBuyProgress() {
        try {
            if (mBuyProgressDlg == null || !mBuyProgressDlg.isShowing()) {
                mBuyProgressDlg = ProgressDialog.show(
                        getEvnetListener().getFromActivity(), "", "正在购买，请稍候...", true);
                mBuyProgressDlg.setCanceledOnTouchOutside(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns true only when a visible progress dialog was actually cancelled.
     */
    private boolean cancelBuyProgress() {
        try {
            if (mBuyProgressDlg != null && mBuyProgressDlg.isShowing()) {
                mBuyProgressDlg.cancel();
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Checks the balance before starting the task. A balance of 0 or less returns at once, and so
     * does a balance below a set mPayVaule; for example, a balance of 80 against a price of 100
     * returns, while 100 proceeds. The task reports back through onPaySuccess or onPayFailed.
     */
    private void doBuyBook(final String packetId) {
        int totalBalance = mUserBalance.getTotalCount();
        if (totalBalance <= 0) {
            return;
        } else {
            if (mPayVaule > 0 && totalBalance < mPayVaule) {
                return;
            }
        }
        // 创建任务
        BuyBookTask buyBookTask = new BuyBookTask(getEvnetListener().getFromActivity(),
                packetId);
        buyBookTask.setPayCallback(this);
        buyBookTask.start();
    }

    /**
     * Moves the failure into handleMessage as message 1219. If the handler was never created, the
     * result is dropped.
     */
    @Override
    public void onPayFailed(LabeledCount labeledCount) {
        if (mHandler != null) {
            Message message = mHandler.obtainMessage(1219);
            message.obj = labeledCount;
            mHandler.sendMessage(message);
        }
    }

    /**
     * Moves the success into handleMessage as message 1218. The label of labeledCount carries the
     * packet id.
     */
    @Override
    public void onPaySuccess(LabeledCount labeledCount) {
        if (mHandler != null) {
            Message message = mHandler.obtainMessage(1218);
            message.obj = labeledCount;
            mHandler.sendMessage(message);
        }
    }

    @Override
    public boolean handleMessage(Message message) {
        switch (message.what) {
            case 10004: {
                ReaderToast.makeText(ReaderApplication.getApp(), ReaderApplication.getApp()
                        .getResources().getString(R.string.net_not_available), Toast.LENGTH_SHORT).show();
                break;
            }
            // Reached after a recharge has refreshed the balance. The purchase runs only if the
            // new balance covers mPayVaule.
            case 400008: {
                if (mUserBalance.getTotalCount() >= mPayVaule) {
                    doBuyBook(message.getData().getString(PACKET_ID));
                }
                break;
            }
            case 8000011: {
                showDialog(606, message.getData());
                break;
            }
            // The label is parsed as an integer packet id, and Integer.valueOf throws on
            // non-numeric text. Each book of the matching packet is added to the shelf with empty
            // callbacks. If no packet matches, nothing happens.
            case 1218: {
                LabeledCount labeledCount = (LabeledCount) message.obj;
                JSAddToBookShelf addToBookShelf = new JSAddToBookShelf(
                        getEvnetListener().getFromActivity());

                for (int i = 0; i < getItemList().size(); i++) {
                    final PacketEntry packageBook = (Buy_Rec3NBookCard.PacketEntry) getItemList()
                            .get(i);
                    if (packageBook.packetId == Integer
                            .valueOf(labeledCount.getLabel()).intValue()) {
                        for (int j = 0; j < packageBook.books.size(); j++) {
                            addToBookShelf
                                    .addByIdWithCallBack(
                                            String.valueOf(packageBook.books.get(j).getItemId()),
                                            "0",
                                            new JSAddToBookShelf.AddCallback() {
                                                @Override
                                                public void onSuccess() {
                                                }

                                                @Override
                                                public void onFailed() {

                                                }
                                            });
                        }

                        ReaderToast.makeText(ReaderApplication.getApp(), "抢购成功，已加入书架", Toast.LENGTH_SHORT).show();

                        // The packet's position picks the button: the first packet uses tv_buy1,
                        // and any later match uses tv_buy2. buyState is set so that rebinding
                        // keeps the button disabled.
                        if (i == 0) {
                            changeButtonState(tv_buy1, false, "已抢购");
                            ((PacketEntry) getItemList().get(0)).buyState = 1;
                            break;
                        }

                        changeButtonState(tv_buy2, false, "已抢购");
                        ((PacketEntry) getItemList().get(1)).buyState = 1;
                        break;
                    }

                }
                break;
            }
            case 1219: {
                LabeledCount labeledCount = (LabeledCount) message.obj;
                int status = labeledCount.getCount();
                // For status -4, the matching packet's button is disabled and marked as bought
                // without a toast, and the method returns at once. Any other status falls through
                // to the not-available toast.
                if (status == -4) {
                    // 已经购买过这本书了
                    for (int i = 0; i < getItemList().size(); i++) {
                        final PacketEntry packageBook = (Buy_Rec3NBookCard.PacketEntry) getItemList()
                                .get(i);
                        if (packageBook.packetId == Integer
                                .valueOf(labeledCount.getLabel()).intValue()) {
                            if (i == 0) {
                                changeButtonState(tv_buy1, false, "已抢购");
                                ((PacketEntry) getItemList().get(0)).buyState = 1;
                                return false;
                            }

                            changeButtonState(tv_buy2, false, "已抢购");
                            ((PacketEntry) getItemList().get(1)).buyState = 1;
                            return false;
                        }
                    }
                    return false;
                }
                ReaderToast.makeText(ReaderApplication.getApp(), ReaderApplication.getApp()
                                .getResources().getString(R.string.not_available),
                        Toast.LENGTH_SHORT).show();
                break;
            }
            default:
                break;
        }
        return false;
    }

    /**
     * charge registers one of these on the host activity, and only a result of 1 triggers the
     * follow-up balance query.
     */
    public interface PayResultListener {
        /**
         * @param result 1 成功
         */
        void onResult(int result);

    }

    /**
     * Starts a recharge for mPayVaule through JSPay and registers a result listener on the host
     * activity. The activity must be a NativeBookStoreTwoLevelActivity, or the casts throw. On
     * result 1, the balance is queried again and the purchase resumes through message 400008.
     */
    public void charge(String packetId) {
        String buy_str = "";
        new JSPay(getEvnetListener()
                .getFromActivity())
                .startCharge(
                        (NativeBookStoreTwoLevelActivity) getEvnetListener()
                                .getFromActivity(), mPayVaule, buy_str, 0);
        PayResultListener listener = new Buy_Rec3NBookCard.PayResultListener() {
            @Override
            public void onResult(int result) {
                if (result == 1) {
                    getUserBalanceAfterChargeSuccess(packetId);
                }
            }
        };
        ((NativeBookStoreTwoLevelActivity) getEvnetListener().getFromActivity())
                .setPayTask(listener);
    }

    /**
     * Runs the same query as getUserBalance, but posts 400008 with only the packet id.
     * handleMessage then buys once the refreshed balance suffices.
     */
    public void getUserBalanceAfterChargeSuccess(final String packetId) {
        QueryUserBalanceTask queryUserBalanceTask = new QueryUserBalanceTask(
                new QueryUserBalanceTask.Callback() {
                    @Override
                    public void onError() {
                        if (mHandler != null) {
                            Message message = mHandler.obtainMessage(10004);
                            mHandler.sendMessage(message);
                        }
                    }

                    @Override
                    public void onBalanceLoaded(BalanceInfo2 balanceInfo2) {
                        mUserBalance.copyFrom(balanceInfo2);
                        if (mHandler != null) {
                            Message message = mHandler.obtainMessage(400008);
                            Bundle bundle = new Bundle();
                            bundle.putString(PACKET_ID, packetId);
                            message.setData(bundle);
                            mHandler.sendMessage(message);
                        }
                    }
                }, "", 0);
        queryUserBalanceTask.setFailedType(0);
        ReaderTaskExecutor.getInstance().execute(queryUserBalanceTask);
    }

    /**
     * One packet with its prices, purchase state and books. The JSON key packageId fills packetId,
     * and discountPrice fills currentPrice.
     */
    public class PacketEntry extends CardItem3 {
        public int originalPrice;
        public int packetId;
        public int currentPrice;
        public List<BookItem> books = new ArrayList<BookItem>();

        public int buyState;

        public String title;

        @Override
        public void parseData(JSONObject jSONObject) {
            // hasBuy defaults to 0 when absent. A value of 1 makes attachView start the button
            // disabled.
            buyState = jSONObject.optInt("hasBuy", 0);
            originalPrice = jSONObject.optInt("originalPrice");
            packetId = jSONObject.optInt("packageId");
            currentPrice = jSONObject.optInt("discountPrice");
            title = jSONObject.optString("title");
            String mPushName = jSONObject.optString("pushName");
            JSONArray data = jSONObject.optJSONArray("list");
            // Only the first three entries are read, and only when at least three exist. A shorter
            // list leaves books empty, and a book whose JSON fails to parse is skipped, so the
            // outer parseData drops such packets.
            if (data != null && data.length() >= 3) {
                for (int j = 0; j < 3; j++) {
                    BookItem bookCardItem = new BookItem();
                    try {
                        bookCardItem.parseData(data.getJSONObject(j));
                        bookCardItem.applyLayout(
                                5,
                                1,
                                mBookCoverType, true);
                        books.add(bookCardItem);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
            }
        }
    }

    /**
     * Static, so it is shared by every instance of this card. It holds the index last passed to
     * refresh.
     */
    private static int flag = -1;

    /**
     * The host activity must be a NativeBookStoreTwoLevelActivity and its current fragment a
     * NativePageFragment, or the casts throw. For NativePageFragmentforOther, need_reload is set
     * in the page arguments before the fragment refreshes.
     */
    private void refresh(int index) {

        AbsBaseTabActivity activity = (NativeBookStoreTwoLevelActivity) getEvnetListener().getFromActivity();
        if (activity.getCurFragment() instanceof NativePageFragmentforOther) {
            NativeBasePage page = ((NativePageFragment) ((activity).getCurFragment())).page;
            if (page != null) {
                if (page.getArguments() != null) {
                    page.getArguments().putBoolean("need_reload", true);
                }
            }
        }
        ((NativePageFragment) ((activity).getCurFragment())).refresh();
        flag = index;
    }
}
