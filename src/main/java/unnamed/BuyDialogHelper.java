/*
 * Builds and refreshes a purchase confirmation dialog for a book or chapter. A BuyInfo is first
 * filled by bindBook, bindOnlineBook or setPayInfo. These compute the discounted price with
 * calcDiscount and then the balance status with applyBalance. showBuyDialog inflates the layout,
 * shows the payable and original prices, and wires the buttons according to that status.
 * updateBalanceView later pushes a new balance into the same BuyInfo and, while the dialog is
 * showing, rewrites the balance text and, when the total changed, the buttons; clicks dismiss the
 * dialog, report to the OnBuyClickListener and log statistics through RDM.stat.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.StrikethroughSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.qq.reader.R;
import com.qq.reader.common.charge.voucher.UserBalanceHelper;
import com.qq.reader.common.monitor.RDM;
import com.qq.reader.component.logger.Logger;
import com.qq.reader.view.AlertDialog;

import java.util.HashMap;
import java.util.Map;

public class BuyDialogHelper {

    /**
     * Optional tip shown with the price. showBuyDialog shows it when text is non-empty and hides
     * the tip view when text is empty.
     */
    public static class PriceTips {

        public String text;
    }

    /**
     * 购买状态：1表示余额足够；2表示余额小于价格；0表示异常或数据未刷新
     */
    public final static int BUY_STATUS_BALANCE_FULL = 1;
    /**
     * Status 0 has no constant of its own. calcStatus leaves status at 0 when the balance or the
     * final price is negative.
     */
    public final static int BUY_STATUS_BALANCE_SCANTY = 2;

    /**
     * Receives the user's choice. onConfirm gets the subscription flag, the payable price from
     * getPayPrice, the amount still needed (0 from the sufficient-balance buttons) in the saveType
     * slot, and the auto-pay checkbox state. onCancel is only called from the cancel button, and
     * only when the status is BUY_STATUS_BALANCE_FULL.
     */
    public interface OnBuyClickListener {

        void onConfirm(boolean isSubscribe, int price, int saveType, boolean isAutoBuy);

        void onCancel();
    }

    /**
     * Holds one purchase's prices and balance state. The derived fields finalPrice, discounted,
     * limited, status, needCount and balanceChanged are only current after setPayInfo, or a bind
     * method, and applyBalance have run, because the plain setters below recompute nothing.
     */
    public static class BuyInfo {

        public String bookName;
        /**
         * 当前价
         */
        public int price;
        /**
         * 当前计算出的优惠价，只有打折有优惠价，可能会和最终价相同
         */
        public int finalPrice;

        /**
         * calcDiscount only ever sets discounted and limited to true, so a reused BuyInfo keeps
         * earlier true values. balanceChanged is rewritten on every applyBalance.
         */
        public boolean discounted, subscription, limited, balanceChanged;

        public String discountText, payHint;
        /**
         * 1表示余额足够，2表示余额小于价格，0表示异常或数据未刷新
         */
        public int status;

        /**
         * Amount still missing, computed as finalPrice minus promoAmount minus the balance total.
         * It is 0 when the balance is enough.
         */
        public int needCount;

        /**
         * 折扣率，用于判断是否有折扣
         */
        public int discountRate;

        /**
         * For the local pay type, calcDiscount uses a positive free count as the final price when
         * it is below the rate-discounted price.
         */
        public int freeCount;

        /**
         * For the local pay type, a positive limit becomes the final price when it is lower than
         * the current final price or when that price is 0, and it marks the purchase limited.
         */
        public int extraLimit;

        /**
         * Subtracted from finalPrice for the status and the pay price. The bind methods only
         * overwrite it with positive values, so passing 0 or a negative value keeps the earlier
         * amount.
         */
        public int promoAmount;

        public int payType;

        public int buyType;

        /**
         * Created here and updated in place by copyFrom, so getBalance returns the same object
         * across refreshes. The code never reassigns it, although calcStatus and
         * checkBalanceChanged still guard against null.
         */
        public BalanceInfo2 balance = new BalanceInfo2();

        /**
         * Static entry point used by updateBalanceView, equivalent to buyInfo.applyBalance. A null
         * buyInfo throws, and updateBalanceView catches that.
         */
        public static void refreshBalance(BuyInfo buyInfo, BalanceInfo2 bi2) {
            buyInfo.applyBalance(bi2);
        }

        /**
         * 根据余额计算购买状态和还需金额
         */
        public final void calcStatus() {
            if (balance != null) {
                int currentBalance = balance.getTotalCount();
                // Resetting to 0 first means a negative total (shown as loading by showBuyDialog)
                // or a negative final price yields status 0 and leaves needCount unchanged.
                status = 0;
                if (currentBalance >= 0 && finalPrice >= 0) {
                    // Example: finalPrice 50, promoAmount 10, balance 30. Since 30 < 40, the
                    // status is 2 and needCount is 10. With a balance of 40, the status is 1 and
                    // needCount is 0.
                    if (currentBalance < finalPrice - promoAmount) {
                        status = BUY_STATUS_BALANCE_SCANTY;
                        needCount = finalPrice - promoAmount - currentBalance;
                    } else {
                        status = BUY_STATUS_BALANCE_FULL;
                        needCount = 0;
                    }
                }
            }
        }

        /**
         * Compares only getTotalCount of the stored and the new balance; two nulls count as
         * unchanged and exactly one null counts as changed.
         */
        public final void checkBalanceChanged(BalanceInfo2 newBalance) {
            if (balance == null && newBalance == null) {
                balanceChanged = false;
            } else if (balance == null || newBalance == null) {
                balanceChanged = true;
            } else if (balance.getTotalCount() != newBalance.getTotalCount()) {
                balanceChanged = true;
            } else {
                balanceChanged = false;
            }
        }

        /**
         *
         * @param bi2 余额信息
         * @param info 书籍信息
         */
        public void bindBook(BookInfo2 info, BalanceInfo2 bi2, int buyType, int payType, int promoAmount) {
            // A null book leaves every field unchanged, including pay type and balance state.
            if (info == null) {
                return;
            }

            // Each field takes the BookInfo2 getter on its line. These pairs decide what
            // calcDiscount reads as price, rate, free count and limit, and subscription comes from
            // isHighBitrate.
            bookName = info.getGenre();
            price = info.getVolumeIndex();
            discountRate = info.getPageLimit();
            discountText = info.getBookType();
            freeCount = info.getWordCount();
            payHint = info.getSubject();
            extraLimit = info.getLoadedChapters();
            subscription = info.isHighBitrate();

            if (promoAmount > 0) {
                this.promoAmount = promoAmount;
            }

            // Recomputes the discount and then the status, so the status reflects the new price.
            setPayInfo(bi2, buyType, payType);
        }

        /**
         *
         * @param bi2 余额信息
         * @param info 书籍信息
         */
        public void bindOnlineBook(OnlineBookInfo info, BalanceInfo2 bi2, int buyType, int payType, int promoAmount) {
            // A null book leaves every field unchanged.
            if (info == null) {
                return;
            }

            bookName = info.getName();
            price = info.getPrice();
            discountRate = info.getDiscountRate();
            discountText = info.getDiscountText();
            freeCount = info.getFreeCount();
            payHint = info.getPayHint();
            extraLimit = info.getExtraLimit();
            String nd = info.getChargeType();
            // subscription is true only when the charge type string equals that exact code; a null
            // or empty string gives false.
            subscription = TextUtils.isEmpty(nd) ? false : "19200".equals(nd);

            if (promoAmount > 0) {
                this.promoAmount = promoAmount;
            }

            setPayInfo(bi2, buyType, payType);
        }

        /**
         *
         * @param bi2 余额信息
         */
        public void setPayInfo(BalanceInfo2 bi2, int buyType, int payType) {
            // Order matters: calcDiscount reads payType and must set finalPrice before
            // applyBalance derives the status from it.
            this.buyType = buyType;
            this.payType = payType;
            calcDiscount();
            applyBalance(bi2);
        }

        /**
         * 计算优惠价
         */
        public final void calcDiscount() {

            // Only the local pay type gets finalPrice assigned here. For other pay types,
            // finalPrice keeps whatever was set before, for example through setFinalPrice, and
            // only discounted can change.
            if (payType == Pay_Book_Local) {
                finalPrice = price;
            }
            // A rate below 100, a positive free count or a positive limit marks the purchase
            // discounted, whatever the pay type.
            if (discountRate < 100 || freeCount > 0 || extraLimit > 0) {
                discounted = true;

                if (payType == Pay_Book_Local) {
                    // Integer division truncates. For example, price 99 at rate 85 gives 8415 /
                    // 100 = 84.
                    finalPrice = price * discountRate / 100;
                    // The free count replaces the price only when it is cheaper: 84 with freeCount
                    // 60 becomes 60, and the pay hint becomes the discount text.
                    if (freeCount > 0 && freeCount < finalPrice) {
                        finalPrice = freeCount;
                        discountText = payHint;
                    }
                    // && binds tighter than ||, so a final price of 0 takes any positive limit.
                    // Otherwise the limit must be lower: 60 with extraLimit 30 becomes 30, sets
                    // limited and swaps in the pay hint.
                    if (extraLimit > 0 && (finalPrice > 0 && extraLimit < finalPrice || finalPrice == 0)) {
                        finalPrice = extraLimit;
                        discountText = payHint;
                        limited = true;
                    }
                }
            }
        }

        /**
         * Order is required: checkBalanceChanged reads the old total before copyFrom overwrites
         * the stored balance, and calcStatus then uses the new total. The stored object is updated
         * rather than replaced.
         */
        public final void applyBalance(BalanceInfo2 newBalance) {
            checkBalanceChanged(newBalance);
            balance.copyFrom(newBalance);
            calcStatus();
        }

        public BalanceInfo2 getBalance() {
            return balance;
        }

        public String getBookName() {
            return bookName;
        }

        /**
         * 当前价
         */
        public int getDisplayPrice() {
            // Without a discount, the promotion comes off the list price, so 50 with promoAmount
            // 10 shows 40. With a discount, the undiscounted price is returned, and showBuyDialog
            // strikes it through as the original price.
            if (!isDiscounted()) {
                if (promoAmount > 0) {
                    return price - promoAmount;
                }
            }
            return price;
        }

        public int getStatus() {
            return status;
        }

        public int getNeedCount() {
            // A negative stored count is clamped to 0, and the clamp is written back to the field.
            if (needCount < 0) {
                needCount = 0;
            }
            return needCount;
        }

        public String getDiscountText() {
            return discountText;
        }

        public int getPayType() {
            return payType;
        }

        public int getBuyType() {
            return buyType;
        }

        public int getPayPrice() {
            // The result goes negative when promoAmount exceeds finalPrice. showBuyDialog displays
            // such a value as 0 but passes the raw value to onConfirm.
            if (promoAmount > 0) {
                return finalPrice - promoAmount;
            }
            return finalPrice;
        }

        public boolean isLimited() {
            return limited;
        }

        public boolean isDiscounted() {
            return discounted;
        }

        public boolean isSubscription() {
            return subscription;
        }

        public boolean isBalanceChanged() {
            return balanceChanged;
        }

        // <setters>
        public void setBookName(String bookName) {
            this.bookName = bookName;
        }

        /**
         * Changing the price, rate or free count does not recompute finalPrice or the status. Call
         * setPayInfo afterwards to refresh them.
         */
        public void setPrice(int price) {
            this.price = price;
        }

        public void setDiscountRate(int rate) {
            this.discountRate = rate;
        }

        public void setDiscountText(String discountText) {
            this.discountText = discountText;
        }

        public void setPayHint(String payHint) {
            this.payHint = payHint;
        }

        /**
         * calcDiscount overwrites this value for the local pay type, so a value set here only
         * lasts for other pay types.
         */
        public void setFinalPrice(int finalPrice) {
            this.finalPrice = finalPrice;
        }

        public void setFreeCount(int freeCount) {
            this.freeCount = freeCount;
        }
    }
    /**
     * Pay type that makes calcDiscount compute finalPrice. It also selects the download label and
     * the two-part top-up text on the insufficient-balance button.
     */
    public final static int Pay_Book_Local = 1001;
    /**
     * Supplied by the caller and reused. showBuyDialog only fills its view, title and buttons, and
     * does nothing while this is null.
     */
    public AlertDialog dialog;
    public Activity activity;
    /**
     * Set by showBuyDialog. The stat methods need it, so they must run after showBuyDialog;
     * updateBalanceView catches the exception a null causes.
     */
    public BuyInfo buyInfo;
    public OnBuyClickListener buyListener;

    public BuyDialogHelper(Activity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    public boolean isDialogShowing() {
        return dialog != null && dialog.isShowing();
    }

    public void setDialog(AlertDialog dialog) {
        this.dialog = dialog;
    }

    public void showBuyDialog(final BuyInfo buyInfo, PriceTips priceTips) {
        // Returns silently, showing nothing, when either the dialog or the purchase data is
        // missing.
        if (dialog == null || buyInfo == null) {
            return;
        }
        this.buyInfo = buyInfo;
        // Inflated without a parent and handed to dialog.setView further down. updateBalanceView
        // later finds the same view ids through the dialog.
        View buyDialog = LayoutInflater.from(activity).inflate(R.layout.book_buy_view_new, null);
        TextView discountMsg = (TextView) buyDialog.findViewById(R.id.book_discount_msg);
        TextView originPrice = (TextView) buyDialog.findViewById(R.id.tv_origin_price);
        ProgressBar pbLoadBalance = (ProgressBar) buyDialog.findViewById(R.id.pb_user_balance);

        TextView price = (TextView) buyDialog.findViewById(R.id.tv_price);
        TextView suffix = (TextView) buyDialog.findViewById(R.id.suffix_txt);
        final CheckBox autoPayCheck = (CheckBox) buyDialog
                .findViewById(R.id.auto_pay_check);
        TextView DownloadTypeTv = (TextView) buyDialog
                .findViewById(R.id.textViewDownloadType);
        // Both branches produce the same text, the display price as a string. It becomes the
        // struck-through original price.
        String buyPrice = buyInfo.getBuyType() == 1 ? buyInfo.getDisplayPrice() + "" : buyInfo.getDisplayPrice()
                + "";
        // Buy type 1 clears the suffix and shows either the download-type label (local pay type)
        // or the auto-pay checkbox, checked by default. Other buy types leave the checkbox as the
        // layout has it, and that state is what isChecked reports on confirm.
        if (buyInfo.getBuyType() == 1) {
            suffix.setText("");
            if (buyInfo.getPayType() == Pay_Book_Local) {
                DownloadTypeTv.setVisibility(View.VISIBLE);
                buyPrice += "";
            } else {
                autoPayCheck.setVisibility(View.VISIBLE);
                autoPayCheck.setChecked(true);
                buyPrice += "";
            }
        } else {
            buyPrice += "";
        }

        // With a discount, the pay price is shown as the price, clamped to 0 when negative, and a
        // non-empty discount text appears in parentheses.
        if (buyInfo.discounted) {
            int payPrice = buyInfo.getPayPrice();
            price.setText(payPrice >= 0 ? payPrice + "" : "0");
            if (!TextUtils.isEmpty(buyInfo.discountText)) {
                discountMsg.setText("(" + buyInfo.discountText + ")");
                discountMsg.setVisibility(View.VISIBLE);
            } else {
                discountMsg.setVisibility(View.GONE);
            }
            // The struck-through original price is hidden only for a limited purchase whose
            // display price is 0.
            if (!(buyInfo.limited && buyInfo.getDisplayPrice() == 0)) {
                SpannableString sp = new SpannableString(buyPrice);
                sp.setSpan(new StrikethroughSpan(), 0, buyPrice.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                originPrice.setText(sp);
            } else {
                originPrice.setVisibility(View.GONE);
            }
        } else {
            // Without a discount, only the display price is shown, with promoAmount already taken
            // off.
            discountMsg.setVisibility(View.GONE);
            originPrice.setVisibility(View.GONE);
            int p = buyInfo.getDisplayPrice();
            price.setText(p >= 0 ? p + "" : "0");
        }

        String localBookName = activity.getResources().getString(
                R.string.buy_book_name);
        TextView mBookName = (TextView) buyDialog.findViewById(R.id.book_name);
        // The string resource is a format pattern that receives the book name.
        mBookName.setText(String.format(localBookName, buyInfo.getBookName()));

        TextView mPriceCloseToolTipView = (TextView) buyDialog.findViewById(R.id.tv_onprice_tips);
        // A null priceTips leaves the tip view in its layout state.
        if (priceTips != null) {
            if (!TextUtils.isEmpty(priceTips.text)) {
                mPriceCloseToolTipView.setVisibility(View.VISIBLE);
                mPriceCloseToolTipView.setText(priceTips.text);
            } else {
                mPriceCloseToolTipView.setVisibility(View.GONE);
            }
        }

        BalanceInfo2 bi2 = buyInfo.getBalance();
        if (bi2 != null) {
            int b = bi2.getTotalCount();
            // 异常时显示加载中状态 
            String moneyText = bi2.getBalanceText();
            // A negative total shows the progress bar and blanks the balance text.
            // updateBalanceView hides the bar and writes the text once a new balance arrives.
            if (b < 0) {
                pbLoadBalance.setVisibility(View.VISIBLE);
                moneyText = "";
            } else {
                pbLoadBalance.setVisibility(View.GONE);
            }
            TextView tvUserBalance = (TextView) buyDialog
                    .findViewById(R.id.tv_user_balance);
            tvUserBalance.setText(moneyText);

            // When there are tickets, UserBalanceHelper binds the balance view with the voucher
            // info. Both callbacks passed to it are empty.
            if (bi2.ticketCount > 0) {
                UserBalanceHelper.bindBalanceView(activity,
                        tvUserBalance,
                        new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {

                    }
                }, new DialogInterface.OnDismissListener() {

                    @Override
                    public void onDismiss(DialogInterface dialog) {
                    }
                }, bi2.voucherInfo);
            }

        }
        dialog.setView(buyDialog);
        if (buyInfo.isSubscription()) {
            dialog.setTitle(activity.getString(R.string.alert_dialog_subscription));
        } else {
            dialog.setTitle(activity.getString(R.string.alert_dialog_buy));
        }
        // Carries the pay type under origin for the show events logged only for buy type 1.
        Map<String, String> statData = new HashMap<String, String>();
        statData.put("origin", "" + buyInfo.payType);
        // An insufficient balance gets a single top-up positive button, and this branch sets no
        // negative button. Any other status, including 0, gets confirm and cancel buttons.
        if (buyInfo.status == BUY_STATUS_BALANCE_SCANTY) {
            if (buyInfo.getBuyType() == 1) {
                RDM.stat("event_C200", statData, activity);
            }
            String confirmTxt;
            if (buyInfo.subscription) {
                confirmTxt = activity.getString(R.string.alert_dialog_subscription_balance_insufficient);
                dialog.setButtonBackground(AlertDialog.BUTTON_POSITIVE,
                        R.drawable.selector_orange_button);
            } else if (buyInfo.payType == Pay_Book_Local) {
                // The local pay type joins a top-up prompt and the needed amount, separated by two
                // spaces. The builder is flattened with toString, so the text carries no spans.
                String first = activity
                        .getString(R.string.chapter_buy_charge_ensure_money);
                String second = String.format(
                        activity.getString(R.string.chapter_buy_charge_need_coin_count),
                        buyInfo.getNeedCount());

                SpannableStringBuilder ssb = new SpannableStringBuilder();
                ssb.append(first);
                ssb.append("  ");
                ssb.append(second);

                confirmTxt = ssb.toString();
                dialog.setButtonBackground(AlertDialog.BUTTON_POSITIVE,
                        R.drawable.selector_blue_button);
            } else {
                confirmTxt = activity
                        .getString(R.string.alert_dialog_buy_balance_insufficient);
                dialog.setButtonBackground(AlertDialog.BUTTON_POSITIVE,
                        R.drawable.selector_orange_button);
            }

            dialog.setPositiveButton(confirmTxt, new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Dismisses first, then passes the needed amount to onConfirm. The buy-click
                    // stat is reported only for non-subscription local-pay purchases.
                    getDialog(BuyDialogHelper.this).dismissDialog();
                    OnBuyClickListener listener = getListener(BuyDialogHelper.this);
                    if (listener != null) {
                        listener.onConfirm(buyInfo.subscription, buyInfo.getPayPrice(),
                                buyInfo.getNeedCount(), autoPayCheck.isChecked());
                        if (!buyInfo.subscription
                                && buyInfo.payType == Pay_Book_Local)
                            reportBuyClick(BuyDialogHelper.this);
                    }
                }

            });
        } else {
            // Status 0 also ends up here. Its buttons only dismiss the dialog unless the status
            // has become BUY_STATUS_BALANCE_FULL by the time of the click.
            if (buyInfo.getBuyType() == 1) {
                RDM.stat("event_C199", statData, activity);
            }
            int confirmTxt = R.string.alert_dialog_buy_confirm;
            if (buyInfo.isSubscription()) {
                confirmTxt = R.string.alert_dialog_subscription_confirm;
            }
            dialog.setPositiveButton(confirmTxt, new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    getDialog(BuyDialogHelper.this).dismissDialog();
                    // The status is read at click time from the same BuyInfo, so a balance applied
                    // by updateBalanceView after showing counts.
                    if (buyInfo.getStatus() == BUY_STATUS_BALANCE_FULL) {
                        OnBuyClickListener listener = getListener(BuyDialogHelper.this);
                        if (listener != null) {
                            listener.onConfirm(buyInfo.subscription, buyInfo.getPayPrice(), 0,
                                    autoPayCheck.isChecked());
                            reportBuyClick(BuyDialogHelper.this);
                        }
                    }
                }
            });
            dialog.setNegativeButton(R.string.alert_dialog_cancel,
                    new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    getDialog(BuyDialogHelper.this).dismissDialog();
                    // onCancel is gated on the same status, so with status 0 cancelling only
                    // dismisses the dialog.
                    if (buyInfo.getStatus() == BUY_STATUS_BALANCE_FULL) {
                        OnBuyClickListener listener = getListener(BuyDialogHelper.this);
                        if (listener != null) {
                            listener.onCancel();
                        }
                    }
                }
            });
            
            dialog.setButtonBackground(AlertDialog.BUTTON_POSITIVE,
                    R.drawable.selector_orange_button);
            dialog.setButtonBackground(AlertDialog.BUTTON_NEGATIVE,
                    R.drawable.selector_white_button);
        }
        // Logs the show event with the buy type, the limited flag and whether the balance was
        // insufficient.
        statDialogShown();
    }

    /**
     * Sends one of two events depending on whether the balance is insufficient. origin2 is "0" for
     * limited purchases and "1" otherwise.
     */
    public final void statBuyClick() {
        Map<String, String> statData = new HashMap<String, String>();
        statData.put("origin", "" + buyInfo.getBuyType());
        statData.put("origin2", buyInfo.isLimited() ? "0" : "1");
        if (buyInfo.getStatus() == BUY_STATUS_BALANCE_SCANTY) {
            RDM.stat("event_Z689", statData, activity);
        } else {
            RDM.stat("event_Z688", statData, activity);
        }
    }

    /**
     * origin3 is "0" only for an insufficient balance, so status 0 is logged the same as a
     * sufficient one.
     */
    public final void statDialogShown() {
        Map<String, String> statData = new HashMap<String, String>();
        statData.put("origin", "" + buyInfo.getBuyType());
        statData.put("origin2", buyInfo.isLimited() ? "0" : "1");
        statData.put("origin3", buyInfo.getStatus() == BUY_STATUS_BALANCE_SCANTY ? "0" : "1");
        RDM.stat("event_Z687", statData, activity);
    }

    /**
     * These static accessors let the anonymous click handlers read the helper's current dialog,
     * listener and purchase data at click time.
     */
    public static AlertDialog getDialog(BuyDialogHelper helper) {
        return helper.dialog;
    }

    public static OnBuyClickListener getListener(BuyDialogHelper helper) {
        return helper.buyListener;
    }

    public static BuyInfo getBuyInfo(BuyDialogHelper helper) {
        return helper.buyInfo;
    }

    public static void reportBuyClick(BuyDialogHelper helper) {
        helper.statBuyClick();
    }

    /**
     * Applies the new balance to buyInfo even when the dialog is not showing, and touches views
     * only while it is showing. Any exception, including one from a null buyInfo or a missing
     * view, is logged and swallowed.
     */
    public void updateBalanceView(BalanceInfo2 balanceInfo) {
        try {
            BuyInfo.refreshBalance(buyInfo, balanceInfo);
            if (dialog != null && dialog.isShowing()) {
                final CheckBox autoPayCheck = (CheckBox) dialog
                        .findViewById(R.id.auto_pay_check);
                TextView tvUserBalance = (TextView) dialog
                        .findViewById(R.id.tv_user_balance);
                BalanceInfo2 bi2 = buyInfo.getBalance();
                if (bi2 != null) {
                    if (tvUserBalance != null) {
                        // Unlike showBuyDialog, a negative total is not blanked here, and the
                        // progress bar is hidden below either way.
                        tvUserBalance.setText(bi2.getBalanceText());
                    }


                    if (bi2.ticketCount > 0) {
                        UserBalanceHelper.bindBalanceView(activity, tvUserBalance, new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {

                            }
                        }, new DialogInterface.OnDismissListener() {

                            @Override
                            public void onDismiss(DialogInterface dialog) {
                            }
                        }, bi2.voucherInfo);
                    }
                    ProgressBar pbLoadBalance = (ProgressBar) dialog
                            .findViewById(R.id.pb_user_balance);
                    if (pbLoadBalance != null) {
                        pbLoadBalance.setVisibility(View.GONE);
                    }
                    // 刷新活动提示，前提是弹窗已经弹出 
                    if (buyInfo.status == BUY_STATUS_BALANCE_SCANTY && !TextUtils.isEmpty(bi2.remark)) {
                        View container = null;
                        TextView text = null;
                        // The activity-info views differ by orientation. The container and text
                        // found are used without null checks, so a missing id ends in the catch
                        // below.
                        if (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                            container = dialog.findViewById(R.id.activity_info_land);
                            text = (TextView) dialog.findViewById(R.id.activity_text_land);
                        } else {
                            container = dialog.findViewById(R.id.activity_info);
                            text = (TextView) dialog.findViewById(R.id.activity_text);
                        }
                        container.setVisibility(View.VISIBLE);
                        text.setText(bi2.remark);
                        text.setVisibility(View.VISIBLE);

                        Map<String, String> otherParams = new HashMap<String, String>();
                        otherParams.put("origin", buyInfo.buyType == 1 ? "5" : "4");
                        // Logged with the application context rather than the activity. origin
                        // distinguishes buy type 1 from the others.
                        RDM.stat("event_A202", otherParams, ReaderApplication.getApp());
                    }
                }

                // Buttons are only rebuilt when checkBalanceChanged saw a different total.
                // Otherwise the buttons set by showBuyDialog stay as they are.
                if (buyInfo.isBalanceChanged()) {
                    Button positive = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
                    Button negative = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);
                    // Nothing is rebuilt unless both buttons are found.
                    if (positive != null && negative != null) {

                        // Repeats the texts and backgrounds chosen in showBuyDialog and also hides
                        // the negative button for subscription and local-pay purchases.
                        if (buyInfo.getStatus() == BUY_STATUS_BALANCE_SCANTY) {
                            if (buyInfo.subscription) {
                                positive.setText(R.string.alert_dialog_subscription_balance_insufficient);
                                negative.setVisibility(View.GONE);
                                positive.setBackgroundResource(R.drawable.selector_orange_button);
                            } else if (buyInfo.payType == Pay_Book_Local) {
                                String first =
                                        activity.getString(R.string.chapter_buy_charge_ensure_money);
                                String second = String.format(
                                        activity.getString(R.string.chapter_buy_charge_need_coin_count),
                                        buyInfo.getNeedCount());

                                SpannableStringBuilder ssb = new SpannableStringBuilder();
                                ssb.append(first);
                                ssb.append("  ");
                                ssb.append(second);
                                positive.setText(ssb);

                                negative.setVisibility(View.GONE);
                                positive.setBackgroundResource(R.drawable.selector_blue_button);
                            } else {
                                // This branch leaves the negative button as it was.
                                positive.setText(R.string.alert_dialog_buy_balance_insufficient);
                                dialog.setButtonBackground(AlertDialog.BUTTON_POSITIVE,
                                        R.drawable.selector_orange_button);
                            }
                            // Setting a listener directly on the Button replaces the handler given
                            // through setPositiveButton. The new handler reads buyInfo through
                            // getBuyInfo at click time.
                            positive.setOnClickListener(new View.OnClickListener() {

                                @Override
                                public void onClick(View v) {
                                    getDialog(BuyDialogHelper.this).dismissDialog();
                                    OnBuyClickListener listener = getListener(BuyDialogHelper.this);
                                    if (listener != null) {
                                        listener.onConfirm(getBuyInfo(BuyDialogHelper.this).subscription,
                                                getBuyInfo(BuyDialogHelper.this).getPayPrice(),
                                                getBuyInfo(BuyDialogHelper.this).getNeedCount(),
                                                autoPayCheck.isChecked());
                                        if (!getBuyInfo(BuyDialogHelper.this).subscription
                                                && getBuyInfo(BuyDialogHelper.this).payType == Pay_Book_Local)
                                            reportBuyClick(BuyDialogHelper.this);
                                    }
                                }
                            });
                        } else {
                            // Moving to a sufficient balance restores the confirm text and makes
                            // the cancel button visible again with a fresh handler.
                            int confirmTxt = R.string.alert_dialog_buy_confirm;
                            if (buyInfo.isSubscription()) {
                                confirmTxt = R.string.alert_dialog_subscription_confirm;
                            }

                            positive.setText(confirmTxt);
                            positive.setOnClickListener(new View.OnClickListener() {

                                @Override
                                public void onClick(View v) {
                                    getDialog(BuyDialogHelper.this).dismissDialog();
                                    if (getBuyInfo(BuyDialogHelper.this).getStatus() == BUY_STATUS_BALANCE_FULL) {
                                        OnBuyClickListener listener = getListener(BuyDialogHelper.this);
                                        if (listener != null) {
                                            listener.onConfirm(getBuyInfo(BuyDialogHelper.this).subscription,
                                                    getBuyInfo(BuyDialogHelper.this).getPayPrice(), 0,
                                                    autoPayCheck.isChecked());
                                            reportBuyClick(BuyDialogHelper.this);
                                        }
                                    }
                                }
                            });
                            positive.setBackgroundResource(R.drawable.selector_orange_button);
                            negative.setVisibility(View.VISIBLE);
                            negative.setText(R.string.alert_dialog_cancel);
                            negative.setOnClickListener(new View.OnClickListener() {

                                @Override
                                public void onClick(View v) {
                                    getDialog(BuyDialogHelper.this).dismissDialog();
                                    if (getBuyInfo(BuyDialogHelper.this).getStatus() == BUY_STATUS_BALANCE_FULL) {
                                        OnBuyClickListener listener = getListener(BuyDialogHelper.this);
                                        if (listener != null) {
                                            listener.onCancel();
                                        }
                                    }
                                }
                            });
                            negative.setBackgroundResource(R.drawable.selector_white_button);
                        }
                    }
                }
            }
        } catch (Exception ex) {
            // Only the exception message is logged, not the stack trace.
            Logger.e("Error", ex.getMessage());
        }
    }

    /**
     * The handlers read this field at click time, so a listener set after showing still receives
     * the choice.
     */
    public void setOnBuyDialogClickListener(OnBuyClickListener listener) {
        buyListener = listener;
    }
}
