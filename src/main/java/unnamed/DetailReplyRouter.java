/*
 * Routes two URL actions, detail and replylist, to the comment detail or comment reply list
 * screen, reading their arguments from the parsed params.
 */
package unnamed;

import android.app.Activity;

import java.util.List;

public class DetailReplyRouter extends ActionTask {
    public DetailReplyRouter(Activity activity, String pageName, String params) {
        super(activity, pageName, params);
    }

    @Override
    public void addActions(List<String> actions) {
        actions.add("detail");
        actions.add("replylist");
    }

    @Override
    public boolean handleUrl() throws Exception {
        String action = getAction();
        // Actions match without regard to case; any other action returns false without opening a
        // screen.
        if ("detail".equalsIgnoreCase(action)) {
            openDetail();
            return true;
        }
        if ("replylist".equalsIgnoreCase(action)) {
            openReplyList();
            return true;
        }
        return false;
    }

    /**
     * Does nothing when params are null, though handleUrl still reports the action as handled; the
     * jump params carry the qurl.
     */
    public void openDetail() {
        if (getParams() != null) {
            String tid = getParams().get("tid");
            String ctype = getParams().get("ctype");
            String itemId = getParams().get("itemid");
            String alg = getParams().get("alg");
            ReaderNavigator.openCommentDetail(getActivity(), tid, ctype, itemId, alg, getJumpParams().setQurl(getQurl()));
        }
    }

    public void openReplyList() {
        if (getParams() != null) {
            String tid = getParams().get("tid");
            String ctype = getParams().get("ctype");
            // Only tid and ctype are passed here, and the jump params go without the qurl that
            // openDetail sets.
            ReaderNavigator.openCommentReplyList(getActivity(), tid, ctype, getJumpParams());
        }
    }
}
