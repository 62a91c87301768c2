/*
 * Fills a rank card from a JSON item. The item id sets the card id and the cover URL, ext_info
 * supplies the title, intro, rank info and corner data, and stat_params is kept as a string.
 * Corner labelling runs in two steps: a cornermark keyword sets a numeric mark, then corType
 * chooses how extinfo and corContent are applied.
 */
package unnamed;

import android.text.TextUtils;

import com.qq.reader.common.utils.Utility;

import org.json.JSONObject;

public class RankCardItem extends BaseCardItem
{
  public String itemId;

  @Override
  public void bind(JSONObject jsonObject)
  {
    if (jsonObject == null)
      return;

    itemId = jsonObject.optString("item_id");
    setItemId(itemId);
    
    JSONObject extInfo = jsonObject.optJSONObject("ext_info");
    // Without ext_info only the id is set, and bookViewData is left as it was.
    if (extInfo == null)
      return;
    
    extraInfo = null;
    bookViewData = new BookViewData(null);
    // item_id must be numeric here, since Long.valueOf throws on an empty or non-numeric string.
    bookViewData.setCover(Utility.getCoverUrl(Long.valueOf(itemId)));
    bookViewData.setTitle(extInfo.optString("title"));
    
    bookViewData.setIntro(extInfo.optString("intro"));
    bookViewData.setRankInfo(extInfo.optJSONObject("rankInfo"));
    
    JSONObject statParams = jsonObject.optJSONObject("stat_params");
    if (statParams != null)
    	setStatParams(statParams.toString());
    
    String s6 = extInfo.optString("cornermark");
    
    // Unrecognised keywords leave cornerMark at its default.
    if (!TextUtils.isEmpty(s6)) {
      if (s6.equals("finish")) {
    	  bookViewData.cornerMark = 13;
      }
      else if (s6.equals("free"))
      {
    	  bookViewData.cornerMark = 10;
      }
      else if (s6.equals("vip"))
      {
    	  bookViewData.cornerMark = 14;
      }
      else if (s6.equals("discount"))
      {
        bookViewData.cornerMark = 11;
      }
    }
    
    String s1 = extInfo.optString("extinfo");
    int i1 = extInfo.optInt("corType");
    String s2 = extInfo.optString("corContent");
    
    // corType 1 and 4 reach setPlainContent, 2 gives styled and 3 gives dual content, and any
    // other value, including 0 when the key is absent, uses the fallback.
    if (i1 != 1) {
        if (i1 == 2) {
        	bookViewData.getCornerInfo().setStyledContent(s1, s2);
            return;
        } else if (i1 == 3) {
        	String[] arrayOfString2;
        	String s4 = null;
        	String s5 = null;
        	arrayOfString2 = s2.split(",");
        	// For example, "a,b" gives "a" and "b"; any other number of parts passes two nulls.
        	if (arrayOfString2.length == 2)
        	{
        	    s4 = arrayOfString2[0];
        	    s5 = arrayOfString2[1];
        	}
        	bookViewData.getCornerInfo().setDualContent(s1, "", s4, s5);
            return;
        } else if (i1 != 4) {
        	bookViewData.getCornerInfo().setFallbackContent(s1, s2);
            return;
        }
    }

    bookViewData.getCornerInfo().setPlainContent(s1, s2);
  }
}
