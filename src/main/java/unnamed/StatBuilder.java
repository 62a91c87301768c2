package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * One item's statistics record as a page reports its exposure (StatManager.reportExposure): the
 * kind of data and of id, the id, the item's position and a free extra word.
 */
public class StatBuilder {
    public String dataType;
    public String idType;
    public String dataId;
    public int position = -1;
    public String extra;

    public void setDataType(String dataType) {
        this.dataType = dataType;
    }

    public void setIdType(String idType) {
        this.idType = idType;
    }

    public void setDataId(String dataId) {
        this.dataId = dataId;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    /** The record as the statistics event's values (dt, idt, did, pos, ext); unset values are left out. */
    public Map<String, String> build() {
        Map<String, String> params = new HashMap<String, String>();
        if (dataType != null) {
            params.put("dt", dataType);
        }
        if (idType != null) {
            params.put("idt", idType);
        }
        if (dataId != null) {
            params.put("did", dataId);
        }
        if (position >= 0) {
            params.put("pos", String.valueOf(position));
        }
        if (extra != null) {
            params.put("ext", extra);
        }
        return params;
    }
}
