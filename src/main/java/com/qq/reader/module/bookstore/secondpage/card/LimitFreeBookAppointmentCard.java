/*
 * Shows one upcoming book that users can reserve, with a reservation count in the title and a live
 * countdown to the book's end time. parseData delegates to the inner BookItem, whose parse stores
 * the end time in the outer mEndTime and builds the book view data and the bottom button model.
 * The card is accepted only while that time is still in the future. attachView fills the title and
 * book view, then startCountDown drives a main-looper Handler that reposts a one-second tick
 * carrying the remaining seconds. goOrder sends the reservation request as a task, and its
 * response handlers update the button and the count on the UI thread.
 */
package com.qq.reader.module.bookstore.secondpage.card;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.qq.reader.R;
import com.qq.reader.common.readertask.ordinal.ReaderProtocolTask;
import com.qq.reader.common.readertask.protocol.NewBookAppointmentTask;
import com.qq.reader.component.logger.Logger;
import com.qq.reader.module.bookstore.qnative.card.SecondPageBaseCard;
import com.qq.reader.module.bookstore.qnative.card.bookview.SingleBookItemView;
import com.qq.reader.module.bookstore.qnative.card.cardtitle.UnifyCardTitle;
import com.qq.reader.module.bookstore.qnative.page.NativeBasePage;

import org.json.JSONObject;

import unnamed.ButtonBottomData;
import unnamed.BookViewData;
import unnamed.BaseItem2;
import unnamed.ReaderApplication;
import unnamed.ReaderTaskExecutor;
import unnamed.ProtocolTaskListener;
import unnamed.ReaderToast;
import unnamed.ViewFinder;

public class LimitFreeBookAppointmentCard extends SecondPageBaseCard {

    /**
     * Two-digit strings written by formatLongToTimeStr and read right after by the tick handler.
     */
    private String mHourString;
    private String mMinString;
    private String mSecString;
    /**
     * Created lazily on the main looper by the first startCountDown that finds the countdown
     * views; it is also used to cancel pending ticks.
     */
    private Handler handler;
    private TextView mCountDownHour;
    private TextView mCountDownMin;
    private TextView mCountDownSec;
    private View mCountDownll;
    /**
     * End of the reservation window in epoch milliseconds, set as a side effect of
     * BookItem.parseData.
     */
    private long mEndTime;

    private BookItem bookItem;
    /**
     * Bottom button model shared with the book view data, so changeButtonState changes what the
     * view renders after refreshBottomComponent.
     */
    private ButtonBottomData buttonModel;


    public LimitFreeBookAppointmentCard(NativeBasePage page, String sourceFrom) {
        super(page, sourceFrom);
    }

