/*
 * Builds the first note share card: inflates its layout, fills it from the note's ChapterRange
 * (user name and avatar, note comment, quoted passage, creation time, book source), then adds a
 * dark-tinted note mark and a QR code. The base constructor calls getFilledView, which inflates
 * the layout and runs bindContent, so all of this happens during construction, after the base
 * class has already set noteData and context.
 */
package com.qq.reader.framework.note.note;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.qq.reader.R;
import com.qq.reader.common.utils.Utility;
import com.qq.reader.view.CustomlayoutTextView;

import unnamed.ChapterRange;
import unnamed.ImageLoader3;
import unnamed.ImageOptions;
import unnamed.TextFormatter;

/**
 * 类型1
 * 
 */
public class ReadNoteShareViewType1 extends ReadNoteShareViewTypeBase {
	/**
	 * These fields are assigned inside bindContent, which runs from the base constructor, so
	 * adding field initializers here would run afterwards and overwrite the views that were looked
	 * up.
	 */
	public TextView userName;
	public TextView userComment;
	public TextView publishTime;
	public TextView bookContent;
	public TextView source;

	public ImageView userIcon;
	public ImageView qrNoteIcon;
	public ImageView qrCode;

	public ReadNoteShareViewType1(Context context, ChapterRange data) {
		super(context, data);
	}

		public final void bindContent(View shareContentView) {
		userName = (TextView) shareContentView.findViewById(R.id.user_name);
		userComment = (TextView) shareContentView
				.findViewById(R.id.user_comment);
		publishTime = (TextView) shareContentView
				.findViewById(R.id.publish_time);
		bookContent = (TextView) shareContentView
				.findViewById(R.id.tv_book_content);
		source = (TextView) shareContentView.findViewById(R.id.tv_get_from);
		userIcon = (ImageView) shareContentView.findViewById(R.id.user_icon);
		qrNoteIcon = (ImageView) shareContentView
				.findViewById(R.id.qr_note_icon);
		qrCode = (ImageView) shareContentView.findViewById(R.id.qr_erweima);

		// truncate cuts names longer than nine characters to their first nine plus "...", so a
		// 12-character name shows 9 characters followed by "..."; a null name stays null.
		String name = truncate(noteData.getUserName());
		String iconUrl = noteData.getUserIconUrl();
		// Without both a name and an avatar URL, the whole user row is removed and the comment
		// block gets a 40dp top margin to take the row's place.
		if (TextUtils.isEmpty(name) || TextUtils.isEmpty(iconUrl)) {
			shareContentView.findViewById(R.id.user_container).setVisibility(
					View.GONE);
			View view = shareContentView.findViewById(R.id.comment_container);
			MarginLayoutParams lp = (MarginLayoutParams) view.getLayoutParams();
			lp.topMargin = Utility.dip2px(40);
			view.setLayoutParams(lp);
		}
		userName.setText(String.valueOf(name));
		ImageLoader3.with(getContext()).loadImage(iconUrl, userIcon, ImageOptions.getInstance().getAuthorIconOptions(), null);

		String time = Utility.formatDate(noteData.getCreateTime());
		publishTime.setText("写于" + time);

		String sourceStr = String.format(context.getResources().getString(
				R.string.content_frome), noteData.getBookName());
		source.setText(sourceStr);
		// 评论
		String commentStr = noteData.getCommentContent();
		userComment.setText(TextFormatter.format(context, commentStr,
				userComment.getTextSize(), 1f,
				3));
		// 摘录
		String contentStr = noteData.getSelectedContent() == null ? ""
				: noteData.getSelectedContent();
		bookContent.setText("" + contentStr);
		((CustomlayoutTextView) bookContent)
				.setParagraphHeight(Utility.dip2px(36));
		// The mark is decoded mutable because the tinter recolors this same bitmap object, which
		// is then shown directly.
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inMutable = true;
		Bitmap sharemArkBitmap = BitmapFactory.decodeResource(getResources(),
				R.drawable.qq_reader_share_note_icon, options);
		Utility.BitmapTinter filter = new Utility.BitmapTinter();
		filter.tint(sharemArkBitmap, Color
				.parseColor("#12161A"));
		qrNoteIcon.setImageBitmap(sharemArkBitmap);

		// createQrCode fills qrBitmap only when the code file was written; otherwise the field
		// keeps its old value, which is null on a new card.
		createQrCode(Color.parseColor("#4D4D4D"),Color.parseColor("#FFFFFF"));
				qrCode.setImageBitmap(qrBitmap);
	}

	@Override
	public View getFilledView() {
		View v = View.inflate(context, R.layout.read_note_share_type_01, null);
		bindContent(v);
		return v;
	}
}
