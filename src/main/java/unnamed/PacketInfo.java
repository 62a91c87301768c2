/*
 * Mutable record of one packet of chapter ranges, with title, subtitle, status, type, update time
 * and count. Two instances are equal exactly when their packetId matches and both are of class
 * PacketInfo itself, not a subclass.
 */
package unnamed;

import java.util.List;

public class PacketInfo {

    public long packetId = 0;
    public int status = 0;
    public int type = 0;
    /**
     * The strings start empty, not null, while the items list stays null until setItems is called.
     */
    public String title = "";
    public String subtitle="";
    public long updateTime = 0;
    public List<ChapterRange> items;
    public int count;


    public long getPacketId() {
        return packetId;
    }

    public String getTitle() {
        return title;
    }

    public List<ChapterRange> getItems() {
        return items;
    }

    public int getStatus() {
        return status;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || PacketInfo.class != o.getClass()) return false;
        PacketInfo packetInfo = (PacketInfo) o;
        return packetId == packetInfo.packetId;
    }

    @Override
    public int hashCode() {
        // Folds the 64-bit id to 32 bits by XOR of its two halves, matching equals: id 0x100000002
        // hashes to 1 ^ 2 = 3.
        return (int) (packetId ^ (packetId >>> 32));
    }

    public int getCount() {
        return count;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public int getType() {
        return type;
    }

    public void setPacketId(long packetId) {
        this.packetId = packetId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setItems(List<ChapterRange> items) {
        this.items = items;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setCount(int count) {
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setType(int type) {
        this.type = type;
    }
}
