// Stand-in for the Tencent IM SDK (not served): value callback that also reports upload progress (0..100).
package com.tencent.imsdk.v2;

public interface V2TIMSendCallback<T> extends V2TIMValueCallback<T> {
    void onProgress(int progress);
}
