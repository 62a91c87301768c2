/*
 * Holds one reply to a comment: its text, the user who wrote it, and the nickname, id and author
 * flag of the user being replied to. An instance is filled either from a JSON object through
 * parseData or from a Parcel through CREATOR. writeToParcel writes the fields in exactly the order
 * the Parcel constructor reads them, so a field added to one must be added to the other at the
 * same position.
 */
package com.qq.reader.module.bookstore.qnative.item;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

import unnamed.CardItem3;

public class ReplyItem extends CardItem3 implements Parcelable {

  public String content; // 评论内容
  public String repliedNick; // 被回复人昵称
  public UserNode user; // 评论回复人
  public String replyUid; // 被回复人ID
	public boolean replyAuthor; // 被回复人是否作者
	public String replyAuthorId;

  public ReplyItem(Parcel in) {
    content = in.readString();
    repliedNick = in.readString();
    user = in.readParcelable(UserNode.class.getClassLoader());
    replyUid = in.readString();
		// The boolean travels as one byte, and any nonzero value reads as true, matching the 1 or
		// 0 written in writeToParcel.
		replyAuthor = in.readByte() != 0;
    replyAuthorId = in.readString();
  }

  public static final Creator<ReplyItem> CREATOR = new Creator<ReplyItem>() {
    @Override
    public ReplyItem createFromParcel(Parcel in) {
      return new ReplyItem(in);
    }

    @Override
    public ReplyItem[] newArray(int size) {
      return new ReplyItem[size];
    }
  };

  public String getContent() {
		return content;
  }

  public UserNode getUser() {
    return user;
  }

  public String getRepliedNick() {
    return repliedNick;
  }

	public String getReplyAuthorId() {
		return replyAuthorId;
	}

  public String getReplyUid() {
    return replyUid;
  }

  public boolean isReplyAuthor() {
    return replyAuthor;
  }

  @Override
	public void parseData(JSONObject cardObject) {
		content = cardObject.optString("content");
    // The JSON key here is all lower case, unlike the camel-case keys below, and it must match the
    // server field exactly or the nickname comes back as an empty string.
    repliedNick = cardObject.optString("repliednick");
    // A new UserNode is created on every parse, even when "user" is missing, in which case
    // optJSONObject hands null to its parseData.
    user = new UserNode();
    user.parseData(cardObject.optJSONObject("user"));
    replyUid = cardObject.optString("replyUid");
    // Falls back to false when the key is absent or is not a boolean.
    replyAuthor = cardObject.optBoolean("replyAuthor", false);
    replyAuthorId = cardObject.optString("replyAuthorId");
  }

  public ReplyItem() {
    super();
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(content);
		dest.writeString(repliedNick);
    // The user is nested as a Parcelable and is read back with UserNode's class loader in the
    // Parcel constructor.
    dest.writeParcelable(user, flags);
		dest.writeString(replyUid);
    dest.writeByte((byte) (replyAuthor ? 1 : 0));
    dest.writeString(replyAuthorId);
  }

}
