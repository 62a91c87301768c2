// Stand-in for the Baidu speech plug-in's player (an engine SDK, not served). The plug-in is never
// there: starting the engine reports that it failed to load; it speaks nothing.
package com.tencent.baiduttsplugin;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import unnamed.EngineContext;
import unnamed.ItemInfo;
import unnamed.TtsEventListener;

public class TTSMainBDPlayerDelegate extends EngineContext {

    public TTSMainBDPlayerDelegate(Context context, TtsEventListener listener) {
        super(listener);
    }

    @Override
    public void initEngine() {
        listener.onPluginFailed();
    }

    @Override
    public boolean isEngineInited() {
        return false;
    }

    @Override
    public boolean isDataSatisfied() {
        return false;
    }

    @Override
    public void inputEnd() {
    }

    @Override
    public void prepared() {
    }

    @Override
    public void play() {
    }

    @Override
    public void pause() {
    }

    @Override
    public void stop() {
    }

    @Override
    public boolean setSpeed(int speed) {
        return false;
    }

    @Override
    public boolean setVoice(String name) {
        return false;
    }

    @Override
    public int getTTSType() {
        return 1;
    }

    @Override
    public List<ItemInfo> getVoices() {
        return new ArrayList<ItemInfo>();
    }
}
