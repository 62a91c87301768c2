package com.qq.reader.module.bookshelf.signup;

/** The bookshelf's sign-in: the prizes of its lucky draw (LotteryItem). */
public class SignupManager {

    /** One prize of the lucky draw: its item id (5 growth, 102 ticket, 105 voucher, 1000 Q coins), name and extra info (JSON). */
    public static class LotteryItem {
        public int itemId;
        public String prize;
        public String extInfo;
    }

    /** A voucher prize's extra info: the kind of book it buys (bookType 1 book, 2 comic, 3 listen), its scope (deductionType), the text and cover. */
    public static class DeductionExtInfo {
        public String bookType;
        public String deductionType;
        public String intro;
        public String imageUrl;
    }
}
