package unnamed;

import com.qq.reader.statistics.data.DataSet;

/** Adds what it knows (page, element, ids) to a statistics record. */
public interface DataCollector {
    void collect(DataSet dataSet);
}
