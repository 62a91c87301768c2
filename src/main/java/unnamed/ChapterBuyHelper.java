/*
 * Drives paid purchases of the reader host's book, either the whole book or its unbought chapters,
 * and reports each outcome to a BuyCallback on the host activity's UI thread. buyBook and
 * startChapterPay keep their callback in a field. They then start a pay task that reports back
 * through the PayCallback and ChapterPayListener methods at the end. The two retry methods instead
 * queue a protocol task whose own listener parses the JSON reply and calls the callback passed in.
 * The price getters compare the host's chapter list with its bought-chapter IDs, and
 * getUnboughtPrice also rebuilds the ID list that startChapterPay pays for.
 */
package unnamed;

import android.app.Activity;

import com.qq.reader.common.readertask.ordinal.ReaderProtocolTask;
import com.qq.reader.common.readertask.protocol.BookBuyBookAgainTask;
import com.qq.reader.common.readertask.protocol.BookBuyChapterAgainTask;
import com.qq.reader.cservice.buy.chapter.ChapterPayResult;
import com.qq.reader.cservice.onlineread.OnlineTag;
import com.qq.reader.module.bookchapter.online.OnlineChapter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * readerHost supplies the activity, the book, the chapter list, the bought IDs and the per-book
 * prices and rates. buyBookCallback is set only by buyBook and read by onPaySuccess and
 * onPayFailed. chapterBuyCallback is set only by startChapterPay and read by the three chapter-pay
 * result methods. The retry methods use their parameters and leave both fields unchanged.
 * selectedChapterIds is filled only as a side effect of getUnboughtPrice.
 */
public class ChapterBuyHelper implements ChapterPayListener, PayCallback {
    // 阅读器宿主
    private BuyCallback2 readerHost;
    // 购买图书任务回调
    private BuyCallback buyBookCallback;
    // 购买章节任务回调
    private BuyCallback chapterBuyCallback;
    // 未购买的收费章节ID
    private ArrayList<Integer> selectedChapterIds;
    /**
     * Replaced by a fresh task on each startChapterPay call that has a book tag; this object is
     * set as its listener.
     */
    private ChapterPayTask chapterPayTask;
    /**
     * The retry methods and startChapterPay start no task while this is null, and buyBook then
     * starts its task without a book ID.
     */
    private OnlineTag bookTag;

    public ChapterBuyHelper(BuyCallback2 readerHost) {
        this.readerHost = readerHost;
        // Created once; getUnboughtPrice clears and refills this same list rather than replacing
        // it.
        selectedChapterIds = new ArrayList<>();
    }

    /**
     * 购买整本
     *
     * @param buyBookCallback 回调接口
     */
    public void buyBook(BuyCallback buyBookCallback) {
        // Kept in the field because the result arrives later through onPaySuccess or onPayFailed,
        // not through a listener local to this call.
        this.buyBookCallback = buyBookCallback;
        BuyBookTask buyBookTask = new BuyBookTask(readerHost.getActivity(),
                readerHost.getBook().getTitle());
        if (bookTag != null) {
            buyBookTask.setBookId(bookTag.getBookIdInt());
        }
        buyBookTask.setPayCallback(this);
        buyBookTask.start();
    }

