/*
 * A title bar that inflates the common_titler layout into itself, hides the bottom line and clears
 * the inner background. It then enables whichever of the back, right image and right-collect views
 * implement Switchable. Background drawables passed in are only stored in a field. On detach, both
 * stored drawables lose their callbacks and references.
 */
package com.qq.reader.widget.titler;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qq.reader.R;
import com.qq.reader.module.bookstore.qnative.model.TitlerControlModel;

import java.util.ArrayList;
import java.util.List;

import unnamed.ReaderApplication;
import unnamed.Switchable;

public class StateChangeTitler extends RelativeLayout {
    /**
     * Starts as the inflate result (this layout) and is then narrowed to the inner common_titler
     * view, which all later lookups search.
     */
    public View rootView;
    public Drawable translucentDrawable;
    public View titleBarLine;
    /**
     * Set only by the two background overrides, which never call the superclass setters.
     */
    public Drawable backgroundDrawable;
    public List<Switchable> enableTargets;

    /**
     * Clearing the callbacks stops either drawable from keeping a reference to a view after
     * detach; the fields are then nulled and not reloaded here.
     */
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (backgroundDrawable != null) {
            backgroundDrawable.setCallback(null);
            backgroundDrawable = null;
        }
        if (translucentDrawable != null) {
            translucentDrawable.setCallback(null);
            translucentDrawable = null;
        }
    }

    /**
     * Assumes the back view in the layout is a GrayBgEnableImageView; the cast fails otherwise.
     */
    public void setBackResource(int res) {
         GrayBgEnableImageView left = (GrayBgEnableImageView) rootView
                .findViewById(R.id.profile_header_left_back);
        left.setImageResource(res);
    }

    public void setConTrollerModel(TitlerControlModel controlModel) {
    }

    @Override
    public void setBackgroundDrawable(Drawable drawable) {
        backgroundDrawable = drawable;
    }

    @Override
    public void setBackgroundResource(int resID) {
        backgroundDrawable = ReaderApplication.getApp().getResources()
                .getDrawable(resID);
    }

    public StateChangeTitler(Context context) {
        super(context);
        initViews();
    }

    public final void initViews() {
        translucentDrawable = ReaderApplication.getApp().getResources()
                .getDrawable(R.drawable.translucent);
        enableTargets = new ArrayList<Switchable>();
        rootView = View.inflate(getContext(), R.layout.common_titler, this);
        rootView = rootView.findViewById(R.id.common_titler);
        titleBarLine = rootView.findViewById(R.id.title_bar_line);

        rootView.setBackgroundDrawable(null);

        titleBarLine.setVisibility(GONE);
        TextView title = (TextView) rootView.findViewById(R.id.profile_header_title);
        View left = rootView
                .findViewById(R.id.profile_header_left_back);
        // Views that do not implement Switchable are skipped, so the layout can use plain views in
        // any of these three slots.
        if (left instanceof Switchable) {
            enableTargets.add((Switchable) left);
        }
        View right = rootView.findViewById(R.id.profile_header_right_image);
        if (right instanceof Switchable) {
            enableTargets.add((Switchable) right);
        }
        View rightCollect = rootView.findViewById(R.id.profile_header_right_collect);
        if (rightCollect instanceof Switchable) {
            enableTargets.add((Switchable) rightCollect);
        }

        for (Switchable target : enableTargets) {
            target.setEnable(true);
        }
    }

    public StateChangeTitler(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

}
