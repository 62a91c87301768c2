/*
 * Book item that also reads a category name, ratio, origin, statistics fields and a subscript type
 * from JSON, and maps that type to an icon code.
 */
package unnamed;

import android.text.TextUtils;

import org.json.JSONObject;

public class SubscriptionCategory extends BookItem {

    public double ratio;
    public int subscriptType;

    @Override
    public void parseData(JSONObject jsonObject) {
        // Runs first, so values read here replace any that the base parse set for the same fields.
        super.parseData(jsonObject);
        categoryName = jsonObject.optString("categorySName");
        // optDouble yields NaN when "ratio" is missing.
        ratio = jsonObject.optDouble("ratio");
        String alg = jsonObject.optString("alg");
        String statParam = jsonObject.optString("stat_param");
        mOrigin = jsonObject.optString("origin");
        subscriptType = jsonObject.optInt("subscriptType");
        setAlg(alg);
        setStatParamString(statParam);
    }

    @Override
    public String getCategoryName() {
        if (TextUtils.isEmpty(categoryName)) {
            return categoryName;
        } else {
            return categoryName;
        }
    }

    public double getRatio() {
        return ratio;
    }

    public int getSubscriptIconType() {
        // Types 1, 2, 3, 5 and 6 map to 10, 14, 11, 16 and 12. Any other value, such as 4 or the 0
        // of a missing type, is returned unchanged.
        if (subscriptType == 1) {
            return 10;
        }
        if (subscriptType == 2) {
            return 14;
        }

        if (subscriptType == 3) {
            return 11;
        }
        if(subscriptType == 5){
        	return 16;
        }
        if(subscriptType == 6){
        	return 12;
        }
        return subscriptType;
    }
}
