// Stand-in for the Tencent IM SDK (not served): body of a message that carries several forwarded messages.
package com.tencent.imsdk.v2;

import com.tencent.imsdk.message.Message;
import com.tencent.imsdk.message.MergerElement;

import java.util.ArrayList;
import java.util.List;

public class V2TIMMergerElem extends V2TIMElem {
    private final MergerElement element;
    private final String viewer;

    V2TIMMergerElem(MergerElement element, String viewer) {
        this.element = element;
        this.viewer = viewer;
    }

    /**
     * Always false here, unlike the SDK, which returns true when nesting is too deep to download.
     */
    public boolean isLayersOverLimit() { return false; }
    public String getTitle() { return element.getTitle(); }
    public List<String> getAbstractList() { return element.getAbstractList(); }

    public void downloadMergerMessage(V2TIMValueCallback<List<V2TIMMessage>> callback) {
        List<V2TIMMessage> list = new ArrayList<>();
        if (element.getMessageList() != null) {
            for (Message m : element.getMessageList()) {
                list.add(new V2TIMMessage(m, viewer));
            }
        }
        V2TIMCloud.done(callback, list);
    }
}
