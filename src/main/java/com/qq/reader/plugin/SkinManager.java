package com.qq.reader.plugin;

import android.app.Activity;

import com.qq.reader.activity.ReaderBaseActivity;

/**
 * The reader's skin: day or night. Applying a skin to a reader screen tells its theme processor,
 * which calls the screen's onPreThemeChanged/onPostThemeChanged and every skinnable view.
 */
public class SkinManager {
    public static SkinManager instance;

    public boolean night;

    public static synchronized SkinManager getInstance() {
        if (instance == null) {
            instance = new SkinManager();
        }
        return instance;
    }

    public void applyNightSkin(Activity activity) {
        night = true;
        applySkin(activity);
    }

    public void applyDaySkin(Activity activity) {
        night = false;
        applySkin(activity);
    }

    public boolean isNightSkin() {
        return night;
    }

    public void applySkin(Activity activity) {
        if (activity instanceof ReaderBaseActivity
                && ((ReaderBaseActivity) activity).getSkinnableActivityProcesser() != null) {
            ((ReaderBaseActivity) activity).getSkinnableActivityProcesser().onThemeChanged();
        }
    }
}
