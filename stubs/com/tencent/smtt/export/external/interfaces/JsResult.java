// Stand-in for the X5 (TBS) web engine SDK (not served): the user's answer to a page's JS dialog.
package com.tencent.smtt.export.external.interfaces;

public interface JsResult {

    void confirm();

    void cancel();
}
