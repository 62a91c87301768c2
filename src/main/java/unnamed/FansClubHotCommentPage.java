package unnamed;

import android.os.Bundle;
import android.text.TextUtils;

import com.qq.reader.module.sns.fansclub.fragments.NativeFragmentOfFansClubTabHot;

/**
 * The fans club's hot tab: the same comment list as its feed (FansClubCommentPage), asked for
 * as the server's hot list (tab 1), shown by NativeFragmentOfFansClubTabHot.
 */
public class FansClubHotCommentPage extends FansClubCommentPage {

    public FansClubHotCommentPage(Bundle args) {
        super(args);
    }

    @Override
    public String buildUrl(Bundle data) {
        this.parentBookId = data.getLong("URL_BUILD_PERE_BOOK_ID");
        String pageCursor = data.getString("KEY_PAGE_CURSOR");
        StringBuilder builder = new StringBuilder("comment/bookcomments?tab=1");
        builder.append("&book=" + (data.getBoolean("fansclub_need_header", true) ? 1 : 0));
        builder.append("&ctype=" + data.getInt("CTYPE"));
        if (!TextUtils.isEmpty(pageCursor)) {
            builder.append("&cursor=" + pageCursor);
        }
        return new UrlBuilder(data).build(UrlConfig.BOOK_COMMENTS, builder.toString());
    }

    @Override
    public Class getFragmentClass() {
        return NativeFragmentOfFansClubTabHot.class;
    }
}
