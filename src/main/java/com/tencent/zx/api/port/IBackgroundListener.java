/*
 * Callback pair for moving to the background and returning to the front.
 */
package com.tencent.zx.api.port;

public interface IBackgroundListener {

    void goBackground();

    void returnFront();

}
