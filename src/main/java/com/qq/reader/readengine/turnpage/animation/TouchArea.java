/*
 * Six screen touch regions, left or right by height, plus None.
 */
package com.qq.reader.readengine.turnpage.animation;

public enum TouchArea {
    leftTop, leftCenter, leftButtom, rightTop, rightCenter, rightButtom, None;

}
