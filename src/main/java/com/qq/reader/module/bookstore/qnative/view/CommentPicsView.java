package com.qq.reader.module.bookstore.qnative.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.qq.reader.common.utils.Utility;

import java.util.List;

import org.json.JSONObject;

import unnamed.ImageLoader3;

/**
 * The pictures of a comment, side by side (at most three): each is loaded from its address.
 */
public class CommentPicsView extends LinearLayout {
    public static final int MAX_PICS = 3;

    public CommentPicsView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
    }

    public CommentPicsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    /** Shows pics; returns whether there is any to show. */
    public boolean bindPics(List<PicInfo> pics) {
        removeAllViews();
        if (pics == null || pics.isEmpty()) {
            return false;
        }
        int size = Utility.dip2px(96);
        for (int i = 0; i < pics.size() && i < MAX_PICS; i++) {
            ImageView image = new ImageView(getContext());
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            LayoutParams params = new LayoutParams(size, size);
            params.rightMargin = Utility.dip2px(6);
            addView(image, params);
            ImageLoader3.with(getContext()).display(pics.get(i).picUrl, image);
        }
        return true;
    }

    /** One picture of a comment: its address (and size, when the server gives it). */
    public static class PicInfo {
        public String picUrl;
        public int width;
        public int height;

        public void setPicUrl(String picUrl) {
            this.picUrl = picUrl;
        }

        /** Reads a picture of the server's "imgurls" (its address "url", and "width", "height"). */
        public void parse(JSONObject json) {
            if (json != null) {
                picUrl = json.optString("url");
                width = json.optInt("width");
                height = json.optInt("height");
            }
        }
    }
}
