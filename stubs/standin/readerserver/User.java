// Stand-in for the bundled reader's own server (not served): a user of that server — name,
// avatar and KOL marks as comments show them, book-coin balance, VIP membership, and what the user has paid for
// or rented. Nothing here is bought through the server: billing stays unpaid, a test sets these.
package standin.readerserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class User {

    public final long uid;
    public String nickname;
    public String icon;
    /** Book coins. */
    public int balance;
    /** Monthly VIP member: may read VIP chapters. */
    public boolean vip;
    /** The community's marks of the user (KOL 1 community, 2 book reviews, 3 book lists), shown by the user's name. */
    public int[] kols = {};
    final Set<Long> paidBooks = new HashSet<>();
    final Set<String> boughtChapters = new HashSet<>();
    /** The user's vouchers (抵扣券), each {value, kind, limit, used}. */
    final List<Object[]> vouchers = new ArrayList<>();
    /** Book id → end of the rent (ms). */
    final Map<Long, Long> rentEnd = new HashMap<>();

    User(long uid, String nickname, String icon) {
        this.uid = uid;
        this.nickname = nickname;
        this.icon = icon;
    }

    /** The user has bought the whole book. */
    public synchronized User payBook(long bid) {
        paidBooks.add(bid);
        return this;
    }

    public synchronized User buyChapter(long bid, int cid) {
        boughtChapters.add(bid + ":" + cid);
        return this;
    }

    public synchronized User balance(int coins) {
        balance = coins;
        return this;
    }

    /** Gives the user a voucher worth value book coins, of a kind ("限时"), usable until limit ("2025-12-31"). */
    public synchronized User voucher(int value, String kind, String limit, boolean used) {
        vouchers.add(new Object[]{value, kind, limit, used});
        return this;
    }

    public synchronized User kol(int... marks) {
        kols = marks;
        return this;
    }

    public synchronized User vip(boolean member) {
        vip = member;
        return this;
    }

    /** When the user's rent of the book ends (ms), or 0 when the book was never rented. */
    public synchronized long rentEnd(long bid) {
        Long end = rentEnd.get(bid);
        return end == null ? 0 : end;
    }

    synchronized boolean hasRented(long bid) {
        return rentEnd(bid) > System.currentTimeMillis();
    }

    /** Whether the user may read the chapter: free, bought, book bought or rented, or VIP for a VIP chapter. */
    public synchronized boolean mayRead(Book book, Book.Chapter chapter) {
        return !chapter.isPaid() || paidBooks.contains(book.id) || boughtChapters.contains(book.id + ":" + chapter.cid)
                || hasRented(book.id) || (chapter.vip && vip);
    }
}
