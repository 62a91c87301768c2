package com.tencent.qcloud.tim.uikit.base;

/**
 * A title bar with a left, middle and right part.
 */
public interface ITitleBarLayout {

    enum POSITION {
        LEFT,
        MIDDLE,
        RIGHT
    }

    void setTitle(String title, POSITION position);
}
