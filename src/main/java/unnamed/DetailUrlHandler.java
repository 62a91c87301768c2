/*
 * Handles only the detail action. It reads the book id and an optional numeric origin from the URL
 * parameters and opens the book detail page through ReaderNavigator.
 */
package unnamed;

import android.app.Activity;
import android.text.TextUtils;

import java.util.List;
import java.util.Map;

/**
 * 打开书籍详情页处理器 ，只处理url为/detail类型的
 */
public class DetailUrlHandler extends ActionTask {

    public DetailUrlHandler(Activity activity, String fromActivity, String senderName) {
        super(activity, fromActivity, senderName);
    }

    @Override
    public void addActions(List<String> hosttypes) {
        hosttypes.add("detail");
    }

    @Override
    public boolean handleUrl() throws Exception {
        String urlType = getAction();
        Map<String, String> params = getParams();

        // Every detail action returns true, even when params is null and nothing is opened. Any
        // other action returns false.
        if ("detail".equals(urlType)) {
            if (params != null) {
                // bid is null when "bid" is absent.
                String bid = params.get("bid");
                String oeb = params.get("fromorigin");
                int origin = 0;
                // A missing or empty fromorigin keeps origin at 0, and a non-numeric one is
                // printed and also leaves 0. For example, fromorigin=12 gives 12.
                if (!TextUtils.isEmpty(oeb)) {
                    try {
                        origin = Integer.parseInt(oeb);
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }
                ReaderNavigator.openBookDetail(getActivity(), null, bid, origin, getJumpParams());
            }
            return true;
        } else {
            return false;
        }
    }

}
