/*
 * Builds a bottom list popup with an empty title and a fixed three-entry string list, each entry
 * paired with the icon at the same array position. The popup uses a shadowed background and is not
 * destroyed on dismiss.
 */
package com.tencent.zx.res.view.dialog;

import android.content.Context;

import com.lxj.xpopup.impl.BottomListPopupView;
import com.tencent.zx.res.R;
import com.tencent.zx.res.view.dialog.base.BaseDialog;

public class BottomDialog extends BaseDialog {

    public BottomDialog(Context context) {
        super(context);
        BottomListPopupView view = new BottomListPopupView(context, R.layout.public_dialog_bottom_layout, R.layout.public_dialog_item_set);
        view.setStringData("", new String[]{"1", "2", "3"}, new int[]{R.mipmap.ic_get_book, R.mipmap.ic_group_digest, R.mipmap.ic_group_look});
        hasShadowBg(true).isDestroyOnDismiss(false).asCustom(view);
    }
}
