/*
 * Holds a user's balance as three currency counts plus a gift count, a remark and a voucher
 * summary. copyFrom fills it from another instance, and reset zeroes the three counts.
 */
package unnamed;

import com.qq.reader.common.charge.voucher.UserBalanceHelper;

public final class BalanceInfo2 {
    public int bookCoinCount;
    public String remark = "";
    public int ticketCount;
    public int yuanCount;
    public int giftCount;
    public VoucherSummary voucherInfo;

    public void copyFrom(BalanceInfo2 balanceInfo) {
        if (balanceInfo != null) {
            this.bookCoinCount = balanceInfo.bookCoinCount;
            this.ticketCount = balanceInfo.ticketCount;
            this.yuanCount = balanceInfo.yuanCount;
            this.remark = balanceInfo.remark;
            this.giftCount = balanceInfo.giftCount;
            // The voucher summary is shared by reference, so the remainCount written below also
            // changes the source's object.
            this.voucherInfo = balanceInfo.voucherInfo;
            if (balanceInfo.voucherInfo != null) {
                // E.g. totalCount 10 and usedCount 3 give remainCount 7.
                this.voucherInfo.remainCount = balanceInfo.voucherInfo.totalCount - balanceInfo.voucherInfo.usedCount;
            }
        }
    }

    public int getTotalCount() {
        // giftCount and vouchers are not part of this total.
        return this.yuanCount + this.ticketCount + this.bookCoinCount;
    }

    public String getBalanceText() {
        return UserBalanceHelper.d(this.bookCoinCount, this.yuanCount, this.ticketCount);
    }

    /**
     * remark, giftCount and the voucher object are kept; only the voucher bill list is emptied.
     */
    public void reset() {
        this.yuanCount = 0;
        this.ticketCount = 0;
        this.bookCoinCount = 0;
        if (this.voucherInfo != null && this.voucherInfo.billList != null) {
            this.voucherInfo.billList.clear();
        }
    }
}
