/*
 * Builds the third underline share card: book name, author and cover, the user's avatar, the
 * underlined passage and a QR code. It also calls setNight(true) on the cover and on the top and
 * bottom images. Like the other cards, it is bound during base construction through getFilledView.
 */
package com.qq.reader.framework.note.note;

import android.content.Context;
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

/**
 * 类型3
 * 
 */
public class ReadUnderLineShareViewType3 extends ReadNoteShareViewTypeBase {
	public TextView bookContent;
	public TextView bookName;
	public TextView authorName;
	public ImageView userIcon;
	public ImageView bookCover;
	public ImageView qrCode;

	public ReadUnderLineShareViewType3(Context context, ChapterRange data) {
		super(context, data);
	}

	public final void bindContent(View shareContentView) {
		bookContent = (TextView) shareContentView
				.findViewById(R.id.tv_book_content);
		bookName = (TextView) shareContentView.findViewById(R.id.book_name);
		authorName = (TextView) shareContentView.findViewById(R.id.author_name);
		userIcon = (ImageView) shareContentView.findViewById(R.id.user_icon);
		qrCode = (ImageView) shareContentView.findViewById(R.id.qr_erweima);
		bookCover = (ImageView) shareContentView.findViewById(R.id.book_cover);
		((QRImageView) bookCover).setNight(true);

		String iconUrl = noteData.getUserIconUrl();
		// Unlike the first underline card, this one loads the avatar without checking for an empty
		// URL, so the outcome depends on the image loader.
		ImageLoader3.with(getContext()).loadImage(iconUrl, userIcon, ImageOptions.getInstance().getAuthorIconOptions(), null);
		bookName.setText(noteData.getBookName());

		// An empty or null author name hides the author line; otherwise the full name is shown
		// with " 著" appended.
		if (!TextUtils.isEmpty(noteData.getAuthorName())) {
			authorName.setText(noteData.getAuthorName() + " 著");
		} else {
			authorName.setVisibility(View.GONE);
		}

		ImageLoader3.with(context).load(
				Utility.getCoverUrl(noteData.getBookId()), bookCover);
		// 摘录
		String contentStr = noteData.getSelectedContent() == null ? ""
				: noteData.getSelectedContent();
		
		// A null passage was replaced by an empty string, and the view is cast to
		// CustomlayoutTextView to set a 36dp paragraph height.
		bookContent.setText("" + contentStr);
		((CustomlayoutTextView) bookContent)
				.setParagraphHeight(Utility.dip2px(36));

		// If the code file cannot be written, qrBitmap stays null on a fresh card and the QR image
		// stays empty.
		createQrCode(Color.parseColor("#6B6F73"),Color.parseColor("#FFFFFF"));
		qrCode.setImageBitmap(qrBitmap);
		
		((QRImageView)shareContentView.findViewById(R.id.bottomImg)).setNight(true);
		((QRImageView)shareContentView.findViewById(R.id.topImg)).setNight(true);
	}

	@Override
	public View getFilledView() {
		View v = View.inflate(context, R.layout.read_under_line_share_type_03,
				null);
		bindContent(v);
		return v;
	}
}
