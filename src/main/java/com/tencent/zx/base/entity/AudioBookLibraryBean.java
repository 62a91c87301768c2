package com.tencent.zx.base.entity;

import java.io.Serializable;

/**
 * Row type of the audio/video kinds list (AudioAndVideoKindsFragment); the list is declared but
 * never filled, so the row carries no fields.
 */
public class AudioBookLibraryBean implements Serializable {
}
