package com.qq.reader.plugin.tts.model;

import android.text.TextUtils;

import com.qq.reader.view.metro.MetroItem;

/**
 * A voice the speech engine offers, as the read-aloud settings list it: its name (the engine's),
 * where it lies, its kind (mType: 0 the engine's own voice, 1 one of a plug-in engine), its
 * description and whether it is chosen.
 */
public class VoiceMetroItem extends MetroItem {
    public final String mPath;
    public final int mType;
    public final String mDescription;
    public final boolean mSelected;

    public VoiceMetroItem(int id, String name, String path, int type, String description, boolean selected) {
        super(id, name);
        this.mPath = path;
        this.mType = type;
        this.mDescription = description;
        this.mSelected = selected;
    }

    /** The description where there is one, else the name. */
    @Override
    public String getDisplayName() {
        return TextUtils.isEmpty(mDescription) ? getName() : mDescription;
    }
}
