/*
 * Fragment-targeted counterpart of BaseActivityEvent that also only forwards its code to
 * BaseEvent.
 */
package com.tencent.zx.api.event.common;

import com.tencent.zx.api.event.BaseEvent;

public class BaseFragmentEvent<T> extends BaseEvent<T>{

    public BaseFragmentEvent(int code) {
        super(code);
    }
}
