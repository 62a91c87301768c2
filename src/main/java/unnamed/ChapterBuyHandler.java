/*
 * Keeps the buy state for one book and starts its purchase requests. Book data comes in through
 * handleMessage: code 21000 fills pageInfo, the chapter lists and the free range, and posts 1266
 * back through handler when isBuying is set, while 21001 posts 1267 for the error path. Price and
 * rank getters derive from pageInfo, and the buy methods start tasks whose answers reach a
 * BuyCallback through toPayCallback or toTaskListener.
 */
package unnamed;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.qq.reader.activity.ReaderPageActivity;
import com.qq.reader.common.readertask.ordinal.ReaderProtocolTask;
import com.qq.reader.common.readertask.protocol.BookBuyBookAgainTask;
import com.qq.reader.common.readertask.protocol.BookBuyChapterAgainTask;
import com.qq.reader.common.readertask.protocol.QueryUserBalanceTask;
import com.qq.reader.module.bookchapter.online.OnlineChapter;
import com.tencent.util.WeakReferenceHandler;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

public class ChapterBuyHandler implements Handler.Callback {
    /**
     * queryBalance fills this object in place: it is reset on a failed query and handed to
     * onBalanceUpdated on success.
     */
    public BalanceInfo2 balanceInfo;
    public BuyCallback2 callback;
    /**
     * Holds the last non-empty list given to setChapters; paidChapters and selectedIds are rebuilt
     * from it in the same order, keeping only chapters not marked free.
     */
    public List<OnlineChapter> chapters;
    public int count;
    public List<OnlineChapter> paidChapters;
    public BookInfo2 pageInfo;
    public String orderId;
    /**
     * Holds the ids of the paid chapters; setChapters refills it and markBought empties it.
     * selectedIdsCopy is what getSelectedIds returns and what isSelectionSame compares against.
     */
    public List<Integer> selectedIds;
    public int userBalance;
    public int freeStart;
    public int freeEnd;
    public int cost;
    public int batchIndex;
    public int status;
    public WeakReferenceHandler handler;
    /**
     * Stays -1 until a 21000 message meets the gift condition or setGiftCount is called.
     */
    public int giftCount = -1;
    /**
     * handleMessage clears it only when the ReaderPageActivity's cancelAllBuyProgress returns
     * true.
     */
    public boolean isBuying = false;
    public List<Integer> selectedIdsCopy;

    public ChapterBuyHandler(BuyCallback2 callback) {
        this.balanceInfo = new BalanceInfo2();
        this.callback = callback;
        // Built with this as its callback; handleMessage posts codes 1266 and 1267 through it.
        this.handler = new WeakReferenceHandler(this);
        this.chapters = new ArrayList();
        this.selectedIds = new ArrayList();
        this.paidChapters = new ArrayList();
        this.selectedIdsCopy = new ArrayList();
    }

    public int getIndex() {
        return this.batchIndex;
    }

    public String getFirstChapterName() {
        // Returns an empty string when there are no paid chapters or the first entry is null;
        // getLastChapterName does the same for the last entry.
        if (this.paidChapters == null || this.paidChapters.size() <= 0) {
            return "";
        }
        OnlineChapter onlineChapter = this.paidChapters.get(0);
        if (onlineChapter != null) {
            return onlineChapter.getChapterName();
        }
        return "";
    }

    public List<Integer> getSelectedIds() {
        return this.selectedIdsCopy;
    }

    public String getLastChapterName() {
        if (this.paidChapters == null || this.paidChapters.size() <= 0) {
            return "";
        }
        OnlineChapter onlineChapter = this.paidChapters.get(this.paidChapters.size() - 1);
        if (onlineChapter != null) {
            return onlineChapter.getChapterName();
        }
        return "";
    }

    public List<OnlineChapter> getPaidChapters() {
        return this.paidChapters;
    }

    public BookInfo2 getPageInfo() {
        return this.pageInfo;
    }

