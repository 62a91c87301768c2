package com.qq.reader.common.charge.voucher;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import com.qq.reader.view.AlertDialog;

import unnamed.VoucherSummary;

/**
 * The user's balance as the reader shows it: the text of book coins, yuan and tickets, the dialog
 * that details the vouchers, and a balance view that opens that dialog.
 */
public class UserBalanceHelper {
    public static UserBalanceHelper instance;

    public static synchronized UserBalanceHelper getInstance() {
        if (instance == null) {
            instance = new UserBalanceHelper();
        }
        return instance;
    }

    /** "12书币 3元 2书券": the parts that are not zero, book coins always. */
    public static String d(int bookCoins, int yuan, int tickets) {
        StringBuilder sb = new StringBuilder().append(bookCoins).append("书币");
        if (yuan > 0) {
            sb.append(' ').append(yuan).append("元");
        }
        if (tickets > 0) {
            sb.append(' ').append(tickets).append("书券");
        }
        return sb.toString();
    }

    /** The gap in pixels between a balance text and the voucher icon after it. */
    public static int getVoucherIconOffset() {
        return 4;
    }

    /** Shows the user's vouchers: total, used and left. */
    public void showBalanceDialog(Activity activity, DialogInterface.OnDismissListener onDismiss, VoucherSummary vouchers) {
        AlertDialog dialog = new AlertDialog.Builder(activity).setTitle("抵扣券")
                .setMessage(vouchers == null ? "暂无抵扣券"
                        : "共" + vouchers.totalCount + "张，已用" + vouchers.usedCount + "张，剩余" + vouchers.remainCount + "张")
                .setPositiveButton("确定", null).create();
        dialog.setOnDismissListener(onDismiss);
        dialog.show();
    }

    /** A tap on the balance view runs onClick and then shows the vouchers. */
    public static void bindBalanceView(final Activity activity, TextView view, final View.OnClickListener onClick,
                                       final DialogInterface.OnDismissListener onDismiss, final VoucherSummary vouchers) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClick != null) {
                    onClick.onClick(v);
                }
                getInstance().showBalanceDialog(activity, onDismiss, vouchers);
            }
        });
    }
}
