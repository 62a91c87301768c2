package unnamed;

import com.qq.reader.statistics.data.DataSet;

/** Names the element an event comes from ("did" of the record), e.g. the title bar. */
public class StatEvent implements DataCollector {
    public final String name;

    public StatEvent(String name) {
        this.name = name;
    }

    @Override
    public void collect(DataSet dataSet) {
        dataSet.put2("did", name);
    }
}
