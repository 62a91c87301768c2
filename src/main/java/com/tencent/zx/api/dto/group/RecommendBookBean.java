/*
 * Carries a book's name, publisher and author, and can cross process or component boundaries
 * either as Serializable or as an Android Parcelable. writeToParcel and the Parcel constructor
 * must stay in step. CREATOR lets the platform rebuild instances through that constructor.
 */
package com.tencent.zx.api.dto.group;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class RecommendBookBean implements Serializable, Parcelable {
    private String BookName;
    private String Publisher;
    private String Author;


    public static final Creator<RecommendBookBean> CREATOR = new Creator<RecommendBookBean>() {
        @Override
        public RecommendBookBean createFromParcel(Parcel parcel) {
            return new RecommendBookBean(parcel);
        }

        @Override
        public RecommendBookBean[] newArray(int i) {
            return new RecommendBookBean[i];
        }
    };

    public String getBookAuthor() {
        return Author;
    }

    public void setBookAuthor(String bookAuthor) {
        Author = bookAuthor;
    }

    public String getBookName() {
        return BookName;
    }

    public void setBookName(String bookName) {
        BookName = bookName;
    }

    public String getPublish() {
        return Publisher;
    }

    public void setPublish(String publish) {
        Publisher = publish;
    }

    public RecommendBookBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Written in the order name, author, publisher, which differs from the field declaration
        // order; the Parcel constructor reads in this same order. Swapping a line on one side only
        // would, for example, put the author into Publisher.
        parcel.writeString(BookName);
        parcel.writeString(Author);
        parcel.writeString(Publisher);

    }

    public RecommendBookBean(Parcel p) {
        BookName = p.readString();
        Author = p.readString();
        Publisher = p.readString();
    }
}
