/*
 * Computes the pay page's main button from the pay controller's current state. refresh must run
 * before the getters are read, because until then the title, code and visibility stay at their
 * cleared values. getCode and getEventType both return the same action code.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.qq.reader.R;
import com.qq.reader.common.protocol.ReadOnline;

/**
 * The pay page's main button: buy the chapter (or the whole book) at the price the server gave,
 * or, when the balance is short, charge first. Its code is the action: 10022 charge, 10021 buy.
 */
public class BuyButtonModel implements PayButton {
    public static final int CODE_BUY = 10021;
    public static final int CODE_CHARGE = 10022;

    public final BaseReaderEngine engine;
    public final ButtonResources resources;
    public final Context context;
    public String title = "";
    public String actionText = "";
    public int code;
    public boolean visible;

    public BuyButtonModel(BaseReaderEngine engine, ButtonResources resources, Context context) {
        this.engine = engine;
        this.resources = resources;
        this.context = context;
    }

    @Override
    public void refresh() {
        // Clearing first means any early return below leaves the button hidden, with empty text
        // and code 0.
        reset();
        PayPageController.PayState state = engine.getPayPageController().getState();
        ReadOnline.ReadOnlineResult r = state.getReadOnlineResult();
        // By operator precedence, this returns unless the status is 1003 or 1009 and a ReadOnline
        // result exists.
        if (state.getStatus() != 1003 && state.getStatus() != 1009 || r == null) {
            return;
        }
        // A positive discount price wins over the list price. With price 50, discount 30 and
        // balance 40, the button shows the pay-chapter text plus " 30" with CODE_BUY. With a
        // balance of 20 it shows the charge text plus " 30" with CODE_CHARGE.
        int price = r.getDiscountPrice() > 0 ? r.getDiscountPrice() : r.getPrice();
        // A balance equal to the price counts as enough.
        boolean enough = r.getBalance() >= price;
        code = enough ? CODE_BUY : CODE_CHARGE;
        title = context.getString(enough ? R.string.paypage_pay_chapter : R.string.paypage_charge) + " " + price;
        actionText = title;
        visible = true;
    }

    @Override
    public void reset() {
        title = "";
        actionText = "";
        code = 0;
        visible = false;
    }

    @Override
    public int getButtonType() {
        return 0;
    }

    @Override
    public int getCode() {
        return code;
    }

    @Override
    public Drawable getIcon() {
        return null;
    }

    @Override
    public boolean isVisible() {
        return visible;
    }

    @Override
    public String getActionText() {
        return actionText;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public int getTextColor() {
        return -1;
    }

    @Override
    public Drawable getSecondIcon() {
        return null;
    }

    @Override
    public int getEventType() {
        return code;
    }

    @Override
    public PayButton getButtonInfo() {
        return this;
    }
}
