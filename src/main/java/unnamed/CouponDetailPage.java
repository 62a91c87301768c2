/*
 * Builds the coupon list page from a server JSON response: parseJson turns each entry of the
 * "coupon" object's "couponVoList" array into an item card and keeps the object's "comment" text,
 * then records a coupon flag and a statistics event. copyFrom carries the comment over from
 * another page of this class and adds an empty-state card when no cards came through. Both paths
 * register each card in the cards list and in cardMap under its card id.
 */
package unnamed;

import android.os.Bundle;

import com.qq.reader.R;
import com.qq.reader.appconfig.Config;
import com.qq.reader.common.charge.voucher.NativePageVoucherDetailFragment;
import com.qq.reader.common.monitor.RDM;
import com.qq.reader.module.bookstore.qnative.card.BaseCard;
import com.qq.reader.module.bookstore.qnative.card.impl.CouponDetailItemCard;
import com.qq.reader.module.bookstore.qnative.page.NativeBasePage;
import com.qq.reader.module.sns.question.card.ConfigurableEmptyCard;
import com.qq.reader.view.EmptyView;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 我的优惠券
 */
public class CouponDetailPage extends BaseCardPage
{

    /**
     * Holds coupon.comment from the response; optString makes it an empty string when the key is
     * absent but the coupon object exists.
     */
    public String comment;
    
    public CouponDetailPage(Bundle bundle)
    {
        super(bundle);
    }

    @Override
    public String getPageTitle(Bundle bundle)
    {
        return UrlConfig.COUPON_LIST_URL;
    }

    @Override
    public void copyFrom(NativeBasePage nativeBasePage)
    {
        super.copyFrom(nativeBasePage);

        // The argument must be a CouponDetailPage; any other page type throws ClassCastException
        // here.
        CouponDetailPage page=(CouponDetailPage) nativeBasePage;
         this.comment = page.comment;

        // Runs after super.copyFrom, so an empty list here means the copied page had no coupon
        // cards; the empty card then shows the no-coupon title, icon and tip.
        if (cards.size() == 0)
        {
            BaseCard card = new ConfigurableEmptyCard(this,
                    new ConfigurableEmptyCard.OnAttachListener()
                    {

                        @Override
                        public void onAttached(EmptyView empty)
                        {
                            empty.setContentTitle(ReaderApplication.getApp()
                                    .getResources()
                                    .getString(R.string.empty_page_no_coupon_title));
                            empty.setIconResource(R.drawable.empty04);
                            empty.setContentText(ReaderApplication.getApp()
                                    .getResources()
                                    .getString(R.string.empty_page_no_voucher_tips));
                            empty.setAutoCenter(true);
                            empty.setType(1);
                        }

                    }, getListener());
            cardMap.put(card.getCardId(), card);
            cards.add(card);
        }
    }

    @Override
    public void parseJson(JSONObject jsonObject)
    {
        super.parseJson(jsonObject);
        try {
            // A missing "coupon" object or an empty "couponVoList" adds no cards; an exception
            // while building cards is printed and swallowed, and cards added before it stay.
            JSONObject jsonData = jsonObject.optJSONObject("coupon");
            if(jsonData != null){
                this.comment = jsonData.optString("comment");
                JSONArray jsonDataArr = jsonData.optJSONArray("couponVoList");
                if(jsonDataArr != null && jsonDataArr.length() > 0){
                    for (int i = 0; i < jsonDataArr.length(); i++) {
                        BaseCard singleCard = null;
                        // One card per array entry, each given the page listener before fillData;
                        // an array of three entries yields three cards in array order.
                        singleCard = new CouponDetailItemCard(this,
                                        CouponDetailItemCard.class.getSimpleName());
                        JSONObject Object = jsonDataArr.optJSONObject(i);
                        singleCard.setEventListener(getListener());
                        singleCard.fillData(Object);
                        cards.add(singleCard);
                        cardMap.put(singleCard.getCardId(), singleCard);
                    }
                }            
            }
        } catch (Exception e) {
            e.printStackTrace();
            
        }
        // Runs whether or not parsing succeeded, since it sits outside the try block.
        saveCouponFlag();
        RDM.stat("event_Z690", null, ReaderApplication.getApp());
    }

    public final void saveCouponFlag(){
        Config.UserConfig.setCouponFlag(ReaderApplication.getApp(), 4);
    }
    @Override
    public Class getFragmentClass()
    {
        return NativePageVoucherDetailFragment.class;
    }

    @Override
    public boolean isTitleBarVisible()
    {
        return true;
    }

    @Override
    public boolean isAutoLoad()
    {
        return false;
    }

}
