/*
 * Holds one world news message as parsed from the server and passes it between Android components
 * as a Parcelable. writeToParcel and the Parcel constructor handle the same fifteen fields in the
 * same order, so adding or reordering a field means changing both together, or later fields will
 * read the wrong bytes. The no-argument constructor leaves fields at their defaults for
 * WorldNewsDataManager to fill through setters.
 */
package com.qq.reader.module.worldnews.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 世界新闻实体
 */
public class WorldNewsModel implements Parcelable
{
    /**
     * WorldNewsDataManager uses this key to drop duplicate messages and to match cached and
     * deleted entries.
     */
    public String billno;

    public long messageId;

    /**
     * Compared with System.currentTimeMillis in the 24-hour check, so it is treated as
     * milliseconds; the newest-first order of worldNewsList also depends on it.
     */
    public long createTime;

    public long bookId;

    public String bookName;

    public String chapterId;

    public String nickName;

    public long number;

    /**
     * Written to the parcel as one byte, 1 for true and 0 for false; any nonzero byte reads back
     * as true.
     */
    public boolean read = false;

    /**
     * Starts at -1, and the network parsing in WorldNewsDataManager never sets it, so parsed
     * models keep -1.
     */
    public int status = -1;

    public static final Parcelable.Creator<WorldNewsModel> CREATOR = new Parcelable.Creator<WorldNewsModel>() {
        public WorldNewsModel createFromParcel(Parcel in)
        {
            return new WorldNewsModel(in);
        }

        public WorldNewsModel[] newArray(int size)
        {
            return new WorldNewsModel[size];
        }
    };


    public int type = 0;
    
    public String groupId;
    
    public String folderId;
    
    /**
     * Stored as a long although the network parsing fills it with optInt; it travels as a long in
     * the parcel.
     */
    public long count;
    
    public String icons;

    public WorldNewsModel(Parcel in)
    {
        setBillno(in.readString());
        setMessageId(in.readLong());
        setCreateTime(in.readLong());
        // Reads the byte written for read; the order of every read here must match writeToParcel
        // exactly.
        setRead(in.readByte() == 0 ? false : true);
        setBookId(in.readLong());
        setBookName(in.readString());
        setChapterId(in.readString());
        this.nickName = in.readString();
        setNumber(in.readLong());
        this.type = in.readInt();
        this.status = in.readInt();
        this.groupId = in.readString();
        this.folderId = in.readString();
        this.count = in.readLong();
        this.icons = in.readString();
    }

    public WorldNewsModel()
    {

    }

    public long getBookId()
    {
        return bookId;
    }

    public void setBookId(long bookId)
    {
        this.bookId = bookId;
    }

    public String getBookName()
    {
        return bookName;
    }

    public void setBookName(String bookName)
    {
        this.bookName = bookName;
    }

    public String getChapterId()
    {
        return chapterId;
    }

    public void setChapterId(String chapterId)
    {
        this.chapterId = chapterId;
    }

    public long getCreateTime()
    {
        return createTime;
    }

    public void setCreateTime(long createTime)
    {
        this.createTime = createTime;
    }

    public long getMessageId()
    {
        return messageId;
    }

    public void setMessageId(long messageId)
    {
        this.messageId = messageId;
    }

    public String getBillno()
    {
        return billno;
    }

    public void setBillno(String billno)
    {
        this.billno = billno;
    }

    public boolean isRead()
    {
        return read;
    }

    public void setRead(boolean read)
    {
        this.read = read;
    }

    public int getStatus()
    {
        return status;
    }

    public void setStatus(int status)
    {
        this.status = status;
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags)
    {
        out.writeString(billno);
        out.writeLong(messageId);
        out.writeLong(createTime);
        out.writeByte((byte) (read ? 1 : 0));
        out.writeLong(bookId);
        out.writeString(bookName);
        out.writeString(chapterId);
        out.writeString(nickName);
        out.writeLong(number);
        out.writeInt(type);
        out.writeInt(status);
        out.writeString(groupId);
        out.writeString(folderId);
        out.writeLong(count);
        out.writeString(icons);
    }

    public long getNumber()
    {
        return number;
    }

    public void setNumber(long number)
    {
        this.number = number;
    }

    public String getNickName()
    {
        return nickName;
    }

    public void setNickName(String nickName)
    {
        this.nickName = nickName;
    }

    public int getType()
    {
        return this.type;
    }

    public void setType(int type)
    {
        this.type = type;
    }

    public String getGroupId()
    {
        return groupId;
    }

    public void setGroupId(String groupId)
    {
        this.groupId = groupId;
    }

    public String getFolderId()
    {
        return folderId;
    }

    public void setFolderId(String folderId)
    {
        this.folderId = folderId;
    }

    public long getCount()
    {
        return count;
    }

    public void setCount(long count)
    {
        this.count = count;
    }

    public String getIcons()
    {
        return icons;
    }

    public void setIcons(String icons)
    {
        this.icons = icons;
    }
}