    @Override
    public boolean handleMessage(Message message) {
        Logger2.log(message.what);
        switch (message.what) {
            case 1266:
                // Code 1266 calls onBuyInfoReady only when the callback's screen is an open
                // ReaderPageActivity whose cancelAllBuyProgress returns true; otherwise nothing
                // happens and isBuying stays set.
                Activity buyActivity = this.callback.getActivity();
                if (buyActivity != null && !buyActivity.isFinishing() && (buyActivity instanceof ReaderPageActivity)) {
                    if (((ReaderPageActivity) buyActivity).cancelAllBuyProgress()) {
                        this.callback.onBuyInfoReady();
                        this.isBuying = false;
                        break;
                    }
                }
                break;
            case 1267:
                // Uses the same gate as 1266, but shows a toast instead of calling onBuyInfoReady.
                Activity errorActivity = this.callback.getActivity();
                if (errorActivity != null && !errorActivity.isFinishing() && (errorActivity instanceof ReaderPageActivity)) {
                    if (((ReaderPageActivity) errorActivity).cancelAllBuyProgress()) {
                        ReaderToast.makeText(ReaderApplication.getContext(), "出错了，请稍后重试", 0).show();
                        this.isBuying = false;
                        break;
                    }
                }
                break;
            case 21000:
                // The book arrives in obj as BookInfo3; a null obj or an arg2 of 4 skips the whole
                // update, including the pending-buy follow-up.
                if (!(message.obj == null || message.arg2 == 4)) {
                    BookInfo3 bookInfo3 = (BookInfo3) message.obj;
                    if (bookInfo3 != null) {
                        List<OnlineChapter> list = bookInfo3.getChapters();
                        // A null or empty chapter list keeps the chapters from the previous
                        // message.
                        if (list != null && list.size() > 0) {
                            setChapters(bookInfo3.getChapters());
                        }
                        this.pageInfo = bookInfo3.getPageInfo();
                        setTitle(this.pageInfo.getGenre());
                        setIndex(bookInfo3.getIndex());
                        // The free range is taken from the page info's last-read chapter and page
                        // size as they stand.
                        setFreeStart(this.pageInfo.getLastReadChapter());
                        setFreeEnd(this.pageInfo.getPageSize());
                        setMessage(bookInfo3.getMessage());
                        // The gift count is taken from the status only when the modify time equals
                        // this fixed value and the status is positive; otherwise giftCount keeps
                        // its earlier value.
                        if (bookInfo3.getPageInfo().getModifyTime() == 2000000804L && bookInfo3.getPageInfo().getStatus() > 0) {
                            int gift = bookInfo3.getPageInfo().getStatus();
                            this.giftCount = gift;
                            setGiftCount(gift);
                        }
                        if (bookInfo3.getPageInfo().getModifyTime() == 2000000804L && bookInfo3.getPageInfo().getStatus() > 0) {
                            this.giftCount = bookInfo3.getPageInfo().getStatus();
                        }
                    }
                    // When a buy is pending, 1266 is posted so that the refreshed data is reported
                    // through onBuyInfoReady.
                    if (this.isBuying) {
                        this.handler.sendEmptyMessage(1266);
                        break;
                    }
                }
                break;
            case 21001:
                // Code 21001 only posts 1267, so the error path runs as a separate message.
                this.handler.sendEmptyMessage(1267);
                break;
        }
        return true;
    }

    public int getCount() {
        return this.count;
    }

    public String getOrderId() {
        return this.orderId;
    }

    public int getCost() {
        return this.cost;
    }

    public int getStatus() {
        return this.status;
    }

    public int getUserBalance() {
        return this.userBalance;
    }

    public int getGiftCount() {
        return this.giftCount;
    }

    public BalanceInfo2 getBalanceInfo() {
        return this.balanceInfo;
    }

    public int getFreeStart() {
        return this.freeStart;
    }

    public int getFreeEnd() {
        return this.freeEnd;
    }

    public boolean isSelectionSame() {
        // Compares without regard to order: the sizes must match and each id in selectedIds must
        // occur in selectedIdsCopy. Duplicates are not counted, so [1,1,2] against [1,2,2] returns
        // true.
        if (this.selectedIds.size() != this.selectedIdsCopy.size()) {
            return false;
        }
        Iterator<Integer> it = this.selectedIds.iterator();
        while (it.hasNext()) {
            if (!this.selectedIdsCopy.contains(it.next())) {
                return false;
            }
        }
        return true;
    }

    public static BalanceInfo2 getBalance(ChapterBuyHandler handler) {
        return handler.balanceInfo;
    }

    public static BuyCallback2 getCallback(ChapterBuyHandler handler) {
        return handler.callback;
    }

    public void setTitle(String title) {
    }

