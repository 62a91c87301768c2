/*
 * Base for the note and underline share cards: a FrameLayout that wraps a shared frame around a
 * content view supplied by each subclass. The (Context, ChapterRange) constructor stores the
 * context and the note, then initView inflates the frame, asks the subclass for its filled view
 * and places it in container_fl, while a layout listener keeps the mask as tall as the content.
 * createQrCode turns the book's share link into qrBitmap for the subclasses.
 */
package com.qq.reader.framework.note.note;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.qq.reader.R;
import com.qq.reader.appconfig.Config;

import unnamed.ChapterRange;
import unnamed.QrCodeWriter;
import unnamed.ReaderApplication;
import unnamed.UrlConfig;

/**
 * 笔记和书摘分享卡片的逻辑
 * 
 */
public abstract class ReadNoteShareViewTypeBase extends FrameLayout {
	public Context context;
	public ChapterRange noteData;
	public Bitmap qrBitmap;

	public ReadNoteShareViewTypeBase(Context context) {
		super(context);
	}

	public ReadNoteShareViewTypeBase(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ReadNoteShareViewTypeBase(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * Called from initView during construction, before any subclass constructor body or field
	 * initializer has run, so it may use only context and noteData.
	 */
	public abstract View getFilledView();

	/**
	 * noteData and context must be set before initView because getFilledView reads them; the other
	 * constructors skip initView and leave both null.
	 */
	public ReadNoteShareViewTypeBase(Context context, ChapterRange data) {
		this(context);
		this.noteData = data;
		this.context = context;
		initView(context);
	}

	/**
	 * The id is appended in decimal after the configured prefix, so 123 gives the prefix followed
	 * by "123".
	 */
	public String getShareUrl(long uuid) {
		return UrlConfig.NOTE_SHARE_URL + uuid;
	}

	/**
	 * Strings longer than nine characters keep their first nine and gain "...", so "abcdefghijk"
	 * becomes "abcdefghi..."; null and shorter strings come back unchanged.
	 */
	public String truncate(String src) {
		if (src == null) {
			return src;
		}
		if (src.length() > 9) {
			return src.substring(0, 9) + "...";
		} else {
			return src;
		}
	}

	public final void initView(Context context) {
		Resources res = ReaderApplication.getContext().getResources();
		int width = res.getDimensionPixelOffset(R.dimen.share_view_container_width);
		View v = null;
		v = View.inflate(context, R.layout.read_note_share_type_base, null);
		// The frame takes a fixed width from the share_view_container_width dimension and wraps
		// its content in height (-2).
		addView(v, new FrameLayout.LayoutParams(width,-2));
		ViewGroup containerFl = (ViewGroup) findViewById(R.id.container_fl);
		final View maskView = findViewById(R.id.mask);
		if (Config.Display.shareMaskEnabled) {
			maskView
					.setBackgroundResource(R.drawable.muilt_pics_share_content_mask);
		} else {
			maskView.setBackgroundColor(0);
		}
		final View contentView = getFilledView();
		// 遮罩高度随内容高度变化，高度稳定后移除监听
		contentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			
			@Override
			public void onGlobalLayout() {
				ViewGroup.LayoutParams lp = maskView.getLayoutParams();
				int h = contentView.getHeight();
				// The listener removes itself on the first pass where the mask already matches the
				// content height. For content of 800px, one pass sets the mask to 800, and the
				// next sees 800 == 800 and stops listening.
				if (h == lp.height) {
					contentView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
				}
				lp.height = h;
				maskView.setLayoutParams(lp);
			}
		});
		containerFl.addView(contentView,new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
	}

	public void createQrCode(int qrColor, int bgColor) {
		// The file name uses the hash of the subclass's simple name, so each card type writes its
		// own file and a later card of the same type overwrites it.
		int size = (int) context.getResources().getDimension(R.dimen.share_QR_code_size);
		String urlPath = context.getFilesDir()
				+ "share_qr_code_"
				+ getClass().getSimpleName().hashCode();
		String url = getShareUrl(noteData.getBookId());
		// qrBitmap is replaced only when the writer reports success; otherwise it keeps its
		// previous value.
		if (QrCodeWriter.write(url, size, size, null, urlPath, qrColor, bgColor)) {
			qrBitmap = BitmapFactory.decodeFile(urlPath);
		}
	}
}