    /**
     * 整本点击重新购买的接口
     *
     * @param price          购买数量
     * @param buyBookCallback 回调接口
     */
    public void buyBookAgain(int price, final BuyCallback buyBookCallback) {
        BookInfo2 onlineBook = readerHost.getBook();
        // With no book from the host or no book tag, the method returns without starting a task,
        // and the callback is never called.
        if (onlineBook != null && bookTag != null) {
            final String bookName = onlineBook.getTitle();
            final int bookId=bookTag.getBookIdInt();
            final int buyCount = price;
            // The parameter is used as the purchase count and multiplied by the book's
            // getVolumeIndex() value; for example, a count of 2 with a value of 30 gives an amount
            // of 60.
            final int amount = buyCount * onlineBook.getVolumeIndex();
            // 构造购买全本任务并加入请求队列。
            final BookBuyBookAgainTask bookBuyAllTask = new BookBuyBookAgainTask(bookName, bookId, buyCount, amount, new ProtocolTaskListener() {
                @Override
                public void onConnectionError(ReaderProtocolTask readerProtocolTask, final Exception exception) {
                    Logger2.log(exception);
                    final Activity activity = readerHost.getActivity();
                    // Outcomes are posted to the UI thread only while the activity exists and is
                    // not finishing; otherwise they are dropped and the caller hears nothing.
                    if (activity != null && !activity.isFinishing()) {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (buyBookCallback != null) {
                                    buyBookCallback.onFailed();
                                }
                            }
                        });
                    }
                }

                @Override
                public void onConnectionRecieveData(ReaderProtocolTask readerProtocolTask, String data, long crc32) {
                    Logger2.logData(data);
                    final Activity activity = readerHost.getActivity();
                    try {
                        JSONObject jsonObj = new JSONObject(data);
                        // optInt yields 0 when "code" is absent or not a number, so such a reply
                        // counts as success; any non-zero code is a failure.
                        int retCode = jsonObj.optInt("code");
                        if (retCode == 0) {
                            // 重新购买成功
                            if (activity != null && !activity.isFinishing()) {
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (buyBookCallback != null) {
                                            buyBookCallback.onSuccess();
                                        }
                                    }
                                });
                            }
                        } else {
                            if (activity != null && !activity.isFinishing()) {
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (buyBookCallback != null) {
                                            buyBookCallback.onFailed();
                                        }
                                    }
                                });
                            }
                        }
                    } catch (Exception e) {
                        // A reply that is not valid JSON ends in onFailed, just like a connection
                        // error.
                        if (activity != null && !activity.isFinishing()) {
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (buyBookCallback != null) {
                                        buyBookCallback.onFailed();
                                    }
                                }
                            });
                        }
                    }
                }
            });
            // Results reach the caller only through the listener above once the shared executor
            // runs the task.
            ReaderTaskExecutor.getInstance().execute(bookBuyAllTask);
        }
    }

    /**
     * 多章购买
     *
     * @param buyChapterCallback 回调接口
     */
    public void startChapterPay(BuyCallback buyChapterCallback, int batch) {
        // These log calls matter: getUnboughtPrice rebuilds selectedChapterIds, which pay() sends
        // below, so removing or moving it changes which chapters are paid for.
        Logger2.log(getUnboughtPrice());
        Logger2.log(getDiscountedPrice());
        this.chapterBuyCallback = buyChapterCallback;
        if (bookTag != null) {
            chapterPayTask = new ChapterPayTask(bookTag, ReaderApplication.getContext());
            chapterPayTask.setBook(readerHost.getBook());
            chapterPayTask.setListener(this);
            // batch is passed through unchanged, together with the chapter IDs gathered by the
            // getUnboughtPrice call above.
            chapterPayTask.pay(selectedChapterIds,batch);
        }
    }

    /**
     * 多章点击重新购买接口
     *
     * @param price               购买数量
     * @param buyChapterCallback 回调函数
     */
    public void buyChapterAgain(final int price, final BuyCallback buyChapterCallback) {

        final BookInfo2 onlineBook = readerHost.getBook();
        // This is the same guard as in buyBookAgain: without a book or a tag, nothing is queued
        // and no callback fires.
        if (onlineBook != null && bookTag != null) {
            final String bookName = onlineBook.getTitle();
            final int bookId=bookTag.getBookIdInt();
            // The range runs from one past the book's getBookFormat() value up to its
            // getTotalChapters() value, both read when this method is called.
            final int fromIndex = onlineBook.getBookFormat() + 1;
            final int endIndex = onlineBook.getTotalChapters();

            // The count is multiplied by the host's unit price just below; for example, a unit
            // price of 12 and a count of 5 give an amount of 60.
            final int buyCount = price;
            // 支付金额 = 单价 * 数量
            final int amount = readerHost.getUnitPrice() * buyCount;

            // 构造购买章节任务，并加入请求队列。
            final BookBuyChapterAgainTask chapterBuyAgainTask = new BookBuyChapterAgainTask(bookName, bookId, amount, fromIndex, endIndex, buyCount, new ProtocolTaskListener() {
                @Override
                public void onConnectionError(ReaderProtocolTask readerProtocolTask, final Exception exception) {
                    Logger2.log(exception);
                    final Activity activity = readerHost.getActivity();
                    if (activity != null && !activity.isFinishing()) {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (buyChapterCallback != null) {
                                    buyChapterCallback.onFailed();
                                }
                            }
                        });
                    }
                }

                @Override
                public void onConnectionRecieveData(ReaderProtocolTask readerProtocolTask, String data, long crc32) {
                    Logger2.logData(data);
                    final Activity activity = readerHost.getActivity();
                    try {
                        JSONObject jsonObj = new JSONObject(data);
                        // As in buyBookAgain, a missing code reads as 0 and is reported as
                        // success.
                        int retCode = jsonObj.optInt("code");
                        if (retCode == 0) {
                            // 重新购买成功
                            if (activity != null && !activity.isFinishing()) {
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (buyChapterCallback != null) {
                                            buyChapterCallback.onSuccess();
                                        }
                                    }
                                });
                            }
                        } else {
                            if (activity != null && !activity.isFinishing()) {
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (buyChapterCallback != null) {
                                            buyChapterCallback.onFailed();
                                        }
                                    }
                                });
                            }
                        }
                    } catch (Exception e) {
                        if (activity != null && !activity.isFinishing()) {
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (buyChapterCallback != null) {
                                        buyChapterCallback.onFailed();
                                    }
                                }
                            });
                        }
                    }
                }
            });
            ReaderTaskExecutor.getInstance().execute(chapterBuyAgainTask);
        }

    }

    /**
     * 未购买章节的折扣价格
     *
     * @return 价格
     */
    public int getDiscountedPrice() {
        // Sums over every chapter that is not in the bought list, including free chapters, which
        // getUnboughtPrice skips.
        List<OnlineChapter> chapterList = readerHost.getChapterList();
        List<Integer> buyList = readerHost.getBoughtChapterIds();
        int discountedPrice = 0;
        for (OnlineChapter chapter : chapterList) {
            if (buyList.contains(chapter.getChapterId())) {
                continue;
            } else {
                int price;
                // A positive promotion price replaces each unbought chapter's own price; three
                // unbought chapters at a promotion price of 5 give 15 whatever their list prices.
                if (readerHost.getPromotionPrice() > 0) {
                    price = readerHost.getPromotionPrice();
                } else {
                    // 按折扣计价格
                    price = (int) (chapter.getPrice() * readerHost.getDiscountRate() / 100f);
                }
                // The rate is a percentage, and each chapter's result is truncated before summing:
                // price 15 at rate 80 gives 12, and price 7 at rate 85 gives 5 (5.95 cut down).
                discountedPrice += price;
            }
        }
        return discountedPrice;
    }

    /**
     * 未购买章节价格
     *
     * @return 价格
     */
    public int getUnboughtPrice() {
        List<OnlineChapter> chapterList = readerHost.getChapterList();
        List<Integer> buyList = readerHost.getBoughtChapterIds();
        // Clearing first keeps repeated calls from piling up duplicate IDs.
        selectedChapterIds.clear();
        int price = 0;
        for (OnlineChapter chapter : chapterList) {
            int fullID = chapter.getChapterId();
            // Bought and free chapters are skipped. For example, chapters of 10 (bought), a free
            // one, 8 and 12 give a total of 20 and leave the last two IDs in selectedChapterIds.
            if (buyList.contains(fullID) || chapter.getBooleanIsFree()) {
                continue;
            } else {
                price += (int) chapter.getPrice();
                selectedChapterIds.add(fullID);
            }
        }
        return price;
    }

    /**
     * 图书总价格
     *
     * @return 价格
     */
    public int getTotalPrice() {
        // Every chapter's truncated price counts here, whether bought or free.
        List<OnlineChapter> chapterList = readerHost.getChapterList();
        int totalPrice = 0;
        for (OnlineChapter chapter : chapterList) {
            totalPrice += (int) chapter.getPrice();
        }
        return totalPrice;
    }


    /**
     * 未购买章节的优惠价格
     */
    public int getDiscountedPriceV() {
        // This is the same walk as getDiscountedPrice without the promotion override, using
        // getAltDiscountRate as the percentage; free chapters count too.
        List<OnlineChapter> chapterList = readerHost.getChapterList();
        List<Integer> buyList = readerHost.getBoughtChapterIds();
        int disPrice = 0;
        for (OnlineChapter chapter : chapterList) {
            if (buyList.contains(chapter.getChapterId())) {
                continue;
            } else {
                int price = (int) (chapter.getPrice() * readerHost.getAltDiscountRate() / 100f);
                disPrice += price;
            }
        }
        return disPrice;
    }

    /**
     * 未购买章节的优惠价格
     */
    public int getDiscountedPriceX() {
        // Identical to getDiscountedPriceV, except that the percentage comes from
        // getExtraDiscountRate.
        List<OnlineChapter> chapterList = readerHost.getChapterList();
        List<Integer> buyList = readerHost.getBoughtChapterIds();
        int disPrice = 0;
        for (OnlineChapter chapter : chapterList) {
            if (buyList.contains(chapter.getChapterId())) {
                continue;
            } else {
                int price = (int) (chapter.getPrice() * readerHost.getExtraDiscountRate() / 100f);
                disPrice += price;
            }
        }
        return disPrice;
    }

    @Override
    public void onChapterDownloadBegin() {
        // Only logged; no callback follows.
        Logger2.log("onChapterDownloadBegin");
    }

    @Override
    public void onChapterPayConfirm(ChapterPayResult chapterPayResult) {
        Logger2.log("onChapterPayConfirm");
        final Activity activity = readerHost.getActivity();
        // A pay confirmation is reported as success, exactly like onChapterPaySuccess; both post
        // only when the activity is alive and a chapter callback was stored.
        if (activity != null && !activity.isFinishing() && chapterBuyCallback != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    chapterBuyCallback.onSuccess();
                }
            });

        }
    }

    @Override
    public void onChapterPayFailed(ChapterPayResult chapterPayResult) {
        Logger2.log("onChapterPayFailed");
        final Activity activity = readerHost.getActivity();
        // A failure reaches the caller only under the same live-activity and stored-callback
        // conditions.
        if (activity != null && !activity.isFinishing() && chapterBuyCallback != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    chapterBuyCallback.onFailed();
                }
            });

        }
    }

    @Override
    public void onChapterPaySuccess(ChapterPayResult chapterPayResult) {
        Logger2.log("onChapterPaySuccess");
        final Activity activity = readerHost.getActivity();
        if (activity != null && !activity.isFinishing() && chapterBuyCallback != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    chapterBuyCallback.onSuccess();
                }
            });

        }
    }


    @Override
    public void onPayFailed(PayResult payResult) {
        Logger2.log("onPayFailed");
        final Activity activity = readerHost.getActivity();
        // Results of the BuyBookTask started in buyBook arrive here and in onPaySuccess; without a
        // live activity or a stored callback they are dropped.
        if (activity != null && !activity.isFinishing() && buyBookCallback != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    buyBookCallback.onFailed();
                }
            });


        }
    }

    @Override
    public void onPaySuccess(PayResult payResult) {
        Logger2.log("onPaySuccess");
        final Activity activity = readerHost.getActivity();
        if (activity != null && !activity.isFinishing() && buyBookCallback != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    buyBookCallback.onSuccess();
                }
            });

        }
    }
}
