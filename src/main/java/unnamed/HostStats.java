/*
 * Keeps a per-host weight built from a bounded history of access records, written to and read from
 * JSON under short keys. addRecord adds a successful record's weight directly, scales a failure by
 * the length of the current failure streak, and drops the oldest record once more than 30 are
 * held. Instances sort by weight, heaviest first.
 */
package unnamed;

import java.util.LinkedList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HostStats implements Comparable {
    public final LinkedList<AccessRecord> records;
    public String host;
    public long totalTime;
    public int weight;

    public HostStats() {
        this(null, 0);
    }

    public HostStats(String str) {
        this(str, 0);
    }

    public HostStats(String str, int i) {
        this.records = new LinkedList<>();
        this.totalTime = 0;
        this.host = str;
        this.weight = i;
    }

    public int compareWeight(HostStats hoststat) {
        if (hoststat == null) {
            return 1;
        }
        // Heavier hosts sort first, e.g. this weight 3 against 7 gives 4; a null argument gives 1.
        return hoststat.weight - this.weight;
    }

    @Override
    public int compareTo(Object obj) {
        return compareWeight((HostStats) obj);
    }

    public synchronized void addRecord(AccessRecord record) {
        if (record != null) {
            this.records.add(record);
            int delta = record.getWeight();
            if (delta > 0) {
                this.weight += record.getWeight();
            } else {
                // a failing record counts once for every failing record in a row at the tail
                int i = 0;
                // Counts the run of negative records ending at the tail, the new one included,
                // e.g. two earlier -1 failures plus a new -1 give i = 3 and lower the weight by 3.
                for (int size = this.records.size() - 1; size >= 0 && this.records.get(size).getWeight() < 0; size--) {
                    i++;
                }
                this.weight += delta * i;
            }
            // Beyond 30 records the oldest is dropped and only its own weight is taken back, not
            // any streak multiple it added.
            if (this.records.size() > 30) {
                AccessRecord removed = this.records.remove();
                this.weight -= removed.getWeight();
            }
        }
    }

    public synchronized JSONObject toJson() throws JSONException {
        JSONObject jSONObject;
        jSONObject = new JSONObject();
        JSONArray jSONArray = new JSONArray();
        jSONObject.put("tt", this.totalTime);
        jSONObject.put("wt", this.weight);
        jSONObject.put("host", this.host);
        for (AccessRecord record : this.records) {
            jSONArray.put(record.toJson());
        }
        jSONObject.put("ah", jSONArray);
        return jSONObject;
    }

    /**
     * Records are appended to the current list, and weight is read as stored rather than rebuilt
     * from them.
     */
    public synchronized HostStats fromJson(JSONObject jSONObject) throws JSONException {
        this.totalTime = jSONObject.getLong("tt");
        this.weight = jSONObject.getInt("wt");
        this.host = jSONObject.getString("host");
        JSONArray jSONArray = jSONObject.getJSONArray("ah");
        for (int i = 0; i < jSONArray.length(); i++) {
            JSONObject jSONObject2 = jSONArray.getJSONObject(i);
            AccessRecord record = new AccessRecord();
            record.fromJson(jSONObject2);
            this.records.add(record);
        }
        return this;
    }

    @Override
    public String toString() {
        return this.host + ":" + this.weight;
    }
}
