package unnamed;

import android.app.Activity;

import com.qq.reader.common.monitor.RDM;

import java.util.HashMap;
import java.util.Map;

/**
 * The statistics of the pay page's buttons: what the buttons show (for the book being read) is
 * recorded, and each show and click is reported; it may also keep an event from charging.
 */
public class BottomSection {
    public long bookId;
    public boolean freeRead;
    public boolean discount;
    public PayButton mainButton;
    public PayEventInfo mainEvent;
    public PayButton secondButton;
    public EventItem secondEvent;
    public int promotionCount;
    public EventItem promotion;

    public void setBookInfo(long bookId, boolean freeRead, boolean rented, boolean discount) {
        this.bookId = bookId;
        this.freeRead = freeRead;
        this.discount = discount;
    }

    public void setMainButton(PayButton button, PayEventInfo event) {
        this.mainButton = button;
        this.mainEvent = event;
    }

    public void setSecondButton(PayButton button, EventItem event) {
        this.secondButton = button;
        this.secondEvent = event;
    }

    public void setPromotion(int count, EventItem event) {
        this.promotionCount = count;
        this.promotion = event;
    }

    public void report(String event, PayButton button) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("bid", String.valueOf(bookId));
        if (button != null) {
            params.put("code", String.valueOf(button.getCode()));
        }
        RDM.stat(event, params, ReaderApplication.getApp());
    }

    public void onMainButtonShown() {
        report("event_pay_main_show", mainButton);
    }

    public void onSecondButtonShown() {
        report("event_pay_second_show", secondButton);
    }

    public void onPromotionShown() {
        report("event_pay_promotion_show", null);
    }

    public void onMainButtonClick() {
        report("event_pay_main_click", mainButton);
    }

    public void onSecondButtonClick() {
        report("event_pay_second_click", secondButton);
    }

    public void onPromotionClick() {
        report("event_pay_promotion_click", null);
    }

    /** True when event is handled here instead of charging (a free read needs no charge). */
    public boolean interceptEvent(PayPageController.PayState state, Activity activity, int event) {
        return state != null && state.hasFreeRead();
    }
}
