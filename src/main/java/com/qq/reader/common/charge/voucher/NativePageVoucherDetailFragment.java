package com.qq.reader.common.charge.voucher;

import com.qq.reader.module.bookstore.qnative.fragment.NativePageFragmentforOther;

/** The screen of the user's coupons (CouponDetailPage): its cards in one list, as the store's other pages. */
public class NativePageVoucherDetailFragment extends NativePageFragmentforOther {
}
