package com.qq.reader.common.web.js;

import android.app.Activity;
import android.widget.Toast;

import com.tencent.midas.api.APMidasPayAPI;

import unnamed.ReaderToast;

/**
 * Charging the user's reading account (book coins) through the payment service. The payment
 * service of this app is a stand-in that answers unpaid unless a test says otherwise, so a charge
 * that is not paid leaves the balance as it is and tells the user.
 */
public class JSPay {
    public final Activity activity;
    public int lastPrice;
    public int lastSource;

    public JSPay(Activity activity) {
        this.activity = activity;
    }

    /** Charges price (in book coins) for source; extra describes the item. */
    public boolean startCharge(Activity from, int price, String extra, int source) {
        lastPrice = price;
        lastSource = source;
        if (!APMidasPayAPI.paid) {
            ReaderToast.makeText(from, "充值未完成", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    public boolean startChargeDirectly(Activity from, int price, int source) {
        return startCharge(from, price, "", source);
    }
}
