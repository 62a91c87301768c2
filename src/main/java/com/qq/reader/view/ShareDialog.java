/*
 * Builds a share dialog whose row of targets comes from integer type codes. The four-argument
 * constructor sets up the dialog through BaseDialog.initDialog, wires cancel taps and can show an
 * image preview, then setShareItems turns the codes into ShareItem entries and populateShareItems
 * inflates one clickable view for each. A tap calls the optional GotoShareListener, then the
 * onShareClicked hook, then startShare, which writes the type into the shared request and passes
 * it to ShareHelper. setShareItems must run before populateShareItems, because populateShareItems
 * only reads shareItems.
 */
package com.qq.reader.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qq.reader.R;
import com.qq.reader.appconfig.Config;
import com.qq.reader.common.utils.ScreenModeUtils;
import com.qq.reader.common.utils.Utility;

import java.util.ArrayList;
import java.util.List;

import unnamed.BookViewBinder;
import unnamed.DbConstants;
import unnamed.DefaultShareContent;
import unnamed.DeviceStatData;
import unnamed.GotoShareListener;
import unnamed.ImageLoader3;
import unnamed.ShareContent;
import unnamed.ShareHelper;
import unnamed.ShareItem;

public class ShareDialog extends BaseDialog {
    /**
     * Fixed JPEG location under the data directory given by DbConstants.rootDataDir.
     */
    public final static String SHARE_IMAGE_PATH = DbConstants.rootDataDir +
        "share_image.jpeg";
    public Activity activity;
    /**
     * The same object is handed to ShareHelper on every tap; startShare overwrites its share type
     * each time.
     */
    public ShareContent request;
    public List<ShareItem> shareItems;
    public LinearLayout shareWayLayout;
    public LinearLayout contentLayout;
    public Intent intent = new Intent();
    /**
     * Read when a tap happens, so a listener set after construction still takes effect.
     */
    public GotoShareListener shareListener = null;

    /**
     * Adds right padding of margins[2] to share_layout only when the screen mode is 0 and
     * getMargins returns an array; otherwise the padding is left as it is.
     */
    public final void applyScreenMargins() {
        int i = Config.Settings.getScreenMode(activity.getApplicationContext());
        int[] margins = ScreenModeUtils.getMargins(activity);
        if (margins != null) {
            if (i == 0) {
                findViewById(R.id.share_layout).setPadding(0,
                    0, margins[2], 0);
            }
        }
    }


    /**
     * Replaces any earlier child of click_layout with the given view, centred; does nothing if
     * contentLayout was never looked up.
     */
    public final void setContentView(View view) {
        if (contentLayout != null) {
            if (contentLayout.getChildCount() > 0) {
                contentLayout.removeAllViews();
            }
            contentLayout.setGravity(Gravity.CENTER);
            contentLayout.addView(view);
        }
    }

    public Dialog getDialog() {
        return dialog;
    }

    public void setRequest(ShareContent request) {
        this.request = request;
    }

    public ShareDialog(Activity activity, ShareContent request) {
        this(activity, request, null, false);
    }

    /**
     * Passes null types and no preview, so the default type list is used before the extra view is
     * placed.
     */
    public ShareDialog(Activity activity, ShareContent request, View content) {
        this(activity, request, null, false);
        setContentView(content);
    }

    public ShareDialog(Activity activity, ShareContent request, List<Integer> types, boolean hasPicAd) {
        // All window setup is skipped if BaseDialog already holds a dialog; the steps from
        // applyScreenMargins onward still run.
        if (dialog == null) {
            intent.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
            super.initDialog(activity, null, R.layout.sharedialog, 1, true);
            this.activity = activity;
            this.request = request;

            WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
            // Gives the dialog the host activity's window width; height changes only in the
            // preview case.
            params.width = activity.getWindow().getAttributes().width;
            View cancelButton = dialog.findViewById(R.id.cancel_button);
            contentLayout = (LinearLayout) dialog.findViewById(R.id.click_layout);

            View.OnClickListener cancelClickListener = new View.OnClickListener() {
                @Override public void onClick(View v) {
                    cancel();
                }
            };

            // A tap on the content area cancels the dialog, just like the cancel button.
            contentLayout.setOnClickListener(cancelClickListener);
            cancelButton.setOnClickListener(cancelClickListener);

            shareWayLayout = (LinearLayout) dialog.findViewById(R.id.share_way_layout);
            // The preview loads the request's image path into preview_view and makes the window as
            // tall as DbConstants.screenHeight.
            if (hasPicAd) {
                ImageView imageView = (ImageView) dialog.findViewById(R.id.preview_view);
                ImageLoader3.preload(this.request.getImagePath());
                ImageLoader3.with(this.activity)
                    .load(this.request.getImagePath(), imageView);
                dialog.findViewById(R.id.preview_layout).setVisibility(View.VISIBLE);
                params.height = DbConstants.screenHeight;
            }
            dialog.getWindow().setAttributes(params);
        }

        applyScreenMargins();

        if (this.request == null) {
            this.request = new DefaultShareContent();
        }
        // A null or empty list falls back to codes 0 to 5; because isLocalShareAllowed returns
        // false, 0 and 1 are then dropped and four targets (2, 3, 4, 5) appear.
        if (types == null || types.size() == 0) {
            types = new ArrayList<>();
            types.add(0);
            types.add(1);
            types.add(2);
            types.add(3);
            types.add(4);
            types.add(5);
        }

        setShareItems(types);
        populateShareItems();

        getNightModeUtil().applyNightMode(false);
    }

