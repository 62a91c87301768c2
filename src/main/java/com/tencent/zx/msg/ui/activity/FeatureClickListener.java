/*
 * Handles the toolbar's feature button by flipping the activity adapter's selection mode and
 * relabelling the button. While selecting it shows the cancel text; when leaving selection it
 * shows the choice text again and calls setChildDef on the adapter.
 */
package com.tencent.zx.msg.ui.activity;

import android.view.View;

import com.tencent.zx.base.view.CustomToolbar;
import com.tencent.zx.msg.R;

/**
 * Toggles the selection mode of the picture and video list; clicks are routed through DoubleClickAspect at build time.
 */
public class FeatureClickListener implements View.OnClickListener {

    public final PicAndVideoSearchActivity activity;
    public final CustomToolbar toolbar;

    public FeatureClickListener(PicAndVideoSearchActivity picAndVideoSearchActivity, CustomToolbar toolbar) {
        this.activity = picAndVideoSearchActivity;
        this.toolbar = toolbar;
    }

    @Override
    public void onClick(View view) {
        final CustomToolbar toolbar = this.toolbar;
        // The label is picked from the state after the flip, so the first click turns selection on
        // and shows cancel.
        activity.adapter.setShowSelect(!activity.adapter.isShowSelect());
        if (activity.adapter.isShowSelect()) {
            toolbar.setFeatureText(activity. getString(R.string.cancel));

        } else {
            toolbar.setFeatureText(activity. getString(R.string.msg_choice));
            activity.adapter.setChildDef();

        }
    }
}
