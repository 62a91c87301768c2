// Stand-in for the X5 (TBS) web engine SDK (not served): a certificate error of a page.
package com.tencent.smtt.export.external.interfaces;

public interface SslError {

    int getPrimaryError();
}
