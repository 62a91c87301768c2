package unnamed;

import android.text.TextUtils;

import java.util.List;

/**
 * The discount of a card's books: a book the server gives an original price for is on discount
 * (its original price is shown struck through); a column with one leads its more-link to the
 * discount list.
 */
public class BookCardUtil {

    public static boolean isDiscountBook(BookItem book) {
        return book != null && !TextUtils.isEmpty(book.getOriginalPrice());
    }

    public static boolean hasDiscountBook(List<BookItem> books) {
        for (BookItem book : books) {
            if (isDiscountBook(book)) {
                return true;
            }
        }
        return false;
    }

    /** The column's more-link asking for its books on discount. */
    public static String getDiscountMoreUrl(String moreUrl) {
        if (TextUtils.isEmpty(moreUrl)) {
            return moreUrl;
        }
        return moreUrl + (moreUrl.contains("?") ? "&" : "?") + "discount=1";
    }
}
