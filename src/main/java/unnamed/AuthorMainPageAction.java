package unnamed;

import android.app.Activity;

import java.util.List;
import java.util.Map;

/**
 * The "authors" server's handler: "mainpage" (authorId, realname, iconUrl), an author's name or
 * avatar tapped, opens that author's person page.
 */
public class AuthorMainPageAction extends ActionTask {

    public AuthorMainPageAction(Activity activity, String server, String url) {
        super(activity, server, url);
    }

    @Override
    public void addActions(List<String> actions) {
        actions.add("mainpage");
    }

    @Override
    public boolean handleUrl() throws Exception {
        if ("mainpage".equalsIgnoreCase(getAction())) {
            Map<String, String> params = getParams();
            ReaderNavigator.openAuthorCenter(getActivity(), true, params.get("authorId"), params.get("iconUrl"),
                    params.get("realname"));
            return true;
        }
        return false;
    }
}
