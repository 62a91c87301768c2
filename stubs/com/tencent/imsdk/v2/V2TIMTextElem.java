// Stand-in for the Tencent IM SDK (not served): text body of a message.
package com.tencent.imsdk.v2;

import com.tencent.imsdk.message.TextElement;

public class V2TIMTextElem extends V2TIMElem {
    private final TextElement element;

    V2TIMTextElem(TextElement element) { this.element = element; }

    public String getText() { return element.getTextContent(); }

    public void setText(String text) { element.setTextContent(text); }
}
