// Stand-in for the X5 (TBS) web engine SDK (not served): the answer to a page's camera or
// microphone request.
package com.tencent.smtt.export.external.interfaces;

public interface MediaAccessPermissionsCallback {

    void invoke(String origin, long resources, boolean retain);
}
