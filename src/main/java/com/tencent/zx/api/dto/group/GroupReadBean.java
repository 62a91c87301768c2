/*
 * Small Serializable record of an int image value, a name, a type, a count and a status, with
 * plain accessors and a toString for logging.
 */
package com.tencent.zx.api.dto.group;

import java.io.Serializable;

public class GroupReadBean implements Serializable {
    /**
     * An int here, while the other group beans keep HeadImg as a string or a list of strings.
     */
    private int HeadImg;
    private String Name;
    private int Type;
    private int Count;
    private int Status;

    public int getCount() {
        return Count;
    }

    public void setCount(int count) {
        Count = count;
    }

    public int getStatus() {
        return Status;
    }

    public void setStatus(int status) {
        Status = status;
    }

    public int getHeadImg() {
        return HeadImg;
    }

    public void setHeadImg(int headImg) {
        HeadImg = headImg;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public int getType() {
        return Type;
    }

    public void setType(int type) {
        Type = type;
    }

    @Override
    public String toString() {
        // Output is labelled GroupChildBean; for example, Name "A" and Count 3 give text
        // containing Name='A' and Count=3, and a null Name prints as 'null'.
        return "GroupChildBean{" +
                "HeadImg=" + HeadImg +
                ", Name='" + Name + '\'' +
                ", Type=" + Type +
                ", Count=" + Count +
                ", Status=" + Status +
                '}';
    }
}