    public void setMessage(String str) {
    }

    public void setGiftCount(int count) {
        this.giftCount = count;
    }

    public void queryBalance(String callerTag) {
        // onError only resets the balance and does not tell the callback; onBalanceLoaded copies
        // into balanceInfo and passes that same object to onBalanceUpdated.
        QueryUserBalanceTask queryUserBalanceTask = new QueryUserBalanceTask(new QueryUserBalanceTask.Callback() {
            @Override
            public void onError() {
                ChapterBuyHandler.getBalance(ChapterBuyHandler.this).reset();
            }

            @Override
            public void onBalanceLoaded(BalanceInfo2 balanceInfo2) {
                ChapterBuyHandler.getBalance(ChapterBuyHandler.this).copyFrom(balanceInfo2);
                ChapterBuyHandler.getCallback(ChapterBuyHandler.this).onBalanceUpdated(ChapterBuyHandler.getBalance(ChapterBuyHandler.this));
            }
        }, callerTag, 0);
        ReaderTaskExecutor.getInstance().execute(queryUserBalanceTask);
    }

    public void setFreeStart(int freeStart) {
        this.freeStart = freeStart;
    }

    public void setFreeEnd(int freeEnd) {
        this.freeEnd = freeEnd;
    }

    public void setIndex(int index) {
        this.batchIndex = index;
    }

    public void setChapters(List<OnlineChapter> list) {
        // A null or empty list changes nothing, so the old chapters, selection and paid list stay.
        // Otherwise all three are rebuilt: chapters 1 (free), 2 and 3 give selectedIds [2, 3] and
        // paidChapters holding chapters 2 and 3.
        if (list != null && list.size() > 0) {
            this.chapters.clear();
            this.chapters.addAll(list);
            this.selectedIds.clear();
            this.paidChapters.clear();
            for (OnlineChapter onlineChapter : this.chapters) {
                if (!onlineChapter.getBooleanIsFree()) {
                    this.selectedIds.add(Integer.valueOf(onlineChapter.getChapterId()));
                    this.paidChapters.add(onlineChapter);
                }
            }
        }
    }

    /** The price of all the book's paid chapters (the book's answer gives it). */
    public int getFullPrice() {
        // Throws NullPointerException until pageInfo is set; the same holds for every
        // pageInfo-based getter and buy method below.
        return this.pageInfo.fullPrice;
    }

    /** The price of the paid chapters the user has not bought. */
    public int getUnpaidPrice() {
        return this.pageInfo.unpaidPrice;
    }

    /** What the user already paid for chapters of the book; a whole-book order costs that less. */
    public int getDeduction() {
        // A full price of 500 and an unpaid price of 300 give a deduction of 200. After markBought
        // the unpaid price is 0, so the deduction equals the full price.
        return getFullPrice() - getUnpaidPrice();
    }

    public int getMainDiscountRate() {
        return this.pageInfo.getMainDiscount();
    }

    /** The unbought chapters at the main discount, e.g. 200 at 80 gives 160. */
    public int getMainDiscountPrice() {
        return getUnpaidPrice() * this.pageInfo.getMainDiscount() / 100;
    }

    public int getSecondDiscountPrice() {
        // Works like the main discount, using the second rate; integer division truncates, so 199
        // at 85 gives 16915 / 100 = 169.
        return getUnpaidPrice() * this.pageInfo.getSecondDiscount() / 100;
    }

    public int getThirdDiscountPrice() {
        // Uses the third rate, truncated the same way.
        return getUnpaidPrice() * this.pageInfo.getThirdDiscount() / 100;
    }

    /** The book's place on the whole-order rank (1 to 100 ranked). */
    public int getRank() {
        return this.pageInfo.buyRank;
    }

    public int getRankDiffCount() {
        return this.pageInfo.buyRankDiffCount;
    }

    /** 0 the published books' rank, 1 the male readers', 2 the female readers'. */
    public int getRankType() {
        return this.pageInfo.buyRankType;
    }

    public String getRankTip() {
        return this.pageInfo.buyRankTip;
    }

    /** Orders the whole book (BuyTask); the answer goes to buyCallback. */
    public void buyAll(BuyCallback buyCallback) {
        BuyTask buyTask = new BuyTask(ReaderApplication.getContext(), String.valueOf(this.pageInfo.getBookId()));
        // toPayCallback reduces the task's pay result to success or failure.
        buyTask.setCallback(toPayCallback(buyCallback));
        buyTask.start();
    }

