// Stand-in for the Tencent Cloud TTS SDK (not served): voices.
package com.tencent.qcloudtts;

public enum VoiceType {
    VOICE_TYPE_Zhi_Ling(1);

    private final int num;

    VoiceType(int num) {
        this.num = num;
    }

    public int getNum() {
        return num;
    }
}
