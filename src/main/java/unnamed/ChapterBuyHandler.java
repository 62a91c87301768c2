package unnamed;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.qq.reader.activity.ReaderPageActivity;
import com.qq.reader.common.readertask.protocol.QueryUserBalanceTask;
import com.qq.reader.module.bookchapter.online.OnlineChapter;
import com.tencent.util.WeakReferenceHandler;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Runs buy-flow messages through its handler and tracks chapters, the paid chapters selected for
 * purchase, and the balance.
 */
public class ChapterBuyHandler implements Handler.Callback {
    public BalanceInfo2 balanceInfo;
    public BuyCallback2 callback;
    public List<OnlineChapter> chapters;
    public int count;
    public List<OnlineChapter> paidChapters;
    public BookInfo2 pageInfo;
    public String orderId;
    public List<Integer> selectedIds;
    public int userBalance;
    public int freeStart;
    public int freeEnd;
    public int cost;
    public int batchIndex;
    public int status;
    public WeakReferenceHandler handler;
    public int giftCount = -1;
    public boolean isBuying = false;
    public List<Integer> selectedIdsCopy;

    public ChapterBuyHandler(BuyCallback2 callback) {
        this.balanceInfo = new BalanceInfo2();
        this.callback = callback;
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
        if (this.paidChapters == null || this.paidChapters.size() <= 0) {
            return "";
        }
        OnlineChapter onlineChapter = this.paidChapters.get(0);
        if (onlineChapter != null) {
            return onlineChapter.getChapterName();
        }
        return "";
    }

    /**
     * Returns the copy list, which isSelectionSame compares against selectedIds.
     */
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

    /**
     * 21001 is relayed as 1267. 21000 may queue 1266. Always returns true, so every message counts
     * as handled.
     */
    @Override
    public boolean handleMessage(Message message) {
        Logger2.log(message.what);
        switch (message.what) {
            // Finishes only for a live ReaderPageActivity whose cancelAllBuyProgress returns true.
            // Otherwise isBuying stays set.
            case 1266:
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
                // Messages without obj, or with arg2 == 4, are ignored.
                if (!(message.obj == null || message.arg2 == 4)) {
                    BookInfo3 bookInfo3 = (BookInfo3) message.obj;
                    if (bookInfo3 != null) {
                        List<OnlineChapter> list = bookInfo3.getChapters();
                        // An empty chapter list keeps the previous chapters and selection.
                        if (list != null && list.size() > 0) {
                            setChapters(bookInfo3.getChapters());
                        }
                        // getPageInfo must not return null here, or the lines below throw.
                        this.pageInfo = bookInfo3.getPageInfo();
                        setTitle(this.pageInfo.getGenre());
                        setIndex(bookInfo3.getIndex());
                        setFreeStart(this.pageInfo.getLastReadChapter());
                        setFreeEnd(this.pageInfo.getPageSize());
                        setMessage(bookInfo3.getMessage());
                        // The gift count changes only when both conditions hold. Otherwise it
                        // keeps its earlier value, initially -1.
                        if (bookInfo3.getPageInfo().getModifyTime() == 2000000804L && bookInfo3.getPageInfo().getStatus() > 0) {
                            int gift = bookInfo3.getPageInfo().getStatus();
                            this.giftCount = gift;
                            setGiftCount(gift);
                        }
                        if (bookInfo3.getPageInfo().getModifyTime() == 2000000804L && bookInfo3.getPageInfo().getStatus() > 0) {
                            this.giftCount = bookInfo3.getPageInfo().getStatus();
                        }
                    }
                    // When a purchase is pending, 1266 is posted so the flow finishes after this
                    // refresh, on a later loop turn.
                    if (this.isBuying) {
                        this.handler.sendEmptyMessage(1266);
                        break;
                    }
                }
                break;
            case 21001:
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

    /**
     * The comparison ignores order and checks only size and membership. [1,1,2] and [1,2,2]
     * therefore count as the same.
     */
    public boolean isSelectionSame() {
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

    /**
     * A failure resets the shared balance without telling the callback. Success copies the result
     * in, then notifies.
     */
    public void queryBalance(String callerTag) {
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

    /**
     * Null or empty lists are ignored. Non-free chapters fill both selectedIds and paidChapters in
     * list order, so the first and last names are those of paid chapters.
     */
    public void setChapters(List<OnlineChapter> list) {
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
}
