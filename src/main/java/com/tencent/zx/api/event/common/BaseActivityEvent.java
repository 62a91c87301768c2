/*
 * Event type for activity-targeted events that passes its int code straight to BaseEvent.
 */
package com.tencent.zx.api.event.common;

import com.tencent.zx.api.event.BaseEvent;

public class BaseActivityEvent<T> extends BaseEvent<T>{

    public BaseActivityEvent(int code) {
        super(code);
    }
}
