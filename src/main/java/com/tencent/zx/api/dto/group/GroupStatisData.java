/*
 * Pairs an int Type with an int Count; both default to 0 and accept any value.
 */
package com.tencent.zx.api.dto.group;

public class GroupStatisData {
    private int Type;
    private int Count;

    public int getType() {
        return Type;
    }

    public void setType(int type) {
        Type = type;
    }

    public int getCount() {
        return Count;
    }

    public void setCount(int count) {
        Count = count;
    }
}
