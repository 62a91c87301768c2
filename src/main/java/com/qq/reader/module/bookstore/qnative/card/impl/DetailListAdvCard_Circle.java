/*
 * Configures an ad banner card for a detail list by picking its layouts, fixing the picture height
 * and building stat info from the "adList" JSON. It reports click and exposure stats for ad items
 * by their ad id under "jump" and "aid". Exposure by position looks the item up in the item list
 * and forwards only AdItem2 entries.
 */
package com.qq.reader.module.bookstore.qnative.card.impl;

import com.qq.reader.R;
import com.qq.reader.common.utils.Utility;
import com.qq.reader.module.bookstore.qnative.page.NativeBasePage;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.CardItem3;
import unnamed.CardStatInfo;
import unnamed.AdItem2;

public class DetailListAdvCard_Circle extends AdvCard_Circle
{

    public DetailListAdvCard_Circle(NativeBasePage page, String s)
    {
        super(page, s);
        // Both constructors set the same height after the superclass constructor runs, so this
        // value replaces whatever super assigned.
        showPicHeight = Utility.dip2px(97F);
    }

    public DetailListAdvCard_Circle(NativeBasePage page, String s, boolean flag)
    {
        super(page, s, flag);
        showPicHeight = Utility.dip2px(97F);
    }

    @Override
    public int getMultiImageAdapterLayout()
    {
        return R.layout.item_match_screen_adv;
    }

    @Override
    public int getResLayoutId()
    {
        return R.layout.qr_card_layout_detail_adv_banner;
    }

    @Override
    public void handleCardColumn(JSONObject jsonobject)
    {
        // A missing or empty adList leaves mCardStatInfo unchanged.
        JSONArray jsonarray = jsonobject.optJSONArray("adList");
        if (jsonarray != null)
        {
            int j = jsonarray.length();
            if (j > 0)
            {
                // the stat info takes the positionId of the last ad entry in the list
                String positionId = "";
                for (int i = 0; i < j; i++)
                {
                    JSONObject jsonobject1 = jsonarray.optJSONObject(i);
                    // Null entries are skipped, so a null last entry keeps the previous entry's
                    // positionId, and an all-null list keeps it empty.
                    if (jsonobject1 != null)
                    {
                        positionId = jsonobject1.optString("positionId");
                    }
                }

                mCardStatInfo = new CardStatInfo(positionId);
            }
        }
    }

    @Override
    public void newStatClick(AdItem2 adItem2, int i)
    {
        if (adItem2 != null)
        {
            statItemClick("jump", "aid", String.valueOf(adItem2.getAdId()), i);
        }
    }

    @Override
    public void newStatExposure(AdItem2 adItem2, int i)
    {
        if (adItem2 != null)
        {
            statItemExposure("jump", "aid", String.valueOf(adItem2.getAdId()), i);
        }
    }

    @Override
    public void newStatExposureByPos(int i)
    {
        // Out-of-range positions are ignored. For example, with 3 items, i = 3 does nothing.
        if (getItemList() != null && getItemList().size() > 0 && getItemList().size() > i)
        {
            CardItem3 carditem = (CardItem3)getItemList().get(i);
            // Items that are not AdItem2 produce no exposure stat.
            if (carditem instanceof AdItem2)
            {
                newStatExposure((AdItem2)carditem, i);
            }
        }
    }

    @Override
    public void showImageAdvStatics()
    {
        super.showImageAdvStatics();
        try
        {
            // Column exposure runs after the superclass statistics. Any exception is printed and
            // swallowed, so the card keeps working.
            statColumnExposure();
        }
        catch (Exception exception)
        {
            exception.printStackTrace();
        }
    }
}
