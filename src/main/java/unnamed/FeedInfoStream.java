/*
 * Holds one slice of a feed: the raw JSON text with an "infos" array, and the FeedBaseCard objects
 * built from it. setJsonData parses the first non-empty text into cards through parseInfos and
 * registers this object as each card's listener. Card clicks and removals then rewrite the "infos"
 * entry at the card's index and re-serialize jsonData, so the stored text follows the cards'
 * state. Both callbacks are synchronized on this instance.
 */
package unnamed;

import android.os.Bundle;

import com.qq.reader.module.bookstore.qnative.card.BaseCard;
import com.qq.reader.module.feed.data.impl.FeedBaseCard;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FeedInfoStream extends BaseCardList implements FeedCardListener
{
  /**
   * Null until getCards is first called; setJsonData treats any non-null list as already parsed.
   */
  public ArrayList<FeedBaseCard> cards;
  public String showTime;
  /**
   * When set, this takes precedence over showTime (see getEffectiveShowTime).
   */
  public String overrideShowTime;
  public String jsonData;
  public int sliceOrder;
  
  public FeedInfoStream() {
    super(null);
    this.jsonData = null;
    this.sliceOrder = 0;
  }
  
  public ArrayList<FeedBaseCard> getCards() {
    if (this.cards == null) {
      this.cards = new ArrayList<FeedBaseCard>();
    }
    return this.cards;
  }
  
  public String getJsonData() {
    return this.jsonData;
  }
  
  @Override
  public synchronized void onCardClicked(final BaseCard baseCard) {
    if (baseCard == null) {
      return;
    }
    if (baseCard instanceof FeedBaseCard) {
      final FeedBaseCard feedBaseCard = (FeedBaseCard)baseCard;
      try {
        feedBaseCard.setToClickedStatus();
        // The whole stored text is reparsed, the card's entry is replaced with its data object
        // after the clicked status is set, and the result is stored again.
        final JSONObject jsonObject = new JSONObject(this.jsonData);
        final JSONArray optJSONArray = jsonObject.optJSONArray("infos");
        final int index = feedBaseCard.getIndex();
        // An index outside the "infos" array leaves jsonData unchanged.
        if (index >= 0 && index < optJSONArray.length()) {
          optJSONArray.put(index, feedBaseCard.getDataSourceObj());
          this.jsonData = jsonObject.toString();
        }
      }
      catch (JSONException ex) {
        ex.printStackTrace();
      }
    }
  }
  
  public String getShowTime() {
    return this.showTime;
  }
  
  @Override
  public synchronized void onCardRemoved(final BaseCard baseCard) {
    if (baseCard == null) {
      return;
    }
    if (baseCard instanceof FeedBaseCard) {
      final FeedBaseCard feedBaseCard = (FeedBaseCard)baseCard;
      try {
        final JSONObject jsonObject = new JSONObject(this.jsonData);
        final JSONArray optJSONArray = jsonObject.optJSONArray("infos");
        final int index = feedBaseCard.getIndex();
        if (index >= 0 && index < optJSONArray.length()) {
          // The entry is nulled rather than removed, which keeps the array's length and the
          // positions of later entries.
          optJSONArray.put(index, null);
          feedBaseCard.setIRemovedListener(null);
          this.cards.remove(feedBaseCard);
          this.jsonData = jsonObject.toString();
        }
      }
      catch (JSONException ex) {
        ex.printStackTrace();
      }
    }
  }
  
  public String getEffectiveShowTime() {
    final String overrideShowTime = this.overrideShowTime;
    if (overrideShowTime != null) {
      return overrideShowTime;
    }
    return this.showTime;
  }
  
  public int getSliceOrder() {
    return this.sliceOrder;
  }
  
  @Override
  public void onDataStateChanged(final ReaderBasePage readerBasePage, final boolean b) {
  }
  
  public final void parseInfos(final JSONObject jsonObject) {
    this.showTime = jsonObject.optString("showtime");
    // Each card gets the effective show time as it stands here, so setting overrideShowTime later
    // does not update existing cards.
    for (final BaseCard baseCard : CardFactory.createCards(this, jsonObject.optJSONArray("infos"))) {
      final FeedBaseCard feedBaseCard = (FeedBaseCard)baseCard;
      feedBaseCard.setShowTime(this.getEffectiveShowTime());
      feedBaseCard.setSliceOrder(this.getSliceOrder());
      feedBaseCard.setIRemovedListener(this);
      this.getCards().add(feedBaseCard);
    }
  }
  
  @Override
  public StatInfo buildPageConfig(final Bundle bundle) {
    return new NamedPageKey("pn_infostream");
  }
  
  public void setJsonData(final String jsonData) {
    if (jsonData != null) {
      this.jsonData = jsonData;
      // cards are only built from the first non-empty data set
      if (this.cards == null && jsonData.length() > 0) {
        try {
          this.parseInfos(new JSONObject(this.jsonData));
        }
        catch (JSONException ex) {
          ex.printStackTrace();
        }
      }
    }
  }
}
