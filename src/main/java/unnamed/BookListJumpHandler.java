/*
 * Handles the "booklist" action of a jump URL: when the action matches, it reads the couponid and
 * cid parameters and, if both are non-empty, opens the appointed book list page with them.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import java.util.List;
import java.util.Map;

public class BookListJumpHandler extends ActionTask {

    public BookListJumpHandler(Activity activity, String url, String jump_id) {
        super(activity, url, jump_id);
    }

    @Override
    public boolean handleUrl() throws Exception {
        String host = getAction();
        Map<String, String> params = getParams();

        // The action is claimed (true) whenever it matches, even when params is null or a
        // parameter is empty and no page opens, so no other handler gets it.
        if ("booklist".equalsIgnoreCase(host)) {
            if(params!=null){
                String pere_id = params.get("couponid");
                String cols = params.get("cid");
                if(!TextUtils.isEmpty(pere_id)&&!TextUtils.isEmpty(cols)){
                   openBookList(pere_id,cols);
                }
            }
            return true;
        }
        return false;
    }

    public final void openBookList(String pere_id,String cols) {

        Bundle bundle = new Bundle();
        bundle.putString("KEY_JUMP_PAGENAME", "page_name_appointed_book_list");
        bundle.putString("LOCAL_STORE_IN_TITLE", "可用书籍");
        bundle.putLong("KEY_PAGEINDEX", 1);
        bundle.putString("URL_BUILD_PERE_COUPON_ID", pere_id);
        bundle.putString("URL_BUILD_PERE_COLS", cols);
        ReaderNavigator.openPage(getActivity(), bundle, null);
    }

    @Override
    public void addActions(List<String> hosts) {
        // Registers the same action string that handleUrl() matches without regard to case.
        hosts.add("booklist");
    }
}
