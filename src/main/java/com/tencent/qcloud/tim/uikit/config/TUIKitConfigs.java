/*
 * Lazily created process-wide holder of the chat settings. getGeneralConfig builds a default
 * GeneralConfig on first use, so it never returns null, even after setGeneralConfig(null).
 */
package com.tencent.qcloud.tim.uikit.config;

/**
 * The chat kit's settings, given to TUIKit.init.
 */
public class TUIKitConfigs {

    private static TUIKitConfigs sConfigs;
    private GeneralConfig generalConfig;

    private TUIKitConfigs() {
    }

    public static TUIKitConfigs getConfigs() {
        if (sConfigs == null) {
            sConfigs = new TUIKitConfigs();
        }
        return sConfigs;
    }

    public GeneralConfig getGeneralConfig() {
        if (generalConfig == null) {
            generalConfig = new GeneralConfig();
        }
        return generalConfig;
    }

    /**
     * Replaces the settings and returns this for chaining. Passing null makes the next
     * getGeneralConfig call build fresh defaults.
     */
    public TUIKitConfigs setGeneralConfig(GeneralConfig generalConfig) {
        this.generalConfig = generalConfig;
        return this;
    }
}
