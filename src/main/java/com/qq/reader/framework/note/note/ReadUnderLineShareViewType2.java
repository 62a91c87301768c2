/*
 * Builds the second underline share card: book name, author and cover, the creation time and the
 * underlined passage, plus a grey-tinted note mark and a QR code. bindContent runs from the base
 * constructor through getFilledView, so the fields it assigns are set before this class's
 * constructor body runs.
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
import com.qq.reader.view.QRImageView;

import unnamed.ChapterRange;
import unnamed.ImageLoader3;

/**
 * 类型2
 * 
 */
public class ReadUnderLineShareViewType2 extends ReadNoteShareViewTypeBase {
	public TextView bookName;
	public TextView authorName;
	public TextView bookContent;
	public TextView publishTime;
	public ImageView qrNoteIcon;
	public ImageView qrCode;
	public ImageView bookCover;

	public ReadUnderLineShareViewType2(Context context, ChapterRange data) {
		super(context, data);
	}

	public final void bindContent(View shareContentView) {
		TextView userName = (TextView) shareContentView
				.findViewById(R.id.user_name);
		publishTime = (TextView) shareContentView
				.findViewById(R.id.publish_time);
		bookContent = (TextView) shareContentView
				.findViewById(R.id.tv_book_content);
		bookName = (TextView) shareContentView.findViewById(R.id.book_name);
		authorName = (TextView) shareContentView.findViewById(R.id.author_name);
		ImageView userIcon = (ImageView) shareContentView
				.findViewById(R.id.user_icon);
		qrNoteIcon = (ImageView) shareContentView
				.findViewById(R.id.qr_note_icon);

		qrCode = (ImageView) shareContentView.findViewById(R.id.qr_erweima);
		// The cover is cast to QRImageView on the next line, so the layout must use that class for
		// book_cover.
		bookCover = (ImageView) shareContentView.findViewById(R.id.book_cover);
		((QRImageView) bookCover).setNight(true);

		String time = Utility.formatDate(noteData
				.getCreateTime());
		// Unlike the note cards, the time is shown without the "写于" prefix.
		publishTime.setText(time);
		bookName.setText(noteData.getBookName());
		
		// The author name is shown in full here; an empty or null name hides the line.
		String author = noteData.getAuthorName();
		if (!TextUtils.isEmpty(author)) {
			authorName.setText(author + " 著");
		} else {
			authorName.setVisibility(View.GONE);
		}
		// The cover is loaded from a URL derived from the book id.
		ImageLoader3.with(context).load(
				Utility.getCoverUrl(noteData.getBookId()), bookCover);
		// 摘录
		String contentStr = noteData.getSelectedContent() == null ? ""
				: noteData.getSelectedContent();
		bookContent.setText("" + contentStr);
		((CustomlayoutTextView) bookContent)
				.setParagraphHeight(Utility.dip2px(36));

		// The note mark is decoded mutable so the tinter can recolor it in place before it is set
		// on the view.
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inMutable = true;
		Bitmap sharemArkBitmap = BitmapFactory.decodeResource(getResources(),
				R.drawable.qq_reader_share_note_icon, options);
		Utility.BitmapTinter filter = new Utility.BitmapTinter();
		filter.tint(sharemArkBitmap, Color
				.parseColor("#959595"));
		qrNoteIcon.setImageBitmap(sharemArkBitmap);

		// Uses the same QR colors as the second note card; qrBitmap is filled only when the code
		// file was written.
		createQrCode(Color.parseColor("#1A1A18"),Color.parseColor("#8E8C84"));
		qrCode.setImageBitmap(qrBitmap);
	}

	@Override
	public View getFilledView() {
		View v = View.inflate(context, R.layout.read_under_line_share_type_02,
				null);
		bindContent(v);
		return v;
	}
}
