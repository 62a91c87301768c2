package unnamed;

import com.qq.reader.cservice.onlineread.OnlineTag;

import com.qq.reader.module.bookchapter.online.OnlineChapter;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The online book's intro as the reader's server answers it (QueryBookIntroTask): the book
 * (BookInfo2: title, author, chapters, price), how it is sold (pay book, pay mode, batch download,
 * monthly, limited free and VIP end times, rent end time, discount), the reading settings of the
 * book (switch mode, buyable, text size) and the author's signature.
 * <p>
 * Answer: {"code":0, "book":{"id","title","author","maxChapter","free","discount","authorIconUrl",
 * "authorId", and the whole-order sale: "saleType" (1 by chapters, 2 whole book),"bookPrice","fullPrice",
 * "unpaidPrice","mainDiscount","mainDiscountText","secondDiscount","secondDiscountText","thirdDiscount",
 * "thirdDiscountText","earnCoinFlag","earnCoinCount","earnCoinText","buyRank","buyRankDiffCount",
 * "buyRankType","buyRankTip"}, "payBook","payMode","bookType","batchDownload","batchInfo","monthlyPaid",
 * "limitFreeEndTime","vipEndTime","endTime","precollection","publisher","authorSign","signTime",
 * "bookSex","bookForm", "readConfig":{"switchMode","buyable","widthFirst","textSize"},
 * "detail":{"vipBook","buyType","postCount"}, "status","bookStatus" (1 complete, 0 still written),"downloadUrl","deliverType","index","msg","prices":{cid:price},
 * "chapters":[{"cid","uuid","name"}]}; a negative code is an error. status: 0 free, 1 bought (the
 * whole book can be downloaded from downloadUrl), 2 to be bought, 3 failed.
 */
public class BookInfo3 {
    public final OnlineTag onlineTag;
    public BookInfo2 bookInfo = new BookInfo2();
    public ReadConfig readConfig = new ReadConfig();
    public BookDetail bookDetail = new BookDetail();
    public boolean payBook;
    public int payMode;
    public int bookType;
    public boolean batchDownload;
    public String batchInfo;
    public boolean monthlyPaid;
    public long limitFreeEndTime;
    public long vipEndTime;
    public long endTime;
    public boolean precollection;
    public long publisher = -1L;
    public String authorSign;
    public String signTime;
    public int bookSex;
    public int bookForm;
    public int code = -1;
    public int status;
    /** 1: the book is complete; 0: still being written (its tag's bookStatus). */
    public int bookStatus;
    public String downloadUrl;
    public int deliverType;
    public JSONObject prices;
    public JSONArray chaptersJson;
    public List<OnlineChapter> chapterList;
    /** The batch of chapters the answer is for, and the server's message to show. */
    public int index;
    public String message;

    public BookInfo3(OnlineTag onlineTag) {
        this.onlineTag = onlineTag;
    }

