/*
 * Tracks a reader's pay page through a PayState. PayState holds an integer status, the status
 * before it, and book, chapter and online-read details, alongside the listeners and view that
 * react to them. At status 999, the key and touch checks return false, and markPayPageShown moves
 * the status to 1007. setStatus records the previous status and tells the pay action listener only
 * when the value changes. Handler message 300027 forwards its arg1 to the status listener instead.
 * The pay view, when set, receives touches and gets the pay action listener as its click listener.
 */
package unnamed;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.qq.reader.appconfig.Config;
import com.qq.reader.common.protocol.ReadOnline;
import com.qq.reader.readengine.kernel.PageIndex;
import com.qq.reader.readengine.turnpage.animation.AnimationProvider;
import com.tencent.util.WeakReferenceHandler;

public class PayPageController implements Handler.Callback {
    /**
     * Replaced wholesale by initState; getStatus and the intercept checks read it without a null
     * check, and the constructor guarantees it is set.
     */
    public PayState state;
    public PayActionListener payListener = null;
    public PayPageView payView;
    public WeakReferenceHandler handler;
    public StatusListener statusListener = null;
    public int counter = 0;

    public PayPageController() {
        // The handler is given this controller as its callback, and the initial state starts at
        // status 999.
        this.handler = new WeakReferenceHandler(this);
        initState();
    }

    public void setPayView(PayPageView payView) {
        this.payView = payView;
    }

    public void initState() {
        state = new PayState();
    }

    /** The user's balance the last pay page answer told (null before one came). */
    public BalanceInfo2 getBalanceInfo() {
        if (state == null || state.getReadOnlineResult() == null) {
            return null;
        }
        // A new BalanceInfo2 is built on each call, copying balance and voucher info from the read
        // result.
        BalanceInfo2 info = new BalanceInfo2();
        info.bookCoinCount = state.getReadOnlineResult().balance;
        info.voucherInfo = state.getReadOnlineResult().voucherInfo;
        return info;
    }

    public int getPreviousStatus() {
        return this.state.getPreviousStatus();
    }

    public PayState getState() {
        return this.state;
    }

    public WeakReferenceHandler getHandler() {
        return this.handler;
    }

    public int getStatus() {
        return this.state.getStatus();
    }

    public void incrementCounter() {
        counter++;
    }

    /**
     * False only while the status is 999.
     */
    public boolean isStatusValid() {
        return getStatus() != 999;
    }

    @Override
    public boolean handleMessage(Message message) {
        switch (message.what) {
            case 300027:
                if (this.statusListener != null) {
                    this.statusListener.onStatusChanged(message.arg1);
                }
                return false;
            default:
                return false;
        }
    }

    /**
     * Only status 1000 can consume a key. In that state, back (4) returns the listener's
     * loadingCancelled result, or true without a listener. Volume keys 24 and 25 return false only
     * when volume page turning is off, and every other key returns true.
     */
    public boolean shouldInterceptKey(int keyCode, KeyEvent event) {
        if (this.state.getStatus() == 999) {
            return false;
        }
        // While loading, back cancels the load and volume keys pass through unless they turn pages
        if (this.state.getStatus() == 1000) {
            if (keyCode == 4) {
                if (this.payListener != null) {
                    return this.payListener.loadingCancelled();
                }
            } else if ((keyCode == 25 || keyCode == 24) && !Config.UserConfig.isVolumeKeyTurnPage(ReaderApplication.getApp())) {
                return false;
            }
            return true;
        }
        return false;
    }

    /**
     * At status 1000, touches are swallowed unless a page-turn animation is running. At other
     * statuses except 999, the pay view's dispatchTouchEvent decides, and the result is false when
     * no view is set.
     */
    public boolean shouldInterceptTouch(MotionEvent event, AnimationProvider provider) {
        if (this.state.getStatus() == 999) {
            return false;
        }
        if (this.state.getStatus() == 1000) {
            return !provider.isAnimationRunning();
        }
        return this.payView != null && this.payView.dispatchTouchEvent(event);
    }

    /**
     * Writes the status through writeStatus, so previousStatus stays unchanged and no listener is
     * notified, unlike setStatus.
     */
    public void markPayPageShown() {
        if (PayState.readStatus(this.state) == 999) {
            PayState.writeStatus(this.state, 1007);
        }
    }

    /**
     * Holder of the pay page's current data. Chapter queries read through readOnlineResult and
     * fall back to null or 0 when it, or its chapter pay info, is missing.
     */
    public static class PayState {
        public String chapterId = "";
        public String bookId;
        /**
         * Both status and previousStatus start at 999; setStatus shifts the old status into
         * previousStatus.
         */
        public int status = 999;
        public String payMessage = "";
        public String payTitle = "";
        public PageIndex pageIndex = PageIndex.current;
        public int discountType;
        public ReadOnline.ReadOnlineResult readOnlineResult;
        public int previousStatus = 999;
        public int chapterIndex;
        public PayOption payOption;
        public boolean autoPaying;
        public ReadPosition payInfo;
        public String bookName;
        public String chapterName;
        public int code;
        public int rentPrice;
        public int rentDays;
        public Feedback feedback;

        /** A prompt the pay page shows for feedback (an idea about the book). */
        public static class Feedback {
            public FeedbackTrigger trigger;

            public FeedbackTrigger getTrigger() {
                return trigger;
            }
        }

        public void setBookName(String bookName) {
            this.bookName = bookName;
        }

        public String getBookName() {
            return bookName;
        }

        public void setChapterName(String chapterName) {
            this.chapterName = chapterName;
        }

        public String getChapterName() {
            return chapterName;
        }

        /** The error code of a failed chapter load (status 1009). */
        public void setCode(int code) {
            this.code = code;
        }

        public int getCode() {
            return code;
        }

