package unnamed;

import com.qq.reader.statistics.data.DataSet;

/** Adds the server's statistics parameters of an item (and its recommending algorithm) to a record. */
public class StatParamsHelper {
    public static void appendStatParams(DataSet dataSet, String statParams, String alg) {
        dataSet.put2("stat_params", statParams);
        dataSet.put2("alg", alg);
    }
}
