package com.qq.reader.readengine.kernel;

/**
 * Which page of the three the reader keeps around the one shown (and, with two pages side by
 * side, which half).
 */
public enum PageIndex {
    previous, current, next,
    previous_left, current_left, next_left,
    previous_right, current_right, next_right
}
