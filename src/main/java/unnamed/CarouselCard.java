/*
 * Parses a carousel card (uistyle 6) from JSON into a fresh CarouselCard holding one CardItem per
 * content object, and advance steps a card's selected index through its items in a loop.
 */
package unnamed;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class CarouselCard extends CardBase {
   public int index;
   public ArrayList<CardItem> items;
   @Override
   public CardBase parseFromJson(JSONObject jsonObject) {
      if(jsonObject==null) {
         return null;
      }
      this.uiStyle = jsonObject.optInt("uistyle");
      this.positionId = jsonObject.optString("positionId");
      if (this.uiStyle != 6) {
         return null;
      }

      //标题 描述 图片 跳转链接
      JSONArray contentArray = jsonObject.optJSONArray("content");
      if (contentArray == null || contentArray.length() < 1) {
         return null;
      }
      ArrayList<CardItem> itemList = new ArrayList<>();
      for (int i = 0; i < contentArray.length(); i++) {
         JSONObject o1 = contentArray.optJSONObject(i);
         if (o1 == null) {
            continue;
         }
         CardItem item = new CardItem();
         item.title = o1.optString("title");
         item.desc = o1.optString("desc");
         item.url = o1.optString("qurl");
         item.image = o1.optString("image");
         itemList.add(item);
      }
      CarouselCard carouselCard=new CarouselCard();
      carouselCard.items=itemList;
      carouselCard.uiStyle=this.uiStyle;
      carouselCard.positionId=this.positionId;
      return carouselCard;
   }

   public ArrayList<CardItem> getItems() {
      return items;
   }

   public int getIndex() {
      return index;
   }

   public void setIndex(int index) {
      this.index = index;
   }

   @Override
   public CardBase advance(CardBase card) {
      if(card instanceof CarouselCard){
         CarouselCard carouselCard=(CarouselCard)card;
         if(carouselCard!=null){
            ArrayList<CardItem> items = carouselCard.getItems();
            if(items==null){
               return card;
            }
            int index = carouselCard.getIndex();
            int itemsSize = items.size();
            if(itemsSize<=1){
               return card;
            }
            carouselCard.setIndex(index+1==itemsSize?0:index+1);
            return carouselCard;
         }
      }
      return card;
   }
}
