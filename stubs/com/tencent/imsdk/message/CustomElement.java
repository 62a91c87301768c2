// Stand-in for the Tencent IM SDK (not served): custom (app-defined bytes) body element.
package com.tencent.imsdk.message;

public class CustomElement extends MessageBaseElement {
    private byte[] data;
    private String description;
    private byte[] sound;
    private byte[] extension;

    public byte[] getData() { return data; }
    public void setData(byte[] data) { this.data = data; }
    public String getDescription() { return description; }
    public void setDescription(String description) { this.description = description; }
    public byte[] getSound() { return sound; }
    public void setSound(byte[] sound) { this.sound = sound; }
    public byte[] getExtension() { return extension; }
    public void setExtension(byte[] extension) { this.extension = extension; }

    @Override
    public int getElementType() { return 2; }
}