    /** Reads the server's answer; the answer's code (negative: failed). */
    public int parse(String json) throws Exception {
        JSONObject o = new JSONObject(json);
        code = o.optInt("code", -1);
        if (code < 0) {
            return code;
        }
        JSONObject book = o.optJSONObject("book");
        if (book != null) {
            bookInfo.setBookId(book.optLong("id", -1L));
            bookInfo.setTitle(book.optString("title", null));
            bookInfo.setAuthor(book.optString("author", null));
            bookInfo.setMaxChapter(book.optInt("maxChapter"));
            bookInfo.setFree(book.optBoolean("free"));
            bookInfo.setDiscount(book.optInt("discount", 100));
            bookInfo.authorIconUrl = book.optString("authorIconUrl", null);
            bookInfo.authorId = book.optString("authorId", null);
            bookInfo.saleType = book.optInt("saleType", 1);
            bookInfo.bookPrice = book.optInt("bookPrice");
            bookInfo.fullPrice = book.optInt("fullPrice");
            bookInfo.unpaidPrice = book.optInt("unpaidPrice");
            bookInfo.mainDiscount = book.optInt("mainDiscount");
            bookInfo.mainDiscountText = book.optString("mainDiscountText", null);
            bookInfo.secondDiscount = book.optInt("secondDiscount");
            bookInfo.secondDiscountText = book.optString("secondDiscountText", null);
            bookInfo.thirdDiscount = book.optInt("thirdDiscount");
            bookInfo.thirdDiscountText = book.optString("thirdDiscountText", null);
            bookInfo.earnCoinFlag = book.optInt("earnCoinFlag");
            bookInfo.earnCoinCount = book.optInt("earnCoinCount");
            bookInfo.earnCoinText = book.optString("earnCoinText", null);
            bookInfo.buyRank = book.optInt("buyRank");
            bookInfo.buyRankDiffCount = book.optInt("buyRankDiffCount");
            bookInfo.buyRankType = book.optInt("buyRankType");
            bookInfo.buyRankTip = book.optString("buyRankTip", null);
        }
        payBook = o.optBoolean("payBook");
        payMode = o.optInt("payMode");
        bookType = o.optInt("bookType");
        batchDownload = o.optBoolean("batchDownload");
        batchInfo = o.optString("batchInfo", null);
        monthlyPaid = o.optBoolean("monthlyPaid");
        limitFreeEndTime = o.optLong("limitFreeEndTime");
        vipEndTime = o.optLong("vipEndTime");
        endTime = o.optLong("endTime");
        precollection = o.optBoolean("precollection");
        publisher = o.optLong("publisher", -1L);
        authorSign = o.optString("authorSign", null);
        signTime = o.optString("signTime", null);
        bookSex = o.optInt("bookSex");
        bookForm = o.optInt("bookForm");
        JSONObject rc = o.optJSONObject("readConfig");
        if (rc != null) {
            readConfig.switchMode = rc.optInt("switchMode", -1);
            readConfig.buyable = rc.optBoolean("buyable");
            readConfig.widthFirst = rc.optBoolean("widthFirst");
            readConfig.textSize = rc.optInt("textSize");
        }
        JSONObject d = o.optJSONObject("detail");
        if (d != null) {
            bookDetail.vipBook = d.optBoolean("vipBook");
            bookDetail.buyType = d.optInt("buyType");
            bookDetail.circleInfo.postCount = d.optInt("postCount");
        }
        status = o.optInt("status");
        bookStatus = o.optInt("bookStatus");
        downloadUrl = o.optString("downloadUrl", null);
        deliverType = o.optInt("deliverType");
        index = o.optInt("index");
        message = o.optString("msg", null);
        prices = o.optJSONObject("prices");
        chaptersJson = o.optJSONArray("chapters");
        bookDetail.bookId = onlineTag != null ? onlineTag.getBookId() : String.valueOf(bookInfo.getBookId());
        bookDetail.bookName = bookInfo.getTitle();
        return code;
    }

    public boolean isSuccess() {
        return code == 0;
    }

