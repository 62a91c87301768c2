/*
 * Supplies the function-center menu: it parses menu items from JSON through the given
 * UserCenterMenu, keeps only the types listed in typeIds, and handles clicks. A click opens the
 * item's URL through URLCenter using the host's activity, and a type 5 item prefers its button URL
 * when that one is non-empty. When there is no URL or no host, types 10 and 11 fall through to
 * their own handlers.
 */
package unnamed;

import android.text.TextUtils;

import com.qq.reader.common.qurl.URLCenter;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

public class FunctionCenterPresenter implements FunctionProvider {
    public CardEventListener host;
    public UserCenterMenu parser;
    public ArrayList<Integer> typeIds;

    public FunctionCenterPresenter(UserCenterMenu parser, CardEventListener host) {
        this.parser = parser;
        this.host = host;
        initTypeIds();
    }

    @Override
    public String getTitle() {
        return "功能中心";
    }

    @Override
    public ArrayList<FunctionItem> parseItems(JSONObject jsonObject) {
        HashMap<Integer, FunctionItem> menuItemArray = parser.parseMenuItems(jsonObject, "functionCenter");
        if (menuItemArray == null) {
            return null;
        }

        ArrayList<FunctionItem> result = new ArrayList<FunctionItem>();
        // Walking typeIds instead of the map puts the result in the order 5, 10, 11, 7 and drops
        // any type that is unlisted or absent from the JSON.
        for (int i = 0; i < typeIds.size(); i++) {
            FunctionItem item = menuItemArray.get(typeIds.get(i));
            if (item != null) {
                result.add(item);
            }
        }
        return result;
    }

    @Override
    public void handleClick(FunctionItem item) {
        if (item == null) return;
        String url = item.getUrl();
        int type = item.getType();
        if (type == 5) {
            String url_ = item.getButtonQurl();
            if (!TextUtils.isEmpty(url_)) {
                url = url_;
            }
        }
        // Exceptions from URL execution are only printed, and a handled URL returns before the
        // type switch is reached.
        if (!TextUtils.isEmpty(url) && host != null) {
            try {
                URLCenter.excuteURL(host.getFromActivity(), url, null);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return;
        }
        Logger2.log(type);
        switch (type) {
            case 10: {
                onOpenCenter();
            }
            break;
            case 11: {
                onOpenSettings();
            }
            break;
        }
    }

    @Override
    public boolean isNoLoginNeedRefresh() {
        return false;
    }

    public final void onOpenSettings() {

    }

    public final void onOpenCenter() {

    }

    public final void initTypeIds() {
        typeIds = new ArrayList<Integer>();
        typeIds.add(5);
        typeIds.add(10);
        typeIds.add(11);
        typeIds.add(7);
    }
}
