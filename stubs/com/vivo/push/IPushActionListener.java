// Stand-in for the vivo push SDK (com.vivo.push, not served): the state a push call ended in (0 = success).
package com.vivo.push;

public interface IPushActionListener {
    void onStateChanged(int state);
}
