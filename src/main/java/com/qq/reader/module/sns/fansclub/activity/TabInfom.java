/*
 * Carries a tab's page name and title through an intent as a Parcelable, written and read back
 * string by string.
 */
package com.qq.reader.module.sns.fansclub.activity;

import android.os.Parcel;
import android.os.Parcelable;

/** A tab of a sticky-header screen as its intent hands it on ("local_tab_info"): the page it shows and its title. */
public class TabInfom implements Parcelable {
    public String pageName;
    public String title;

    public TabInfom(String pageName, String title) {
        this.pageName = pageName;
        this.title = title;
    }

    public String getPageName() {
        return pageName;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order, pageName then title, must match the read order in createFromParcel, or
        // the two strings swap.
        dest.writeString(pageName);
        dest.writeString(title);
    }

    public static final Creator<TabInfom> CREATOR = new Creator<TabInfom>() {
        @Override
        public TabInfom createFromParcel(Parcel in) {
            // Java evaluates arguments left to right, so the first readString fills pageName and
            // the second fills title.
            return new TabInfom(in.readString(), in.readString());
        }

        @Override
        public TabInfom[] newArray(int size) {
            return new TabInfom[size];
        }
    };
}
