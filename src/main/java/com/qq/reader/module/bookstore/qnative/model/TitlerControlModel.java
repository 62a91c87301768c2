package com.qq.reader.module.bookstore.qnative.model;

/**
 * How a state-changing title bar (StateChangeTitler) follows a page's scrolling: by the scroll's
 * y position (mode POSITION_Y_MODE), from the list position startPosition and the offset startY.
 */
public class TitlerControlModel {
    public static final int POSITION_Y_MODE = 1;

    public int mode;
    public int startPosition;
    public int startY;
}
