/*
 * Collector that puts the pdid given at construction into each DataSet under the key "pdid".
 */
package unnamed;

import com.qq.reader.statistics.data.DataSet;

/**
 * 具体实现的pdid收集器
 */
public class PdidCollector implements DataCollector {
    public String pdidValue;

    public PdidCollector(String pdid) {
        this.pdidValue = pdid;
    }

    @Override
    public void collect(DataSet dataSet) {
        dataSet.put2("pdid", pdidValue);
    }

}
