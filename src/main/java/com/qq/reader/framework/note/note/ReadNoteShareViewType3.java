/*
 * Builds the third note share card, a layout with no user or book picture: the creation time, the
 * source book, the note comment, the quoted passage, a blue-tinted note mark and a QR code. It is
 * filled during base construction through getFilledView, so bindContent can rely only on the
 * fields the base constructor set first.
 */
package com.qq.reader.framework.note.note;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.qq.reader.R;
import com.qq.reader.common.utils.Utility;
import com.qq.reader.view.CustomlayoutTextView;
import com.qq.reader.view.QRImageView;

import unnamed.ChapterRange;
import unnamed.TextFormatter;

/**
 * 类型3
 * 
 */
public class ReadNoteShareViewType3 extends ReadNoteShareViewTypeBase {

	/**
	 * These fields are set by bindContent while the base constructor runs, so they must have no
	 * initializers or they would be reset afterwards.
	 */
	public TextView userComment;
	public TextView publishTime;
	public TextView bookContent;
	public TextView source;
	public ImageView qrNoteIcon;
	public ImageView qrCode;

	public ReadNoteShareViewType3(Context context,
			ChapterRange data) {
		super(context, data);
	}

	public final void bindContent(View shareContentView) {
		userComment = (TextView) shareContentView
				.findViewById(R.id.user_comment);
		publishTime = (TextView) shareContentView
				.findViewById(R.id.publish_time);
		bookContent = (TextView) shareContentView
				.findViewById(R.id.tv_book_content);
		source = (TextView) shareContentView.findViewById(R.id.tv_get_from);
		qrNoteIcon = (ImageView) shareContentView
				.findViewById(R.id.qr_note_icon);
		qrCode = (ImageView) shareContentView.findViewById(R.id.qr_erweima);

		String time = Utility.formatDate(noteData
				.getCreateTime());
		publishTime.setText("写于" + time);

		// The content_frome string resource serves as a format pattern, with the book name as its
		// only argument.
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
		// A null passage was replaced by an empty string, so the view never shows "null"; the cast
		// below requires a CustomlayoutTextView in the layout.
		bookContent.setText("" + contentStr);
		((CustomlayoutTextView) bookContent)
				.setParagraphHeight(Utility.dip2px(36));
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inMutable = true;
		Bitmap sharemArkBitmap = BitmapFactory.decodeResource(getResources(),
				R.drawable.qq_reader_share_note_icon, options);
		Utility.BitmapTinter filter = new Utility.BitmapTinter();
		filter.tint(sharemArkBitmap, Color
				.parseColor("#699DD4"));
		qrNoteIcon.setImageBitmap(sharemArkBitmap);

		// Builds this card's QR bitmap; if the write fails, qrBitmap stays null on a fresh card
		// and the image view is cleared.
		createQrCode(Color.parseColor("#6B6F73"),Color.parseColor("#FFFFFF"));
		qrCode.setImageBitmap(qrBitmap);
		
		((QRImageView)shareContentView.findViewById(R.id.bottomImg)).setNight(true);
		((QRImageView)shareContentView.findViewById(R.id.topImg)).setNight(true);
	}

	@Override
	public View getFilledView() {
		View v = View.inflate(context, R.layout.read_note_share_type_03, null);
		bindContent(v);
		return v;
	}
}
