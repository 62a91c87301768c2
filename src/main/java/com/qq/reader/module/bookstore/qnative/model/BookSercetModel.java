/*
 * Carries a spoiler text and a count between Android components as a Parcelable. writeToParcel
 * writes the text and then the int, and the Parcel constructor reads them back in that same order,
 * so both must change together.
 */
package com.qq.reader.module.bookstore.qnative.model;

import android.os.Parcel;
import android.os.Parcelable;

public class BookSercetModel implements Parcelable {

  public String secretText; // 剧透内容
	public int secretCount;

  public BookSercetModel(Parcel in) {
    secretText = in.readString();
    secretCount = in.readInt();
  }

  public static final Creator<BookSercetModel> CREATOR = new Creator<BookSercetModel>() {
    @Override
    public BookSercetModel createFromParcel(Parcel in) {
      return new BookSercetModel(in);
    }

    @Override
    public BookSercetModel[] newArray(int size) {
      return new BookSercetModel[size];
    }
  };

  public String getSecretText() {
    return secretText;
  }

  public int getSecretCount() {
		return secretCount;
  }


  public BookSercetModel() {
    super();
  }

  @Override
  public int describeContents() {
    // No file descriptors are written, so no content flags are reported.
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(secretText);
		dest.writeInt(secretCount);
  }
  
}
