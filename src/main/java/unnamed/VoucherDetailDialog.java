/*
 * Fills a voucher summary view that is inflated from a layout. The constructor inflates it and
 * looks up each child view once. bindDetail then writes the highlighted available total, the note,
 * up to four voucher rows and a footer about other vouchers. Rows and their dividers are hidden
 * from the bottom up to match the voucher count, and the scroll area is resized to fit the rows
 * shown. bindDetail relies on the fields that initViews sets, so it must come after construction.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import com.qq.reader.R;
import com.qq.reader.common.charge.voucher.UserBalanceHelper;

import java.util.ArrayList;
import java.util.List;

public class VoucherDetailDialog {
    /**
     * Used as the Context for resources and for the UserBalanceHelper text builders.
     */
    public Activity activity;
    public View dialogView;
    public TextView currentAvailableView;
    public ScrollView scrollView;
    public TextView availableTextA;
    public TextView limitTextA;
    public TextView availableTextB;
    public TextView limitTextB;
    public TextView bottomAreaView;
    public TextView availableTextC;
    public TextView limitTextC;
    public TextView availableTextD;
    public TextView limitTextD;
    public TextView commentView;
    public TextView leftClassTextA;
    public TextView leftClassTextB;
    public TextView leftClassTextC;
    public TextView leftClassTextD;
    public View voucherContainerA;
    public View voucherContainerB;
    public View voucherContainerC;
    public View voucherContainerD;
    /**
     * lineA stays visible only with two or more rows, lineB with three or more and lineC with
     * four, so each divider separates one pair of neighbouring rows.
     */
    public View lineA;
    public View lineB;
    public View lineC;

    public VoucherDetailDialog(Activity activity) {
        initViews(activity);
    }

    /**
     * Must run before bindDetail or updateScrollHeight, which read every field it fills; an id
     * missing from the layout leaves that field null.
     */
    public final void initViews(Activity activity) {
        this.activity = activity;
        dialogView = View.inflate(activity, R.layout.voucher_detail_dialog_layout, null);
        availableTextA = (TextView) dialogView.findViewById(R.id.voucher_available_a);
        availableTextB = (TextView) dialogView.findViewById(R.id.voucher_available_b);
        availableTextC = (TextView) dialogView.findViewById(R.id.voucher_available_c);
        availableTextD = (TextView) dialogView.findViewById(R.id.voucher_available_d);
        limitTextA = (TextView) dialogView.findViewById(R.id.voucher_limit_a);
        limitTextB = (TextView) dialogView.findViewById(R.id.voucher_limit_b);
        limitTextC = (TextView) dialogView.findViewById(R.id.voucher_limit_c);
        limitTextD = (TextView) dialogView.findViewById(R.id.voucher_limit_d);
        leftClassTextA = (TextView) dialogView.findViewById(R.id.tv_left_class_a);
        leftClassTextB = (TextView) dialogView.findViewById(R.id.tv_left_class_b);
        leftClassTextC = (TextView) dialogView.findViewById(R.id.tv_left_class_c);
        leftClassTextD = (TextView) dialogView.findViewById(R.id.tv_left_class_d);
        voucherContainerA = dialogView.findViewById(R.id.voucher_container_a);
        voucherContainerB = dialogView.findViewById(R.id.voucher_container_b);
        voucherContainerC = dialogView.findViewById(R.id.voucher_container_c);
        voucherContainerD = dialogView.findViewById(R.id.voucher_container_d);
        lineA = dialogView.findViewById(R.id.line_a);
        lineB = dialogView.findViewById(R.id.line_b);
        lineC = dialogView.findViewById(R.id.line_c);
        currentAvailableView = (TextView) dialogView.findViewById(R.id.current_available);
        commentView = (TextView) dialogView.findViewById(R.id.tv_voucher_comment);
        scrollView = (ScrollView) dialogView.findViewById(R.id.scroll);
        bottomAreaView = (TextView) dialogView.findViewById(R.id.bottom_area);
    }

    public void bindDetail(VoucherSummary summary) {
        // remainCount becomes text by concatenation, so a count of 3 gives "3". That text is both
        // the first argument and the value put into the formatted sentence.
        String allAvaliableCount = summary.remainCount + "";
        SpannableStringBuilder currentAvailableSpannable =
                UserBalanceHelper.buildHighlightedText(allAvaliableCount,
                        String.format(getContext().getResources().getString(R.string.voucher_dialog_current_available_count),
                                allAvaliableCount),
                        getView().getResources().getDimensionPixelSize(R.dimen.text_size_class_4),
                        getView().getResources().getDimensionPixelSize(R.dimen.text_size_class_5),
                        getContext().getResources().getColor(R.color.text_color_c101),
                        getContext().getResources().getColor(R.color.text_color_c301));
        currentAvailableView.setText(currentAvailableSpannable);
        commentView.setText(summary.comment);
        List<BillInfo> vouchers = summary.billList;
        // A null list is treated as empty, so it takes the size-0 branch and hides every row and
        // divider.
        if (vouchers == null) {
            vouchers = new ArrayList<>();
        }
        // at most four vouchers are shown
        if (vouchers.size() > 4) {
            // Clearing the subList removes entries from summary.billList itself, so the caller's
            // list keeps only the first four.
            vouchers.subList(4, vouchers.size()).clear();
        }
        // Runs after trimming, so the height is computed from at most four rows.
        updateScrollHeight(vouchers.size());
        // Each case fills the first N rows and hides the rest. For 2, rows A and B are filled and
        // C, D, lineB and lineC are hidden, which leaves lineA between the two rows.
        switch (vouchers.size()) {
            case 0: {
                lineA.setVisibility(View.GONE);
                lineB.setVisibility(View.GONE);
                lineC.setVisibility(View.GONE);
                voucherContainerD.setVisibility(View.GONE);
                voucherContainerA.setVisibility(View.GONE);
                voucherContainerB.setVisibility(View.GONE);
                voucherContainerC.setVisibility(View.GONE);
                break;
            }
            case 1: {
                // The rows read summary.billList, not the local list. This is sound because a null
                // list gives size 0 and never reaches a get().
                bindVoucher(summary.billList.get(0), availableTextA, limitTextA, leftClassTextA);
                voucherContainerB.setVisibility(View.GONE);
                voucherContainerC.setVisibility(View.GONE);
                voucherContainerD.setVisibility(View.GONE);
                lineA.setVisibility(View.GONE);
                lineB.setVisibility(View.GONE);
                lineC.setVisibility(View.GONE);
                break;
            }
            case 2: {
                bindVoucher(summary.billList.get(0), availableTextA, limitTextA, leftClassTextA);
                bindVoucher(summary.billList.get(1), availableTextB, limitTextB, leftClassTextB);
                voucherContainerC.setVisibility(View.GONE);
                voucherContainerD.setVisibility(View.GONE);
                lineB.setVisibility(View.GONE);
                lineC.setVisibility(View.GONE);
                break;
            }
            case 3: {
                bindVoucher(summary.billList.get(0), availableTextA, limitTextA, leftClassTextA);
                bindVoucher(summary.billList.get(1), availableTextB, limitTextB, leftClassTextB);
                bindVoucher(summary.billList.get(2), availableTextC, limitTextC, leftClassTextC);
                voucherContainerD.setVisibility(View.GONE);
                lineC.setVisibility(View.GONE);
                break;
            }
            // All four rows and all three dividers keep the visibility they have in the layout.
            case 4: {
                bindVoucher(summary.billList.get(0), availableTextA, limitTextA, leftClassTextA);
                bindVoucher(summary.billList.get(1), availableTextB, limitTextB, leftClassTextB);
                bindVoucher(summary.billList.get(2), availableTextC, limitTextC, leftClassTextC);
                bindVoucher(summary.billList.get(3), availableTextD, limitTextD, leftClassTextD);
                break;
            }
            // Not reached after trimming to four, since a size cannot be negative.
            default: {
                break;
            }
        }
        // A positive count is formatted into the sentence; zero or a negative count shows the
        // fixed "none" text.
        if (summary.otherAvailableCount > 0) {
            bottomAreaView.setText(String.format(getContext().getResources().getString(R.string.voucher_dialog_other_available_count), summary.otherAvailableCount));
        } else {
            bottomAreaView.setText(getView().getResources().getString(R.string.voucher_dialog_other_available_none));
        }
    }

    // each row is 60dp high with a 1px divider between rows, capped at the maximum scroller height
    public final void updateScrollHeight(int vouchersSize) {
        ViewGroup.LayoutParams params = scrollView.getLayoutParams();
        // Example: 3 rows give three times the 60dp size in pixels plus 2 for the dividers. 0 rows
        // give 0, because the divider count is clamped at zero.
        int height = getContext().getResources().getDimensionPixelSize(R.dimen.common_dp_60) * vouchersSize + Math.max(0, vouchersSize - 1) * 1;
        // getDimension returns a float, so the comparison is done in float and the smaller value
        // is truncated to int.
        params.height = (int) Math.min(getContext().getResources().getDimension(R.dimen.voucher_dialog_scroller_max_height), height);
        // Setting params.height alone does not trigger a new layout pass; requestLayout applies
        // the new height.
        scrollView.requestLayout();
    }

    public final void bindVoucher(BillInfo billInfo, TextView availableText, TextView deadline, TextView leftClass) {
        BillInfo voucher = billInfo;
        // The value is narrowed to int before the helper formats it with the activity's resources.
        availableText.setText(UserBalanceHelper.getVoucherValueText(activity, (int) voucher.getValue()));
        // The limit row shows whatever getDeadlineText builds from the bill id string.
        deadline.setText(UserBalanceHelper.getDeadlineText(activity, voucher.getBillIdStr()));
        // The left label shows the bill type string as given.
        leftClass.setText(voucher.getBillTypeStr());

    }

    /**
     * Returns the inflated root for a caller to place in a dialog; bindDetail also reads resources
     * through it.
     */
    public View getView() {
        return dialogView;
    }

    public Context getContext() {
        return activity;
    }
}
