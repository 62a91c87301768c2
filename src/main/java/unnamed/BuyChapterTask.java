package unnamed;

import android.content.Context;

/**
 * Buys the chapter being read of the online book bookId (BUY_CHAPTER_URL bid=&amp;payType=&amp;
 * source=), told to the PayCallback as BuyTask does (result type 1).
 */
public class BuyChapterTask extends BuyTask {
    public int payType;
    public int source;

    public BuyChapterTask(Context context, String bookId) {
        super(context, bookId);
        resultType = 1;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public void setListener(PayCallback callback) {
        setCallback(callback);
    }

    @Override
    public String buildUrl() {
        return UrlConfig.BUY_CHAPTER_URL + "bid=" + bookId + "&payType=" + payType + "&source=" + source;
    }
}
