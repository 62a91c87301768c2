/*
 * A holder for the grouped list that caches child views by id, so repeated setters on one row run
 * findViewById once per id. Each setter looks the view up through get, casts it to the needed type
 * and returns the holder for chaining.
 */
package com.tencent.zx.base.view.stickview.base;

import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

/**
 * 分组列表的ViewHolder：按id缓存子View，并提供常用的设置方法
 */
public class BaseViewHolder extends RecyclerView.ViewHolder {
    /**
     * Keyed by view id; it lives as long as the holder, which matches the row view it was built
     * from.
     */
    private final SparseArray<View> mViews = new SparseArray<>();

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    public View get(int id) {
        View view = mViews.get(id);
        if (view == null) {
            // A missing id stores null, so the lookup is tried again next time and the setters
            // throw on it.
            view = itemView.findViewById(id);
            mViews.put(id, view);
        }
        return view;
    }

    public BaseViewHolder setText(int id, CharSequence text) {
        ((TextView) get(id)).setText(text);
        return this;
    }

    public BaseViewHolder setVisible(int id, boolean visible) {
        get(id).setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    public BaseViewHolder setImageResource(int id, int resId) {
        ((ImageView) get(id)).setImageResource(resId);
        return this;
    }

    /**
     * 用Glide加载图片（本地路径或网址）
     */
    public BaseViewHolder setImageUrl(int id, String url) {
        ImageView imageView = (ImageView) get(id);
        // Glide ties the request to the view's context and replaces any earlier request on this
        // ImageView, so a recycled row does not show a late image from its old item.
        Glide.with(imageView.getContext()).load(url).into(imageView);
        return this;
    }
}
