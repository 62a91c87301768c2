package unnamed;

import com.qq.reader.statistics.data.DataSet;

/** Adds the page id ("pdid") its provider gives now to each statistics record of a view. */
public abstract class DynamicPageIdListener implements DataCollector, DynamicPageIdProvider {
    public final DynamicPageIdProvider provider;

    public DynamicPageIdListener(DynamicPageIdProvider provider) {
        this.provider = provider;
    }

    @Override
    public void collect(DataSet dataSet) {
        dataSet.put2("pdid", getDynamicPageId());
    }
}
