/*
 * Parses a pushed discount book item from JSON on top of BookItem's parsing.
 */
package unnamed;

import org.json.JSONObject;

public class PushDiscountData extends BookItem
{
  @Override
  public void parseData(final JSONObject jsonObject) {
    super.parseData(jsonObject);
    jsonObject.optString("lpushname");
    final JSONObject optJSONObject = jsonObject.optJSONObject("discount");
    // The discount object is optional, and its end time is read only when present.
    if (optJSONObject != null) {
      optJSONObject.optString("endTime");
    }
  }
}
