/*
 * Builds the first underline share card: book title, author, the user's avatar, the source chapter
 * and the underlined passage, with a QR code and no note comment. bindContent runs from the base
 * constructor through getFilledView.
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

import unnamed.ChapterRange;
import unnamed.ImageLoader3;
import unnamed.ImageOptions;

/**
 * 类型1
 * 
 */
public class ReadUnderLineShareViewType1 extends ReadNoteShareViewTypeBase {
	public TextView title;
	public TextView bookContent;
	public TextView source;
	public TextView authorName;

	public ImageView userIcon;
	public ImageView qrCode;

	public ReadUnderLineShareViewType1(Context context, ChapterRange data) {
		super(context, data);
	}

	public final void bindContent(View shareContentView) {
		title = (TextView) shareContentView.findViewById(R.id.title);
		bookContent = (TextView) shareContentView
				.findViewById(R.id.tv_book_content);
		source = (TextView) shareContentView.findViewById(R.id.tv_get_from);
		authorName = (TextView) shareContentView.findViewById(R.id.author_name);
		userIcon = (ImageView) shareContentView.findViewById(R.id.user_icon);

		qrCode = (ImageView) shareContentView.findViewById(R.id.qr_erweima);

		// truncate only decides whether the author line is shown; the displayed name is the full,
		// uncut author name.
		String author = truncate(noteData.getAuthorName());
		if (!TextUtils.isEmpty(author)) {
			authorName.setText(noteData.getAuthorName() + " 著");
		} else {
			authorName.setVisibility(View.GONE);
		}

		String iconUrl = noteData.getUserIconUrl();
		if (TextUtils.isEmpty(iconUrl)) {
			userIcon.setVisibility(View.GONE);
		} else {
			ImageLoader3.with(getContext()).loadImage(iconUrl, userIcon, ImageOptions.getInstance().getAuthorIconOptions(), null);
		}

		title.setText(String.valueOf(noteData.getBookName()));
		String str = noteData.getChapterTitle();
		// Chapter titles under 15 characters are kept as they are; longer ones keep their first 15
		// characters plus "...", so a 20-character title shows 15 characters and "...".
		String from = str.length() < 15 ? str : str.substring(0, 15) + "...";
		String sourceStr2 = "/摘自 " + from;
		source.setText(sourceStr2);
		// 摘录
		String contentStr = noteData.getSelectedContent() == null ? ""
				: noteData.getSelectedContent();
		// A null passage was turned into an empty string, and the view must be a
		// CustomlayoutTextView for the paragraph-height cast.
		bookContent.setText("" + contentStr);
		((CustomlayoutTextView) bookContent)
				.setParagraphHeight(Utility.dip2px(36));

		// If writing the code file fails, qrBitmap is null on a fresh card and the image view
		// stays empty.
		createQrCode(Color.parseColor("#4D4D4D"),Color.parseColor("#F7F7F7"));
		qrCode.setImageBitmap(qrBitmap);
	}

	@Override
	public View getFilledView() {
		View v = View.inflate(context, R.layout.read_under_line_share_type_01,
				null);
		bindContent(v);
		return v;
	}
}