    /**
     * Views are appended to shareWayLayout without clearing it first; type 5 uses the
     * bottom_menu_item layout and every other type uses sharedialog_item.
     */
    public final void populateShareItems() {
        for (final ShareItem item : shareItems) {
            RelativeLayout view;
            if (item.getType() == 5) {
                view = (RelativeLayout) LayoutInflater.from(activity).inflate(R.layout.bottom_menu_item, null);
            } else {
                view = (RelativeLayout) LayoutInflater.from(activity).inflate(R.layout.sharedialog_item, null);
            }
            ImageView img = (ImageView) view.findViewById(R.id.img);
            TextView text = (TextView) view.findViewById(R.id.txt);
            text.setText(item.getLabel());
            img.setBackgroundResource(item.getIconRes());
            BookViewBinder.bind(view, new DeviceStatData("text", item.getLabel()));
            // Click order: the external listener, then the subclass hook, then the actual share.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (shareListener != null) {
                        shareListener.onGotoShare();
                    }
                    onShareClicked();
                    startShare(item.getType());
                }
            });

            // Each target wraps its content and is followed by a 20dp right margin.
            LinearLayout.LayoutParams layoutParams =
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams
                .setMargins(0, 0, Utility.dip2px(20), 0);
            shareWayLayout.addView(view, layoutParams);
        }
    }

    /**
     * Always false, so setShareItems never lists types 0 and 1.
     */
    public final boolean isLocalShareAllowed() {
        return false;
    }

    /**
     * Empty hook for subclasses; it runs after the listener and before startShare.
     */
    public void onShareClicked() {

    }

    /**
     * Dismisses the dialog before sharing, then sets the type on the request, creating a
     * DefaultShareContent if none is set. ShareHelper reports back through onResult: result codes
     * 100005 and 100006 dismiss the dialog again if it is still showing, and other codes are
     * ignored.
     */
    public final void startShare(final int shareType) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        if (request != null) {
            request.setShareType(shareType);
        } else {
            this.request = new DefaultShareContent();
            this.request.setShareType(shareType);
        }
        ShareHelper.share(activity, request, new ShareHelper.Listener() {
            @Override
            public void onResult(int result) {

                switch (result) {
                    case 100005:
                        if (dialog != null && dialog.isShowing()) {
                            dialog.dismiss();
                        }
                        break;
                    case 100006:
                        if (dialog != null && dialog.isShowing()) {
                            dialog.dismiss();
                        }
                        break;
                    default:
                        break;
                }
            }
        });

    }

    /**
     * With a null or empty list the current items stay as they are; otherwise the list is cleared
     * and rebuilt in the given order, and duplicates are kept, so [0, 2, 2] gives two type-2
     * items. Returns this so calls can be chained.
     */
    public final ShareDialog setShareItems(List<Integer> types) {
        if (types != null && types.size() != 0) {
            if (shareItems != null && shareItems.size() > 0) {
                shareItems.clear();
            }
            for (Integer t : types) {
                // Types 0 and 1 are only listed when local sharing is allowed
                if ((t == 0 || t == 1) &&
                    !isLocalShareAllowed()) {
                    continue;
                }
                shareItems.add(new ShareItem(t));
            }
        }
        return this;
    }

    public void setGotoShareListener(GotoShareListener listener) {
        this.shareListener = listener;
    }

    {
        // Runs before any constructor body, so shareItems exists when the constructor calls
        // setShareItems.
        shareItems = new ArrayList<>();
    }

}
