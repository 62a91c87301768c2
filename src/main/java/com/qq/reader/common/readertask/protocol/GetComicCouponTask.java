/*
 * Builds a comic coupon request whose query carries giftId, type, ticketType and pageType, plus
 * bookId in the second form; PAGE_TYPE_DIALOG (2) and PAGE_TYPE_PREVIEW (3) are the pageType
 * values named here.
 */
package com.qq.reader.common.readertask.protocol;

import com.qq.reader.common.readertask.ordinal.ReaderProtocolJSONTask;

import unnamed.ProtocolTaskListener;
import unnamed.UrlConfig;

public class GetComicCouponTask extends ReaderProtocolJSONTask {
    public static int PAGE_TYPE_DIALOG = 2;
    public static int PAGE_TYPE_PREVIEW = 3;
    public GetComicCouponTask(int giftId,int type,int ticketType, int pageType,ProtocolTaskListener l) {
        super(l);
        mUrl = UrlConfig.comicCouponUrl+"?giftId="+giftId+"&type="+type+"&ticketType="+ticketType+"&pageType="+pageType;
    }
    /**
     * Same query with bookId inserted before pageType; bid is concatenated as is, so a null bid
     * yields bookId=null.
     */
    public GetComicCouponTask(int giftId,int type,int ticketType, String bid,int pageType,ProtocolTaskListener l) {
        super(l);
        mUrl = UrlConfig.comicCouponUrl+"?giftId="+giftId+"&type="+type+"&ticketType="+ticketType+"&bookId="+bid+"&pageType="+pageType;
    }
}
