package com.qq.reader.common.capture.view;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.qq.reader.R;

import unnamed.ImageRenderer;

/**
 * The small card of a book sent as a mini-app share: the book's cover filling the card.
 */
public class CaptureWXAppShareView extends FrameLayout implements ImageRenderer.Card<CaptureWXAppShareView.ShareData> {
    public ImageView coverView;

    public CaptureWXAppShareView(Context context) {
        super(context);
        inflate(context, R.layout.capture_wx_app_share, this);
        coverView = (ImageView) findViewById(R.id.capture_cover);
    }

    @Override
    public void bindData(ShareData data) {
        loadCover(coverView, data.getCoverUrl());
    }

    /** Loads the cover at once (the card is drawn right after); off the main thread only, else it stays empty. */
    public static void loadCover(ImageView view, String url) {
        try {
            view.setImageBitmap(Glide.with(view.getContext()).asBitmap().load(url).submit().get());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static class ShareData {
        public String bookId;
        public String coverUrl;

        public String getBookId() {
            return bookId;
        }

        public void setBookId(String bookId) {
            this.bookId = bookId;
        }

        public String getCoverUrl() {
            return coverUrl;
        }

        public void setCoverUrl(String coverUrl) {
            this.coverUrl = coverUrl;
        }
    }
}
