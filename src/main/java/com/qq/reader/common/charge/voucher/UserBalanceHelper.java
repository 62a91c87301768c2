package com.qq.reader.common.charge.voucher;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.qq.reader.R;
import com.qq.reader.view.AlertDialog;

import unnamed.VoucherDetailDialog;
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

    /** Shows the user's vouchers: how many are left, the first four with their value and limit, and the others. */
    public void showBalanceDialog(Activity activity, DialogInterface.OnDismissListener onDismiss, VoucherSummary vouchers) {
        AlertDialog dialog = new AlertDialog.Builder(activity).setTitle(R.string.voucher_dialog_detail_title)
                .setMessage(vouchers == null ? "暂无抵扣券" : null)
                .setPositiveButton("确定", null).create();
        if (vouchers != null) {
            VoucherDetailDialog detail = new VoucherDetailDialog(activity);
            detail.bindDetail(vouchers);
            dialog.setCustomView(detail.getView());
        }
        dialog.setOnDismissListener(onDismiss);
        dialog.show();
    }

    /** full at normalSize in normalColor, its first highlight at highlightSize in highlightColor. */
    public static SpannableStringBuilder buildHighlightedText(String highlight, String full, int highlightSize,
                                                             int normalSize, int highlightColor, int normalColor) {
        SpannableStringBuilder text = new SpannableStringBuilder(full);
        text.setSpan(new AbsoluteSizeSpan(normalSize), 0, full.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        text.setSpan(new ForegroundColorSpan(normalColor), 0, full.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        int start = full.indexOf(highlight);
        if (start >= 0) {
            int end = start + highlight.length();
            text.setSpan(new AbsoluteSizeSpan(highlightSize), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            text.setSpan(new ForegroundColorSpan(highlightColor), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return text;
    }

    /** A voucher's value as its row shows it ("5书币"). */
    public static String getVoucherValueText(Context context, int value) {
        return value + "书币";
    }

    /** A voucher's limit as its row shows it (the text the bill gives), or none. */
    public static String getDeadlineText(Context context, String limit) {
        return limit == null ? "" : context.getString(R.string.voucher_detail_limit, limit);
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
