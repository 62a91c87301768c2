/*
 * Reads the stat_source parameter of an incoming URL to decide whether a back-link button should
 * appear, and later opens that back URL. Constructing a RedirectInfo runs applyRedirect, which
 * fills source, backUrl, iconRes and needsRedirect; launchVivoIntent then reads source and backUrl
 * from the same object. needsRedirect ends true only when the parsed source maps in brandMap to a
 * brand equal, ignoring case, to the device's Build.BRAND.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import com.qq.reader.R;

import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

/**
 * @Desc: feed flow, back to vivo
 */

public class FeedRedirectHelper {
    public static String statSourceKey = "&stat_source";

    public static String feedVivoSource = "feed_vivo";
    /**
     * Maps each recognised source value to the device brand it requires; a source missing from
     * this map never gets needsRedirect set.
     */
    public static Map<String, String> brandMap = new HashMap<String, String>();
    static {
        brandMap.put(feedVivoSource, "vivo");
    }

    public static void applyRedirect(String url, RedirectInfo redirectInfo) {
        parseBackUrl(url, redirectInfo);
    }

    public static boolean launchVivoIntent(RedirectInfo redirectInfo, Activity activity){
        try {
            if(TextUtils.isEmpty(redirectInfo.backUrl)){
                return false;
            }
            boolean launched = false;
            if (feedVivoSource.equals(redirectInfo.source)) {
                // The back URL is parsed as an intent: URI; clearing component and selector and
                // adding the browsable category keeps it to activities that accept browsable
                // intents, and a request code of -1 asks for no result.
                Intent intent = Intent.parseUri(redirectInfo.backUrl, Intent.URI_INTENT_SCHEME);
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                intent.setComponent(null);
                intent.setSelector(null);
                activity.startActivityIfNeeded(intent, -1);
                launched = true;
            }
            return launched;
        }catch(Exception e){
            e.printStackTrace();
        }
        return false;
    }

    public static void parseBackUrl(String url, RedirectInfo redirectInfo){
        try {
            String paramValue = "";
            if(!TextUtils.isEmpty(url)) {
                String startKey = statSourceKey + "=";
                int index = url.indexOf(startKey);
                if (index != -1) {
                    paramValue = url.substring(index + startKey.length());
                }
            }

            if(paramValue.startsWith(feedVivoSource)){
                redirectInfo.source = feedVivoSource;
                String startKey = feedVivoSource + "&backurl=";
                if(paramValue.contains(startKey)) {
                    String backUrl = paramValue.substring(startKey.length());
                    redirectInfo.backUrl = URLDecoder.decode(backUrl, "UTF-8");
                    redirectInfo.iconRes = R.drawable.back_to_vivo;
                    redirectInfo.needsRedirect = true;

                }
            }
            String requiredBrand = brandMap.get(redirectInfo.source);
            if(requiredBrand == null || !requiredBrand.toLowerCase().equals(Build.BRAND.toLowerCase())){
                redirectInfo.needsRedirect = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            redirectInfo.needsRedirect = false;
        }
    }

    /**
     * @Desc: redirect info
     */
    public static class RedirectInfo {
        public RedirectInfo(String url) {
            FeedRedirectHelper.applyRedirect(url, this);
        }

        /* source value */
        public String source;
        /* icon res */
        public int iconRes;
        /* whether need redirect */
        public boolean needsRedirect;
        /* redirect url */
        public String backUrl;
    }
}
