// Stand-in for the Tencent IM SDK (not served): custom (app-defined bytes) body of a message.
package com.tencent.imsdk.v2;

import com.tencent.imsdk.message.CustomElement;

public class V2TIMCustomElem extends V2TIMElem {
    private final CustomElement element;

    V2TIMCustomElem(CustomElement element) { this.element = element; }

    public byte[] getData() { return element.getData(); }

    public void setData(byte[] data) { element.setData(data); }

    public String getDescription() { return element.getDescription(); }

    public void setDescription(String description) { element.setDescription(description); }

    public byte[] getExtension() { return element.getExtension(); }

    public void setExtension(byte[] extension) { element.setExtension(extension); }
}
