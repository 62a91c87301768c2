/*
 * Statistics record that parses its fields from a JSON stat_params object and writes them into a
 * DataSet as dt, did and the remaining parameters through StatParamsHelper.
 */
package unnamed;

import com.google.gson.Gson;
import com.qq.reader.statistics.data.DataSet;

import org.json.JSONObject;

public class StatisticsItem implements DataCollector {
    public String alg;
    public String origin;
    public String statParams;
    public String dt;

    public StatisticsItem(String  origin, String dt){
        this.origin = origin;
        this.dt = dt;
    }

    public StatisticsItem() {

    }

    public void parse(JSONObject json) {
        if (json != null) {
            JSONObject statObj = json.optJSONObject("stat_params");
            if (statObj != null) {
                // optString yields an empty string for a missing key; a null json or absent
                // stat_params leaves every field unchanged.
                alg = statObj.optString("alg");
                origin = statObj.optString("origin");
                try {
                    // Gson maps the object to a Map, so this stores its toString text, such as
                    // {alg=x, origin=y}, rather than JSON.
                    statParams = (new Gson()).fromJson(statObj.toString(), Object.class).toString();
                } catch (Exception e){
                    // keeps the previous value when the params can't be converted
                }
            }
        }
    }

    public String getOrigin() {
        return this.origin;
    }

    @Override
    public void collect(DataSet dataSet) {
        dataSet.put2("dt", dt);
        // String.valueOf turns a null origin into the text null.
        dataSet.put2("did", String.valueOf(origin));
        StatParamsHelper.appendStatParams(dataSet, statParams, alg);
    }

    public String getStatParams() {
        return statParams;
    }

    public void setAlg(String alg) {
        this.alg = alg;
    }

    public void setDt(String dt) {
        this.dt = dt;
    }

    public void setOrigin(String origin) {
        this.origin = origin;
    }

    public void setStatParams(String statParams) {
        this.statParams = statParams;
    }
}
