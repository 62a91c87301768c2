// Stand-in for the Tencent IM SDK (not served): emoji/sticker body of a message.
package com.tencent.imsdk.v2;

import com.tencent.imsdk.message.FaceElement;

public class V2TIMFaceElem extends V2TIMElem {
    private final FaceElement element;

    V2TIMFaceElem(FaceElement element) { this.element = element; }

    public int getIndex() { return element.getFaceIndex(); }
    public byte[] getData() { return element.getFaceData(); }
}
