// Stand-in for the X5 (TBS) web engine SDK (not served): a request a page makes.
package com.tencent.smtt.export.external.interfaces;

import android.net.Uri;

public interface WebResourceRequest {

    Uri getUrl();
}