    /** 0 free, 1 bought, 2 to be bought, 3 failed. */
    public int getStatus() {
        return status;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public int getBuyType() {
        return bookDetail.buyType;
    }

    /** How bought books are delivered: 2 the chapters one by one. */
    public int getDeliverType() {
        return deliverType;
    }

    /** The price of chapter chapterId, 0 when it is free. */
    public int getChapterPrice(int chapterId) {
        return prices == null ? 0 : prices.optInt(String.valueOf(chapterId));
    }

    /** Builds the chapter list of the answer. */
    public void initChapters() {
        List<OnlineChapter> list = new ArrayList<OnlineChapter>();
        if (chaptersJson != null) {
            for (int i = 0; i < chaptersJson.length(); i++) {
                JSONObject c = chaptersJson.optJSONObject(i);
                if (c != null) {
                    OnlineChapter chapter = new OnlineChapter(getBookId(), c.optInt("cid", i + 1), c.optInt("uuid"), c.optString("name"));
                    chapter.isFree = prices != null && getChapterPrice(chapter.getChapterId()) == 0;
                    list.add(chapter);
                }
            }
        }
        chapterList = list;
    }

    /** Puts the chapter list into the book and its last chapter into the book's tail. */
    public void initTail() {
        if (chapterList == null) {
            initChapters();
        }
        if (!chapterList.isEmpty()) {
            bookInfo.addChapters(chapterList);
            int last = chapterList.get(chapterList.size() - 1).getChapterId();
            if (last > bookInfo.getMaxChapter()) {
                bookInfo.setMaxChapter(last);
            }
        }
    }

    public List<OnlineChapter> getChapterList() {
        return chapterList;
    }

    public BookInfo2 getBookInfo() {
        return bookInfo;
    }

    public ReadConfig getReadConfig() {
        return readConfig;
    }

    public BookDetail getBookDetail() {
        return bookDetail;
    }

    public String getBookId() {
        return bookDetail.bookId;
    }

    public int getDiscount() {
        return bookInfo.getDiscount();
    }

    public boolean isFreeLimited() {
        return limitFreeEndTime > System.currentTimeMillis();
    }

    public long getLimitFreeEndTime() {
        return limitFreeEndTime;
    }

    public boolean isVip() {
        return vipEndTime > System.currentTimeMillis();
    }

    public long getVipEndTime() {
        return vipEndTime;
    }

    public boolean isPrecollection() {
        return precollection;
    }

    /** When the rent of the book ends (0: not rented). */
    public long getEndTime() {
        return endTime;
    }

    public long getPublisher() {
        return publisher;
    }

    public boolean isPayBook() {
        return payBook;
    }

    public int getBookType() {
        return bookType;
    }

    public int getPayMode() {
        return payMode;
    }

    public boolean isBatchDownload() {
        return batchDownload;
    }

    public String getBatchInfo() {
        return batchInfo;
    }

    public boolean isMonthlyPaid() {
        return monthlyPaid;
    }

    public String getAuthorSign() {
        return authorSign;
    }

    public String getSignTime() {
        return signTime;
    }

    public int getBookSex() {
        return bookSex;
    }

    public int getBookStatus() {
        return bookStatus;
    }

    public int getBookForm() {
        return bookForm;
    }

    /** How the book may be read: switch mode (0 off, 1 from the settings), buyable, layout. */
    public static class ReadConfig {
        public int switchMode = -1;
        public boolean buyable;
        public boolean widthFirst;
        public int textSize;

        public int getSwitchMode() {
            return switchMode;
        }

        public boolean isBuyable() {
            return buyable;
        }

        public boolean isWidthFirst() {
            return widthFirst;
        }

        public int getTextSize() {
            return textSize;
        }
    }

    /** The book as the store shows it: id, name, VIP book, how it is bought, its discussion circle. */
    public static class BookDetail {
        public String bookId;
        public String bookName;
        public boolean vipBook;
        public int buyType;
        public CircleInfo circleInfo = new CircleInfo();

        public String getBookId() {
            return bookId;
        }

        public String getBookName() {
            return bookName;
        }

        public boolean isVipBook() {
            return vipBook;
        }

        public int getBuyType() {
            return buyType;
        }

        public CircleInfo getCircleInfo() {
            return circleInfo;
        }
    }

    public static class CircleInfo {
        public int postCount;

        public int getPostCount() {
            return postCount;
        }
    }

    public List<OnlineChapter> getChapters() {
        if (chapterList == null) {
            initChapters();
        }
        return chapterList;
    }

    public BookInfo2 getPageInfo() {
        return bookInfo;
    }

    public int getIndex() {
        return index;
    }

    public String getMessage() {
        return message;
    }
}
