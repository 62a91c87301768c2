// Stand-in for the Tencent IM SDK (not served): emoji/sticker body element.
package com.tencent.imsdk.message;

public class FaceElement extends MessageBaseElement {
    private int faceIndex;
    private byte[] faceData;

    public int getFaceIndex() { return faceIndex; }
    public void setFaceIndex(int faceIndex) { this.faceIndex = faceIndex; }
    public byte[] getFaceData() { return faceData; }
    public void setFaceData(byte[] faceData) { this.faceData = faceData; }

    @Override
    public int getElementType() { return 8; }
}