        /** True when this chapter is bought alone (not the whole book). */
        public boolean isChapterPurchase() {
            // A missing read result also counts as a chapter purchase.
            return readOnlineResult == null || !readOnlineResult.isBookNeedBuy();
        }

        public int getRentPrice() {
            return rentPrice;
        }

        public int getRentDays() {
            return rentDays;
        }

        public Feedback getFeedback() {
            return feedback;
        }

        public void setReadOnlineResult(ReadOnline.ReadOnlineResult readOnlineResult) {
            this.readOnlineResult = readOnlineResult;
        }

        public PayState() {
            // This runs after the field initializers, so previousStatus ends as 999 too.
            setStatus(999);
        }

        /**
         * Raw static access to status that skips the previousStatus bookkeeping; writeStatus
         * returns the value it stored.
         */
        public static int readStatus(PayState status) {
            return status.status;
        }

        public static int writeStatus(PayState status, int value) {
            status.status = value;
            return value;
        }

        /**
         * Calling this with the current value still overwrites previousStatus with it; the
         * controller's setStatus avoids that by checking for a change first.
         */
        public void setStatus(int status) {
            this.previousStatus = this.status;
            this.status = status;
        }

        public void setPayTitle(String payTitle) {
            this.payTitle = payTitle;
        }

        public void setPayMessage(String message) {
            this.payMessage = message;
        }

        public void setBookId(String bookId) {
            this.bookId = bookId;
        }

        public void setChapterId(String chapterId) {
            this.chapterId = chapterId;
        }

        /**
         * Like getNextChapter, returns null when there is no read result or no chapter pay info.
         */
        public ChapterInfo getPrevChapter() {
            return this.readOnlineResult == null || this.readOnlineResult.getChapterPayInfo() == null ? null : this.readOnlineResult.getChapterPayInfo().getPrevChapter();
        }

        public ChapterInfo getNextChapter() {
            return this.readOnlineResult == null || this.readOnlineResult.getChapterPayInfo() == null ? null : this.readOnlineResult.getChapterPayInfo().getNextChapter();
        }

        public String getChapterId() {
            return this.chapterId;
        }

        public int getDiscountType() {
            return this.discountType;
        }

        public PageIndex getPageIndex() {
            return this.pageIndex;
        }

        public ReadPosition getPayInfo() {
            return this.payInfo;
        }

        public int getChapterIndex() {
            return this.chapterIndex;
        }

    /**
     * The status before the last setStatus call; writeStatus does not update it.
     */
    public int getPreviousStatus() {
            return this.previousStatus;
        }

        public ReadOnline.ReadOnlineResult getReadOnlineResult() {
            return this.readOnlineResult;
        }

        /**
         * Like getChapterFlag, returns 0 when no chapter pay info is available.
         */
        public int getChapterType() {
            return (this.readOnlineResult == null || this.readOnlineResult.getChapterPayInfo() == null) ? 0 : this.readOnlineResult.getChapterPayInfo().getChapterType();
        }

        public int getChapterFlag() {
            return (this.readOnlineResult == null || this.readOnlineResult.getChapterPayInfo() == null) ? 0 : this.readOnlineResult.getChapterPayInfo().getChapterFlag();
        }

        public PayOption getPayOption() {
            return this.payOption;
        }

        public int getStatus() {
            return this.status;
        }

        public String getPayTitle() {
            return this.payTitle;
        }

        public String getPayMessage() {
            return this.payMessage;
        }

        public String getBookId() {
            return this.bookId;
        }

        /**
         * False when there is no read result.
         */
        public boolean hasFreeRead() {
            return this.readOnlineResult != null && this.readOnlineResult.isFreeRead();
        }

        public boolean hasPayOption() {
            return this.payOption != null;
        }

        public boolean isAutoPaying() {
            return this.autoPaying;
        }

        public void setDiscountType(int discountType) {
            this.discountType = discountType;
        }

        public void setPageIndex(PageIndex pageIndex) {
            this.pageIndex = pageIndex;
        }

        public void setPayInfo(ReadPosition payInfo) {
            this.payInfo = payInfo;
        }

        public void setChapterIndex(int chapterIndex) {
            this.chapterIndex = chapterIndex;
        }
    }


    public void onChapterChanged(int chapterIndex){

    }

    /**
     * Passes the index on as the pay view's text size; does nothing without a view.
     */
    public void updateViewStatus(int index) {
        if (this.payView != null) {
            this.payView.setTextSize(index);
        }
    }
        /**
         * Repeating the current status neither fires payPageStatusChanged nor overwrites
         * previousStatus.
         */
        public void setStatus(int status) {
        if (PayState.readStatus(this.state) != status) {
            this.state.setStatus(status);
            if (this.payListener != null) {
                this.payListener.payPageStatusChanged();
            }
        }
    }

    /**
     * Receives the status carried in arg1 of message 300027.
     */
    public interface StatusListener {
        void onStatusChanged(int status);
    }

    public void setStatusListener(StatusListener listener) {
        this.statusListener = listener;
    }


    /**
     * loadingCancelled's result decides whether back is consumed while the status is 1000.
     */
    public static interface PayActionListener {
        boolean loadingCancelled();

        void charge();

        void downloadChapter();

        void payPageStatusChanged();

        void onPayByAd(BaseStatus baseStatus);

        void purchaseChapter();



        void onSerial();

        void onShowSecondBtn(BaseStatus buttonStatus);

        void onPayPageEvent(int eventId);

        Activity getFromActivity();
    }

    /**
     * A view set later through setPayView does not receive this listener as its click listener, so
     * call setPayView first.
     */
    public void setListener(PayActionListener l) {
        this.payListener = l;
        if (this.payView != null) {
            this.payView.setOnClickListener(l);
        }
    }

}