    /** Orders all the unbought chapters (chapter type 1) at price, the discounted price the user chose. */
    public void buyAllWithPrice(BuyCallback buyCallback, final int price) {
        // This anonymous subclass overrides buildUrl so the request carries the price; a price of
        // 160 appends "&price=160".
        BuyTask buyTask = new BuyTask(ReaderApplication.getContext(), String.valueOf(this.pageInfo.getBookId())) {
            @Override
            public String buildUrl() {
                return super.buildUrl() + "&price=" + price;
            }
        };
        buyTask.setChapterType(1);
        buyTask.setCallback(toPayCallback(buyCallback));
        buyTask.start();
    }

    /** Orders count more copies of the paid chapters, at their full price each. */
    public void buyChaptersAgain(int count, BuyCallback buyCallback) {
        // The range runs from the first to the last paid chapter in list order, with both ends 0
        // when there are none. The total charged is getFullPrice() times count, so 300 for 2
        // copies gives 600.
        int startCid = this.paidChapters.isEmpty() ? 0 : this.paidChapters.get(0).getChapterId();
        int endCid = this.paidChapters.isEmpty() ? 0 : this.paidChapters.get(this.paidChapters.size() - 1).getChapterId();
        ReaderTaskExecutor.getInstance().execute(new BookBuyChapterAgainTask(String.valueOf(this.pageInfo.getBookId()),
                this.pageInfo.getSaleType(), getFullPrice() * count, startCid, endCid, count, toTaskListener(buyCallback)));
    }

    /** Orders count more copies of the whole book, at the book's price each. */
    public void buyBookAgain(int count, BuyCallback buyCallback) {
        // The total is the book price times count, so a price of 100 and a count of 3 give 300.
        ReaderTaskExecutor.getInstance().execute(new BookBuyBookAgainTask(String.valueOf(this.pageInfo.getBookId()),
                this.pageInfo.getSaleType(), count, this.pageInfo.getBookPrice() * count, toTaskListener(buyCallback)));
    }

    /** The whole book bookId was bought: none of its chapters is left to buy. */
    public void markBought(long bookId) {
        // A different id changes nothing. Setting unpaidPrice to 0 zeroes the three discount
        // prices, and clearing selectedIds makes isSelectionSame true only if selectedIdsCopy is
        // empty too.
        if (this.pageInfo.getBookId() == bookId) {
            this.pageInfo.unpaidPrice = 0;
            this.selectedIds.clear();
        }
    }

    public PayCallback toPayCallback(final BuyCallback buyCallback) {
        // The PayResult is ignored, and the callback runs on whatever thread delivers the pay
        // result, unlike tell, which posts to the screen's thread.
        return new PayCallback() {
            @Override
            public void onPaySuccess(PayResult result) {
                buyCallback.onBuySuccess();
            }

            @Override
            public void onPayFailed(PayResult result) {
                buyCallback.onBuyFail();
            }
        };
    }

    /**
     * The order's answer {"code":0} is bought, any other answer or a failed connection is not;
     * told on the screen's thread while the screen is open.
     */
    public ProtocolTaskListener toTaskListener(final BuyCallback buyCallback) {
        return new ProtocolTaskListener() {
            @Override
            public void onConnectionError(ReaderProtocolTask readerProtocolTask, Exception exception) {
                Logger2.log(exception);
                tell(buyCallback, false);
            }

            @Override
            public void onConnectionRecieveData(ReaderProtocolTask readerProtocolTask, String data, long time) {
                Logger2.log(data);
                int code;
                try {
                    // Non-JSON data and a missing code both fall back to -1, which counts as a
                    // failure.
                    code = new JSONObject(data).optInt("code", -1);
                } catch (Exception e) {
                    code = -1;
                }
                tell(buyCallback, code == 0);
            }
        };
    }

    public void tell(final BuyCallback buyCallback, final boolean bought) {
        // The screen comes from the handler's own callback, not from buyCallback; with no open
        // screen, buyCallback gets neither call.
        Activity activity = this.callback.getActivity();
        if (activity != null && !activity.isFinishing()) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (bought) {
                        buyCallback.onBuySuccess();
                    } else {
                        buyCallback.onBuyFail();
                    }
                }
            });
        }
    }
}
