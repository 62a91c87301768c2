package unnamed;

import com.qq.reader.statistics.data.DataSet;

/** The statistics of a feed card's author view: its data type "author_id" and the author's id. */
public class AuthorStatData implements DataCollector {
    public String authorId;

    public AuthorStatData(String authorId) {
        this.authorId = authorId;
    }

    @Override
    public void collect(DataSet dataSet) {
        dataSet.put2("dt", "author_id");
        dataSet.put2("did", authorId);
    }
}
