package unnamed;

/**
 * Buy terms of an online book as the buy dialog shows them (BuyDialogHelper.BuyInfo.bindOnlineBook):
 * name, price, discount rate and text, free chapters, pay hint, extra limit and charge type
 * ("19200" is a subscription).
 */
public class OnlineBookInfo {
    public String name;
    public int price;
    public int discountRate;
    public String discountText;
    public int freeCount;
    public String payHint;
    public int extraLimit;
    public String chargeType;

    public String getName() {
        return name;
    }

    public int getPrice() {
        return price;
    }

    public int getDiscountRate() {
        return discountRate;
    }

    public String getDiscountText() {
        return discountText;
    }

    public int getFreeCount() {
        return freeCount;
    }

    public String getPayHint() {
        return payHint;
    }

    public int getExtraLimit() {
        return extraLimit;
    }

    public String getChargeType() {
        return chargeType;
    }
}
