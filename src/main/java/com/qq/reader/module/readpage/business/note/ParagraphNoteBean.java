/*
 * Serializable holder pairing a paragraph offset with a count, exposed through plain getters and
 * setters; both ints read as 0 until set.
 */
package com.qq.reader.module.readpage.business.note;

import java.io.Serializable;

public class ParagraphNoteBean implements Serializable {
    private int Count;
    private int ParagraphOffset;

    public int getCount() {
        return this.Count;
    }

    public int getParagraphOffset() {
        return this.ParagraphOffset;
    }

    public void setCount(int count) {
        this.Count = count;
    }

    public void setParagraphOffset(int paragraphOffset) {
        this.ParagraphOffset = paragraphOffset;
    }
}
