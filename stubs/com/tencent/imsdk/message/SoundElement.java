// Stand-in for the Tencent IM SDK (not served): voice body element. The private field names are
// the ones the app writes by reflection.
package com.tencent.imsdk.message;

public class SoundElement extends MessageBaseElement {
    private String soundUUID;
    private int soundDownloadFlag;
    private String soundDownloadUrl;
    private int soundBusinessID;
    private int soundDuration;
    private String soundFilePath;
    private int soundFileSize;

    public String getSoundUUID() { return soundUUID; }
    public String getSoundDownloadUrl() { return soundDownloadUrl; }
    public int getSoundDuration() { return soundDuration; }
    public void setSoundDuration(int soundDuration) { this.soundDuration = soundDuration; }
    public String getSoundFilePath() { return soundFilePath; }
    public void setSoundFilePath(String soundFilePath) { this.soundFilePath = soundFilePath; }
    public int getSoundFileSize() { return soundFileSize; }
    public void setSoundFileSize(int soundFileSize) { this.soundFileSize = soundFileSize; }

    public void setUploaded(String uuid, String url, int size) {
        soundUUID = uuid;
        soundDownloadUrl = url;
        soundFileSize = size;
        soundDownloadFlag = 2;
    }

    @Override
    public int getElementType() { return 4; }
}
