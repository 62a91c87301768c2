/*
 * Callback pair for a conversion: an exception on failure, or a result string on success.
 */
package com.tencent.zx.base.audio.converter;

public interface IConvertCallback {
    void onFailure(Exception exc);

    void onSuccess(String str);
}
