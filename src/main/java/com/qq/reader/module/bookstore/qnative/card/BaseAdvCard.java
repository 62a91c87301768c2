/*
 * Turns the "adList" JSON array into ad items, adds each one to the card, and keeps each item's
 * model in itemModels in the same order. It also sends one stat report per ad.
 */
package com.qq.reader.module.bookstore.qnative.card;

import com.qq.reader.module.bookstore.qnative.page.NativeBasePage;
import com.qq.reader.module.bookstore.secondpage.card.ADvBaseCard;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.AdItem2;
import unnamed.StatReporter;

public abstract class BaseAdvCard extends BaseCard {
  public List<ADvBaseCard.ADvItemModel> itemModels = new ArrayList();

  public BaseAdvCard(NativeBasePage paramNativeBasePage, String paramString) {
    super(paramNativeBasePage, paramString);
  }

  @Override
  public boolean parseData(JSONObject paramJSONObject) throws Exception
  {
    JSONArray localJSONArray = paramJSONObject.optJSONArray("adList");
    int i;
    // A missing or empty "adList" returns false and adds nothing, so only a non-empty list
    // populates the card.
    if ((localJSONArray != null) && ((i = localJSONArray.length()) > 0))
    {
      for (int j = 0; j < i; j++)
      {
        JSONObject localJSONObject = localJSONArray.getJSONObject(j);
        AdItem2 localAdItem2 = new AdItem2();
        localAdItem2.parseData(localJSONObject);
        addItem(localAdItem2);
        this.itemModels.add(localAdItem2.getItemModel());
        // getClass().getSimpleName() gives the concrete subclass's name, so each ad card type
        // reports under its own name.
        StatReporter.report(getClass().getSimpleName(), getPageCacheKey(), this.mFromBid, localAdItem2.getAdId(), localAdItem2.getOrigin());
      }
      return true;
    }
    return false;
  }
}
