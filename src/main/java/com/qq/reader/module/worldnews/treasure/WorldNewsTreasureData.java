/*
 * Carries one treasure entry (type, priority, title, status, author, link, summary and timestamp)
 * and passes it between Android components as a Parcelable. The Parcel constructor reads the eight
 * fields in the exact order writeToParcel writes them, so the two must change together.
 */
package com.qq.reader.module.worldnews.treasure;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 世界新闻宝藏数据
 */
public class WorldNewsTreasureData implements Parcelable
{
    public int type;

    public int priority;

    public String title;

    public int status;

    public String author;

    public String jumpUrl;

    /**
     * Readable only through the public field, but still carried through the parcel in the same
     * slot.
     */
    public String summary;

    public long timestamp;

    public static final Parcelable.Creator<WorldNewsTreasureData> CREATOR = new Parcelable.Creator<WorldNewsTreasureData>() {
        public WorldNewsTreasureData createFromParcel(Parcel in)
        {
            return new WorldNewsTreasureData(in);
        }

        public WorldNewsTreasureData[] newArray(int size)
        {
            return new WorldNewsTreasureData[size];
        }
    };

    /**
     * Reads int, int, string, int, string, string, string, long, mirroring writeToParcel; a
     * mismatch would shift every later field.
     */
    public WorldNewsTreasureData(Parcel in)
    {
        this.type = in.readInt();
        this.priority = in.readInt();
        this.title = in.readString();
        this.status = in.readInt();
        this.author = in.readString();
        this.jumpUrl = in.readString();
        this.summary = in.readString();
        setTimestamp(in.readLong());
    }

    /**
     * Leaves every field at its Java default, zero or null, until the setters fill it.
     */
    public WorldNewsTreasureData()
    {

    }


    public long getTimestamp()
    {
        return timestamp;
    }

    public int getStatus()
    {
        return status;
    }

    public int getPriority()
    {
        return priority;
    }

    public String getTitle()
    {
        return title;
    }

    public String getJumpUrl()
    {
        return jumpUrl;
    }

    public String getAuthor()
    {
        return author;
    }

    public int getType()
    {
        return type;
    }

    public void setTimestamp(long timestamp)
    {
        this.timestamp = timestamp;
    }

    public void setSummary(String summary)
    {
        this.summary = summary;
    }

    public void setStatus(int status)
    {
        this.status = status;
    }

    public void setPriority(int priority)
    {
        this.priority = priority;
    }

    public void setTitle(String title)
    {
        this.title = title;
    }

    public void setJumpUrl(String jumpUrl)
    {
        this.jumpUrl = jumpUrl;
    }

    public void setAuthor(String author)
    {
        this.author = author;
    }

    public void setType(int type)
    {
        this.type = type;
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags)
    {
        out.writeInt(this.type);
        out.writeInt(this.priority);
        out.writeString(this.title);
        out.writeInt(status);
        out.writeString(this.author);
        out.writeString(this.jumpUrl);
        out.writeString(this.summary);
        out.writeLong(this.timestamp);
    }

}
