package com.tencent.zx.base.audio.converter;

/**
 * Target formats of {@link AudioConverter}, with their file extensions.
 */
public enum AudioFormat {
    MP3;

    public String getFormat() {
        return name().toLowerCase();
    }
}
