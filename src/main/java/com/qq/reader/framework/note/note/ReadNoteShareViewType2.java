/*
 * Builds the second note share card, which adds book details to the note: book name, author, a
 * cover loaded from the book id, the user's avatar, the comment, the quoted passage and the
 * creation time, plus a grey-tinted note mark and a QR code. Like the other cards, it is filled
 * from inside the base constructor through getFilledView, so bindContent relies on the noteData
 * and context that the base class set before initView.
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
import unnamed.ImageOptions;
import unnamed.TextFormatter;

public class ReadNoteShareViewType2 extends ReadNoteShareViewTypeBase {
	public TextView bookName;
	public TextView authorName;
	public TextView userComment;
	public TextView bookContent;
	public TextView publishTime;
	public ImageView userIcon;
	public ImageView qrNoteIcon;
	public ImageView qrCode;
	public ImageView bookCover;

	public ReadNoteShareViewType2(Context context, ChapterRange data) {
		super(context, data);
	}

	public final void bindContent(View shareContentView) {
		bookName = (TextView) shareContentView.findViewById(R.id.book_name);
		authorName = (TextView) shareContentView.findViewById(R.id.author_name);
		userComment = (TextView) shareContentView
				.findViewById(R.id.user_comment);
		userIcon = (ImageView) shareContentView.findViewById(R.id.user_icon);
		publishTime = (TextView) shareContentView
				.findViewById(R.id.tv_publish_time);
		bookContent = (TextView) shareContentView
				.findViewById(R.id.tv_book_content);
		qrNoteIcon = (ImageView) shareContentView
				.findViewById(R.id.qr_note_icon);
		// The cover view is cast to QRImageView on the next line, so the layout must declare it
		// with that class or the cast fails at run time.
		bookCover = (ImageView) shareContentView.findViewById(R.id.book_cover);
		((QRImageView) bookCover).setNight(true);

		// String.valueOf turns a null book name into the text "null" instead of throwing.
		bookName.setText(String.valueOf(noteData.getBookName()));

		// Only the shortened author name is shown: more than nine characters become the first nine
		// plus "...", and an empty or null name hides the author line.
		String author = truncate(noteData.getAuthorName());
		if (!TextUtils.isEmpty(author)) {
			authorName.setText(author + " 著");
		} else {
			authorName.setVisibility(View.GONE);
		}
		ImageLoader3.with(context).load(
				Utility.getCoverUrl(noteData.getBookId()), bookCover);

		String iconUrl = noteData.getUserIconUrl();
		// An empty avatar URL hides the avatar instead of starting a load.
		if (!TextUtils.isEmpty(iconUrl)) {
			ImageLoader3.with(context).loadImage(iconUrl, userIcon, ImageOptions.getInstance().getAuthorIconOptions(), null);
		} else {
			userIcon.setVisibility(View.GONE);
		}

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

		String time = Utility.formatDate(noteData.getCreateTime());
		publishTime.setText("写于" + time);

		// Decoded mutable so the tinter can recolor the bitmap in place before it is set on the
		// view.
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inMutable = true;
		Bitmap sharemArkBitmap = BitmapFactory.decodeResource(getResources(),
				R.drawable.qq_reader_share_note_icon, options);
		Utility.BitmapTinter filter = new Utility.BitmapTinter();
		filter.tint(sharemArkBitmap, Color
				.parseColor("#959595"));
		qrNoteIcon.setImageBitmap(sharemArkBitmap);

		// qrCode is looked up just before use; createQrCode writes the code to a file named after
		// this class and decodes it into qrBitmap only when the write succeeds.
		qrCode = (ImageView) shareContentView.findViewById(R.id.qr_erweima);
		createQrCode(Color.parseColor("#1A1A18"),Color.parseColor("#8E8C84"));
		qrCode.setImageBitmap(qrBitmap);
	}

	@Override
	public View getFilledView() {
		View v = View.inflate(context, R.layout.read_note_share_type_02, null);
		bindContent(v);
		return v;
	}
}
