/*
 * Holds a list of StatusFlag items together with a type byte, an index and a selected flag, each
 * set through plain setters. readByte returns the type byte, which starts at 0. The ItemSource
 * passed in is kept as owner.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class RecordBuffer implements ByteSource {
    public final ItemSource owner;
    public final ArrayList<StatusFlag> items = new ArrayList<StatusFlag>();
    public byte type;
    public boolean selected;
    public int index;

    public RecordBuffer(ItemSource source, int i) {
        owner = source;
        type = 0;
    }

    @Override
    public byte readByte() {
        return this.type;
    }

    public void addItem(StatusFlag flag) {
        // Null flags are dropped, so addItem never puts null in the list.
        if (flag == null) {
            return;
        }
        items.add(flag);
    }

    public List<StatusFlag> getItems() {
        // Returns the live list, so changes made by the caller affect this buffer.
        return items;
    }

    public int getIndex() {
        return index;
    }

    public boolean isEnabled() {
        return selected;
    }

    public void setEnabled(boolean enabled) {
        this.selected = enabled;
    }

    public void setType(byte type) {
        this.type = type;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
