// Stand-in for the Tencent IM SDK (not served): base of the message body elements a Message holds.
// The element type values are the V2TIMMessage.V2TIM_ELEM_TYPE_* ones.
package com.tencent.imsdk.message;

import java.io.Serializable;

public abstract class MessageBaseElement implements Serializable {
    public abstract int getElementType();
}
