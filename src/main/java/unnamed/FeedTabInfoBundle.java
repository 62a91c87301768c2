/*
 * Carries parsed feed tab data, the last selected tab id, the tab order, the raw tab JSON and
 * cached section entries; toString prints everything except the sections.
 */
package unnamed;

import com.qq.reader.module.feed.activity.tabfragment.FeedTabInfo;

import java.util.List;

public class FeedTabInfoBundle {
    public List<FeedTabInfo> parsedTabInfos;
    public String lastSelectedId;
    public String tabOrder;
    public String originalTabJson;
    public List<FeedTabCacheEntry> sections;

    @Override
    public String toString() {
        return "FeedTabInfoBundle{" +
                "parsedInfoInfo=" + parsedTabInfos +
                ", lastSelectedId='" + lastSelectedId + '\'' +
                ", tabOrder='" + tabOrder + '\'' +
                ", originalTabJson='" + originalTabJson + '\'' +
                '}';
    }
}
