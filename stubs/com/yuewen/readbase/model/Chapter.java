// Stand-in for the reading kernel's chapter model (com.yuewen.readbase, not served): a chapter's
// index in its book and its name.
package com.yuewen.readbase.model;

import java.io.Serializable;

public class Chapter implements Serializable {

    private static final long serialVersionUID = 1L;

    public int index;
    public String chapterName;

    public Chapter() {
    }

    public Chapter(int index, String chapterName) {
        this.index = index;
        this.chapterName = chapterName;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getChapterName() {
        return chapterName;
    }

    public void setChapterName(String chapterName) {
        this.chapterName = chapterName;
    }
}
