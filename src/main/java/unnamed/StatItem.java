/*
 * Statistics record that adds an optional params string to what the base class collects; null or
 * empty params add nothing.
 */
package unnamed;

import android.text.TextUtils;

import com.qq.reader.statistics.data.DataSet;

import java.net.URLEncoder;

public class StatItem extends DeviceStatData{
    public String params;

    public StatItem(String pageName, String posId, String params){
        super(pageName, posId);
        this.params = params;
    }

    @Override
    public void collect(DataSet to) {
        super.collect(to);
        if (!TextUtils.isEmpty(params)){
            // The prefix is encoded too, so stat_params=a becomes stat_params%3Da.
            to.put2("param", URLEncoder.encode("stat_params=" + params));
        }
    }
}
