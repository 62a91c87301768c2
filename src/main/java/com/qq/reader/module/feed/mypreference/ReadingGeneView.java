/*
 * Lays an icon over the whole frame and centres a column of two white texts on it: the kind of
 * book and its share. Each setter hides its text when given an empty value, so the icon can show
 * alone. The kind's name can be looked up by id in the gene list that GeneListCache holds.
 */
package com.qq.reader.module.feed.mypreference;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qq.reader.R;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.GeneListCache;

/**
 * One gene on the gene page: a round icon with the kind of book and its share written over it;
 * an empty one (setEmpty) invites the reader to add a gene.
 */
public class ReadingGeneView extends FrameLayout {
    public ImageView iconView;
    public TextView categoryView;
    public TextView percentView;

    public ReadingGeneView(Context context) {
        super(context);
        iconView = new ImageView(context);
        iconView.setScaleType(ImageView.ScaleType.FIT_XY);
        addView(iconView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(LinearLayout.VERTICAL);
        texts.setGravity(Gravity.CENTER);
        categoryView = new TextView(context);
        categoryView.setTextColor(Color.WHITE);
        // TextView.setTextSize(float) takes sp, so these sizes follow the user's font scale.
        categoryView.setTextSize(12);
        percentView = new TextView(context);
        percentView.setTextColor(Color.WHITE);
        percentView.setTextSize(11);
        texts.addView(categoryView);
        texts.addView(percentView);
        addView(texts, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public void setCategory(String category) {
        categoryView.setText(category);
        categoryView.setVisibility(TextUtils.isEmpty(category) ? GONE : VISIBLE);
    }

    /** The kind's name as the gene list (GeneListCache) gives it for the id. */
    public void setCategoryById(String id) {
        setCategory(findCategoryName(id));
    }

    public void setPercent(String percent) {
        // A share of "35" shows as "35%". A null or empty share shows nothing and hides the view.
        percentView.setText(TextUtils.isEmpty(percent) ? "" : percent + "%");
        percentView.setVisibility(TextUtils.isEmpty(percent) ? GONE : VISIBLE);
    }

    public void setIcon(int resId) {
        iconView.setImageResource(resId);
    }

    public void setIconByCategoryId(String id, int width, int height) {
        // Sets the gene icon drawable and replaces the icon's layout params with a plain width by
        // height, dropping the MATCH_PARENT size set in the constructor.
        iconView.setImageResource(R.drawable.read_gene_icon);
        iconView.setLayoutParams(new LayoutParams(width, height));
    }

    /** A free place: no words, the icon alone. */
    public void setEmpty() {
        // Only the texts are hidden; the icon and its click listener stay.
        categoryView.setVisibility(GONE);
        percentView.setVisibility(GONE);
    }

    public void setIconOnClickListener(OnClickListener listener) {
        iconView.setOnClickListener(listener);
    }

    private static String findCategoryName(String id) {
        // Returns null when nothing is cached, when no gene has the id, or when the cached content
        // fails to parse (the exception is printed).
        String content = GeneListCache.getInstance().getCachedContent();
        if (TextUtils.isEmpty(content)) {
            return null;
        }
        try {
            // The cache holds a JSON object whose "genes" array lists objects with an "id" and a
            // "name". The first gene whose id matches wins.
            JSONArray genes = new JSONObject(content).optJSONArray("genes");
            for (int i = 0; genes != null && i < genes.length(); i++) {
                JSONObject gene = genes.optJSONObject(i);
                if (gene != null && id.equals(gene.optString("id"))) {
                    return gene.optString("name");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
