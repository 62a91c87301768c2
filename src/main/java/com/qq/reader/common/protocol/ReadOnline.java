/*
 * Turns the JSON answer to an online chapter request into a ReadOnlineResult. Flat fields are read
 * with the optInt, optString and optBoolean defaults, the nested pay info and result info are
 * handed to their own parse methods, the voucher summary is built with Gson, and the files array
 * becomes ReadOnlineFile entries. The three classes implement Serializable, and apart from three
 * setters their methods only return fields.
 */
package com.qq.reader.common.protocol;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The server's answer to a request for an online chapter (OnlineChapterDownloadTask): whether the
 * chapter may be read, what it costs, and the chapter files it brought.
 */
public class ReadOnline {

    /**
     * isSuccess compares the result code against this value.
     */
    public static final int CODE_OK = 0;
    public static final int CODE_CONNECTION = -1;

    /** The outcome of one chapter request. */
    public static class ReadOnlineResult implements java.io.Serializable {
        /** 0 the chapter is there; -3 a VIP chapter; -6, -9, -107, -108 not bought; -11 not yet written. */
        public int code;
        public String message;
        public String tip;
        public String chapterCode;
        public int chargePrice;
        public int discountChargePrice;
        public boolean chapterNeedBuy;
        public boolean bookNeedBuy;
        public boolean autoBuy;
        public boolean freeRead;
        public boolean voucherUsable;
        public boolean resetTip;
        public String payInfo;
        public ChapterPayInfo chapterPayInfo;
        public unnamed.ResultInfo resultInfo;
        public String payInfoText;
        public String priceText;
        public int price;
        public int originalPrice;
        public int discountPrice;
        public int discountRate;
        public int balance;
        public int ticketCount;
        public int couponCount;
        /** The user's vouchers ({totalCount, usedCount, comment, otherAvailableCount, billList}), if any. */
        public unnamed.VoucherSummary voucherInfo;
        public String errorMsg;
        public int resultType;
        public long elapsedTime;
        /**
         * Never null: an answer without a "files" array leaves it empty.
         */
        public final List<ReadOnlineFile> files = new ArrayList<ReadOnlineFile>();

        /**
         * Missing keys become defaults: 0 for ints, false for booleans and "" for strings, so an
         * answer without "code" reads as code 0 and isSuccess returns true.
         */
        public static ReadOnlineResult parse(JSONObject json) {
            ReadOnlineResult r = new ReadOnlineResult();
            r.code = json.optInt("code");
            r.message = json.optString("message", "");
            r.tip = json.optString("tip", "");
            r.chapterCode = json.optString("chapterCode", "");
            r.chargePrice = json.optInt("chargePrice");
            r.discountChargePrice = json.optInt("discountChargePrice");
            r.chapterNeedBuy = json.optBoolean("chapterNeedBuy");
            r.bookNeedBuy = json.optBoolean("bookNeedBuy");
            r.autoBuy = json.optBoolean("autoBuy");
            r.freeRead = json.optBoolean("freeRead");
            r.voucherUsable = json.optBoolean("voucherUsable");
            r.resetTip = json.optBoolean("resetTip");
            r.payInfo = json.optString("payInfo", "");
            // Stays null when the answer has no "chapterPayInfo" object, since
            // ChapterPayInfo.parse returns null for null.
            r.chapterPayInfo = ChapterPayInfo.parse(json.optJSONObject("chapterPayInfo"));
            r.resultInfo = unnamed.ResultInfo.parse(json.optJSONObject("resultInfo"));
            r.payInfoText = json.optString("payInfoText", "");
            r.priceText = json.optString("priceText", "");
            r.price = json.optInt("price");
            r.originalPrice = json.optInt("originalPrice");
            r.discountPrice = json.optInt("discountPrice");
            r.discountRate = json.optInt("discountRate");
            r.balance = json.optInt("balance");
            r.ticketCount = json.optInt("ticketCount");
            r.couponCount = json.optInt("couponCount");
            // Without a "voucherInfo" object voucherInfo stays null, and getBalanceText then shows
            // the balance alone.
            JSONObject vouchers = json.optJSONObject("voucherInfo");
            if (vouchers != null) {
                r.voucherInfo = new com.google.gson.Gson().fromJson(vouchers.toString(), unnamed.VoucherSummary.class);
                // remainCount is derived here rather than read: totalCount 5 and usedCount 2 give
                // 3 vouchers left.
                r.voucherInfo.remainCount = r.voucherInfo.totalCount - r.voucherInfo.usedCount;
            }
            r.errorMsg = json.optString("errorMsg", "");
            r.resultType = json.optInt("resultType");
            JSONArray list = json.optJSONArray("files");
            if (list != null) {
                // Entries that are not JSON objects are skipped; a file without "chapterId" gets 0
                // and one without "path" gets "".
                for (int i = 0; i < list.length(); i++) {
                    JSONObject f = list.optJSONObject(i);
                    if (f != null) {
                        r.files.add(new ReadOnlineFile(f.optInt("chapterId"), f.optString("path", "")));
                    }
                }
            }
            return r;
        }

