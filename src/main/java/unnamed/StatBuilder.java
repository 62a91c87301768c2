package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * One item's statistics record as a page reports its exposure (StatManager.reportExposure): the
 * kind of data and of id, the id, the item's position and a free extra word; a card's item also its
 * position id, item id and origin (StatManager.onExposure, onClick).
 */
public class StatBuilder {
    public String dataType;
    public String idType;
    public String dataId;
    public int position = -1;
    public String extra;
    public String positionId;
    public String itemId;
    public String origin;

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

    /** The server's position id of a slot whose item it chooses itself (a banner's advert). */
    public void setPositionId(String positionId) {
        this.positionId = positionId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public void setOrigin(String origin) {
        this.origin = origin;
    }

    /** The record as the statistics event's values (dt, idt, did, pos, ext, posid, iid, origin); unset values are left out. */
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
        if (positionId != null) {
            params.put("posid", positionId);
        }
        if (itemId != null) {
            params.put("iid", itemId);
        }
        if (origin != null) {
            params.put("origin", origin);
        }
        return params;
    }
}
