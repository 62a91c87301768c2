/*
 * Holds one dress entry that is filled from a JSON object and reported as a statistics item.
 * Parsing reads the top-level fields and then, if present, a nested "source" object for the image
 * and superscript fields. Collecting writes a fixed type tag, the id as text and the click
 * parameter.
 */
package unnamed;

import com.qq.reader.component.logger.Logger;
import com.qq.reader.statistics.data.DataSet;

import org.json.JSONObject;

public class DressInfo extends StatisticsItem {
    public int dressId;
    public int dressType;
    public String dressName;
    public int isUsing = 0;
    public int monthType;
    public String previewImage;
    public int superscriptType;
    public String superscriptDesc;
    public String materialImage;
    public String clickParam;

    @Override
    public void collect(DataSet ds) {
        // The "dt" value is the same fixed tag for every dress; only the id and click parameter
        // vary, and the click parameter is null if parseJson never set it.
        ds.put2("dt", "dressid");
        ds.put2("did", String.valueOf(dressId));
        ds.put2("cl", clickParam);
    }

    public void parseJson(JSONObject json) {
        // A null object leaves every field at its current value.
        if (json == null) {
            return;
        }
        try {
            // Missing keys give 0 for ints and "" for strings with these opt calls, so a parsed
            // item never keeps a null name or click parameter.
            this.dressId = json.optInt("dressId");
            this.dressType = json.optInt("dressType");
            this.dressName = json.optString("dressName");
            this.clickParam = json.optString("cl");
            this.isUsing = json.optInt("isUsing", 0);
            JSONObject source = json.optJSONObject("source");
            json.optInt("sex");
            this.monthType = json.optInt("monthType");
            // Without "source" the four image and superscript fields keep their previous values.
            if (source != null) {
                this.superscriptDesc = source.optString("superscriptDesc");
                this.materialImage = source.optString("materialImage");
                this.previewImage = source.optString("previewImage");
                this.superscriptType = source.optInt("superscriptType");
            }
        } catch (Exception e) {
            // A failure part way leaves the fields read so far already assigned.
            Logger.e("Error", e.getMessage());
        }
    }
}