        public boolean isSuccess() {
            return code == CODE_OK;
        }

        /**
         * Returns the same value as getCode.
         */
        public int getResultCode() {
            return code;
        }

        /**
         * parse never sets elapsedTime, so it stays 0 unless the field is assigned elsewhere.
         */
        public long getElapsedTime() {
            return elapsedTime;
        }

        /**
         * The three setters overwrite what parse read from the answer.
         */
        public void setMessage(String message) {
            this.message = message;
        }

        public void setTip(String tip) {
            this.tip = tip;
        }

        public void setResultType(int resultType) {
            this.resultType = resultType;
        }

        public int getCode() {
            return code;
        }

        public String getMessage() {
            return message;
        }

        public String getTip() {
            return tip;
        }

        public String getChapterCode() {
            return chapterCode;
        }

        public int getChargePrice() {
            return chargePrice;
        }

        public int getDiscountChargePrice() {
            return discountChargePrice;
        }

        public boolean isChapterNeedBuy() {
            return chapterNeedBuy;
        }

        public boolean isBookNeedBuy() {
            return bookNeedBuy;
        }

        public boolean isAutoBuy() {
            return autoBuy;
        }

        public boolean isFreeRead() {
            return freeRead;
        }

        public boolean isVoucherUsable() {
            return voucherUsable;
        }

        public boolean needResetTip() {
            return resetTip;
        }

        public String getPayInfo() {
            return payInfo;
        }

        public unnamed.ResultInfo getResultInfo() {
            return resultInfo;
        }

        public ChapterPayInfo getChapterPayInfo() {
            return chapterPayInfo;
        }

        public String getPayInfoText() {
            return payInfoText;
        }

        public String getPriceText() {
            return priceText;
        }

        public int getPrice() {
            return price;
        }

        public int getOriginalPrice() {
            return originalPrice;
        }

        public int getDiscountPrice() {
            return discountPrice;
        }

        public int getDiscountRate() {
            return discountRate;
        }

        public int getBalance() {
            return balance;
        }

        /** "12书币", with "+2张抵扣券" when vouchers are left. */
        public String getBalanceText() {
            // The voucher part is added only for a positive remainCount; 0, a negative count or no
            // voucher summary give just the balance, as in "12书币".
            return balance + "书币" + (voucherInfo != null && voucherInfo.remainCount > 0
                    ? "+" + voucherInfo.remainCount + "张抵扣券" : "");
        }

        public int getTicketCount() {
            return ticketCount;
        }

        public int getCouponCount() {
            return couponCount;
        }

        public String getErrorMsg() {
            return errorMsg;
        }

        public int getResultType() {
            return resultType;
        }
    }

    /**
     * How a chapter may be paid for: the option (button) the server offers, if any, the chapter's
     * type and flag, and the chapters before and after it ({"button", "chapterType", "chapterFlag",
     * "prevChapter": {"chapterId", "chapterName"}, "nextChapter": {…}}).
     */
    public static class ChapterPayInfo implements java.io.Serializable {
        public unnamed.PayOption buttonOption;
        public int chapterType;
        public int chapterFlag;
        public unnamed.ChapterInfo prevChapter;
        public unnamed.ChapterInfo nextChapter;

        /**
         * Returns null for a null object; missing type or flag read as 0.
         */
        public static ChapterPayInfo parse(JSONObject json) {
            if (json == null) {
                return null;
            }
            ChapterPayInfo p = new ChapterPayInfo();
            // The button option and both neighbouring chapters come from their own parse methods,
            // each given null when its key is absent.
            p.buttonOption = unnamed.PayOption.parse(json.optJSONObject("button"));
            p.chapterType = json.optInt("chapterType");
            p.chapterFlag = json.optInt("chapterFlag");
            p.prevChapter = unnamed.ChapterInfo.parse(json.optJSONObject("prevChapter"));
            p.nextChapter = unnamed.ChapterInfo.parse(json.optJSONObject("nextChapter"));
            return p;
        }

        public int getChapterType() {
            return chapterType;
        }

        public int getChapterFlag() {
            return chapterFlag;
        }

        public unnamed.ChapterInfo getPrevChapter() {
            return prevChapter;
        }

        public unnamed.ChapterInfo getNextChapter() {
            return nextChapter;
        }

        /**
         * True when the button option parsed to a non-null PayOption.
         */
        public boolean hasButtonOption() {
            return buttonOption != null;
        }

        public unnamed.PayOption getButtonOption() {
            return buttonOption;
        }
    }

    /** A chapter file the answer brought. */
    public static class ReadOnlineFile implements java.io.Serializable {
        /**
         * Both values are fixed at construction and come from one entry of the answer's files
         * array.
         */
        public final int chapterId;
        public final String path;

        public ReadOnlineFile(int chapterId, String path) {
            this.chapterId = chapterId;
            this.path = path;
        }

        public int getChapterId() {
            return chapterId;
        }

        public String getPath() {
            return path;
        }
    }
}