    @Override
    public boolean parseData(JSONObject json) throws Exception {
        super.parseData(json);
        if (json != null) {
            setColumnId(json.optString("cid"));
            bookItem = new BookItem();
            bookItem.parseData(json);
            // mEndTime was just set by bookItem.parseData: an endTime an hour ahead keeps the
            // card, while a past or missing (0) endTime drops it.
            if (System.currentTimeMillis() < mEndTime) {
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     *   * 暴光
     *
     */
    private void exposure(String bid) {
        // Position -1 marks these as card-level events rather than a list slot.
        statItemExposure("bid", bid, -1);
        statItemExposure("jump", null, -1);
    }

    @Override
    public void attachView() {
        if (bookItem != null) {
            View separateLine = ViewFinder.findView(getCardRootView(), R.id.qr_card_common_divider);
            separateLine.setVisibility(View.VISIBLE);
            UnifyCardTitle mCardTiltle = (UnifyCardTitle) ViewFinder.findView(getCardRootView(), R.id.card_title);
            mCardTiltle.setVisibility(View.VISIBLE);
            mCardTiltle.setStyle(2);

            SingleBookItemView  singleBookItemView = (SingleBookItemView) ViewFinder.findView(getCardRootView(), R.id.single_book_content);
            BookViewData bookViewData = (BookViewData) bookItem.getViewData();
            singleBookItemView.setViewData(bookViewData);

            // Sets the title text and then either shows the reservation count or hides the right
            // part.
            setTitleRightMsg(bookItem.appointmentCount);

            mCardTiltle.setMiddleLayout(R.layout.limit_free_countdown_layout);
            // Only the hour, minute and second countdown from the shared middle layout is used;
            // the flash-sale time label is hidden.
            ViewFinder.findView(mCardTiltle.getMiddleCustomView(), R.id.feed_today_flash_sale_time).setVisibility(View.GONE);

            mCountDownHour = (TextView) ViewFinder.findView(mCardTiltle.getMiddleCustomView(), R.id.feed_countdown_hour);
            mCountDownMin = (TextView) ViewFinder.findView(mCardTiltle.getMiddleCustomView(), R.id.feed_countdown_minute);
            mCountDownSec = (TextView) ViewFinder.findView(mCardTiltle.getMiddleCustomView(), R.id.feed_countdown_second);
            mCountDownll = ViewFinder.findView(mCardTiltle.getMiddleCustomView(), R.id.feed_countdown_ll);

            // Must run after the three countdown TextViews are bound, because startCountDown
            // returns early while any of them is null.
            startCountDown();
            statColumnExposure();
            exposure("" + bookItem.bookId);
        }
    }

    private void setTitleRightMsg(int count) {

        UnifyCardTitle mCardTiltle = (UnifyCardTitle) ViewFinder.findView(getCardRootView(), R.id.card_title);
        mCardTiltle.setTitle("新书预约");

        // A count of zero hides the whole right part; any other count shows 'N people have already
        // reserved' without the right icon.
        if (count != 0) {
            mCardTiltle.setRightText("已有" + count +"人预约");
            mCardTiltle.setRightIconVisibility(View.GONE);
        }
        else {
            mCardTiltle.setRightPartVisibility(View.GONE);
        }
    }

    public void startCountDown() {
        // Without the bound views there is nothing to tick, so attachView has to bind them first.
        if (mCountDownHour == null || mCountDownMin == null || mCountDownSec == null) {
            return;
        }

        // The handler and the attach-state listener are created only once; later calls just
        // restart the countdown.
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper()) {
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    // Each message carries the remaining whole seconds; a tick displays them and
                    // posts itself again one second later with one less, until 0 hides the
                    // countdown block.
                    long totaltime = msg.getData().getLong("time");
                    if (totaltime != 0) {
                        formatLongToTimeStr(totaltime);
                        mCountDownHour.setText(mHourString);
                        mCountDownMin.setText(mMinString);
                        mCountDownSec.setText(mSecString);
                        Message message = Message.obtain();
                        Bundle bundle = new Bundle();
                        bundle.putLong("time", totaltime - 1);
                        message.setData(bundle);
                        handler.sendMessageDelayed(message, 1000);
                    } else if (totaltime == 0) {
                        if (mCountDownll != null)
                            mCountDownll.setVisibility(View.GONE);
                    }
                }

            };
            View rootView = getCardRootView();
            if (rootView != null) {
                // Pauses the countdown while the card view is off the window and restarts it from
                // the end time when the view comes back.
                rootView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                    @Override
                    public void onViewAttachedToWindow(View v) {
                        startCountDown();
                    }

                    @Override
                    public void onViewDetachedFromWindow(View v) {
                        // Drops queued ticks so that no updates run while the view is off the
                        // window.
                        handler.removeCallbacksAndMessages(null);
                    }
                });
            }
        }
        // Clears any tick chain already running, so a restart never leaves two chains counting
        // down at once.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }

        Message message = Message.obtain();

        long currentTimestamp = System.currentTimeMillis(); // 单位毫秒

        // Recomputing from the wall clock on every start corrects drift from late ticks and from
        // time spent detached.
        long remainTime = mEndTime - currentTimestamp;

        // With under one second left, the countdown is hidden instead of showing a zero time.
        if (remainTime < 1000) {
            if (mCountDownll != null) {
                mCountDownll.setVisibility(View.GONE);
            }
            return;
        }

        if (mCountDownll != null) {
            mCountDownll.setVisibility(View.VISIBLE);
        }

        Bundle bundle = new Bundle();
        // Whole seconds, truncated: for example, 3725900 ms remaining starts the display at 3725
        // seconds.
        bundle.putLong("time", remainTime / 1000);
        message.setData(bundle);
        handler.sendMessageDelayed(message, 0);
    }

    /**
     * Splits seconds into hours, minutes and seconds, each zero-padded to two digits. For example,
     * 3725 gives minute 62 and second 5, then hour 1 and minute 2, so the display is 01, 02, 05.
     * Hours are not capped, so 100 or more hours print three digits.
     */
    private void formatLongToTimeStr(long l) {
        long hour = 0;
        long minute = 0;

        if (l >= 60) {
            minute = l / 60;
            l %= 60;
        }
        if (minute >= 60) {
            hour = minute / 60;
            minute %= 60;
        }
        this.mHourString = hour < 10 ? "0" + hour : "" + hour;
        this.mMinString = minute < 10 ? "0" + minute : "" + minute;
        this.mSecString = l < 10 ? "0" + l : "" + l;
    }

    @Override
    public int getResLayoutId() {
        return R.layout.qr_card_layout_single_book;
    }

    private void runOnMainThread(Runnable runnable) {
        // Skips the work silently when the card has no event listener or no activity.
        if (getEvnetListener() != null && getEvnetListener().getFromActivity() != null) {
            getEvnetListener().getFromActivity().runOnUiThread(runnable);
        }
    }

    private void changeButtonState(boolean canClick, String desc) {
        if (canClick) {
            // The same desc labels the button in both states; only the enabled flag and the state
            // code differ.
            buttonModel.setState(true, desc, 11);
        }
        else {
            buttonModel.setState(false, desc, 12);
        }
        SingleBookItemView singleBookItemView = (SingleBookItemView) ViewFinder.findView(getCardRootView(), R.id.single_book_content);
        if (singleBookItemView!=null) {
            singleBookItemView.refreshBottomComponent();
        }

    }

    /**
     * Parses the book fields from the card JSON and, as side effects, sets the outer mEndTime and
     * buttonModel used by the countdown and by the button updates.
     */
    public class BookItem extends BaseItem2 {

        public String coverUrl;
        public int appointmentCount;
        public long bookId;
        public long endTime;

        public String pushName;
        public int reservationId;

        public BookItem() {

        }

        @Override
        public void parseData(JSONObject json) {
            if (json != null) {
                coverUrl = json.optString("cover");
                endTime = json.optLong("endTime");
                // The reservation count comes from the capitalized 'Number' key and defaults to 0.
                appointmentCount = json.optInt("Number", 0);
                json.optString("startTime");
                json.optString("qurl");
                json.optInt("isReservation", 0);
                bookId = json.optLong("bid");
                json.optString("title");
                pushName = json.optString("pushName");
                reservationId = json.optInt("reservationId");

                mEndTime = endTime;

                BookViewData old = new BookViewData(String.valueOf(bookId));
                // The push name, not the title key, is shown as the book's title.
                old.title = pushName;
                old.coverUrl = coverUrl;
                buttonModel = new ButtonBottomData();
                buttonModel.value = 7;
                // The button's left text says that a reserved book is added to the shelf
                // automatically once it is published.
                buttonModel.buttonLeftDesc = "预约后，本书上架自动加书架";
                old.bottomData = buttonModel;
                this.viewData = old;
            }
        }
    }


    private void goOrder() {
        // The request is keyed by reservationId, not by the book id.
        NewBookAppointmentTask task = new NewBookAppointmentTask(String.valueOf(bookItem.reservationId), new ProtocolTaskListener() {
            @Override
            public void onConnectionError(ReaderProtocolTask task, Exception e) {
                runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        ReaderToast.makeText(ReaderApplication.getApp(), ReaderApplication.getApp().getResources().getString(R.string.net_not_available), Toast.LENGTH_SHORT).show();
                        // A connection error re-enables the button so the user can try again.
                        changeButtonState(true, "预约");
                    }
                });
            }

            @Override
            public void onConnectionRecieveData(ReaderProtocolTask task, String responseData, long dataLength) {
                try {
                    JSONObject jsonResponse = new JSONObject(responseData);
                    int result = jsonResponse.optInt("code", -1);
                    String message = jsonResponse.optString("msg");

                    // Code 0 means the book was reserved now, and the message 'already reserved'
                    // means it was reserved before. Anything else counts as failure, including a
                    // missing code, which defaults to -1. A body that isn't JSON is only logged
                    // and leaves the button as it was.
                    if (result == 0) {
                        hasBookToOrder();
                    } else if (message.equals("已预约")) {
                        hadBookToOrder();
                    } else {
                        anyFailed();
                    }
                } catch (Exception e) {
                    Logger.e("Error", e.getMessage());
                }
            }
        });
        ReaderTaskExecutor.getInstance().execute(task);
    }

    private void anyFailed() {
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                ReaderToast.makeText(ReaderApplication.getApp(), ReaderApplication.getApp().getResources().getString(R.string.author_edit_fenda_server_error), Toast.LENGTH_SHORT).show();
                changeButtonState(true, "预约");
            }
        });
    }

    private void hadBookToOrder() {
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                changeButtonState(false, "已预约");
            }
        });
    }

    private void hasBookToOrder() {
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                ReaderToast.makeText(ReaderApplication.getApp(), ReaderApplication.getApp().getResources().getString(R.string.limit_free_book_appointment_order_tip), Toast.LENGTH_SHORT).show();
                changeButtonState(false, "已预约");

                // Pre-increment, so the title shows the count including this reservation; for
                // example, 12 becomes 'already 13 people'.
                setTitleRightMsg(++bookItem.appointmentCount);
            }
        });
    }

}
