/*
 * Holds the settings of one second-page column (its keys, title, more-link, style, layout and tab
 * mode) and passes them between Android components as a Parcelable. Each setter returns the same
 * object, so a column can be built in one chained expression. writeToParcel and the Parcel
 * constructor must use the same field order, or values land in the wrong fields when the parcel is
 * read back.
 */
package com.qq.reader.module.bookstore.secondpage;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.CardConstants;

public class BaseColumnData implements Parcelable {

    /**
     * Stays null until setDataKey is called, while the other strings start empty.
     */
    public String dataKey;
    public String columnKey;
    public String moreUrl = "";
    public String title = "";
    public String tabKey = "";
    public int style = 0;
    public int layoutType = CardConstants.LAYOUT_TYPE_DEFAULT;
    public SecondPageColumnCreator.SecondPageTabType tabType = SecondPageColumnCreator.SecondPageTabType.SINGLE;


    /**
     * Only columnKey is set here; every other field keeps its initializer until a setter changes
     * it.
     */
    public BaseColumnData(String columnKey) {
        this.columnKey = columnKey;
    }


    public BaseColumnData setLayoutType(int layoutType) {
        this.layoutType = layoutType;
        return this;
    }

    public int getLayoutType() {
        return layoutType;
    }



    public String getTabKey() {
        return tabKey;
    }

    public String getDataKey() {
        return dataKey;
    }

    public String getMoreUrl() {
        return moreUrl;
    }

    public SecondPageColumnCreator.SecondPageTabType getTabType() {
        return tabType;
    }

    public String getTitle() {
        return title;
    }

    public BaseColumnData setStyle(int style) {
        this.style = style;
        return this;
    }

    public BaseColumnData setTabKey(String tabKey) {
        this.tabKey = tabKey;
        return this;
    }

    public BaseColumnData setDataKey(String dataKey) {
        this.dataKey = dataKey;
        return this;

    }

    public BaseColumnData setMoreUrl(String moreUrl) {
        this.moreUrl = moreUrl;
        return this;
    }

    public BaseColumnData setTabType(SecondPageColumnCreator.SecondPageTabType tabType) {
        this.tabType = tabType;
        return this;
    }

    public BaseColumnData setTitle(String title) {
        this.title = title;
        return this;
    }



    @Override
    public int describeContents() {
        // Zero tells the framework the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        // Fields go out in a fixed order: five strings, two ints, then the tab type. The Parcel
        // constructor reads them back in exactly this order, so adding or moving a field needs the
        // same change in both places.
        dest.writeString(dataKey);
        dest.writeString(columnKey);
        dest.writeString(moreUrl);
        dest.writeString(title);
        dest.writeString(tabKey);

        dest.writeInt(style);
        dest.writeInt(layoutType);

        // -1 marks a missing tab type
        dest.writeInt(tabType == null ? -1 : tabType.ordinal());
    }


    public static final Creator<BaseColumnData> CREATOR = new Creator<BaseColumnData>()
    {
        @Override
        public BaseColumnData createFromParcel(Parcel source)
        {
            return new BaseColumnData(source);
        }

        @Override
        public BaseColumnData[] newArray(int size)
        {
            return new BaseColumnData[size];
        }
    };

    public BaseColumnData(Parcel source) {
        dataKey = source.readString();
        columnKey = source.readString();
        moreUrl = source.readString();
        title = source.readString();
        tabKey = source.readString();

        style = source.readInt();
        layoutType = source.readInt();


        int tabTypeInt = source.readInt();
        // The enum travels as its ordinal, so MULTITAB is 0 and SINGLE is 1, and SINGLE written as
        // 1 comes back through values()[1]. Reordering the enum constants would change what an
        // already written parcel turns into.
        tabType = tabTypeInt == -1 ? null : SecondPageColumnCreator.SecondPageTabType.values()[tabTypeInt];
    }


}
