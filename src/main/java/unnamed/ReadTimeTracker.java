/*
 * Accumulates reading time per chapter id and serialises it for reporting. A chapter is current
 * from startTime until switchTag, flushCurrent or recordSegment adds the elapsed span (now minus
 * startTime) to its total and restarts the clock at now. getReportData turns each non-zero total
 * into JSON and removes it, so each span is sent once. reset and clearRecords drop all totals;
 * only reset also clears the current id.
 */
package unnamed;

import com.qq.reader.cservice.onlineread.OnlineTag;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class ReadTimeTracker extends ReportDataSource {
    /**
     * 0 means no current chapter; recordSegment skips id 0, and flushCurrent also skips negative
     * ids.
     */
    public int currentId = 0;
    public HashMap<Integer, ReadTimeEntry> readTimes = new HashMap();
    public long startTime = 0;

    public static class ReadTimeEntry {
        public long readTime = 0;

        public long getReadTime() {
            return this.readTime;
        }

        public void setReadTime(long l) {
            this.readTime = l;
        }
    }

    public ReadTimeTracker() {
        this.currentId = 0;
        this.startTime = 0;
    }

    @Override
    public String getReportData() {
        if (this.readTimes.size() == 0) {
            // An empty map yields "" rather than "[]".
            return "";
        }
        JSONArray readTimeArray = new JSONArray();
        ArrayList<Integer> removeIds = new ArrayList<>();
        try {
            for (Map.Entry<Integer, ReadTimeEntry> entry : this.readTimes.entrySet()) {
                ReadTimeEntry entryValue = entry.getValue();
                // Zero totals stay in the map and are not sent.
                if (entryValue.getReadTime() != 0) {
                    JSONObject timeJson = new JSONObject();
                    timeJson.put("readTime", entryValue.getReadTime());
                    JSONObject temp = new JSONObject();
                    // Example: chapter 12 with 3000 gives {"12":{"readTime":3000}}.
                    temp.put(String.valueOf(entry.getKey()), timeJson);
                    removeIds.add(entry.getKey());
                    readTimeArray.put(temp);
                }
            }
            // Removal happens after the loop because removing while iterating entrySet would throw
            // ConcurrentModificationException.
            if (removeIds.size() > 0) {
                for (Integer cp : removeIds) {
                    this.readTimes.remove(cp);
                }
            }
            // startTime is cleared only when the report succeeds and no chapter is current. On an
            // exception nothing is removed and startTime is kept.
            if (this.currentId == 0) {
                this.startTime = 0;
            }
            return readTimeArray.toString();
        } catch (Exception e) {
            return "";
        }
    }

    public void switchTag(OnlineTag to, long now) {
        OnlineTag onlineTag = to;
        if (onlineTag == null) {
            return;
        }
        // The span goes to the old id even when it is 0. Example: current 5, startTime 1000, now
        // 4000 adds 3000 to chapter 5, then the tag's chapter starts at 4000.
        addReadTime(this.currentId, now - this.startTime);
        // The chapter id is narrowed to int.
        setCurrentId((int) onlineTag.getChapterId());
        setStartTime(now);
    }

    public void flushCurrent(long now) {
        if (this.currentId <= 0) {
            return;
        }
        addReadTime(this.currentId, now - this.startTime);
        setStartTime(now);
    }

    public void reset() {
        HashMap times = this.readTimes;
        if (times != null) {
            times.clear();
        }
        this.currentId = 0;
        this.startTime = 0;
    }

    public int getCurrentId() {
        return this.currentId;
    }

    public final long getStartTime() {
        return this.startTime;
    }

    /**
     * Only the id changes; startTime is kept, so the next span still counts from the old start.
     */
    public void selectId(int id) {
        setCurrentId(id);
    }

    public void recordSegment(long now) {
        int tempId = getCurrentId();
        if (tempId != 0) {
            addReadTime(tempId, now - getStartTime());
            setStartTime(now);
        }
    }

    public void clearRecords() {
        HashMap times = this.readTimes;
        if (times != null) {
            times.clear();
        }
        // currentId is kept but startTime becomes 0, so the next span equals now itself. Example:
        // now 4000 adds 4000.
        setStartTime(0L);
    }

    public final void addReadTime(int id, long time) {
        // Missing ids get a new zero entry before the span is added.
        ReadTimeEntry entry = this.readTimes.containsKey(id) ? this.readTimes.get(id) : new ReadTimeEntry();
        entry.setReadTime(entry.getReadTime() + time);
        this.readTimes.put(id, entry);
    }

    public final void setCurrentId(int currentId) {
        this.currentId = currentId;
    }

    public final void setStartTime(long startTime) {
        this.startTime = startTime;
    }
}
