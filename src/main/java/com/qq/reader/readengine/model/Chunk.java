/*
 * Serializable record of a chunk's zlib size and zip start position. Both are set once in the
 * constructor and are only read afterwards.
 */
package com.qq.reader.readengine.model;

import java.io.Serializable;

public class Chunk implements Serializable {
    private static final long serialVersionUID = -842799073773332921L;
    private int mZlibSize;
    private long mStartPointZip;

    public Chunk(int size, long start) {
        this.mZlibSize = size;
        this.mStartPointZip = start;
    }

    public long getStartPointZip() {
        return this.mStartPointZip;
    }

    public int getZlibSize() {
        return this.mZlibSize;
    }
}
