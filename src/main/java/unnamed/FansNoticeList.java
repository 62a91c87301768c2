package unnamed;

import java.util.ArrayList;
import java.util.List;

/** The fans club's rolling notices under a title (FansVerticalAdvCard's json, read by Gson). */
public class FansNoticeList {
    public String title;
    public List<FansNotice> notices;

    public String getTitle() {
        return title;
    }

    public List<FansNotice> getNotices() {
        return notices == null ? new ArrayList<FansNotice>() : notices;
    }
}
