package unnamed;

import android.app.Activity;

import com.qq.reader.activity.ReaderPageActivity;

/**
 * The reader screen as the buy flow (ChapterBuyHandler) sees it: the screen the buy
 * dialogs are shown over.
 */
public class BuyCallback2 {
    public final Activity activity;

    public BuyCallback2(Activity activity) {
        this.activity = activity;
    }

    public Activity getActivity() {
        return activity;
    }

    /** The chapters just bought are ready: the reader shows the paid chapter. */
    public void onBuyInfoReady() {
        if (activity instanceof ReaderPageActivity) {
            ((ReaderPageActivity) activity).reloadPaidChapter();
        }
    }

    /** The balance was queried again: the reader keeps it and its buy dialog shows it. */
    public void onBalanceUpdated(BalanceInfo2 balanceInfo) {
        if (activity instanceof ReaderPageActivity) {
            ((ReaderPageActivity) activity).balanceInfo.copyFrom(balanceInfo);
            ((ReaderPageActivity) activity).updateBuyDialog();
        }
    }
}
