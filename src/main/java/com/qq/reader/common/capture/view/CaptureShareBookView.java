/*
 * Builds the image card for sharing a book. The constructor inflates the layout, and bindData then
 * fills the cover, title, author, score, intro and a QR code for bookUrl. The cover comes through
 * CaptureWXAppShareView.loadCover, which waits for the download, so bindData blocks until the
 * image arrives or fails. ShareData adds these text fields to the mini-app card's book id and
 * cover URL.
 */
package com.qq.reader.common.capture.view;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.qq.reader.R;

import java.io.File;

import unnamed.CachePaths;
import unnamed.ImageRenderer;
import unnamed.QrCodeWriter;

/**
 * The card of a book sent as an image: cover, title, author, score, intro and the QR code of the
 * book's page.
 */
public class CaptureShareBookView extends FrameLayout implements ImageRenderer.Card<CaptureShareBookView.ShareData> {

    public CaptureShareBookView(Context context) {
        super(context);
        inflate(context, R.layout.capture_share_book, this);
    }

    @Override
    public void bindData(ShareData data) {
        CaptureWXAppShareView.loadCover((ImageView) findViewById(R.id.capture_cover), data.getCoverUrl());
        ((TextView) findViewById(R.id.capture_title)).setText(data.title);
        ((TextView) findViewById(R.id.capture_author)).setText(data.author);
        ((TextView) findViewById(R.id.capture_score)).setText(data.scoreText == null ? "" : data.score + " " + data.scoreText);
        ((TextView) findViewById(R.id.capture_intro)).setText(data.intro);
        // Width and height both use this one dimension, so the QR code comes out square.
        int size = getResources().getDimensionPixelSize(R.dimen.share_QR_code_size);
        // The file name comes from the book id, so every share of one book uses the same cache
        // path.
        File qr = CachePaths.getCacheFile(3, "qr_" + data.getBookId(), ".png");
        // The file is decoded and shown only when write reports success; otherwise the QR view
        // keeps whatever it held.
        if (QrCodeWriter.write(data.bookUrl, size, size, null, qr.getPath(), Color.BLACK, Color.WHITE)) {
            ((ImageView) findViewById(R.id.capture_qr)).setImageBitmap(BitmapFactory.decodeFile(qr.getPath()));
        }
    }

    public static class ShareData extends CaptureWXAppShareView.ShareData {
        public String bookUrl;
        public String author;
        public String intro;
        public int score;
        /**
         * The score appears only when scoreText is non-null, as "score scoreText": 8 and "分" give
         * "8 分", and a null scoreText gives an empty line.
         */
        public String scoreText;
        public String title;

        public void setBookUrl(String bookUrl) {
            this.bookUrl = bookUrl;
        }

        public void setAuthor(String author) {
            this.author = author;
        }

        public void setIntro(String intro) {
            this.intro = intro;
        }

        public void setScore(int score) {
            this.score = score;
        }

        public void setScoreText(String scoreText) {
            this.scoreText = scoreText;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
