/*
 * A serializable ArrayList of TextSelectionMark whose add override only delegates to
 * ArrayList.add, adding no behaviour of its own.
 */
package com.qq.reader.readengine.textselect;

import java.util.ArrayList;

import unnamed.TextSelectionMark;

public class ZLRectNoteArrayList extends ArrayList<TextSelectionMark> {
    private static final long serialVersionUID = 2486816542780297457L;

    @Override // java.util.ArrayList
    public boolean add(TextSelectionMark textSelectionMark) {
        return super.add(textSelectionMark);
    }

}
