/*
 * Runs a book purchase started from a web page. initBuyInfo or startBuy parses the book's JSON
 * into buyInfo and must run before any path that reads it. A download-URL request then either
 * succeeds or needs a purchase. In that case a dialog shows the effective price against the user's
 * balance. The balance is fetched in the background, copied into userBalance and delivered through
 * the handler as message 8000011, which refreshes the open dialog. Download and payment outcomes
 * reach the page by calling the stored JavaScript callback with 0 or 1.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.StrikethroughSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.qq.reader.R;
import com.qq.reader.activity.ReaderBaseActivity;
import com.qq.reader.common.charge.voucher.UserBalanceHelper;
import com.qq.reader.common.monitor.RDM;
import com.qq.reader.common.readertask.protocol.QueryUserBalanceTask;
import com.qq.reader.common.utils.Utility;
import com.qq.reader.common.web.js.JSPay;
import com.qq.reader.view.AlertDialog;
import com.tencent.util.WeakReferenceHandler;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.regex.Pattern;

public class BookBuyController implements DownloadUrlCallback, PayCallback, Handler.Callback {
    /**
     * Accepts only dotted JavaScript identifiers such as "app.onBuy". Because the name is pasted
     * into a "javascript:" URL, text containing parentheses, quotes or spaces is refused rather
     * than sent to the page.
     */
    private static final Pattern CALLBACK_NAME_PATTERN = Pattern.compile("[A-Za-z_$][A-Za-z0-9_$]*(\\.[A-Za-z_$][A-Za-z0-9_$]*)*");
    /**
     * The empty default fails the identifier check, so a purchase begun through startBuy never
     * calls back into the page.
     */
    public String callbackName = "";
    public Activity activity;
    public ScrollAwareView webView;
    public AlertDialog buyDialog = null;
    public OnlineBookInfo buyInfo;
    /**
     * Final and shared by the dialog builder and the refresh path; queryUserBalance overwrites its
     * contents in place with copyFrom instead of replacing the object.
     */
    public final BalanceInfo userBalance = new BalanceInfo();
    public WeakReferenceHandler handler;
    /**
     * Holds the effective price whenever the balance is too low; the recharge buttons read it when
     * clicked, not when they are built.
     */
    public int chargeAmount = 0;

    public BookBuyController(Activity activity, ScrollAwareView scrollAwareView) {
        this.activity = activity;
        this.webView = scrollAwareView;
        // The controller is the handler's Callback, so messages sent through this handler arrive
        // in handleMessage.
        this.handler = new WeakReferenceHandler(this);
    }

    @Override
    public void getDownloadUrlFailed(DownloadUrlResult downloadUrlResult) {
        ((ReaderBaseActivity) this.activity).getHandler().post(new Runnable() {
            public void run() {
                ToastUtil2.makeText(BookBuyController.this.activity.getApplicationContext(), BookBuyController.this.activity.getString(R.string.download_faile), 0).show();
            }
        });
    }

    @Override
    public void getDownloadUrlNeedBuy(DownloadUrlResult downloadUrlResult) {
        ((ReaderBaseActivity) this.activity).getHandler().post(new Runnable() {
            public void run() {
                // The dialog is built, and its balance query started, even when the activity is
                // finishing; only show() is skipped then.
                BookBuyController.this.buyDialog = BookBuyController.this.buildBuyDialog();
                if (BookBuyController.this.activity != null && !BookBuyController.this.activity.isFinishing()) {
                    BookBuyController.this.buyDialog.show();
                }
            }
        });
    }

    public void getDownloadUrlSuccess(DownloadUrlResult downloadUrlResult) {
        OnlineBookInfo buyInfo = this.buyInfo;
        if (buyInfo != null) {
            buyInfo.setDownloadUrl(downloadUrlResult.getDownloadUrl());
            // The URL is stored first, but the reload and the page callback happen only when the
            // result's numeric book id matches the current book.
            if (this.buyInfo.getBookId() == Long.parseLong(downloadUrlResult.getBookId())) {
                reloadBuyInfo();
                // Posted to the web view so that loadUrl runs on the view's own thread.
                this.webView.post(new Runnable() {
                    public void run() {
                        String name = BookBuyController.this.callbackName;
                        if (isCallbackName(name)) {
                            BookBuyController.this.webView.loadUrl("javascript:" + name + "(0)");
                        }
                    }
                });
            }
        }
    }

    /**
     * Message 1217 requests a download URL with message.obj as the origin link, 8000011 refreshes
     * the buy dialog, and 1218 logs a stat and then handles a PayResult. Every branch returns
     * false.
     */
    @Override
    public boolean handleMessage(Message message) {
        int i = message.what;
        if (i == 1217) {
            requestDownloadUrl(String.valueOf(this.buyInfo.getBookId()), this.buyInfo.getPrivilegeDesc(), String.valueOf(message.obj));
        } else if (i != 1218) {
            if (i == 8000011) {
                refreshBuyDialog(this.buyDialog);
            }
        } else {
            RDM.stat("event_B144", null, AppContextHolder.getContext());
        }
        // Only a 1218 message continues past this point.
        if (message.what != 1218) {
            return false;
        }
        // A finished book is only reloaded; message.obj is not read as a pay result in that case.
        if (this.buyInfo.isFinished()) {
            reloadBuyInfo();
            return false;
        }
        // For 1218, obj must be a PayResult. A non-numeric book id thrown by parseLong is caught
        // below and only printed.
        PayResult payResult = (PayResult) message.obj;
        try {
            if (this.buyInfo != null) {
                this.buyInfo.setDownloadUrl(payResult.getDownloadUrl());
                if (this.buyInfo.getBookId() == Long.parseLong(payResult.getBookId())) {
                    reloadBuyInfo();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public void startBuy(String bookInfo) {
        // With no callback name, the page is not told the outcome.
        initBuyInfo(bookInfo, "");
    }

    public void initBuyInfo(String bookInfo, String callbackName) {
        ChapterBuyInfo chapterBuyInfo = (ChapterBuyInfo) DownloadManagerFactory.getManager(1001);
        // Replaces any earlier book info and hands it the shared handler.
        this.buyInfo = new OnlineBookInfo(this.activity, this.handler);
        try {
            this.buyInfo.parse(new JSONObject(bookInfo));
        } catch (JSONException e) {
            // Malformed JSON is only printed; buyInfo stays as constructed and callbackName is
            // still stored.
            e.printStackTrace();
        }
        this.callbackName = callbackName;
    }

    /**
     * Builds, but does not show, the purchase dialog. It also starts a balance query whose result
     * later updates this same dialog.
     */
    public final AlertDialog buildBuyDialog() {
        final AlertDialog dialog = new com.qq.reader.view.AlertDialog.Builder(this.activity).create();
        View contentView = LayoutInflater.from(this.activity).inflate(R.layout.book_buy_view_new, null);
        TextView discountMsgView = (TextView) contentView.findViewById(R.id.book_discount_msg);
        TextView originPriceView = (TextView) contentView.findViewById(R.id.tv_origin_price);
        ProgressBar progressBar = (ProgressBar) contentView.findViewById(R.id.pb_user_balance);
        final TextView priceView = (TextView) contentView.findViewById(R.id.tv_price);
        final String bookId = String.valueOf(this.buyInfo.getBookId());
        String bookName = this.buyInfo.getBookName();
        int price = this.buyInfo.getPrice();
        int discount = this.buyInfo.getDiscount();
        String discountMsg = this.buyInfo.getDiscountMsg();
        int specialPrice = this.buyInfo.getSpecialPrice();
        String specialMsg = this.buyInfo.getSpecialPriceMsg();
        final String privilegeDesc = this.buyInfo.getPrivilegeDesc();
        // Discount is a percentage. At 100 or more, with no special price, the full price is shown
        // and the discount and strikethrough views are hidden.
        if (discount >= 100 && specialPrice <= 0) {
            discountMsgView.setVisibility(8);
            originPriceView.setVisibility(8);
            priceView.setText(String.valueOf(price));
        } else {
            // Integer division truncates, e.g. price 150 at discount 80 gives 12000 / 100 = 120.
            int discountPrice = (discount * price) / 100;
            // A special price wins only if it is positive and below the discounted price. Special
            // 100 beats 120 and keeps its own message; special 130 or 0 falls back to 120 with the
            // discount message.
            if (specialPrice <= 0 || specialPrice >= discountPrice) {
                specialPrice = discountPrice;
                specialMsg = discountMsg;
            }
            if (!TextUtils.isEmpty(specialMsg)) {
                discountMsgView.setText("(" + specialMsg + ")");
                discountMsgView.setVisibility(0);
            } else {
                discountMsgView.setVisibility(8);
            }
            priceView.setText(String.valueOf(specialPrice));
            String str2 = String.valueOf(price) + "书币";
            SpannableString spannableString = new SpannableString(str2);
            // Flag 33 is SPAN_EXCLUSIVE_EXCLUSIVE; the whole original price text is struck
            // through.
            spannableString.setSpan(new StrikethroughSpan(), 0, str2.length(), 33);
            originPriceView.setText(spannableString);
            // From here on, price is the effective price used for the balance comparison below.
            price = specialPrice;
        }
        String format = String.format(this.activity.getResources().getString(R.string.buy_book_name), new Object[]{bookName});
        ((TextView) contentView.findViewById(R.id.book_name)).setText(format);
        int totalCount = this.userBalance.getTotalCount();
        String balanceText = this.userBalance.getBalanceText();
        // A negative total means the balance is not known yet, so a spinner is shown and the
        // balance text is blanked.
        if (totalCount < 0) {
            progressBar.setVisibility(0);
            balanceText = "";
        } else {
            progressBar.setVisibility(8);
        }
        TextView balanceView = (TextView) contentView.findViewById(R.id.tv_user_balance);
        balanceView.setText(balanceText);
        final BalanceInfo balanceInfo = this.userBalance;
        if (balanceInfo.ticketCount > 0) {
            UserBalanceHelper.showVoucherTip(this.activity, balanceView, new View.OnClickListener() {
                public void onClick(View v) {
                }
            }, new DialogInterface.OnDismissListener() {
                public void onDismiss(DialogInterface dialogInterface) {
                }
            }, balanceInfo.voucherInfo);
        }
        dialog.setView(contentView);
        dialog.setTitle(this.activity.getString(R.string.alert_dialog_buy));
        // An unknown balance still offers Buy, and so does an exact balance (120 >= 120). A lower
        // balance gets only a recharge button, with no cancel button.
        if (totalCount < 0 || totalCount >= price) {
            dialog.setPositiveButton(R.string.alert_dialog_buy_confirm, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialogInterface, int which) {
                    dialog.dismissDialog();
                    BuyBookTask buyTask = new BuyBookTask(BookBuyController.this.activity, bookId);
                    if (BookBuyController.this.buyInfo.needsBuyMode()) {
                        buyTask.setBuyMode(4);
                    }
                    buyTask.setPrivilegeDesc(privilegeDesc);
                    buyTask.setPayCallback(BookBuyController.this);
                    buyTask.start();
                }
            });
            dialog.setNegativeButton(R.string.alert_dialog_cancel, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialogInterface, int which) {
                    dialog.dismissDialog();
                }
            });
        } else {
            this.chargeAmount = price;
            dialog.setPositiveButton(R.string.alert_dialog_buy_balance_insufficient, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialogInterface, int which) {
                    dialog.dismissDialog();
                    new JSPay(BookBuyController.this.activity).startCharge(BookBuyController.this.activity, BookBuyController.this.chargeAmount, "", 0);
                }
            });
        }
        // -1 and -2 are DialogInterface.BUTTON_POSITIVE and BUTTON_NEGATIVE.
        dialog.setButtonBackground(-1, R.drawable.selector_orange_button);
        dialog.setButtonBackground(-2, R.drawable.selector_white_button);
        queryUserBalance(dialog);
        return dialog;
    }

    public final void reloadBuyInfo() {
        this.buyInfo.reload();
    }

    /**
     * onFailed does nothing, so the dialog keeps its spinner and its initial buttons.
     */
    public void queryUserBalance(final AlertDialog alertDialog) {
        QueryUserBalanceTask task = new QueryUserBalanceTask(new QueryUserBalanceTask.Callback() {
            public void onFailed() {
            }

            public void onSuccess(BalanceInfo balanceInfo) {
                // The shared balance is updated first, then the dialog is handed to the handler,
                // so refreshBuyDialog runs on the handler's thread with the new numbers.
                BookBuyController.this.userBalance.copyFrom(balanceInfo);
                Message obtainMessage = BookBuyController.this.handler.obtainMessage(8000011);
                obtainMessage.obj = alertDialog;
                BookBuyController.this.handler.sendMessage(obtainMessage);
            }
        }, String.valueOf(this.buyInfo.getBookId()), 0);
        ReaderTaskExecutor.getInstance().execute(task);
    }

    /**
     * This controller receives the task's success, need-buy and failure callbacks.
     */
    public final void requestDownloadUrl(String bookId, String bookPrivilegeDesc, String originLink) {
        DownloadUrlResult downloadUrlResult = new DownloadUrlResult(bookId);
        downloadUrlResult.setPrivilegeDesc(bookPrivilegeDesc);
        downloadUrlResult.setOriginLink(originLink);
        DownloadUrlTask downloadUrlTask = new DownloadUrlTask(this.activity.getApplicationContext(), downloadUrlResult);
        downloadUrlTask.setCallback(this);
        downloadUrlTask.start();
    }

    /**
     * Reports success to the page as callback(0).
     */
    public void onPaySuccess(PayResult payResult) {
        this.webView.post(new Runnable() {
            public void run() {
                String name = BookBuyController.this.callbackName;
                if (isCallbackName(name)) {
                    BookBuyController.this.webView.loadUrl("javascript:" + name + "(0)");
                }
            }
        });
    }

    private static boolean isCallbackName(String name) {
        // A null name is refused before matching.
        return name != null && CALLBACK_NAME_PATTERN.matcher(name).matches();
    }

    /**
     * Reports failure to the page as callback(1).
     */
    public void onPayFailed(PayResult payResult) {
        this.webView.post(new Runnable() {
            public void run() {
                String name = BookBuyController.this.callbackName;
                if (isCallbackName(name)) {
                    BookBuyController.this.webView.loadUrl("javascript:" + name + "(1)");
                }
            }
        });
    }

    /**
     * Does nothing unless the dialog is still showing. Otherwise it re-applies the balance text
     * and voucher tip, hides the spinner and recomputes which buttons apply.
     */
    public void refreshBuyDialog(final AlertDialog alertDialog) {
        final TextView textView;
        if (alertDialog != null && alertDialog.isShowing()) {
            TextView balanceView = (TextView) alertDialog.findViewById(R.id.tv_user_balance);
            if (balanceView != null) {
                balanceView.setText(this.userBalance.getBalanceText());
            }
            final BalanceInfo balanceInfo = this.userBalance;
            if (balanceInfo.ticketCount > 0) {
                UserBalanceHelper.showVoucherTip(this.activity, balanceView, new View.OnClickListener() {
                    public void onClick(View v) {
                    }
                }, new DialogInterface.OnDismissListener() {
                    public void onDismiss(DialogInterface dialog) {
                    }
                }, balanceInfo.voucherInfo);
            }
            ProgressBar progressBar = (ProgressBar) alertDialog.findViewById(R.id.pb_user_balance);
            if (progressBar != null) {
                progressBar.setVisibility(8);
            }
            final Button positiveButton = alertDialog.getButton(-1);
            final Button negativeButton = alertDialog.getButton(-2);
            if (!(positiveButton == null || negativeButton == null)) {
                // Same effective price as in buildBuyDialog. With discount 100 and no special
                // price, price * 100 / 100 equals the full price, so both paths agree.
                int price = (this.buyInfo.getPrice() * this.buyInfo.getDiscount()) / 100;
                int specialPrice = this.buyInfo.getSpecialPrice();
                if (specialPrice > 0 && specialPrice < price) {
                    price = specialPrice;
                }
                int totalCount = this.userBalance.getTotalCount();
                if (totalCount < 0 || totalCount >= price) {
                    // Listeners set directly on the Button override the dialog-level listeners
                    // installed in buildBuyDialog.
                    positiveButton.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            alertDialog.dismissDialog();
                            BuyBookTask buyTask = new BuyBookTask(BookBuyController.this.activity, String.valueOf(BookBuyController.this.buyInfo.getBookId()));
                            if (BookBuyController.this.buyInfo.needsBuyMode()) {
                                buyTask.setBuyMode(4);
                            }
                            buyTask.setPrivilegeDesc(BookBuyController.this.buyInfo.getPrivilegeDesc());
                            buyTask.setPayCallback(BookBuyController.this);
                            buyTask.start();
                        }
                    });
                    positiveButton.setText(this.activity.getString(R.string.alert_dialog_buy_confirm));
                    // The cancel button is made visible again explicitly, because it may have been
                    // hidden in the recharge state.
                    negativeButton.setVisibility(0);
                    negativeButton.setText(this.activity.getString(R.string.alert_dialog_cancel));
                    negativeButton.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            alertDialog.dismissDialog();
                        }
                    });
                } else {
                    this.chargeAmount = price;
                    // The balance remark goes into the landscape or portrait info views, chosen by
                    // orientation 2, which is Configuration.ORIENTATION_LANDSCAPE.
                    if (!Utility.isNullOrEmpty(this.userBalance.remark)) {
                        View view = null;
                        if (this.activity.getResources().getConfiguration().orientation == 2) {
                            view = alertDialog.findViewById(R.id.activity_info_land);
                            textView = (TextView) alertDialog.findViewById(R.id.activity_text_land);
                        } else {
                            view = alertDialog.findViewById(R.id.activity_info);
                            textView = (TextView) alertDialog.findViewById(R.id.activity_text);
                        }
                        view.setVisibility(0);
                        textView.setText(this.userBalance.remark);
                        textView.setVisibility(0);
                    }
                    positiveButton.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            alertDialog.dismissDialog();
                            new JSPay(BookBuyController.this.activity).startCharge(BookBuyController.this.activity, BookBuyController.this.chargeAmount, "", 0);
                        }
                    });
                    positiveButton.setText(this.activity.getString(R.string.alert_dialog_buy_balance_insufficient));
                    // In the recharge state the dialog offers no cancel button.
                    negativeButton.setVisibility(8);
                }
            }
        }
    }
}
