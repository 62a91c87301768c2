/*
 * Builds the request URL for one page of coupon cards from bundle arguments; page-ready handling
 * is empty and parsing is left to the base class.
 */
package unnamed;

import android.os.Bundle;
import android.text.TextUtils;

import org.json.JSONObject;

public class CouponPageRequest extends BaseCardPage {

    public CouponPageRequest(Bundle args) {
        super(args);
    }

    @Override
    public String buildUrl(Bundle args) {
        // Missing arguments default to empty strings and page 1, e.g. id "a", page 3 and cols "x"
        // give "?couponId=a&pagestamp=3&cid=x".
        String id = args.getString("URL_BUILD_PERE_COUPON_ID", "");
        long pageIndex = args.getLong("KEY_PAGEINDEX", 1);
        String cols = args.getString("URL_BUILD_PERE_COLS", "");
        String crmCard = args.getString("URL_BUILD_PERE_SIGNAL", "");

        StringBuilder append = new StringBuilder(UrlConfig.COUPON_PAGE_URL)
                .append("?couponId=").append(id)
                .append("&pagestamp=").append(pageIndex)
                .append("&cid=").append(cols);

        // The signal value itself is never sent; any non-empty one only adds the fixed
        // "signal=nextpage".
        if(!TextUtils.isEmpty(crmCard)){
            append.append("&signal=")
                    .append("nextpage");
        }
        return append.toString();
    }

    @Override
    public void mergeFrom(BaseCardPage page, boolean fromCache) {

    }

    @Override
    public void parseJson(JSONObject json) {
        super.parseJson(json);
    }
}
