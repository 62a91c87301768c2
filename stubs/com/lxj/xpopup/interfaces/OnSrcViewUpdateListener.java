// Stand-in for XPopup 2.x (com.lxj.xpopup, not served): told the page the image viewer turned to, so the
// caller can point the viewer at the matching source view.
package com.lxj.xpopup.interfaces;

import com.lxj.xpopup.core.ImageViewerPopupView;

public interface OnSrcViewUpdateListener {
    void onSrcViewUpdate(ImageViewerPopupView popupView, int position);
}
