// Stand-in for the X5 (TBS) web engine SDK (not served): go on with or stop a load that has a
// certificate error.
package com.tencent.smtt.export.external.interfaces;

public interface SslErrorHandler {

    void proceed();

    void cancel();
}
