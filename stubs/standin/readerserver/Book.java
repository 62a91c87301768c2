// Stand-in for the bundled reader's own server (not served): one online book as that server holds
// it — its chapters (text, price, VIP flag), how it is sold and rented, its vote types, and what its
// end page shows. Tests seed it through ReaderServer.addBook(...) and the methods below.
package standin.readerserver;

import java.util.ArrayList;
import java.util.List;

public final class Book {

    public final long id;
    public String title;
    public String author;
    /** False while the book is still being written: a chapter past the last answers "not written yet" (-11). */
    public boolean finished = true;
    /** Percent of the price a buyer pays (100: no discount). */
    public int discount = 100;
    /** Price (book coins) of renting the book for rentDays days; 0: the book cannot be rented. */
    public int rentPrice;
    public int rentDays;
    /** Whether the book takes each of the three vote types (first, second, third). */
    public final boolean[] votes = {true, true, true};
    /** Voting on the book is over: the vote query answers 8000. */
    public boolean voteClosed;
    /** The activity rank's tab that lists the book: 1 boys', 2 girls', 3 published, 4 comics. */
    public int favor = 1;
    /** Minutes the user has read the book, as the end page shows them. */
    public long readMinutes;
    final List<Chapter> chapters = new ArrayList<>();
    /** The rating (stars) each user gave the book on its end page, by user id. */
    final java.util.Map<Long, Float> scores = new java.util.HashMap<>();
    /** The users who reached the end page, in order. */
    final List<Long> finishedReaders = new ArrayList<>();

    Book(long id, String title, String author) {
        this.id = id;
        this.title = title;
        this.author = author;
    }

    /** One chapter; cid counts from 1 in the order the chapters were added. */
    public static final class Chapter {
        public final int cid;
        /** The chapter's id on the server (the reader's "uuid"/"ccid"); cid unless seeded otherwise. */
        public long uuid;
        public String name;
        public String content;
        /** Price in book coins; 0: free. */
        public int price;
        /** Readable with a monthly VIP membership. */
        public boolean vip;

        Chapter(int cid, String name, String content, int price, boolean vip) {
            this.cid = cid;
            this.uuid = cid;
            this.name = name;
            this.content = content;
            this.price = price;
            this.vip = vip;
        }

        /** Whether the chapter is paid-only. */
        public boolean isPaid() {
            return price > 0 || vip;
        }
    }

    public synchronized Book addChapter(String name, String content) {
        return add(name, content, 0, false);
    }

    /** A chapter that is read only once bought (or the book bought or rented). */
    public synchronized Book addPaidChapter(String name, String content, int price) {
        return add(name, content, price, false);
    }

    /** A paid chapter that VIP members may also read. */
    public synchronized Book addVipChapter(String name, String content, int price) {
        return add(name, content, price, true);
    }

    private Book add(String name, String content, int price, boolean vip) {
        chapters.add(new Chapter(chapters.size() + 1, name, content, price, vip));
        return this;
    }

    public synchronized Book serial() {
        finished = false;
        return this;
    }

    public synchronized Book rentable(int price, int days) {
        rentPrice = price;
        rentDays = days;
        return this;
    }

    /** The chapter with this cid, or null. */
    public synchronized Chapter chapter(int cid) {
        return cid >= 1 && cid <= chapters.size() ? chapters.get(cid - 1) : null;
    }

    /** The chapter with this server id, or null. */
    public synchronized Chapter chapterByUuid(long uuid) {
        for (Chapter c : chapters) {
            if (c.uuid == uuid) {
                return c;
            }
        }
        return null;
    }

    public synchronized List<Chapter> chapters() {
        return new ArrayList<>(chapters);
    }

    /** The rating the user gave the book, or null. */
    public synchronized Float score(long uid) {
        return scores.get(uid);
    }

    public synchronized List<Long> finishedReaders() {
        return new ArrayList<>(finishedReaders);
    }
}
