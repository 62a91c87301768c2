/*
 * Routes a URL action to an app screen. addActions registers the three accepted hosts in the list
 * that ActionTask supplies. handleUrl matches the current action against those hosts without
 * regard to case, opens the matching screen, and returns true. Any other host returns false.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import java.util.List;

/**
 * url路由，根据url需求处理对应的逻辑
 */

public class UrlRouteHandler extends ActionTask {

    public UrlRouteHandler(Activity activity, String qurl, String versionCode) {
        super(activity, qurl, versionCode);
    }

    @Override
    public void addActions(List<String> validHostList) {
        validHostList.add("privilege");
        // 打开书包
        validHostList.add("bookpack");
        validHostList.add("topic");
    }

    @Override
    public boolean handleUrl() throws Exception {
        String host = getAction();
        if ("privilege".equalsIgnoreCase(host)) {
            openPrivilege(getActivity());
            return true;
        } else if ("bookpack".equalsIgnoreCase(host)) {
            openBookpack(getActivity());
            return true;
        } else if ("topic".equalsIgnoreCase(host)) {
            openTopic(getActivity());
            return true;
        }
        return false;
    }

    /**
     * Does nothing without parameters; otherwise it passes the "actionId" value to the book pack
     * screen.
     */
    public final void openBookpack(Activity activity) {
        if (getParams() != null) {
            ReaderNavigator.jumpToBookPack(activity, getParams().get("actionId"), null);
        }
    }

    public final void openTopic(Activity activity) {
        // Passes "title" and "actionId" from the parameters, along with a fixed 0. It is skipped
        // when there are no parameters.
        if (getParams() != null) {
            ReaderNavigator.openTopic(activity, getParams().get("title"), getParams().get("actionId"), 0, null);
        }
    }

    /**
     * Unlike the other handlers it needs no parameters: it opens the screen with
     * FLAG_ACTIVITY_CLEAR_TOP and the current qurl attached to the jump parameters.
     */
    public void openPrivilege(Activity context) {

        ReaderNavigator.jumpToPrivilege(context, getJumpParams()
                .setFlag(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .setQurl(getQurl()));
    }
}
