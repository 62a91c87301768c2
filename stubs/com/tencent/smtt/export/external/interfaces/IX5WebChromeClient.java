// Stand-in for the X5 (TBS) web engine SDK (not served): the chrome-client side types.
package com.tencent.smtt.export.external.interfaces;

public interface IX5WebChromeClient {

    interface CustomViewCallback {
        void onCustomViewHidden();
    }
}
